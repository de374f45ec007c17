/*
 * Static front door over ServerPropUtils: every method forwards to it, so values come either from
 * the shared map merged from common files or from a private file registered under a key. The only
 * logic of its own is the server-suffixed lookup, which tries a per-server variant of a code
 * before the plain code.
 */
package com.yy.ent.commons.base;

public class ServerPropAdapter {
	public static String getValByCode(String code){
		return ServerPropUtils.getDictByKey(code);
	}
	
	public static String getValByCode(String code,String defVal){
		return ServerPropUtils.getDictByKey(code,defVal);
	}
	
	/**
	 * The default is a string and parsing happens after lookup, so a stored or default value that
	 * is not a whole number throws NumberFormatException.
	 */
	public static int getIntValByCode(String code,String defVal){
		return ServerPropUtils.getIntDictByKey(code,defVal);
	}
	
	public static long getLongValByCode(String code,String defVal){
		return ServerPropUtils.getLongDictByKey(code,defVal);
	}
	
	
	public static String getValByKeyCode(String fileKey,String code){
		return ServerPropUtils.getValByKeyCode(fileKey, code);
	}
	
	public static String getValByKeyCode(String fileKey,String code,String defVal){
		return ServerPropUtils.getValByKeyCode(fileKey, code,defVal);
	}
	
	/**
	 * Parses like getIntValByCode, but the lookup goes to the private file under fileKey, which
	 * throws a RuntimeException unless that key was registered as a properties file.
	 */
	public static int getIntValByKeyCode(String fileKey,String code,String defVal){
		return Integer.valueOf(ServerPropUtils.getValByKeyCode(fileKey, code,defVal));
	}
	
	/**
	 * keySuffix names a global key whose value is the suffix: with "server_id" mapped to "7" and
	 * code "port", "port_7" is read first; if the suffix key is missing or empty, or "port_7" is
	 * absent, the plain "port" value is returned, which may be null.
	 */
	public static String getServerValByKeyCode(String fileKey,String code,String keySuffix){
		String val=null;
		if(keySuffix!=null&&keySuffix.length()>0){
			String suffix=ServerPropUtils.getDictByKey(keySuffix);
			if(suffix!=null&&suffix.length()>0){
				val=ServerPropUtils.getValByKeyCode(fileKey, code+"_"+suffix);
			}
		}
		if(val==null){
			val=ServerPropUtils.getValByKeyCode(fileKey, code);
		}
		return val;
	}
	
	public static String getServerValByKeyCode(String fileKey,String code){
		return getServerValByKeyCode(fileKey,code,"server_id");
	}
	
	public static String getContextRealPath(){
		return ServerPropUtils.getContextRealPath();
	}
	
	public static void setContextRealPath(String contextRealPath){
		ServerPropUtils.setContextRealPath(contextRealPath);
	}
	
	public static void addCommonPropFile(String... files){
		ServerPropUtils.addConfig(files);
	}
	
	public static void addPrivateFile(String fileKey,String fileName){
		ServerPropUtils.addFile(fileKey,fileName);
	}
	
	public static void addPrivateFile(String fileKey,String fileName,boolean isPropFile,boolean isCacheFileConent){
		ServerPropUtils.addFile(fileKey,fileName,isPropFile,isCacheFileConent);
	}
}
