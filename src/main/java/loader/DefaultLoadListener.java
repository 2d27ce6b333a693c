package loader;

import app.imageselector.MediaPagerAdapter;

/**
 * The preview's load listener when the screen needs no load callbacks.
 */
public class DefaultLoadListener implements MediaPagerAdapter.PreviewLoadListener {
}
