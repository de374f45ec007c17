/*
 * Checks that PCCode.checkCode accepts one code and rejects it when the part after || changes by
 * one character.
 */
package com.yy.ent.commons.base;

import static org.junit.Assert.*;

import org.junit.Test;

public class PCCodeTest {

	@Test
	public void checkCodeComparesTheChecksum() throws Exception {
		assertTrue(PCCode.checkCode("71f245d8cd00ad6b2cd139a22916e10d||ce7a"));
		assertFalse(PCCode.checkCode("71f245d8cd00ad6b2cd139a22916e10d||ce7b"));
	}
}
