/*
 * Result holder for URLMethod calls. m_resCode is 200 on success or a negative code, m_result
 * holds the HTTP status or size limit as text, and m_content holds the raw body bytes.
 */
package com.yy.ent.commons.base.http;

import org.apache.commons.httpclient.HttpClient;
import org.apache.log4j.Logger;

/**
 * 远程调用的URL返回数据的封装类
 * 
 *
 */
public class URLMethodRet {
	
	private final static Logger m_logger = Logger.getLogger(URLMethodRet.class);
		
	//-1:远程调用失败，可能http不能连上, -2:返回的内容字节个数超过上限, -3:解析返回的结果异常
	public static int RES_EHTTP = -1, RES_OK = 200, RES_ESIZE_LIMIT = -2, RES_EOP_EXCEPTION = -3;
	/**
	 * 256 * 1024 = 262144 bytes; any longer body is flagged with RES_ESIZE_LIMIT.
	 */
	public static int MAX_RESULT_LEN = 256 * 1024; 

	public int m_resCode = RES_OK;//返回的结果code
	public String m_result = "";
	public byte[] m_content = new byte[0]; //返回的内容
	public HttpClient m_httpClient; //用户需要使用这个做剩余释放

	public String getUTFString() throws Exception{
		return new String(m_content,"UTF-8");
	}

	public String getGBKString() throws Exception{
		return new String(m_content,"gbk");
	}

	public String toString() {
		try {
			return "URLMethodRet, m_resCode:" + m_resCode + " m_result:" + m_result + " content:" + getUTFString();
		} catch (Exception e) {
			m_logger.error("getUTFString 不能转换!");
			return "";
		}
	}
}
