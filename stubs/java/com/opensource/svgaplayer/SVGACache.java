/*
 * Stand-in for SVGAPlayer's SVGACache (com.opensource.svgaplayer), a library the registry here does not serve. A
 * plain stand-in written from the app's caller (UcomiActivity): it remembers which URLs SVGAParser has been asked
 * to decode, so a URL counts as cached after its first decode.
 */
package com.opensource.svgaplayer;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class SVGACache {

    public static final SVGACache INSTANCE = new SVGACache();

    private final Set<String> decoded = Collections.synchronizedSet(new HashSet<>());

    private SVGACache() {
    }

    public boolean isCached(String url) {
        // Remembered only in memory for this process; the real cache checks its files on disk.
        return url != null && decoded.contains(url);
    }

    void markDecoded(String url) {
        decoded.add(url);
    }
}
