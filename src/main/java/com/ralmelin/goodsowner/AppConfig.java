/*
 * Reads the "appConfig" asset as Java properties and fills static URL fields from it. loadConfig
 * must run before any of those fields are read, since they stay null until then. The "debug"
 * property picks which set of keys supplies the base URL and the OSS image URL.
 */
package com.ralmelin.goodsowner;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 *app module config
 */
public class AppConfig {
    public static String baseUrl;
    public static String aliOssImgUrl;
    public static String imageUrl;
    public static String fileUrl;
  private static String debug;

    public static void loadConfig(Context context) {
        Properties properties = new Properties();
        // try-with-resources closes the asset stream; a load failure is printed and loading
        // continues with whatever properties were read.
        try (InputStream in = context.getAssets().open("appConfig")) {
            properties.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        debug = properties.getProperty("debug");
        // Only "dev", "test" and "stage" are matched; any other value, or no "debug" key at all,
        // falls through to the plain keys.
        if ("dev".equals(debug)) {
            // replace removes every space in the value, not just leading or trailing ones. Each
            // key read in the chosen branch must exist, because getProperty returns null for an
            // absent key and replace would then throw.
            baseUrl = properties.getProperty("baseUrldev").replace(" ", "");
            aliOssImgUrl = properties.getProperty("aliOssImgUrldev").replace(" ", "");
        } else if ("test".equals(debug)) {
            baseUrl = properties.getProperty("baseUrltest").replace(" ", "");
            aliOssImgUrl = properties.getProperty("aliOssImgUrldev").replace(" ", "");
        } else if ("stage".equals(debug)) {
            baseUrl = properties.getProperty("baseUrlstage").replace(" ", "");
            aliOssImgUrl = properties.getProperty("aliOssImgUrldev").replace(" ", "");
        } else {
            baseUrl = properties.getProperty("baseUrl").replace(" ", "");
            aliOssImgUrl = properties.getProperty("aliOssImgUrl").replace(" ", "");
        }
        // These two keys are read the same way whatever the debug value is.
        imageUrl = properties.getProperty("imageUrl").replace(" ", "");
        fileUrl = properties.getProperty("fileUrl").replace(" ", "");
    }
}
