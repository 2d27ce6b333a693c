/*
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache), a library the registry here does
 * not serve. A small replacement written from the app's callers (VideoCacheManager, UcomiApplication): it runs no
 * local proxy and caches nothing itself. getProxyUrl answers the URL unchanged, or a file URL when a file for that
 * URL (named by the URL's MD5) is already in the cache directory.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HttpProxyCacheServer {

    private final File cacheRoot;

    private HttpProxyCacheServer(File cacheRoot) {
        this.cacheRoot = cacheRoot;
    }

    /**
     * No proxy runs, so a URL not on disk comes back unchanged; the library instead returns a
     * local proxy URL that streams the video and caches it while it plays.
     */
    public String getProxyUrl(String url) {
        if (url == null || cacheRoot == null) {
            return url;
        }
        File cached = new File(cacheRoot, md5(url));
        return cached.isFile() ? Uri.fromFile(cached).toString() : url;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(text.hashCode());
        }
    }

    public static final class Builder {

        private File cacheRoot;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        /** Stored nowhere: this replacement writes no cache, so there is nothing to trim. */
        public Builder maxCacheSize(long maxSize) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot);
        }
    }
}
