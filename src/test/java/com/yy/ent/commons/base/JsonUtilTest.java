/*
 * Checks JsonUtil conversions: a JSON array to a list of Property maps, arrays to typed lists, and
 * JSON to a bean and back to text.
 */
package com.yy.ent.commons.base;

import static org.junit.Assert.*;

import com.yy.ent.commons.base.dto.Property;
import com.yy.ent.commons.base.json.JsonConfigBuilderTest.Bean;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class JsonUtilTest {

	@Test
	public void propertyListFromJsonArray() {
		// Values keep their JSON types: 1 as Integer, "x" as String, true as Boolean.
		List<Property> list = JsonUtil.getPropertyList("[{\"a\":1,\"b\":\"x\"},{\"c\":true}]");
		assertEquals(2, list.size());
		assertEquals(1, list.get(0).get("a"));
		assertEquals("x", list.get(0).get("b"));
		assertEquals(true, list.get(1).get("c"));
		// main is run only to show that it does not throw when given no arguments.
		JsonUtil.main(new String[0]);
	}

	@Test
	public void listsAndBeans() {
		assertEquals(Arrays.asList("1", "b"), JsonUtil.getList("[1,\"b\"]", String.class));
		// Elements convert to the requested type, so 3 becomes a Long and, above, 1 becomes the
		// String "1".
		assertEquals(Arrays.asList(3L, 4L), JsonUtil.getList("[3,4]", Long.class));
		assertEquals("bob", JsonUtil.getList("[{\"name\":\"bob\"}]", Bean.class).get(0).getName());
		Bean bean = JsonUtil.toObject("{\"name\":\"amy\"}", Bean.class);
		assertEquals("amy", bean.getName());
		assertTrue(JsonUtil.toString(bean).contains("\"name\":\"amy\""));
		assertEquals("[\"x\",2]", JsonUtil.toString(Arrays.<Object>asList("x", 2)));
	}
}
