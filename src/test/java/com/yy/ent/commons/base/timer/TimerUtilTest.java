/*
 * Tests TimerUtil and Schedule. A named job runs and stays registered, and a second schedule under
 * the same name leaves the new job unscheduled. A monthly day past the month's end falls on the
 * last day, and a failing job still fires its callback.
 */
package com.yy.ent.commons.base.timer;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TimerUtilTest {

	static class CountJob extends TimerJob {
		final CountDownLatch done = new CountDownLatch(1);

		public void execute() throws Exception {
			done.countDown();
		}
	}

	@Test
	public void scheduleRunsJobOnceUnderAName() throws Exception {
		CountJob job = new CountJob();
		TimerUtil.schedule("t", job, 0, 60);
		assertTrue(job.done.await(5, TimeUnit.SECONDS));
		assertTrue(TimerUtil.isSchedule("t"));
		CountJob second = new CountJob();
		TimerUtil.schedule("t", second, 0, 60);
		// 0 here means the second job was never scheduled under the name already taken.
		assertEquals(0, second.scheduledExecutionTime());
		job.cancel();
	}

	@Test
	public void scheduleByTimeRunsAtOnce() throws Exception {
		CountJob job = new CountJob();
		new Schedule("s").scheduleByTime(job, 60);
		assertTrue(job.done.await(5, TimeUnit.SECONDS));
		job.cancel();
	}

	/**
	 * Public with a no-argument constructor because scheduleByMonth is given the class; the
	 * constructor records each new instance in last so the test can reach it.
	 */
	public static class MonthJob extends TimerJob {
		static MonthJob last;

		public MonthJob() {
			last = this;
		}

		public void execute() throws Exception {
		}
	}

	@Test
	public void monthlyDayPastMonthEndRunsOnItsLastDay() throws Exception {
		Schedule schedule = new Schedule("m");
		// Day 31 is past the end of shorter months; the test expects the run date to be that
		// month's last day and to lie in the future.
		schedule.scheduleByMonth(MonthJob.class, 31, 23, 59);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(MonthJob.last.scheduledExecutionTime());
		assertEquals(c.getActualMaximum(Calendar.DATE), c.get(Calendar.DATE));
		assertTrue(c.getTimeInMillis() > System.currentTimeMillis());
		MonthJob.last.cancel();
		// Running the job by hand is expected to schedule it again, once more on a month's last
		// day.
		MonthJob.last.run();
		c.setTimeInMillis(MonthJob.last.scheduledExecutionTime());
		assertEquals(c.getActualMaximum(Calendar.DATE), c.get(Calendar.DATE));
		MonthJob.last.cancel();
	}

	@Test
	public void failingJobStillCallsBack() {
		final CountDownLatch called = new CountDownLatch(1);
		TimerJob job = new TimerJob() {
			public void execute() throws Exception {
				throw new Exception("fail");
			}
		};
		// The callback must fire even though execute throws, and run must not rethrow.
		job.setCallback(() -> called.countDown());
		job.run();
		assertEquals(0, called.getCount());
	}
}
