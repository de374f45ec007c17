/*
 * POST counterpart of GZIPAwareGetMethod. The constructor asks for gzip, and the response body is
 * inflated through the shared GZIPAwareGetMethod.inflate.
 */
package com.yy.ent.commons.base.http;

import java.io.IOException;

import org.apache.commons.httpclient.methods.PostMethod;

/**
 * 请求gzip压缩的POST方法，getResponseBody返回解压后的内容
 */
public class GZIPAwarePostMethod extends PostMethod {

	public GZIPAwarePostMethod(String uri) {
		super(uri);
		setRequestHeader("Accept-Encoding", "gzip");
	}

	@Override
	public byte[] getResponseBody() throws IOException {
		return GZIPAwareGetMethod.inflate(this, super.getResponseBody());
	}
}
