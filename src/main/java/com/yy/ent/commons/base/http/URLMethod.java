/*
 * Sends HTTP GET or POST requests through one static multi-threaded connection pool and packs the
 * status and body into a URLMethodRet. doMethod and doGZIPMethod differ only in which method
 * classes they build. Both hand off to doMethodCommon, which attaches the parameters, executes the
 * request, checks status and size, and releases the connection. authorization_doMethod runs its
 * own variant: it adds an Authorization header, sends JSON as the POST body, and tries the request
 * again up to twice when executing throws.
 */
package com.yy.ent.commons.base.http;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpConnectionManager;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.log4j.Logger;

public class URLMethod {

	private static Logger m_logger = Logger.getLogger(URLMethod.class);
	/**
	 * Every HttpClient made here shares this pool. The static block below sets its defaults once
	 * at class load: 10 s connect and read timeouts, 50 connections per host and 100 in total.
	 */
	private static final HttpConnectionManager httpConnectionManager = new MultiThreadedHttpConnectionManager();
	private static final int SOCKET_TIMEOUT = 10000; // 10 S
	private static final int CONNECTION_TIMEOUT = 10000; // 10 S
	private static final int MAX_CONN_PER_HOST = 50;
	private static final int MAX_CONN = 100;
	static {

		HttpConnectionManagerParams params = new HttpConnectionManagerParams();
		params.setConnectionTimeout(CONNECTION_TIMEOUT);
		params.setSoTimeout(SOCKET_TIMEOUT);
		params.setDefaultMaxConnectionsPerHost(MAX_CONN_PER_HOST);
		params.setMaxTotalConnections(MAX_CONN);
		httpConnectionManager.setParams(params);
	}

	public static enum MethodType {
		URL_GET, URL_POST
	}

	
	/**
	 * Uses 7000 ms as both the connect and the read timeout.
	 */
	public static URLMethodRet doMethod(String url, Map<String, String> params, MethodType type)
	{
		return doMethod(url, params, type, 7000);
	}
	
	
	
	/**
	 * Uses the same 7000 ms default as doMethod, but builds the GZIP-aware method classes.
	 */
	public static URLMethodRet doGZIPMethod(String url, Map<String, String> params, MethodType type)
	{
		return doGZIPMethod(url, params, type,7000) ;
	}
	
	
	 
