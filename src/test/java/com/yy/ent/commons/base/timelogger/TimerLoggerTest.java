/*
 * Times two keys and checks the report: a header with the start and end times of the counting
 * period, then one line per timer, named by its info text when one was given and by its key
 * otherwise.
 */
package com.yy.ent.commons.base.timelogger;

import static org.junit.Assert.*;

import org.junit.Test;

public class TimerLoggerTest {

	@Test
	public void reportListsTimersByInfoOrKeyUnderItsPeriod() {
		TimerLogger.setMaxTimer(0);
		TimerLogger.startTime("k1", "load page");
		TimerLogger.endTime("k1");
		TimerLogger.startTime("k2");
		TimerLogger.endTime("k2");
		String report = TimerCounter.getAllPrintalble();
		String time = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";
		assertTrue(report, report.matches("(?s)count's time:" + time + " - " + time + "\n.*"));
		assertTrue(report, report.contains("\nk2:\t总次数:\t1\t"));
		assertTrue(report, report.contains("\nload page:\t总次数:\t1\t"));
		TimerLogger.setMaxTimer(-1);
	}
}
