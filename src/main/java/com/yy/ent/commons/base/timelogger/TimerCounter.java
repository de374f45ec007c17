/*
 * Keeps process-wide, per-key timing statistics for the timer logger. Every closed TimerStackBean
 * is passed to count, which finds or creates the TimerCounterBean for its key in a concurrent map
 * and adds the elapsed time. getAllPrintalble reports all keys, sorted by key, for the window from
 * beginTime to now; getPrintalble reports one key; clear logs the full report, then empties the
 * map and restarts the window.
 */
package com.yy.ent.commons.base.timelogger;

import com.yy.ent.commons.base.date.SysDateTime;
import com.yy.ent.commons.base.valid.BlankUtil;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * 计时器计数
 * 
 */
public class TimerCounter {

	/**
	 * Start of the current counting window, reset by clear.
	 */
	private static String beginTime = SysDateTime.getDatetime();
	private static Map<String, TimerCounterBean> beans = new ConcurrentHashMap<String, TimerCounterBean>();
	
	 private static Logger  m_logger = Logger.getLogger(TimerCounter.class);
	 
	 
	 public static void count(TimerStackBean sb){
		 	// putIfAbsent keeps the first bean when two threads create one for a new key.
		 	TimerCounterBean bean = beans.get(sb.keyName);
		 	if(bean==null){
		 		bean = new TimerCounterBean(sb.keyName,sb.info);
		 		TimerCounterBean old = beans.putIfAbsent(sb.keyName, bean);
		 		bean = old == null ? bean : old;
		 	}
		 	bean.count(sb.totalTime);
	  }
	 
	 public static String getAllPrintalble(){
	        StringBuilder ret = new StringBuilder();
	        ret.append( "count's time:" + beginTime +" - " + SysDateTime.getDatetime());
	        ret.append("\n");
	        // Copying into a TreeMap gives a key-ordered snapshot of the live map.
	        TreeMap<String, TimerCounterBean> t = new TreeMap<String, TimerCounterBean>();
	        t.putAll(beans);
	        for(TimerCounterBean bean : t.values()){
	        	String info = bean.getInfo();
	        	// The info shown comes from the timer that created the bean; a blank one falls
	        	// back to the key.
	        	if(BlankUtil.isBlank(info)){
	        		info = bean.getKey();
	        	}
	        	ret.append(info + ":");
	        	ret.append(bean.toString());
	        	ret.append("\n");
	        }
		 return ret.toString();
	 }
	 
	 public static String getPrintalble(String key){
		 // A key that was never counted, or was cleared, gives an empty report.
		 TimerCounterBean bean = beans.get(key);
		 return bean == null ? "" : bean.toString();
	 }

	 /**
	  * 清除数据，并记录当前数据信息
	  */
	 public static void clear(){
		 m_logger .debug(getAllPrintalble());
		 beans.clear();
		 beginTime = SysDateTime.getDatetime();
	 }
}
