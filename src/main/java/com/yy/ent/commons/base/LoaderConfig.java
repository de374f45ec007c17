package com.yy.ent.commons.base;

import java.io.FileInputStream;
import java.util.Properties;

/**
 * 文件读取
 *
 */
public class LoaderConfig {
    /**
     * Stays null until loadConfig succeeds; each load replaces the previous configuration
     * completely.
     */
    private static Properties configuration;

    public static void loadConfig(String filePath) throws Exception {
        configuration = new Properties();
        // The file must be in the Properties XML format; the input stream is never closed.
        configuration.loadFromXML(new FileInputStream(filePath));
    }

    public static Properties getConfiguration() {
        return configuration;
    }
}
