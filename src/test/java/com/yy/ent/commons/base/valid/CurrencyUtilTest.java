/*
 * Checks that convertToDWB divides stored amounts by 10 into trimmed text (35 gives "3.5", 30
 * gives "3") on both Property and JSONObject, and skips absent keys.
 */
package com.yy.ent.commons.base.valid;

import static org.junit.Assert.*;

import com.yy.ent.commons.base.dto.Property;

import net.sf.json.JSONObject;

import org.junit.Test;

public class CurrencyUtilTest {

	@Test
	public void convertToDWBOnProperty() {
		Property p = new Property();
		p.put("a", 35);
		p.put("b", "30");
		CurrencyUtil.convertToDWB(p, "a");
		CurrencyUtil.convertToDWB(p, "b");
		CurrencyUtil.convertToDWB(p, "c");
		assertEquals("3.5", p.get("a"));
		assertEquals("3", p.get("b"));
		assertEquals(2, p.size());
	}

	@Test
	public void convertToDWBOnJsonAndBack() {
		JSONObject json = JSONObject.fromObject("{\"m\":35}");
		CurrencyUtil.convertToDWB(json, "m");
		assertEquals("3.5", json.get("m"));
		assertEquals("4", CurrencyUtil.getConvertToDWB(40));
		// The reverse conversion turns 1.25 into 13, so the 12.5 is rounded up.
		assertEquals(13, CurrencyUtil.getConvertToYDian(1.25f));
	}
}
