package voice;

import android.text.TextUtils;

import com.rentalia.base.BaseApplication;

import java.io.File;

/**
 * Voice files: new recordings and downloaded voice messages live under the app's cache folder
 * "voice"; a downloaded file is named after the hash of its URL.
 */
public class VoiceFileUtils {

    private static File voiceDir() {
        File dir = new File(BaseApplication.getAppContext().getCacheDir(), "voice");
        dir.mkdirs();
        return dir;
    }

    /** A fresh path for a recording. */
    public static String newFilePath() {
        return new File(voiceDir(), "rec_" + System.currentTimeMillis() + ".aac").getAbsolutePath();
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Where the voice at this URL is (or will be) kept locally. */
    public static String getCachePath(String url) {
        return new File(voiceDir(), "v_" + Integer.toHexString(String.valueOf(url).hashCode()) + ".aac").getAbsolutePath();
    }

    /** True for a local file that exists, or a URL whose download is in the cache. */
    public static boolean isCached(String url) {
        return exists(url) || (!TextUtils.isEmpty(url) && new File(getCachePath(url)).exists());
    }
}
