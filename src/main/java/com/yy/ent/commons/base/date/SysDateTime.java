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
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
