/*
 * A HashMap keyed by String, filled from a JSONObject by copying each entry with its key turned to
 * text.
 */
package com.yy.ent.commons.base.dto;

import java.util.HashMap;

import net.sf.json.JSONObject;

/**
 * 以String为键的属性集合
 */
public class Property extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	/**
	 * 将JSONObject的每个键值放入新的Property
	 */
	public static Property toProperty(JSONObject json) {
		Property p = new Property();
		for (Object key : json.keySet()) {
			// Values are copied as stored, so an Integer 1 or a Boolean true keeps its type.
			p.put(key.toString(), json.get(key));
		}
		return p;
	}
}
