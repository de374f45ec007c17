/*
 * Keeps configuration in two stores: one map merged from every common properties or XML file, and
 * a map of private files held apart under a caller-chosen key, each with its parsed properties
 * and, if asked, its raw UTF-8 text. Each file is loaded once when it is registered. A background
 * thread, started when the class is first initialised, wakes on an interval, reloads every file
 * whose modification time has grown, and writes the new values into the same stores. Lookups read
 * the maps directly, and the getters for private files throw if the key was never registered.
 */
package com.yy.ent.commons.base;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;

public class ServerPropUtils {
	private static Logger m_logger=Logger.getLogger(ServerPropUtils.class);
	/**
	 * Keys from later files overwrite earlier ones; a reload puts a file's entries again but never
	 * removes keys that were deleted from it.
	 */
	private static Map<Object,Object> dataMap=new ConcurrentHashMap<Object,Object>();
	/**
	 * Only files that existed when added are kept here, and only these are checked for reload.
	 */
	private static List<DataFile> fileList=new CopyOnWriteArrayList<DataFile>();
	private static String contextRealPath=null;
	static {
		// The reload thread starts as soon as the class is initialised, before any file has been
		// added.
		new Thread(new FileReloadThread()).start();
		cacheData=new ConcurrentHashMap<String,DataFileCache>();
	}
	private ServerPropUtils(){
	}
	
	public static void setContextRealPath(String contextRealPath){
		ServerPropUtils.contextRealPath=contextRealPath;
	}
	
	public static String getContextRealPath(){
		return contextRealPath;
	}
	
	public static void addConfig(String... files){
		for(String file:files){
			addConfig(file);
		}
	}
	
	/**
	 * A missing file is logged, not thrown, and is never retried, since it does not enter
	 * fileList.
	 */
	public static void addConfig(String file){
		DataFile pf=new DataFile(file);
		if(!pf.exists()){
			m_logger.error("load file err,file is not exist: "+file);
			return ;
		}
		addConfig(pf);
		fileList.add(pf);
	}
	
	/**
	 * A name ending in .xml, in any case, selects the XML properties format; otherwise key=value.
	 * On an IOException the error is logged and nothing is merged, so the values already in the
	 * map stay.
	 */
	private static void addConfig(DataFile pf){
		FileInputStream fis=null;
		try{
			fis=FileUtils.openInputStream(pf.getFile());
			Properties tmpProp=new Properties();
			if(pf.isXml()){
				tmpProp.loadFromXML(fis);
			}else{
				tmpProp.load(fis);
			}
			addConfig(tmpProp);
			m_logger.info("load file ["+pf.getFileName()+"] successfully");
		}catch(IOException e){
			m_logger.error("load properties file failed , cause: "+e.getMessage(),e);
		}finally{
			if(fis!=null){
				try{
					fis.close();
				}catch (IOException e) {
					m_logger.error("close FileInputStream error , cause: "+e.getMessage(),e);
				}
			}
		}
	}
	
	private static void addConfig(Properties props){
		dataMap.putAll(props);
	}
	
	public static String getDictByKey(String key){
		return (String)dataMap.get(key);
	}

	public static String getDictByKey(String key,String defaultValue){
		String v= (String)dataMap.get(key);
		if(v==null){
			v=defaultValue;
		}
		return v;
	}
	
	/**
	 * The default is applied before parsing, so a stored or default value that is not a whole
	 * number throws NumberFormatException.
	 */
	public static int getIntDictByKey(String key,String defaultValue){
		return Integer.valueOf(getDictByKey(key,defaultValue));
	}
	
	public static long getLongDictByKey(String key,String defaultValue){
		return Long.valueOf(getDictByKey(key,defaultValue));
	}
	
	
	
	
	
	/**
	 * Private files by key; adding the same key again replaces the earlier entry.
	 */
	private static Map<String,DataFileCache> cacheData;
	
	/**
	 * Pairs a path with the last modification time seen, which lets the reload thread detect
	 * changes between passes.
	 */
	public static class DataFile{
		private long lastModified;
		private String fileName;
		private File f;
		
		public DataFile(){}
		
