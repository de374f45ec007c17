/*
 * Decimal check by regex: "1e5" and ".5" fail, and null gives false.
 */
package com.yy.ent.commons.base.valid;

/**
 * 通用校验工具
 */
public class CommUtil {

	/**
	 * 是否为普通的十进制数字：可选符号，数字，可选小数部分，如"12"、"-3.5"
	 */
	public static boolean isDouble2(String str) {
		return str != null && str.matches("[+-]?\\d+(\\.\\d+)?");
	}
}
