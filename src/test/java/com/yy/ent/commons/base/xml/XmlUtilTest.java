/*
 * Parses an XML file with XmlUtil and reads node text, attributes and repeated nodes, with
 * defaults for missing ones. It then writes the document back, keeping the old content in a _bak
 * file.
 */
package com.yy.ent.commons.base.xml;

import static org.junit.Assert.*;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

public class XmlUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void readsValuesAndWritesWithBackup() throws Exception {
		File f = tmp.newFile("a.xml");
		String xml = "<a x=\"1\" on=\"true\"><n>v</n><urls>x</urls><urls>y</urls></a>";
		FileUtils.writeStringToFile(f, xml, "UTF-8");
		Document doc = XmlUtil.parseXmlFile(f.getPath(), false);
		assertEquals("v", XmlUtil.getNodeValue(doc, "n", "d"));
		assertEquals("d", XmlUtil.getNodeValue(doc, "none", "d"));
		assertEquals("1", XmlUtil.getAttributeValue(doc, "a", "x", "d"));
		assertTrue(XmlUtil.getAttributeValue(doc, "a", "on", false));
		// A missing element returns the given default, true; "on" above is read as a boolean.
		assertTrue(XmlUtil.getAttributeValue(doc, "none", "on", true));
		assertArrayEquals(new String[] { "x", "y" }, XmlUtil.getNodeArrayValue(doc, "urls"));
		XmlUtil.xmlToFile(doc, f);
		// The backup holds the text exactly as it was before writing, and the rewritten file
		// parses to the same value.
		assertEquals(xml, FileUtils.readFileToString(new File(f.getPath() + "_bak"), "UTF-8"));
		assertEquals("v", XmlUtil.getNodeValue(XmlUtil.parseXmlFile(f.getPath(), false), "n", "d"));
	}
}
