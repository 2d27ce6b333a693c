/*
 * Holds two image-host schemes, both https by default, which the setters may change. init then
 * pushes them to ImageUrls, so init must run after the setters, and setting a scheme later has no
 * effect until init runs again.
 */
package netconfig;

import app.image.ImageUrls;

/**
 * Schemes of the image hosts whose URLs get the resize/format suffixes (ImageUrls rewrites only
 * URLs that contain one of them). It leaves the API base URL alone: AppUrls' setting decides
 * that, so a plain-http loopback backend keeps working while https image hosts are rewritten.
 */
public final class NetConfig {
    private static String primaryScheme = "https";
    private static String secondaryScheme = "https";

    private NetConfig() {
    }

    public static void setPrimaryScheme(String scheme) {
        primaryScheme = scheme;
    }

    public static void setSecondaryScheme(String scheme) {
        secondaryScheme = scheme;
    }

    /** Applies the schemes to the image URL rules. */
    public static void init() {
        ImageUrls.setPrimaryHost(primaryScheme + "://");
        ImageUrls.setSecondaryHost(secondaryScheme + "://");
    }
}