		public DataFile(String fileName){
			this.fileName=fileName;
			f=new File(fileName);
			// Zero if the file does not exist, as File.lastModified returns.
			lastModified=f.lastModified();
		}
		
		/**
		 * Also stores the current time as the new baseline, so each change is reported once: if
		 * the time went from 1000 to 2000, the first call returns true and the next returns false
		 * until the file changes again. A vanished file returns false and keeps its old baseline.
		 */
		public boolean isModified(){
			boolean hasMod=false;
			if(f.exists()){
				hasMod=f.lastModified()-lastModified>0;
				lastModified=f.lastModified();
				return hasMod;
				
			}
			return hasMod;
		}
		
		public boolean exists(){
			return f.exists();
		}
		
		public String getFileName(){
			return fileName;
		}
		
		public File getFile(){
			return f;
		}
		
		public boolean isXml(){
			return fileName.toLowerCase().endsWith(".xml");
		}
	}
	
	/**
	 * A privately keyed file that may be parsed as properties, cached as raw text, or both, as set
	 * by the two flags at construction.
	 */
	public static class DataFileCache extends DataFile{
		private String fileContent;
		private Properties props;
		private String key;
		private boolean isCacheFileConent ;
		private boolean isPropFile;
		public DataFileCache(String key,String fileName,boolean isPropFile,boolean isCacheFileConent) {
			super(fileName);
			this.key=key;
			this.isCacheFileConent=isCacheFileConent;
			this.isPropFile=isPropFile;
		}
		
		public String getKey(){
			return key;
		}
		
		public boolean isCacheFileConent(){
			return isCacheFileConent;
		}
		
		public boolean isPropFile(){
			return isPropFile;
		}
		
		public void setProps(Properties props){
			this.props=props;
		}
		
		/**
		 * Reads the properties set by the last successful loadFile.
		 */
		public String getByCode(String code){
			return props.getProperty(code);
		}
		
		public String getByCode(String code,String defaultVal){
			return props.getProperty(code,defaultVal);
		}
		
		
		public String getFileContent() {
			return fileContent;
		}

		public void setFileContent(String fileContent) {
			this.fileContent = fileContent;
		}
		
		public Properties getProps(){
			return props;
		}
			
	}
	
	
	
	
	

	
	/**
	 * The file is loaded before it is put in the map, so any entry found by key has been loaded at
	 * least once; a missing file is logged and not registered.
	 */
	public static void addFile(String fileKey,String fileName,boolean isPropFile,boolean isCacheFileConent){
		DataFileCache dataFile=new DataFileCache(fileKey,fileName,isPropFile,isCacheFileConent);
		if(!dataFile.exists()){
			m_logger.error("load file err,file is not exist: "+fileName);
			return ;
		}
		loadFile(dataFile);
		cacheData.put(fileKey, dataFile);
	}
	
	/**
	 * Text only: getFileContentByKey works for this key, while getValByKeyCode rejects it.
	 */
	public static void cacheFileContent(String fileKey,String fileName){
		addFile(fileKey,fileName,false,true);
	}
	
	public static void addFile(String fileKey,String fileName){
		addFile(fileKey,fileName,true,false);
	}
	
	
	

	
	
	/**
	 * The raw text is read first, then the file is opened again for parsing. For a file that is
	 * not a properties file an empty Properties is still set, so key lookups return their default.
	 * An IOException part way through can leave the new text in place next to the old properties.
	 */
	private static void loadFile(DataFileCache dataFileCache){
		FileInputStream fis=null;
		try{
			if(dataFileCache.isCacheFileConent){
				dataFileCache.setFileContent(FileUtils.readFileToString(dataFileCache.getFile(), "UTF-8"));
			}
			fis=FileUtils.openInputStream(dataFileCache.getFile());
			Properties tmpProp=new Properties();
			if(dataFileCache.isPropFile){
				if(dataFileCache.isXml()){
					tmpProp.loadFromXML(fis);
				}else{
					tmpProp.load(fis);
				}
			}
			dataFileCache.setProps(tmpProp);
			m_logger.info("load file [ name: "+dataFileCache.getFileName()+",key: "+dataFileCache.getKey()+ "] successfully");
		}catch(IOException e){
			m_logger.error("load properties file failed , cause: "+e.getMessage(),e);
		}finally{
			if(fis!=null){
				try{
					fis.close();
				}catch (IOException e) {
					m_logger.error("close FileInputStream error , cause: "+e.getMessage(),e);
				}
			}
		}
	}
	
