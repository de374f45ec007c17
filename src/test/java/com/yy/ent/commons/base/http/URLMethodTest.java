/*
 * Tests URLMethod against a local JDK HttpServer on a free loopback port. The handler records the
 * last query, body and Authorization header and whether gzip was requested. It answers "hello"
 * (gzipped when asked), 404 for /missing and an oversized body for /big, so each test makes a call
 * and then checks both the returned URLMethodRet and what the server saw.
 */
package com.yy.ent.commons.base.http;

import static org.junit.Assert.*;

import com.yy.ent.commons.base.http.URLMethod.MethodType;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import net.sf.json.JSONObject;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class URLMethodTest {

	private HttpServer server;
	private String url;
	/**
	 * Written on the server thread and read by the test after the call returns.
	 */
	private String query, body, auth;
	private boolean gzipped;

	private final Map<String, String> params = Collections.singletonMap("a", "1");

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to build url.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			query = ex.getRequestURI().getRawQuery();
			body = IOUtils.toString(ex.getRequestBody(), "UTF-8");
			auth = ex.getRequestHeaders().getFirst("Authorization");
			// /big returns one byte over MAX_RESULT_LEN, so the size limit is just crossed.
			byte[] out = "/big".equals(path) ? new byte[URLMethodRet.MAX_RESULT_LEN + 1] : "hello".getBytes("UTF-8");
			String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
			// Set on every request, so a later call without Accept-Encoding resets it to false.
			gzipped = accept != null && accept.contains("gzip");
			if (gzipped) {
				ByteArrayOutputStream zipped = new ByteArrayOutputStream();
				GZIPOutputStream gz = new GZIPOutputStream(zipped);
				gz.write(out);
				gz.close();
				out = zipped.toByteArray();
				ex.getResponseHeaders().set("Content-Encoding", "gzip");
			}
			// When gzipped, the length passed is the compressed length, matching the bytes
			// written.
			ex.sendResponseHeaders("/missing".equals(path) ? 404 : 200, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		server.start();
		url = "http://localhost:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void gzipGetAndPostGiveInflatedText() throws Exception {
		// Parameters go into the query for GET and into the form body for POST, both as a=1.
		URLMethodRet ret = URLMethod.doGZIPMethod(url + "/echo", params, MethodType.URL_GET);
		assertTrue(gzipped);
		assertEquals(200, ret.m_resCode);
		assertEquals("hello", ret.getUTFString());
		assertEquals("a=1", query);
		ret = URLMethod.doGZIPMethod(url + "/echo", params, MethodType.URL_POST);
		assertTrue(gzipped);
		assertEquals("hello", ret.getUTFString());
		assertEquals("a=1", body);
	}

	@Test
	public void doMethodSendsParamsAndReportsErrors() throws Exception {
		assertEquals("hello", URLMethod.doMethod(url + "/echo", params, MethodType.URL_GET).getUTFString());
		assertFalse(gzipped);
		assertEquals("a=1", query);
		assertEquals("hello", URLMethod.doMethod(url + "/echo", params, MethodType.URL_POST).getUTFString());
		assertEquals("a=1", body);
		URLMethodRet ret = URLMethod.doMethod(url + "/missing", null, MethodType.URL_GET);
		// A 404 gives RES_EHTTP with the status code as text in m_result, not an exception.
		assertEquals(URLMethodRet.RES_EHTTP, ret.m_resCode);
		assertEquals("404", ret.m_result);
		// /big is rejected with RES_ESIZE_LIMIT.
		assertEquals(URLMethodRet.RES_ESIZE_LIMIT, URLMethod.doMethod(url + "/big", null, MethodType.URL_GET).m_resCode);
	}

	@Test
	public void authorizedCallSendsHeaderAndJsonBody() throws Exception {
		JSONObject json = JSONObject.fromObject("{\"name\":\"演示\"}");
		// The JSON is sent as the raw body, with its Chinese characters intact in UTF-8, and the
		// name and code go into an Authorization header.
		URLMethodRet ret = URLMethod.authorization_doMethod(url + "/echo", json, MethodType.URL_POST, "name", "code");
		assertEquals("hello", ret.getUTFString());
		assertEquals("yy accessname='name',code='code'", auth);
		assertEquals("{\"name\":\"演示\"}", body);
	}
}
