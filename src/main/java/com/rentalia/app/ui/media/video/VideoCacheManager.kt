/*
 * Routes video playback through a local caching HTTP proxy, so remote videos are saved to disk
 * while they play. The single shared object comes from instance. init must run first, because
 * until then proxyServer is null and getProxyUrl returns null. createMediaSource2 hands the
 * proxied address to an ExoPlayer progressive source.
 */
package com.rentalia.app.ui.media.video

import android.content.Context
import android.net.Uri
import android.os.Environment
import com.danikula.videocache.HttpProxyCacheServer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import java.io.File

/**
 * 视频缓存管理器
 */
class VideoCacheManager {

    /**
     * Volatile so that a proxy built by init on one thread is visible to getProxyUrl callers on
     * other threads.
     */
    @Volatile
    private var proxyServer: HttpProxyCacheServer? = null

    // user-agent
    private var userAgent: String

    init {
        // userAgent
        userAgent = this::class.java.simpleName
    }

    /**
     * 初始化代理服务
     */
    fun init(context: Context, userAgent: String) {
        proxyServer = createProxyServer(context)
        this.userAgent = Util.getUserAgent(context, userAgent)
    }

    /**
     * 使用MediaSource
     */
    fun createMediaSource2(context: Context, uri: String): MediaSource {
        // Playback reads from the proxy URL rather than the original one, so the proxy can fill
        // its cache from what is played.
        val factory: DefaultHttpDataSource.Factory = DefaultHttpDataSource.Factory()
        val dataSourceFactory = DefaultDataSource.Factory(context, factory)
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(getProxyUrl(uri))))
    }

    /**
     * 获取反向代理地址
     */
    fun getProxyUrl(url: String): String? {
        return proxyServer?.getProxyUrl(url)
    }

    /**
     * 创建代理服务
     */
    private fun createProxyServer(context: Context): HttpProxyCacheServer {
        // 最大缓存1G
        val maxSize = 1024 * 1024 * 1024L
        // The limit is 1024 × 1024 × 1024 = 1,073,741,824 bytes, kept as a Long by the trailing L.
        return HttpProxyCacheServer.Builder(context)
            .cacheDirectory(getCacheDirectory(context)) // 缓存路径
            .maxCacheSize(maxSize)
            .build()
    }

    /**
     * 视频缓存目录
     */
    fun getCacheDirectory(context: Context): File {
        // Takes the first root that is found and appends Video to it: first the external Cache
        // folder when storage is mounted, then context.cacheDir, then a path built from the
        // package name.
        var appCacheDir: File? = null
        //判断外部存储器是否可以，再获取外部文件目录
        if (Environment.MEDIA_MOUNTED == getStorageState()) {
            appCacheDir = getExternalCacheDir(context)
        }
        // 获取内部应用程序缓存文件目录
        if (appCacheDir == null) {
            appCacheDir = context.cacheDir
        }
        if (appCacheDir == null) {
            val cacheDirPath = "/data/data/" + context.packageName + "/cache/"
            appCacheDir = File(cacheDirPath)
        }
        return File(appCacheDir, "Video")
    }

    /**
     * 获取外部存储器目录
     */
    private fun getExternalCacheDir(context: Context): File? {
        val dataDir = context.getExternalFilesDir("Cache")
        // Returns null when the folder neither exists nor can be created, which sends
        // getCacheDirectory on to internal storage.
        return if (dataDir!!.exists() || dataDir.mkdirs()) dataDir else null
    }

    /**
     * 获取外部存储状态
     */
    private fun getStorageState(): String {
        var state = ""
        // If the call throws, the initial value is returned, which never matches MEDIA_MOUNTED, so
        // external storage is skipped.
        try {
            state = Environment.getExternalStorageState()
        } catch (e: NullPointerException) {
            // 获取失败时返回空字符串
        }
        return state
    }

    companion object {
        @Volatile
        private var sInstance: VideoCacheManager? = null

        /**
         * 单例获介质缓存
         */
        val instance: VideoCacheManager
            get() {
                // The check outside the lock skips locking once the object exists. The second
                // check inside the lock stops two threads that both saw null from building two
                // instances.
                if (sInstance == null) {
                    synchronized(this) {
                        if (sInstance == null) {
                            sInstance = VideoCacheManager()
                        }
                    }
                }
                return sInstance!!
            }
    }
}
