/*
 * Replaces a value, whether a property or an array element, with whatever its public no-argument
 * toLong method returns.
 */
package com.yy.ent.commons.base.json;

import java.lang.reflect.Method;

import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;

public class UintToLongProcessor implements JsonValueProcessor {

	@Override
	public Object processObjectValue(String key, Object value,JsonConfig jsonConfig) {
		return process(value);
	}

	@Override
	public Object processArrayValue(Object value, JsonConfig jsonConfig) {
		return process(value);
	}

	
	/**
	 * Any failure, including a null value or a missing toLong, is printed and yields null.
	 */
	private Object process(Object value){
		try {
			Method m = value.getClass().getMethod("toLong"); 
			return m.invoke(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
