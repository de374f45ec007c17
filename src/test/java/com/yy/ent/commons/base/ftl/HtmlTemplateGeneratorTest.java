/*
 * Renders a one-line FreeMarker template with name=bob through HtmlTemplateGenerator three ways:
 * into a file given by directory and name, into a file given by full path, and into a Writer.
 */
package com.yy.ent.commons.base.ftl;

import static org.junit.Assert.*;

import java.io.File;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HtmlTemplateGeneratorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void rendersToFilesAndWriter() throws Exception {
		FileUtils.writeStringToFile(tmp.newFile("t.ftl"), "Hi ${name}", "UTF-8");
		// The manager is given the temp folder as template root before any generate call, so
		// "t.ftl" resolves.
		FtlManager.getInstance().init(tmp.getRoot().getPath());
		Map<String, String> data = Collections.singletonMap("name", "bob");
		// The out directory does not exist yet; the test expects generate to create it.
		File dir = new File(tmp.getRoot(), "out");
		HtmlTemplateGenerator.generate("t.ftl", data, dir.getPath(), "a.html");
		assertEquals("Hi bob", FileUtils.readFileToString(new File(dir, "a.html"), "UTF-8"));
		File full = new File(dir, "b.html");
		HtmlTemplateGenerator.generate("t.ftl", data, full.getPath());
		assertEquals("Hi bob", FileUtils.readFileToString(full, "UTF-8"));
		StringWriter w = new StringWriter();
		HtmlTemplateGenerator.reponseInfo("t.ftl", data, w);
		assertEquals("Hi bob", w.toString());
	}
}
