/*
 * Literal replacement of every occurrence; a null text throws NullPointerException.
 */
package com.yy.ent.commons.base.valid;

/**
 * 字符串工具
 */
public class StringUtil {

	/**
	 * 将text中所有的from按字面替换为to
	 */
	public static String replace(String text, String from, String to) {
		return text.replace(from, to);
	}
}
