/*
 * Checks that Exception2Str renders type, message, frames and cause with CRLF and tab separators,
 * and that printFuncTimes stops the watch it is given.
 */
package com.yy.ent.commons.base;

import static org.junit.Assert.*;

import org.apache.commons.lang.time.StopWatch;
import org.junit.Test;

public class LoggingUtilTest {

	@Test
	public void exception2StrHoldsFramesAndCause() {
		String s = LoggingUtil.Exception2Str(new RuntimeException("outer", new IllegalStateException("inner")));
		assertTrue(s.startsWith("java.lang.RuntimeException: outer\r\n\tcom.yy.ent.commons.base.LoggingUtilTest."));
		assertTrue(s.contains("caused by: java.lang.IllegalStateException: inner\r\n\t"));
	}

	@Test(expected = IllegalStateException.class)
	public void printFuncTimesStopsTheWatch() {
		StopWatch watch = PrintStopWatch.starWatch();
		PrintStopWatch.printFuncTimes(watch, "f", 0);
		watch.stop();
	}
}
