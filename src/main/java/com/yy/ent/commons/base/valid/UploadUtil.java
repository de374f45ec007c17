/*
 * Checks the sizes of all files in a Struts multipart request against a limit given in MiB or KiB.
 */
package com.yy.ent.commons.base.valid;

import java.io.File;
import java.util.Enumeration;

import org.apache.struts2.dispatcher.multipart.MultiPartRequestWrapper;

/**
 * 上传文件内容合法性验证工具
 * 
 */
public class UploadUtil {
	
	public static final long ONE_M = 1024 * 1024;
	public static final long ONE_K = 1024;
	
	public static boolean checkMultiFileSize(MultiPartRequestWrapper multiWrapper, int maxM) throws Exception {
		Enumeration en = multiWrapper.getFileParameterNames();
		// maxM*ONE_M is computed as a long, so 2 gives 2097152 bytes with no int overflow.
		long max = maxM*ONE_M;
		while (en.hasMoreElements()) {
			String inputName = (String) en.nextElement();
			File[] files = multiWrapper.getFiles(inputName);
			for (int index = 0; index < files.length; index++) {
				// One empty file, or one over the limit, fails the whole request; a request with
				// no files passes.
				if (max < files[index].length() || files[index].length() <= 0)
					return false;
			}
		}
		return true;
	}

	public static boolean checkMultiFileMinSize(MultiPartRequestWrapper multiWrapper, int minK) throws Exception {
		Enumeration<?> en = multiWrapper.getFileParameterNames();
		long min = minK*ONE_K;
		while (en.hasMoreElements()) {
			String inputName = (String) en.nextElement();
			File[] files = multiWrapper.getFiles(inputName);
			for (int index = 0; index < files.length; index++) {
				// Returns true as soon as one file is strictly larger than the minimum; no files,
				// or only smaller ones, give false.
				if (min < files[index].length())
					return true;
			}
		}
		return false;
	}

}
