/*
 * Turns Date values that json-lib meets during serialization into yyyy-MM-dd HH:mm:ss text through
 * SysDateTime.format. It handles both bean properties and array elements, and leaves null as null.
 */
package com.yy.ent.commons.base.date;

import java.util.Date;

import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;

/**
 * 将Date（含java.sql.Date）json化为yyyy-MM-dd HH:mm:ss格式的文本，null仍为null
 */
public class DateJsonValueProcessor implements JsonValueProcessor {

	@Override
	public Object processObjectValue(String key, Object value, JsonConfig jsonConfig) {
		return process(value);
	}

	@Override
	public Object processArrayValue(Object value, JsonConfig jsonConfig) {
		return process(value);
	}

	private Object process(Object value) {
		if (value == null) {
			return null;
		}
		// A non-Date value fails this cast with ClassCastException.
		return SysDateTime.format((Date) value);
	}
}
