package com.yy.ent.commons.base.timer;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

public class Schedule {
	private Timer timer;

	public Schedule() {
		timer = new Timer();
	}

	public Schedule(String name) {
		timer = new Timer(name);
	}

	/**
	 * Shared by both scheduleByMonth and scheduleByDay, so only the very first schedule call on
	 * this instance gets the "maybe today or this month" check.
	 */
	private boolean firstExecute = true;

	/**
	 * Runs the job once a month at the given day and time; each run schedules
	 * the next one.
	 */
	public void scheduleByMonth(
			final Class<? extends TimerJob> jobClass, final int day, final int hour, final int min)
			throws Exception {
		Calendar c = Calendar.getInstance();
		// A day past the end of the month runs on the month's last day.
		c.set(Calendar.DATE, Math.min(day, c.getActualMaximum(Calendar.DATE)));
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, min);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		Date time = c.getTime();
		Date now = new Date();
		// Only the first call may run in the current period; once the target time has passed it is
		// pushed one month ahead. Later calls come from the callback after a run, so they always
		// add a month.
		if (firstExecute) {
			if (now.getTime() - time.getTime() > 0)
				c.add(Calendar.MONTH, 1);
			firstExecute = false;
		} else {
			c.add(Calendar.MONTH, 1);
		}
		c.set(Calendar.DATE, Math.min(day, c.getActualMaximum(Calendar.DATE)));
		time = c.getTime();
		// A fresh job instance is needed each time, because a TimerTask can only be scheduled
		// once; the class needs an accessible no-arg constructor.
		TimerJob timerJob = jobClass.newInstance();
		timerJob.setCallback(new TimerJob.TimerJobCallback() {
			public void callback() throws Exception {
				scheduleByMonth(jobClass, day, hour, min);
			}
		});
		timer.schedule(timerJob, time);
	}

	public void scheduleByDay(final Class<? extends TimerJob> jobClass,
			final int hour, final int min) throws Exception {
		scheduleByDay(jobClass, hour, min, 0);
	}

	/**
	 * Runs the job once a day at the given time; each run schedules the next
	 * one.
	 */
	public void scheduleByDay(final Class<? extends TimerJob> jobClass,
			final int hour, final int min, final int sec) throws Exception {
		Calendar time = Calendar.getInstance();
		time.set(Calendar.HOUR_OF_DAY, hour);
		time.set(Calendar.MINUTE, min);
		time.set(Calendar.SECOND, sec);
		time.set(Calendar.MILLISECOND, 0);
		Date now = new Date();
		// Example: called at 10:00 for 09:30 gives tomorrow 09:30, while 11:00 gives today. Repeat
		// calls from the callback always add one day.
		if (firstExecute) {
			if (now.getTime() - time.getTimeInMillis() > 0)
				time.add(Calendar.DATE, 1);
			firstExecute = false;
		} else {
			time.add(Calendar.DATE, 1);
		}
		TimerJob timerJob = jobClass.newInstance();
		timerJob.setCallback(new TimerJob.TimerJobCallback() {
			public void callback() throws Exception {
				scheduleByDay(jobClass, hour, min, sec);
			}
		});
		timer.schedule(timerJob, time.getTime());
	}

	/**
	 * @param period
	 *            interval in seconds
	 */
	public void scheduleByTime(TimerJob timerJob, long period) {
		// Period is in seconds, so 5 becomes 5000 ms; the first run is immediate.
		timer.schedule(timerJob, new Date(), period * 1000);
	}

	/**
	 * @param period
	 *            interval in seconds
	 */
	public void scheduleByTime(TimerJob timerJob, Date time, long period) {
		timer.schedule(timerJob, time, period * 1000);
	}
}
