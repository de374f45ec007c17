/*
 * Null-or-empty checks for collections and strings. The string check trims first, so text that is
 * only whitespace counts as blank.
 */
package com.yy.ent.commons.base.valid;

import java.util.Collection;

/**
 * 空值判断工具
 */
public class BlankUtil {

	/**
	 * null或没有元素时为true
	 */
	public static boolean isBlank(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	/**
	 * null、空串或只有空格时为true
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}
}
