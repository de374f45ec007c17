/*
 * Converts amounts between points and tokens at ten points per token, and can rewrite one entry of
 * a JSON or Property map in place.
 */
package com.yy.ent.commons.base.valid;

import com.yy.ent.commons.base.dto.Property;

import net.sf.json.JSONObject;

public class CurrencyUtil {

	// 转换加倍
	private static final int convertRate = 10;
	
	public static String getConvertToDWB(long yDian) {
		// A whole result prints with no decimal point, e.g. 30 gives "3"; 25 goes through float
		// division and gives "2.5".
		if (yDian % convertRate == 0) {
			return String.valueOf(yDian / convertRate);
		} else {
			return String.valueOf(yDian / (float) convertRate);
		}
	}

	/**
	 * 1代币=10y点
	 * 
	 * @param dwb
	 * @return long
	 */
	public static long getConvertToYDian(float dwb) {
		// Rounds to the nearest point, so 2.5f gives 25 and 0.04f gives 0.
		return Math.round(dwb * convertRate);
	}
	
	public static void convertToDWB(JSONObject yDianJS, String key) {
		Object convertObj = yDianJS.get(key);
		if (convertObj != null) {
			// The value must print as a base-ten int or parseInt throws; it is replaced by the
			// token amount as a string, e.g. 25 becomes "2.5".
			int convertMoney = Integer.parseInt(convertObj.toString());
			yDianJS.put(key, CurrencyUtil.getConvertToDWB(convertMoney));
		}
	}
	
	public static void convertToDWB(Property yDianMap, String key) {
		Object convertObj = yDianMap.get(key);
		if (convertObj != null) {
			int convertMoney = Integer.parseInt(convertObj.toString());
			yDianMap.put(key, CurrencyUtil.getConvertToDWB(convertMoney));
		}
	}
}
