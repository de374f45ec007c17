/*
 * Base for java.util.Timer tasks: run calls execute and then the callback, if one is set.
 * Exceptions from either step are logged, not thrown.
 */
package com.yy.ent.commons.base.timer;

import java.util.TimerTask;

import org.apache.log4j.Logger;

public abstract class TimerJob extends TimerTask {
	private static Logger m_logger = Logger.getLogger(TimerJob.class);
	private TimerJobCallback callback;

	/**
	 * 任务的具体执行方法,务必处理好异常
	 * 
	 * @throws Exception
	 */
	public abstract void execute() throws Exception;

	public void run() {
		// Catching here stops an exception from ending the Timer's thread, which would cancel
		// every other task on that Timer.
		try {
			execute();
		} catch (Exception e) {
			m_logger.error("", e);
		}
		if (callback != null) {
			try {
				callback.callback();
			} catch (Exception e) {
				m_logger.error("", e);
			}
		}
	}

	/**
	 * 设置回调方法,在execute后调用 回调方法需要处理好异常
	 * 
	 * @param callback
	 */
	public void setCallback(TimerJobCallback callback) {
		this.callback = callback;
	}

	public interface TimerJobCallback {
		public void callback() throws Exception;
	}
}
