/*
 * Stand-in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer), a library the registry here does not serve. A
 * plain stand-in written from the app's callers (UcomiApplication, UcomiActivity, UcomiGiftPlayerActivity): it
 * loads and parses nothing. A URL decode reports completion with an empty entity; an asset decode does the same
 * when the asset exists and reports an error when it does not. Reports come on the main thread.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {

    /** For Java callers, as SVGAParser.Companion.shareParser(). */
    public static final Companion Companion = new Companion();

    private static final SVGAParser SHARED = new SVGAParser();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        decodeFromURL(url, callback, null);
    }

    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        String source = url.toString();
        // Marks the URL cached without fetching it, so SVGACache.isCached turns true at once; the
        // real parser downloads the file on a worker thread first.
        SVGACache.INSTANCE.markDecoded(source);
        complete(new SVGAVideoEntity(), callback);
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        boolean found = false;
        if (context != null) {
            // Opens the asset only to test that it exists; the real parser decodes its contents.
            try (InputStream ignored = context.getAssets().open(name)) {
                found = true;
            } catch (IOException e) {
                found = false;
            }
        }
        complete(found ? new SVGAVideoEntity() : null, callback);
    }

    private void complete(SVGAVideoEntity entity, ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            if (entity != null) {
                callback.onComplete(entity);
            } else {
                callback.onError();
            }
        });
    }

    public interface ParseCompletion {

        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** The third argument of decodeFromURL; the app passes null, and this stand-in plays nothing. */
    public interface PlayCallback {
    }

    public static final class Companion {

        private Companion() {
        }

        public SVGAParser shareParser() {
            return SHARED;
        }
    }
}
