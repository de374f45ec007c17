/*
 * Base task: run passes the stored input to process and keeps the return value for getResult.
 * batchLatch is package-visible, so code in this package can attach a batch counter.
 */
package com.yy.ent.commons.base.thread;

import java.util.concurrent.CountDownLatch;

/**
 * 提交给ThreadTaskExecutor的任务，子类在process中完成业务
 *
 * @param <P> 任务的输入
 * @param <R> 任务的结果，waitAllTaskEnd返回后由getResult取得
 */
public abstract class TaskItem<P, R> implements Runnable {

	private P param;

	private R result;

	/**
	 * 所属批次的计数器，单独提交的任务为null
	 */
	CountDownLatch batchLatch;

	public TaskItem(P param) {
		this.param = param;
	}

	/**
	 * 执行业务
	 */
	protected abstract R process(P param);

	public void run() {
		// getResult stays null until this line has run.
		result = process(param);
	}

	public R getResult() {
		return result;
	}
}
