/*
 * Holds one process-wide FreeMarker Configuration that loads UTF-8 templates from the directory
 * passed to init. get hands lookups to that configuration, so init must run before any get, or get
 * throws a NullPointerException.
 */
package com.yy.ent.commons.base.ftl;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;
import freemarker.template.TemplateExceptionHandler;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FtlManager {


	private static FtlManager m_ins  = new FtlManager();
	private Configuration cfg;  
	private Map<String, Template> m_temps = new HashMap<String, Template>();
	
	public static FtlManager getInstance()
	{
		return m_ins;
	}
	
	
	public void init(String templateRootPath) throws Exception
	{
		 // 初始化Freemarker配置. 
		 cfg = new Configuration();  
	        // 指定FreeMarker模板文件的位置  
		 cfg.setDefaultEncoding("utf-8");
        cfg.setDirectoryForTemplateLoading(new File(templateRootPath));  
        // With this handler, errors raised inside a template are ignored and rendering goes on
        // instead of throwing.
        cfg.setTemplateExceptionHandler(TemplateExceptionHandler.IGNORE_HANDLER);
        cfg.setObjectWrapper(new DefaultObjectWrapper());
	}
	
	public Template get(String name) throws IOException
	{
		return cfg.getTemplate(name);
	}
	
	
	

}
