/*
 * Decides, as a json-lib PropertyFilter, which bean properties are serialized: returning true
 * drops the property, so only simple values and enums reach the output.
 */
package com.yy.ent.commons.base.json;

import net.sf.json.util.PropertyFilter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 元素属性过滤器
 * 
 * 方法说明 : 只对基本和提供的java类型进行过滤化
 */
public class PrimitivePropertyFilter implements PropertyFilter {
    protected static final Log logger = LogFactory.getLog(PrimitivePropertyFilter.class);

    public boolean apply(Object source, String name, Object value) {
        // Null values are dropped, so they never appear in the output.
        if (value == null) { 
            return true;
        } else {
            String simpleName = value.getClass().getSimpleName();
            // Matching is by simple class name, so java.util.Date, java.sql.Date and any other
            // class named Date all pass; an ArrayList value or a nested bean returns true and is
            // skipped.
            if ("String".equals(simpleName) || "Integer".equals(simpleName) || "Long".equals(simpleName)
                    || "Boolean".equals(simpleName) || "Short".equals(simpleName) || "BigDecimal".equals(simpleName)
                    || "BigInteger".equals(simpleName) || "Byte".equals(simpleName) || "Date".equals(simpleName)
                    || "Double".equals(simpleName) || "Float".equals(simpleName) || "Timestamp".equals(simpleName)
                    || value.getClass().isEnum()) {
                return false; // 只过滤基本和提供的java类型的元素
            } else {
                return true;
            }
        }
    }
}
