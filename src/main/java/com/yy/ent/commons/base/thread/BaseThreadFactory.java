/*
 * Thread factory that names threads poolName-thread-N, with N counting up from 1 for each factory,
 * and marks each thread as a daemon.
 */
package com.yy.ent.commons.base.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 以线程池名称加序号命名线程；线程为守护线程，不会阻止调用者的程序退出
 */
public class BaseThreadFactory implements ThreadFactory {

	/**
	 * Shared by every newThread call; getAndIncrement gives each thread a distinct number, e.g.
	 * pool-thread-1, then pool-thread-2.
	 */
	private final AtomicInteger threadNumber = new AtomicInteger(1);

	private final String poolName;

	public BaseThreadFactory() {
		this("pool");
	}

	public BaseThreadFactory(String poolName) {
		this.poolName = poolName;
	}

	public Thread newThread(Runnable r) {
		Thread t = new Thread(r, poolName + "-thread-" + threadNumber.getAndIncrement());
		t.setDaemon(true);
		return t;
	}
}
