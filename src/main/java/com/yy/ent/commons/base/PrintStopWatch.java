/*
 * Times a method with a commons-lang StopWatch: starWatch resets and starts the watch, and
 * printFuncTimes stops it and logs a warning when the elapsed milliseconds exceed the limit passed
 * in.
 */
package com.yy.ent.commons.base;

import org.apache.commons.lang.time.StopWatch;
import org.apache.log4j.Logger;

public class PrintStopWatch {

    public static final Logger logger = Logger.getLogger(PrintStopWatch.class);

    public static final int limit = 2000;// 大于2秒 打印日志

    /**
     * The limit parameter hides the 2000 constant, so callers must pass the threshold themselves.
     * Only a time strictly greater than it is logged.
     */
    public static void printFuncTimes(StopWatch watch,String funcName,int limit) {

        watch.stop();
        long interval = watch.getTime();
        if (interval > limit)
            logger.warn(funcName +" : "+ interval);
    }

    public static void starWatch(StopWatch watch) {
        // Resetting first lets a watch that has already been stopped be started again.
        watch.reset();
        watch.start();
    }
    
    public static StopWatch starWatch() {
    	StopWatch watch = new StopWatch();
        watch.reset();
        watch.start();
        return watch;
    }

}
