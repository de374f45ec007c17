/*
 * Extends the Commons HttpClient GET method to ask the server for gzip and hand back the inflated
 * body; the POST class reuses inflate from here. The constructor sets the request header. Each
 * getResponseBody call reads the raw bytes from the base class and inflates them only when the
 * response declares gzip.
 */
package com.yy.ent.commons.base.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.io.IOUtils;

/**
 * 请求gzip压缩的GET方法，getResponseBody返回解压后的内容
 */
public class GZIPAwareGetMethod extends GetMethod {

	public GZIPAwareGetMethod(String uri) {
		super(uri);
		setRequestHeader("Accept-Encoding", "gzip");
	}

	@Override
	public byte[] getResponseBody() throws IOException {
		return inflate(this, super.getResponseBody());
	}

	/**
	 * 返回头Content-Encoding为gzip时解压body，否则原样返回
	 */
	static byte[] inflate(HttpMethodBase method, byte[] body) throws IOException {
		Header encoding = method.getResponseHeader("Content-Encoding");
		// A null body, a missing header or any other encoding returns the bytes untouched. The
		// value is trimmed and compared ignoring case, so " GZIP" counts.
		if (body == null || encoding == null || !"gzip".equalsIgnoreCase(encoding.getValue().trim())) {
			return body;
		}
		// The whole inflated body is read into memory.
		return IOUtils.toByteArray(new GZIPInputStream(new ByteArrayInputStream(body)));
	}
}
