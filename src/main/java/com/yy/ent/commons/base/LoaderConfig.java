package com.yy.ent.commons.base;

import java.io.FileInputStream;
import java.util.Properties;

/**
 * 文件读取
 *
 */
public class LoaderConfig {
    /**
     * Stays null until loadConfig succeeds; each successful load replaces the previous
     * configuration completely, a failed one keeps it.
     */
    private static Properties configuration;

    public static void loadConfig(String filePath) throws Exception {
        Properties props = new Properties();
        // The file must be in the Properties XML format; the input stream is never closed.
        props.loadFromXML(new FileInputStream(filePath));
        configuration = props;
    }

    public static Properties getConfiguration() {
        return configuration;
    }
}
