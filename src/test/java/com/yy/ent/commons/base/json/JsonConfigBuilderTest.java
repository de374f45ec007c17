/*
 * Tests JsonConfigBuilder configs with json-lib: a bean with a date, a list and an excluded field,
 * and a custom type written through its toLong.
 */
package com.yy.ent.commons.base.json;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.sf.json.JSONObject;

import org.junit.Test;

public class JsonConfigBuilderTest {

	/**
	 * Bean with a string, a date, a list and a field that goes on the exclude list; JsonUtilTest
	 * uses it too.
	 */
	public static class Bean {
		private String name;
		private Date time;
		private List<String> tags;
		private String secret;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public Date getTime() { return time; }
		public void setTime(Date time) { this.time = time; }
		public List<String> getTags() { return tags; }
		public void setTags(List<String> tags) { this.tags = tags; }
		public String getSecret() { return secret; }
		public void setSecret(String secret) { this.secret = secret; }
	}

	/**
	 * Type whose toLong returns 7, which the test checks as the written value.
	 */
	public static class Uint {
		public long toLong() { return 7L; }
	}

	@Test
	public void createJsonConfigKeepsSimpleValuesAndDateText() {
		Bean bean = new Bean();
		bean.setName("bob");
		bean.setTime(new Date(0));
		bean.setTags(Arrays.asList("a"));
		bean.setSecret("s");
		JSONObject json = JSONObject.fromObject(bean, JsonConfigBuilder.createJsonConfig(new String[] { "secret" }));
		assertEquals("bob", json.get("name"));
		// Epoch 0 prints as January 1 or 2 with an hour that depends on the default time zone, so
		// the pattern allows any day digit and any hour.
		assertTrue(json.getString("time").matches("1970-01-0\\d \\d\\d:00:00"));
		// The list property is dropped rather than written as an array, and secret is left out by
		// name.
		assertFalse(json.containsKey("tags"));
		assertFalse(json.containsKey("secret"));
	}

	@Test
	public void uintToLongConfigWritesToLong() {
		JSONObject json = JSONObject.fromObject(Collections.singletonMap("v", new Uint()),
				JsonConfigBuilder.getUintToLongJsonConfig(Uint.class));
		assertEquals(7L, json.getLong("v"));
	}
}
