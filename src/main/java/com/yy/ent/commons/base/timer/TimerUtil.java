package com.yy.ent.commons.base.timer;

import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

public class TimerUtil {

	// 用来存放正在运行的定时任务
	private static Map<String, String> tasks = new ConcurrentHashMap<String, String>();
	private static final Timer timer = new Timer();

	/**
	 * 每隔特定时间运行一次定时
	 * 
	 * @param taskName
	 * @param task
	 * @param delay
	 * @param period
	 */
	public static void schedule(String taskName, TimerJob task, long delay,
			long period) {
		// The name is the only key, so a second schedule with the same name is silently dropped.
		if (tasks.putIfAbsent(taskName, taskName) != null)
			return;
		// Delay and period are both in seconds, so delay 2 with period 60 means a first run after
		// 2000 ms and then every 60000 ms.
		timer.schedule(task, delay * 1000, period * 1000);
	}

	/**
	 * 从指定时间开始每隔特定时间运行一次定时
	 * 
	 * @param taskName
	 * @param task
	 * @param firstTime
	 * @param period
	 */
	public static void schedule(String taskName, TimerJob task,
			Date firstTime, long period) {
		if (tasks.putIfAbsent(taskName, taskName) != null)
			return;
		timer.schedule(task, firstTime, period * 1000);
	}

	/**
	 * 该定时任务是否已存在
	 * 
	 * @param taskName
	 * @return boolean
	 */
	public static boolean isSchedule(String taskName) {
		return tasks.containsKey(taskName);
	}
}
