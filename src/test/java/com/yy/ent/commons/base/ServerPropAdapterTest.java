/*
 * Tests ServerPropAdapter reading .properties and XML properties files into one common dictionary,
 * per-key private files, server-specific values and cached file text, plus LoaderConfig's XML
 * loading. Files are written into a per-test temporary folder and passed by path.
 */
package com.yy.ent.commons.base;

import static org.junit.Assert.*;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServerPropAdapterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes the text as UTF-8 into a new temp file and returns its path.
	 */
	private String write(String name, String text) throws Exception {
		File f = tmp.newFile(name);
		FileUtils.writeStringToFile(f, text, "UTF-8");
		return f.getPath();
	}

	/**
	 * XML in the java.util.Properties format, holding one entry, city=sz.
	 */
	private String xmlProps() throws Exception {
		return write("b.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">"
				+ "<properties><entry key=\"city\">sz</entry></properties>");
	}

	@Test
	public void commonFilesShareOneDictionary() throws Exception {
		// Both files merge, so keys from the .properties file and the XML file are looked up
		// alike. A missing key takes the default, and num parses to the int 5.
		ServerPropAdapter.addCommonPropFile(write("a.properties", "name=bob\nnum=5\nserver_id=7\n"), xmlProps());
		assertEquals("bob", ServerPropAdapter.getValByCode("name"));
		assertEquals("sz", ServerPropAdapter.getValByCode("city"));
		assertEquals("d", ServerPropAdapter.getValByCode("none", "d"));
		assertEquals(5, ServerPropAdapter.getIntValByCode("num", "0"));
	}

	@Test
	public void privateFilesByKey() throws Exception {
		ServerPropAdapter.addCommonPropFile(write("a.properties", "server_id=7\n"));
		// With server_id 7 in the common file, getServerValByKeyCode prefers port_7 over port, and
		// falls back to plain host when no host_7 exists.
		ServerPropAdapter.addPrivateFile("srv", write("c.properties", "port=80\nport_7=8080\nhost=h\n"));
		assertEquals("h", ServerPropAdapter.getValByKeyCode("srv", "host"));
		assertEquals("8080", ServerPropAdapter.getServerValByKeyCode("srv", "port"));
		assertEquals("h", ServerPropAdapter.getServerValByKeyCode("srv", "host"));
		ServerPropUtils.cacheFileContent("txt", write("t.txt", "some text"));
		assertEquals("some text", ServerPropUtils.getFileContentByKey("txt"));
		try {
			// An unknown key throws a RuntimeException whose message names the key.
			ServerPropAdapter.getValByKeyCode("unknown", "host");
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().contains("unknown"));
		}
	}

	@Test
	public void loaderConfigLoadsXmlProperties() throws Exception {
		LoaderConfig.loadConfig(xmlProps());
		assertEquals("sz", LoaderConfig.getConfiguration().getProperty("city"));
	}
}
