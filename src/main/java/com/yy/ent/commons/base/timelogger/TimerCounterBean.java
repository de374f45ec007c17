/*
 * Aggregates call count, total and maximum elapsed time for one timer key; count updates all three
 * under the object's lock.
 */
package com.yy.ent.commons.base.timelogger;

import java.util.concurrent.atomic.AtomicLong;

/**
 *  计数器的数据对象
 * 
 */
public class TimerCounterBean {
private String key;
	
	private long maxTime;
	
	private AtomicLong totalTime = new AtomicLong();
	
	private AtomicLong count = new AtomicLong(); 
	
	private String info;

	public TimerCounterBean(String key,String info){
		this.key = key;
		this.info = info;
	}
	
	public String getInfo(){
		return this.info;
	}
	
	public synchronized void count(long time){
		// Synchronized, so a concurrent count cannot lose a larger maximum.
		if(maxTime < time){
			maxTime = time;
		}
		totalTime.addAndGet(time);
		count.incrementAndGet();
	}
	
	public String getKey() {
		return key;
	}

	public long getMaxTime() {
		return maxTime;
	}

	/**
	 * Integer division: total 10 ms over 3 calls gives 3; with no calls it reports 0 rather than
	 * dividing by zero.
	 */
	public long getAvgTime() {
		return count.get()==0? 0:totalTime.get()/count.get();
	}

	public long getTotalTime() {
		return totalTime.get();
	}

	public long getCount() {
		return count.get();
	}

	@Override
	public String toString(){  
    	// Tab-separated count, average and maximum; total time is not included.
    	return "\t总次数:\t"+count.get()+
    			   "\t平均时间:\t"+this.getAvgTime()+
    			   "\t最大时间:\t"+maxTime;
    }

}