	/**
	 * 执行 URL 对应的method方法, get/post
	 * 
	 * @param url
	 * @param params
	 * @param type
	 */
	public static URLMethodRet doGZIPMethod(String url, Map<String, String> params, MethodType type, int timeOut) {
		m_logger.debug("url:" + url + "\tparams:" + params);
		m_logger.debug("开始HTTP连接");
		// 执行方法
		HttpMethodBase method = null;

		// Any type other than URL_GET, including null, builds a POST.
		if (type == MethodType.URL_GET) {
			method = new GZIPAwareGetMethod(url);
			
		} else {
			method = new GZIPAwarePostMethod(url);
		}
		return doMethodCommon(url, params, type, timeOut, method);
	}

	 
	/**
	 * 执行 URL 对应的method方法, get/post
	 * 
	 * @param url
	 * @param params
	 * @param type
	 */
	public static URLMethodRet doMethod(String url, Map<String, String> params, MethodType type, int timeOut) {
		m_logger.debug("url:" + url + "\tparams:" + params);
		m_logger.debug("开始HTTP连接");
		// 执行方法
		HttpMethodBase method = null;

		if (type == MethodType.URL_GET) {
			method = new GetMethod(url);
			
		} else {
			method = new PostMethod(url);
		}
		return doMethodCommon(url, params, type, timeOut, method);
	}
	
	
	/**
	 * The method must be a PostMethod when type is URL_POST and a GetMethod otherwise, or the
	 * casts below throw ClassCastException. Any failure while executing or reading the response is
	 * logged and rethrown as the unchecked URLMethodException.
	 */
	public static URLMethodRet doMethodCommon(String url, Map<String, String> params,
			MethodType type, 
			int timeOut,
			HttpMethodBase method) {

		HttpClient httpClient = new HttpClient(httpConnectionManager);
		URLMethodRet ret = new URLMethodRet();

		// 设置超时和连接时间
		httpClient.getParams().setParameter(HttpMethodParams.HTTP_CONTENT_CHARSET, "UTF-8");

		// These write the params of the shared static connection manager, not a per-client copy.
		// The last timeout written therefore applies to every later request through the pool.
		httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(timeOut);
		httpClient.getHttpConnectionManager().getParams().setSoTimeout(timeOut);

		if (type == MethodType.URL_POST) {
			// Each entry becomes a form parameter of the POST body, and a null or empty map sends
			// none.
			if (params != null && params.size() > 0) {
				for (String key : params.keySet()) {
					((PostMethod)method).setParameter(key, params.get(key));
				}
			}
		}
		else {
			// 构造请求参数
			if (params != null && params.size() > 0) {
				// Example: {a=1, b=2} becomes two NameValuePairs and the query string a=1&b=2, in
				// the map's iteration order, replacing any query already in the URL.
				NameValuePair[] pms = new NameValuePair[params.size()];
				int index = 0;
				for (String key : params.keySet()) {
					NameValuePair nv = new NameValuePair(key, params.get(key));
					pms[index] = nv;
					index++;
				}
				((GetMethod)method).setQueryString(pms);
			}

		}

		try {

			int httpCode = httpClient.executeMethod(method);
			// Stored so the caller can reach the client that made the call; that client uses the
			// shared pool.
			ret.m_httpClient = httpClient;

			// Example: a 404 returns m_resCode -1 and m_result "404", with m_content left as the
			// empty array.
			if (httpCode != HttpStatus.SC_OK) {
				ret.m_resCode = URLMethodRet.RES_EHTTP;
				ret.m_result = String.valueOf(httpCode);
				return ret;
			} else {
				// The whole body is read into memory before the size check, so an oversized
				// response still ends up in m_content. Example: 300000 bytes exceeds 262144,
				// giving m_resCode -2 and m_result "262144".
				ret.m_content = method.getResponseBody();

				// 超过上限
				if (ret.m_content != null
						&& ret.m_content.length > URLMethodRet.MAX_RESULT_LEN) {
					ret.m_resCode = URLMethodRet.RES_ESIZE_LIMIT;
					ret.m_result = String.valueOf(URLMethodRet.MAX_RESULT_LEN);
					return ret;
				}

			}

		} catch (Exception ex) {
			m_logger.error("", ex);
			throw new URLMethodException(ex);
		} finally { 
			// 释放连接
			method.releaseConnection();
			// A timeout of 0 closes every idle connection in the shared pool, so the connection
			// just released is closed rather than kept for the next call.
			httpClient.getHttpConnectionManager().closeIdleConnections(0);
			m_logger.debug("关闭HTTP连接");
		}
		return ret;
	}
	
