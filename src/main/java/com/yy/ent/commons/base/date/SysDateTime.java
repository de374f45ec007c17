/*
 * Formats dates as yyyy-MM-dd HH:mm:ss in the default time zone, both for the current time and for
 * DateJsonValueProcessor.
 */
package com.yy.ent.commons.base.date;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 系统时间
 */
public class SysDateTime {

	/**
	 * 当前日期时间，格式yyyy-MM-dd HH:mm:ss
	 */
	public static String getDatetime() {
		return format(new Date());
	}

	/**
	 * 按yyyy-MM-dd HH:mm:ss格式化日期，DateJsonValueProcessor也用此格式
	 */
	static String format(Date date) {
		// A fresh formatter per call keeps SimpleDateFormat's mutable state from being shared
		// between threads.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}
