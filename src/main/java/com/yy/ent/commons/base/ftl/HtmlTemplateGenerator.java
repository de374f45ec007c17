/*
 * Renders FreeMarker templates from the FtlManager singleton with a data map, writing the result
 * either to a UTF-8 file on disk or to a Writer the caller supplies. FtlManager.init must have run
 * first, because each method starts by looking the template up there.
 */
package com.yy.ent.commons.base.ftl;

import freemarker.template.Template;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 
 * 在线html的生成器。支持ftl模板
 * 
 *
 */
public class HtmlTemplateGenerator {
	
	private final Logger logger = Logger.getLogger(getClass());
	/**
	 * 根据模板和数据,生成页面,　存放到固定的路径下
	 */
	public static void generate(String ftlTemplate, Map<?,?> contents,String savePath,String saveFilename) throws Exception
	{
		Template temp = FtlManager.getInstance().get(ftlTemplate);	
		
		File file = new File(savePath);
		if(!file.exists())
			file.mkdirs();
		// FileOutputStream truncates an existing file of the same name, so each call replaces the
		// earlier page.
		Writer out = new OutputStreamWriter(new FileOutputStream( savePath + "/" + saveFilename), "utf-8");
		try {
			temp.process(contents, out);
			out.flush();
		} finally {
			out.close();
		}
	}
	
	
	public static void generate(String ftlTemplate, Map<?,?> contents,String savePath) throws Exception
	{
		Template temp = FtlManager.getInstance().get(ftlTemplate);	
		
		File file = new File(savePath);
		// Here savePath is the file itself, and createNewFile does not create missing parent
		// directories, so they must already exist.
		if(!file.exists())
			file.createNewFile();
		Writer out = new OutputStreamWriter(new FileOutputStream( savePath), "utf-8");
		try {
			temp.process(contents, out);
			out.flush();
		} finally {
			out.close();
		}
	}
	

	/**
	 * The writer is flushed but left open, so the caller keeps ownership of it and closes it.
	 */
	public static void reponseInfo(String ftlTemplate, Map<?,?> contents,Writer w ) throws Exception
	{
		Template temp = FtlManager.getInstance().get(ftlTemplate);	
		temp.process(contents, w);
		w.flush();
	}

}
