/*
 * Builds json-lib JsonConfig objects. createJsonConfig combines PrimitivePropertyFilter, the
 * caller's excluded property names, json-lib's default excludes, lenient cycle handling and one
 * shared DateJsonValueProcessor for both java.sql.Date and java.util.Date; the no-argument form
 * passes no excludes. getUintToLongJsonConfig returns a bare config that only converts values of
 * one given class.
 */
package com.yy.ent.commons.base.json;

import com.yy.ent.commons.base.date.DateJsonValueProcessor;

import net.sf.json.JsonConfig;
import net.sf.json.util.CycleDetectionStrategy;

/**
 * JsonConfig构造器
 */
public class JsonConfigBuilder {
    /**
     * 获得JsonConfig
     * @param excludes 指定不进行json化的字段
     */
    public static JsonConfig createJsonConfig(String[] excludes) {
        JsonConfig jsonConfig = new JsonConfig();
        jsonConfig.setJsonPropertyFilter(new PrimitivePropertyFilter()); // 我们只json化基本或提供的对象
        jsonConfig.setExcludes(excludes);
        jsonConfig.setIgnoreDefaultExcludes(false);
        // LENIENT lets a reference cycle be serialized without an exception being thrown.
        jsonConfig.setCycleDetectionStrategy(CycleDetectionStrategy.LENIENT);
        DateJsonValueProcessor jsonValueProcessor = new DateJsonValueProcessor();
        jsonConfig.registerJsonValueProcessor(java.sql.Date.class, jsonValueProcessor);
        jsonConfig.registerJsonValueProcessor(java.util.Date.class, jsonValueProcessor);
        return jsonConfig;
    }

    public static JsonConfig createJsonConfig() {
        return createJsonConfig(null);
    }
    
    public static JsonConfig getUintToLongJsonConfig(Class<?> clazz){
    	JsonConfig jsonConfig = new JsonConfig();
        jsonConfig.registerJsonValueProcessor(clazz, new UintToLongProcessor());
        return jsonConfig;
	}

}
