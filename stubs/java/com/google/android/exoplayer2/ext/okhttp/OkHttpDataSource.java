/*
 * Stand-in for ExoPlayer's OkHttp extension (com.google.android.exoplayer2.ext.okhttp), which the registry here
 * does not serve (ExoPlayer itself is served). Written from the app's one caller (UcomiMatchActivity): its Factory
 * hands out ExoPlayer's own DefaultHttpDataSource, which does the same HTTP job over the platform's connection;
 * the OkHttp call factory it is given is not used.
 */
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import okhttp3.Call;

public final class OkHttpDataSource {

    private OkHttpDataSource() {
    }

    public static final class Factory implements DataSource.Factory {

        private final DefaultHttpDataSource.Factory delegate = new DefaultHttpDataSource.Factory();

        /**
         * So the OkHttp client's interceptors, cache and timeouts never apply here, unlike the
         * real factory.
         */
        public Factory(Call.Factory callFactory) {
        }

        @Override
        public HttpDataSource createDataSource() {
            return delegate.createDataSource();
        }
    }
}