	/**
	 * Throws for an unknown key, or for a file that was registered without content caching.
	 */
	public static String getFileContentByKey(String fileKey){
		DataFileCache dataFile= cacheData.get(fileKey);
		if(dataFile==null){
			throw  new RuntimeException("query file content by error, the file map to key["+fileKey+"] is not exist or load the file before query");
		}else if(!dataFile.isCacheFileConent){
			throw  new RuntimeException("query file content error,key: "+fileKey+",fileName: "+dataFile.getFileName()+", please set parameter [isCacheFileConent] with true when system init");
		}
		return dataFile.getFileContent();
	}
	
	public static String getValByKeyCode(String fileKey,String code){
		return getValByKeyCode(fileKey,code,null);
	}
	
	/**
	 * Throws for an unknown key or for a file not registered as properties; otherwise returns the
	 * value, or defaultVal when the code is absent.
	 */
	public static String getValByKeyCode(String fileKey,String code,String defaultVal){
		DataFileCache dataFile= cacheData.get(fileKey);
		if(dataFile==null){
			throw  new RuntimeException("the file map to key["+fileKey+"] is not exist or load the file before query");
		} else if(!dataFile.isPropFile()){
			throw  new RuntimeException("query file content error,key: "+fileKey+",fileName: "+dataFile.getFileName()+", please set parameter [isCacheFileConent] with true when system init");
		}
		return dataFile.getByCode(code,defaultVal);
	}
	
	
	

	
	/**
	 * Each pass of the loop sleeps, reloads changed common files, reloads changed private files,
	 * then decides whether to stop.
	 */
	public static class FileReloadThread implements Runnable{
		/**
		 * Counts interrupts over the thread's whole life; the eleventh interrupt ends the loop.
		 */
		private static int errCount=0;
		@Override
		public void run() {
			while(true){
				try {
					// The interval is read again on every pass, so changing ServerPropRefreshTime
					// in a loaded file takes effect on the next cycle. The default is 300000 ms, also
					// for a value that is not a number.
					Thread.sleep(NumberUtils.toLong(ServerPropUtils.getDictByKey("ServerPropRefreshTime"), 300000));
				} catch (InterruptedException e) {
					m_logger.error("reload properties file error,cause: "+e.getMessage(),e);
					errCount++;
					if(errCount>10){
						break;
					}
				}
				
				// Each store's pass has its own try, so a failure while reloading one store still
				// lets the other store be checked.
				try{
					if(fileList.size()>0){
						for (int i=0;i<fileList.size();i++){
							DataFile pf=fileList.get(i);
							// Because isModified resets the baseline, a change triggers one
							// reload, which merges the file into the shared map again.
							if(pf.exists()&&pf.isModified()){
								m_logger.info("file is modified:"+pf.getFileName()+",begin reload");
								addConfig(pf);
								m_logger.info("reload file "+pf.getFileName()+ "successfully");
							}
						}
					}else{
						m_logger.warn("there is no dict file need to reload,file list is null");
					}
				}catch(Exception e){
					m_logger.error("reload dict file error,cause: "+e.getMessage(),e);
				}
				
				try{
					if(cacheData.size()>0){
						for(DataFileCache dataFile:cacheData.values()){
							if(dataFile.exists()&&dataFile.isModified()){
								m_logger.info("file is modified:"+dataFile.getFileName()+",begin reload");
								loadFile(dataFile);
								m_logger.info("reload file "+dataFile.getFileName()+ "successfully");
							}
						}
					}else{
						m_logger.warn("there is no key file need to reload,file list is null");
					}
				}catch(Exception e){
					m_logger.error("reload key file error,cause: "+e.getMessage(),e);
				}
				
				// When nothing is registered after a pass, the thread stops unless
				// if_empty_stop_refresh holds a value other than "true"; files added after that
				// are never reloaded, since the thread is only started once.
				if(fileList.size()==0&&cacheData.size()==0&&getDictByKey("if_empty_stop_refresh","true").equals("true")){
					break;
				}
			}
		}
	}

}
