/*
 * Converts between JSON text and Java objects with json-lib. It turns a JSON array into a list of
 * boxed primitives, beans or Property objects, and a JSON object into a bean of the given class.
 * In the other direction it turns a bean or a List back into JSON text. The element type is chosen
 * by checking clazz against String, Long, Integer, Double and Boolean in that order.
 */
package com.yy.ent.commons.base;

import com.yy.ent.commons.base.dto.Property;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * JSON数据工具类
 *
 */
@SuppressWarnings("unchecked")
public class JsonUtil
{
	
	/************************************************************
	* 方法功能说明:将JSONArray字符串转换为List对象 
	* 输入参数: @param jsonStr
	* 输入参数: @param clazz
	* 返回类型： List<T>
	************************************************************/	
	public static <T> List<T> getList(String jsonStr, Class<T> clazz)
	{
		
		JSONArray jsonArr = JSONArray.fromObject(jsonStr);
		List<T> list = new ArrayList<T>();
		for(int i=0;i<jsonArr.size();i++){
			
			
			// isAssignableFrom also matches supertypes. Object.class takes this String branch, and
			// Number.class takes the Long branch, because the checks run in this order.
			if(clazz.isAssignableFrom(String.class)){
				list.add((T) jsonArr.getString(i));
				
			}else if(clazz.isAssignableFrom(Long.class)){
				list.add((T) new Long(jsonArr.getLong(i)));
			}else if(clazz.isAssignableFrom(Integer.class)){
				list.add((T) new Integer(jsonArr.getInt(i)));
			}else if(clazz.isAssignableFrom(Double.class)){
				list.add((T) new Double(jsonArr.getDouble(i)));
			}else if(clazz.isAssignableFrom(Boolean.class)){
				list.add((T) new Boolean(jsonArr.getBoolean(i)));
			}
			else{
				// Any other class expects each element to be a JSON object, whose keys are mapped
				// onto clazz's properties by JSONObject.toBean.
				list.add((T) JSONObject.toBean(jsonArr.getJSONObject(i), clazz));
			}
			
		}
		
		return list;
	}
	
	/************************************************************
	* 方法功能说明:将JSONArray字符串转换为List<Property>对象 
	* 输入参数: @param jsonStr
	* 返回类型： List<Property>
	************************************************************/	
	public static List<Property> getPropertyList(String jsonStr) {
		JSONArray jsonArr = JSONArray.fromObject(jsonStr);
		List<Property> list = new ArrayList<Property>();
		for (int i = 0; i < jsonArr.size(); i++) {
			// The cast requires every array element to be a JSON object.
			list.add(Property.toProperty((JSONObject) jsonArr.get(i)));
		}
		return list;
	}

	/************************************************************
	* 方法功能说明: 将JSONObject字符串转换成目标对象
	* 输入参数: @param jsonStr
	* 输入参数: @param clazz
	* 返回类型： T
	************************************************************/	
	public static <T> T toObject(String jsonStr, Class<T> clazz)
	{
		return (T)JSONObject.toBean(JSONObject.fromObject(jsonStr), clazz);
	}
	
	/************************************************************
	* 方法功能说明:将目标对象转换为JSONObject字符串
	* 输入参数: @param obj
	* 返回类型： String
	************************************************************/	
	public static String toString(Object obj)
	{
		// The overload is picked by static type: a List declared as Object comes here rather than
		// to toString(List).
		return JSONObject.fromObject(obj).toString();
	}
	
	/************************************************************
	* 方法功能说明:将List对象转换为JSONArray字符串
	* 输入参数: @param list
	* 返回类型： String
	************************************************************/	
	public static <T> String toString(List<T> list)
	{
		return JSONArray.fromObject(list).toString();
	}
	
	/**
	 * Round-trips a string list and a list of two Property objects through JSON text; the results
	 * are discarded.
	 */
	public static void main(String args[])
	{
		List list = new ArrayList();
		list.add("11");
		list.add("22");
		list.add("33");
		String jsonStr = JSONArray.fromObject(list).toString();
		getList(jsonStr,String.class);
		
		list = new ArrayList();
		Property p = new Property();
		p.put("11", "11");
		p.put("22", "22");
		list.add(p);
		
		p = new Property();
		p.put("33", "33");
		p.put("44", "44");
		list.add(p);
		jsonStr = JSONArray.fromObject(list).toString();
		getPropertyList(jsonStr);
		
	}

}