	/**
	 * 增加hiido 授权机制
	 * 在头内里面加入了authorization 属性
	 * */
	public static URLMethodRet authorization_doMethod(String url, JSONObject params, MethodType type,String accessname, String code) {
		m_logger.debug("url:" + url + "\tparams:" + params);
		m_logger.debug("开始HTTP连接");
		// 执行方法
		URLMethodRet ret = new URLMethodRet(); 
		HttpClient httpClient = new HttpClient(httpConnectionManager);
		httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(60000);
		List<Header> headers = new ArrayList<Header>();
		// The header value has the form yy accessname='<accessname>',code='<code>'. It is sent as
		// a default header on requests that use this client's host configuration.
		headers.add(new Header("Authorization", "yy accessname='"+accessname+"',code='"+code+"'"));
		httpClient.getHostConfiguration().getParams().setParameter("http.default-headers", headers);
		
		
		// 设置超时和连接时间
		httpClient.getParams().setParameter(HttpMethodParams.HTTP_CONTENT_CHARSET, "UTF-8");
		// These overwrite the 60000 ms connect timeout set above, leaving 7000 ms for both
		// connecting and reading on the shared manager.
		httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(7000);
		httpClient.getHttpConnectionManager().getParams().setSoTimeout(7000);
        HttpMethodBase method = null;
		if (type == MethodType.URL_GET) {
			method = new GetMethod(url);
			// A null or empty JSONObject sends no query. Otherwise each key and the toString of
			// its value become one pair.
			if (params != null && params.size() > 0) {
				NameValuePair[] pms = new NameValuePair[params.size()];
				int index = 0;
				for (Object key : params.keySet()) {
					String value = params.get(key).toString();
					if (value == null){
						value = "";
					}
					NameValuePair nv = new NameValuePair(key.toString(), value);
					pms[index] = nv;
					index++;
				}
				((GetMethod) method).setQueryString(pms);
			}
		} else {
			method = new PostMethod(url);
			if (params != null && params.size() > 0) {
				// 使用RequestEntity发送json数据
                PostMethod postMethod = (PostMethod) method;
				try {
					// The JSON text becomes the raw POST body with no content type, encoded in UTF-8.
					RequestEntity requestEntity = new StringRequestEntity(params.toString(),null, "UTF-8");
					postMethod.setRequestEntity(requestEntity);
				} catch (UnsupportedEncodingException e) {
					// If creating the body fails, the POST goes out with no body.
					m_logger.error("", e);
				}
			}
		}
		try {

			int httpCode = httpClient.executeMethod(method);
			ret.m_httpClient = httpClient;

			if (httpCode != HttpStatus.SC_OK) {
				ret.m_resCode = URLMethodRet.RES_EHTTP;
				ret.m_result = String.valueOf(httpCode);
				return ret;
			} else {
				ret.m_content = method.getResponseBody();

				// 超过上限
				if (ret.m_content != null
						&& ret.m_content.length > URLMethodRet.MAX_RESULT_LEN) {
					ret.m_resCode = URLMethodRet.RES_ESIZE_LIMIT;
					ret.m_result = String.valueOf(URLMethodRet.MAX_RESULT_LEN);
					return ret;
				}

			}

		} catch (Exception ex) {
			m_logger.error("hiido Reconnection first!", ex);
			// The same method object runs again on this client, for at most two more tries. If the
			// second retry also throws, that exception is wrapped in URLMethodException. A retry
			// that succeeds returns whatever status it got.
			try {
				ret = reconnection(httpClient, method, ret);
			} catch (Exception e) {
				m_logger.error("hiido Reconnection second!", ex);
				try { 
					//再次重连
					ret = reconnection(httpClient, method, ret);
				} catch (Exception e2) {
					m_logger.error("hiido Reconnection fail!", ex);
					throw new URLMethodException(e2);
				}
			}
			
			
		} finally {
			// 释放连接
			method.releaseConnection();
			httpClient.getHttpConnectionManager().closeIdleConnections(0);
			m_logger.debug("关闭HTTP连接");
		}
		return ret;
	}
	
	/**
	 * 尝试重连
	 * **/
	private static URLMethodRet reconnection(HttpClient httpClient ,HttpMethodBase method ,URLMethodRet ret) throws Exception{
		// Repeats the status and size handling of doMethodCommon on the ret passed in, so a retry
		// overwrites fields of that same object.
		int httpCode = httpClient.executeMethod(method);
		ret.m_httpClient = httpClient;

		if (httpCode != HttpStatus.SC_OK) {
			ret.m_resCode = URLMethodRet.RES_EHTTP;
			ret.m_result = String.valueOf(httpCode);
			return ret;
		} else {
			ret.m_content = method.getResponseBody();

			// 超过上限
			if (ret.m_content != null
					&& ret.m_content.length > URLMethodRet.MAX_RESULT_LEN) {
				ret.m_resCode = URLMethodRet.RES_ESIZE_LIMIT;
				ret.m_result = String.valueOf(URLMethodRet.MAX_RESULT_LEN);
				return ret;
			}

		}
		return ret;
	}

	public static void main(String[] args)  throws Exception {

			
		 
		JSONObject params = new JSONObject();
		params.put("name", "demo");
		params.put("age", "121");
		params.put("age2", "121");
		params.put("age3", "121");
		params.put("age4", "121");
	}
}
