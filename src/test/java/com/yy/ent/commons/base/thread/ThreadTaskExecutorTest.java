/*
 * Tests ThreadTaskExecutor running TaskItem batches. Results are kept on each item, threads are
 * named after the pool and are daemons, tasks can be held until startAllTask, and waitAllTaskEnd
 * waits for the latest batch.
 */
package com.yy.ent.commons.base.thread;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ThreadTaskExecutorTest {

	/**
	 * Counts process calls across tests; tasksWaitForStartAllTask resets it before counting.
	 */
	private static final AtomicInteger ran = new AtomicInteger();

	static class Doubler extends TaskItem<Integer, String> {
		Doubler(Integer param) {
			super(param);
		}

		protected String process(Integer param) {
			ran.incrementAndGet();
			// The result text carries the doubled value, the thread name and the daemon flag, so
			// one assertion checks all three.
			return param * 2 + " " + Thread.currentThread().getName() + " " + Thread.currentThread().isDaemon();
		}
	}

	private static List<Doubler> batch() {
		return Arrays.asList(new Doubler(1), new Doubler(2), new Doubler(3));
	}

	@Test
	public void batchRunsOnNamedThreadsAndKeepsResults() throws Exception {
		ThreadTaskExecutor executor = new ThreadTaskExecutor("calc", 2);
		List<Doubler> items = batch();
		executor.execute(items);
		executor.waitAllTaskEnd();
		for (int i = 0; i < 3; i++) {
			// For example, the item at index 1 must start with "4 calc" and end with " true".
			assertTrue(items.get(i).getResult(), items.get(i).getResult().matches((i + 1) * 2 + " calc.* true"));
		}
	}

	@Test
	public void tasksWaitForStartAllTask() throws Exception {
		// false keeps submitted tasks from starting, so after 200 ms none has run.
		ThreadTaskExecutor executor = new ThreadTaskExecutor("late", 2, false);
		ran.set(0);
		executor.execute(batch());
		Thread.sleep(200);
		assertEquals(0, ran.get());
		executor.startAllTask();
		executor.waitAllTaskEnd();
		assertEquals(3, ran.get());
	}

	/**
	 * Task that blocks until its latch is released, so the test controls when each batch finishes.
	 */
	static class Gate extends TaskItem<CountDownLatch, String> {
		Gate(CountDownLatch param) {
			super(param);
		}

		protected String process(CountDownLatch param) {
			try {
				param.await();
			} catch (InterruptedException e) {
			}
			return "done";
		}
	}

	@Test
	public void waitAllTaskEndWaitsForTheNewestBatch() throws Exception {
		ThreadTaskExecutor executor = new ThreadTaskExecutor("batch", 2);
		CountDownLatch first = new CountDownLatch(1);
		final CountDownLatch second = new CountDownLatch(1);
		executor.execute(Collections.singletonList(new Gate(first)));
		Gate last = new Gate(second);
		executor.execute(Collections.singletonList(last));
		first.countDown();
		// Waits until the first batch's task has finished, so only the second is still pending
		// when waitAllTaskEnd is called.
		while (executor.getCompletedTaskCount() < 1) {
			Thread.sleep(10);
		}
		// Releases the second task after 200 ms. waitAllTaskEnd must block until then, so
		// getResult is "done" rather than null.
		new Thread(() -> {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
			}
			second.countDown();
		}).start();
		executor.waitAllTaskEnd();
		assertEquals("done", last.getResult());
	}
}
