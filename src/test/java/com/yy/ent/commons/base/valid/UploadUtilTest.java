/*
 * Tests UploadUtil size checks on a Struts multipart wrapper whose parser and servlet request are
 * dynamic proxies. Files of set sizes are created in a temp folder, and the handler reports them
 * all under the parameter name "f".
 */
package com.yy.ent.commons.base.valid;

import static org.junit.Assert.*;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.dispatcher.multipart.MultiPartRequest;
import org.apache.struts2.dispatcher.multipart.MultiPartRequestWrapper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UploadUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * setLength gives a file of exactly size bytes without writing them.
	 */
	private File file(long size) throws Exception {
		File f = tmp.newFile();
		RandomAccessFile raf = new RandomAccessFile(f, "rw");
		raf.setLength(size);
		raf.close();
		return f;
	}

	/** A wrapper whose parsed request (a proxy of the parser) holds the given files under "f". */
	private MultiPartRequestWrapper upload(long... sizes) throws Exception {
		final File[] files = new File[sizes.length];
		for (int i = 0; i < sizes.length; i++) {
			files[i] = file(sizes[i]);
		}
		// One handler serves both proxies. Methods not listed return null, and the wrapper is
		// built without error.
		InvocationHandler h = (proxy, m, args) -> {
			switch (m.getName()) {
			case "getFileParameterNames": return Collections.enumeration(Collections.singleton("f"));
			case "getFile": return files;
			case "getErrors": return new ArrayList<String>();
			default: return null;
			}
		};
		ClassLoader cl = getClass().getClassLoader();
		return new MultiPartRequestWrapper(
				(MultiPartRequest) Proxy.newProxyInstance(cl, new Class[] { MultiPartRequest.class }, h),
				(HttpServletRequest) Proxy.newProxyInstance(cl, new Class[] { HttpServletRequest.class }, h),
				tmp.getRoot().getPath(), () -> Locale.ROOT);
	}

	@Test
	public void checkMultiFileSize() throws Exception {
		// Limit 1 means one UploadUtil.ONE_M: a file of exactly that size passes, one byte more
		// fails, and an empty file fails too.
		assertTrue(UploadUtil.checkMultiFileSize(upload(10, UploadUtil.ONE_M), 1));
		assertFalse(UploadUtil.checkMultiFileSize(upload(10, UploadUtil.ONE_M + 1), 1));
		assertFalse(UploadUtil.checkMultiFileSize(upload(10, 0), 1));
	}

	@Test
	public void checkMultiFileMinSize() throws Exception {
		// With minimum 1, a 2048-byte file passes while a 1024-byte file fails.
		assertTrue(UploadUtil.checkMultiFileMinSize(upload(10, 2048), 1));
		assertFalse(UploadUtil.checkMultiFileMinSize(upload(10, 1024), 1));
	}
}
