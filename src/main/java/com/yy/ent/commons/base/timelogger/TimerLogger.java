/*
 * Times nested code sections per thread. startTime pushes a TimerStackBean as a child of the
 * thread's current timer and makes it current; endTime must name that innermost timer, closes it
 * and makes its parent current. Closing any timer also records it in TimerCounter; when the
 * outermost timer closes with a total at or above maxTimer, the whole tree is logged at debug
 * level. A negative maxTimer turns the timing methods into no-ops.
 */
package com.yy.ent.commons.base.timelogger;

import org.apache.log4j.Logger;

/**
 * 简单的时间日志记录器 使用说明：
 * 在需要记录方法执行时间的代码中加入如下内容：
 * 
 * public void test(){ TimerLogger.startTime("test方法"); //需要被记录时间的代码
 * TimerLogger.endTime("test方法");
 * 
 * }
 * 
 */
public class TimerLogger {

	private TimerLogger() {
	}

	/**
	 * Innermost open timer of each thread; its parent links form the stack.
	 */
	private static ThreadLocal<TimerStackBean> current = new ThreadLocal<TimerStackBean>();

	/**
	 * Negative, so timing is off until setMaxTimer sets a value of zero or more.
	 */
	private static int maxTimer = -1000;

	public static boolean isActive() {
		if (maxTimer < 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 设定需要打印输出计时日志的超时阈值
	 * 
	 * @param time
	 *            超时时间，单位（毫秒） 如果调用时设定的值小于0，则整个计时日志功能会被关闭！
	 */
	public static void setMaxTimer(int time) {
		// Resets the counters shared by all threads, but removes only the calling thread's open
		// timers.
		TimerCounter.clear();
		current.remove();

		maxTimer = time;
	}

	/**
	 * 开始计时，可以嵌套计时器。 计时器必须成对出现，否则计时器无效。
	 * 
	 * @param keyName
	 *            计时器的名称，需要和endTime给出的名称对应
	 */

	public static void startTime(String keyName) {
		TimerLogger.startTime(keyName, "");
	}

	public static void startTime(String keyName, String info) {
		if (maxTimer < 0) {
			return;
		}
		try {
			TimerStackBean newTimer = new TimerStackBean(keyName, info);
			newTimer.setStartTime();
			TimerStackBean currentTimer = current.get();

			if (currentTimer != null) {
				currentTimer.addChild(newTimer);
			}
			current.set(newTimer);
		} catch (Exception e) {
			logger.error("计时出错",e);
		}
	}

	/**
	 * 结束计时,名称必须和开始计时时的名称对应
	 * 
	 * @param uri
	 *            计时器的名称（数字形式）
	 */

	public static void endTime(int uri) {
		if (maxTimer < 0) {
			return;
		}
		TimerLogger.endTime(uri + "");
	}

	public static void endTime(String keyName) {
		if (maxTimer < 0) {
			return;
		}
		try {
			TimerStackBean currentTimer = current.get();

			// A mismatched or unopened name discards this thread's whole open stack, so the next
			// startTime begins a new root.
			if (currentTimer != null && keyName != null
					&& keyName.equals(currentTimer.getKeyName())) {
				currentTimer.setEndTime();

				TimerStackBean parent = currentTimer.getParent();
				if (parent == null) {
					// With maxTimer 100, a root that took 150 ms is logged and one of 80 ms is
					// not; nested timers are printed only inside their root.
					if (currentTimer.totalTime >= maxTimer) {
						logger.debug(currentTimer.getPrintalble());
					}
					current.set(null);
				} else {
					current.set(parent);
				}
			} else {
				logger.error("错误的时间日志调用，请检查代码！keyName="+keyName);
				if (currentTimer != null) {
					current.set(null);
					currentTimer = null;
				}
			}
		} catch (Exception e) {
			logger.error("计时出错",e);
			TimerStackBean currentTimer = current.get();
			if (currentTimer != null) {
				current.set(null);
				currentTimer = null;
			}
		}
	}

	/**
	 * 当计时器被打印时，会显示增加的备注信息
	 * 
	 * @param info
	 *            追加到当前计时器的备注信息
	 */
	public static void addInfo(String info) {
		if (maxTimer < 0) {
			return;
		}
		TimerStackBean currentTimer = current.get();
		if (currentTimer != null) {
			// Appends after a separator, so an empty info becomes ";text".
			currentTimer.info = currentTimer.info + ";" + info;
		} else {
			logger.error("错误的时间日志调用，请检查代码！");
		}
	}

	private static Logger logger = Logger.getLogger(TimerLogger.class);
}
