/*
 * Unchecked wrapper that URLMethod throws when running a request fails, so callers need not
 * declare checked exceptions.
 */
package com.yy.ent.commons.base.http;

public class URLMethodException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public URLMethodException(String message) {
		super(message);
	}

	public URLMethodException(String message, Throwable cause) {
		super(message, cause);
	}

	public URLMethodException(Throwable cause) {
		super(cause);
	}

}
