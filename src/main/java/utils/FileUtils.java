package utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps the photos and videos it captures.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** The app's own media folder (external app storage when there is any), created if missing. */
    public static File getMediaDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "media");
        }
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }
}
