/*
 * Stores string values as files in a per-name directory and reads them back, dropping values whose
 * embedded lifetime has passed. getNamedInstance first moves any entries left under the app cache
 * directory into the files directory. openCache then returns one shared CacheManager per absolute
 * path and process id, kept in a static map. Each instance hands file naming, touching and
 * deletion to its DiskCacheStore, which also starts a background scan that totals the directory's
 * top-level files. getAsString reads a whole file and lets ExpiringValueCodec parse the optional
 * time header; it then either returns the value without the header or removes the entry.
 */
package com.rentalia.app.base;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class CacheManager {

    /**
     * Keyed by the absolute directory path plus "_" and the process id.
     */
    private static final Map<String, CacheManager> instances = new HashMap<String, CacheManager>();

    private final CacheManager.DiskCacheStore store;

    /**
     * If the directory is missing and mkdirs fails, the store is still built on it, and later
     * reads find no file and return null.
     */
    private CacheManager(File dir, long maxSize, int maxCount) {
        if (!dir.exists() && !dir.mkdirs()) {
            // a directory that cannot be created is not treated as an error
        }
        this.store = new CacheManager.DiskCacheStore(dir, maxSize, maxCount);
    }

    /**
     * Recursively copies the files and subdirectories of fromPath into toPath, creating toPath
     * first. Any exception ends the copy silently, including the one raised when fromPath cannot
     * be listed and names is null, so a copy can stop partway.
     */
    private static void copyDirectory(String fromPath, String toPath) {
        try {
            if (!(new File(toPath)).exists()) {
                new File(toPath).mkdirs();
            }

            String[] names = (new File(fromPath)).list();

            for (int i = 0; i < names.length; ++i) {
                String separator = File.separator;
                File file;
                // Avoids a doubled separator when fromPath already ends with one.
                if (fromPath.endsWith(separator)) {
                    file = new File(fromPath + names[i]);
                } else {
                    file = new File(fromPath + separator + names[i]);
                }

                if (file.isFile()) {
                    FileInputStream input = new FileInputStream(file);
                    FileOutputStream output = new FileOutputStream(toPath + "/" + file.getName());
                    // Copies in 5120-byte chunks. read returns -1 only at end of stream, and write
                    // uses the returned count, so the last partial chunk is not padded.
                    byte[] buffer = new byte[5120];
                    while (true) {
                        int read = input.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                    output.flush();
                    output.close();
                    input.close();
                }

                if (file.isDirectory()) {
                    copyDirectory(fromPath + "/" + names[i], toPath + "/" + names[i]);
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Deletes depth first, so each subdirectory is emptied before its own delete; dir itself is
     * kept. For a plain file the recursive call gets a null listing and does nothing before the
     * file is deleted.
     */
    private static void deleteDirectoryContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectoryContents(file);
                    try {
                        file.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (file.exists()) {
                        deleteDirectoryContents(file);
                        try {
                            file.delete();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as getNamedInstance with the directory name "ACache".
     */
    public static CacheManager getInstance(Context context) {
        return getNamedInstance(context, "ACache");
    }

    /**
     * The migration runs on every call, but only when the old directory under getCacheDir has
     * entries. After copying, those entries are deleted, so the next call finds it empty. The
     * cache returned allows 50,000,000 bytes and Integer.MAX_VALUE files.
     */
    public static CacheManager getNamedInstance(Context context, String name) {
        File oldCacheDir = new File(context.getCacheDir(), name);
        File newCacheDir = new File(context.getFilesDir(), name);
        File[] files = oldCacheDir.listFiles();
        // Migrate entries from the cache directory into the files directory.
        if (files != null && files.length > 0) {
            copyDirectory(oldCacheDir.getAbsolutePath(), newCacheDir.getAbsolutePath());
            deleteDirectoryContents(oldCacheDir);
        }
        return openCache(newCacheDir, 50000000L, Integer.MAX_VALUE);
    }

    /**
     * Creates the instance on first use for this directory in this process. Later calls return the
     * existing instance, and their maxSize and maxSubCount are ignored.
     */
    public static CacheManager openCache(File cacheDir, long maxSize, int maxSubCount) {
        // A File concatenated into a string gives the same text as getAbsolutePath(), so this get
        // and the put below use one key.
        CacheManager cacheManager = instances.get(cacheDir.getAbsoluteFile() + getProcessSuffix());
        if (cacheManager == null) {
            cacheManager = new CacheManager(cacheDir, maxSize, maxSubCount);
            instances.put(cacheDir.getAbsolutePath() + getProcessSuffix(), cacheManager);
        }
        return cacheManager;
    }

    private static String getProcessSuffix() {
        return "_" + android.os.Process.myPid();
    }

    /**
     * Returns the stored value with any time header removed. It returns null when the file is
     * missing, the value has expired, or reading or parsing fails. The file is touched first, so
     * even a miss records the current time in lastModifiedMap. readLine strips line endings, so
     * line breaks in a stored value are lost.
     */
    public String getAsString(String key) {
        File file = store.touchFile(key);
        if (file.exists()) {
            String readString = "";
            String currentLine;
            BufferedReader in = null;
            try {
                in = new BufferedReader(new FileReader(file));
                while ((currentLine = in.readLine()) != null) {
                    readString += currentLine;
                }
                // An expired entry is deleted here, so the next read misses at once.
                if (!ExpiringValueCodec.isExpired(readString)) {
                    return ExpiringValueCodec.stripHeader(readString);
                } else {
                    remove(key);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * True only if a file for the key existed and was deleted.
     */
    public boolean remove(String key) {
        return store.removeKey(key);
    }

    public class DiskCacheStore {
        /**
         * Written both by the scan thread and by touchFile on the caller's thread, hence the
         * synchronized wrapper.
         */
        private final Map<File, Long> lastModifiedMap = Collections.synchronizedMap(
                new HashMap<File, Long>());
        protected File dir;
        private final long maxSize;
        private final int maxCount;
        /**
         * Set only by the background scan; both totals stay zero until it finishes.
         */
        private final AtomicLong totalSize;
        private final AtomicInteger fileCount;

        private DiskCacheStore(File dir, long maxSize, int maxCount) {
            this.dir = dir;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            // The scan runs on its own thread, so the constructor returns before the totals are
            // known.
            startSizeScan();
        }

        private void startSizeScan() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File[] files = dir.listFiles();
                    if (files != null) {
                        int totalSize = 0;
                        int totalCount = 0;
                        // Counts only the direct children of dir. A subdirectory adds its own
                        // File.length() and one to the count, not its contents.
                        for (File file : files) {
                            totalSize += fileSize(file);
                            totalCount += 1;
                            lastModifiedMap.put(file, file.lastModified());
                        }
                        CacheManager.DiskCacheStore.this.totalSize.set(totalSize);
                        fileCount.set(totalCount);
                    }
                }
            }).start();


        }

        private long fileSize(File file) {
            return file.length();
        }

        /**
         * Sets both the file's modification time and the map entry to now. On a missing file,
         * setLastModified's false result is ignored, but the map entry is still added.
         */
        private File touchFile(String key) {
            File file = keyToFile(key);
            Long currentTime = System.currentTimeMillis();
            file.setLastModified(currentTime);
            lastModifiedMap.put(file, currentTime);
            return file;
        }

        /**
         * The file name is the decimal key.hashCode(), which can be negative. Keys with equal hash
         * codes share one file, e.g. "Aa" and "BB", which both hash to 2112.
         */
        private File keyToFile(String key) {
            return new File(dir, key.hashCode() + "");
        }

        private boolean removeKey(String key) {
            File file = touchFile(key);
            return file.delete();
        }
    }

    // Values may carry a "<13-digit save time>-<seconds to live> " header.
    private static class ExpiringValueCodec {

        /**
         * A value without a valid header never expires. A malformed number in the header throws
         * NumberFormatException to the caller.
         */
        static boolean isExpired(String value) {
            return isExpiredString(value);
        }

        /**
         * Drops everything up to and including the first space, but only when hasHeader accepts
         * the value; "0000000001000-60 hello" becomes "hello".
         */
        private static String stripHeader(String val) {
            if (val != null) {
                byte[] data = val.getBytes();
                if (hasHeader(data)) {
                    val = val.substring(val.indexOf(((int) ' ')) + 1);
                }
            }
            return val;
        }

        /**
         * Copies from[start, end) into a new array of length end - start. If end runs past the
         * source, the tail stays zero; end < start throws.
         */
        private static byte[] copyRange(byte[] from, int start, int end) {
            final int len = end - start;
            if (len < 0)
                throw new IllegalArgumentException(start + " > " + end);
            byte[] result = new byte[len];
            System.arraycopy(from, start, result, 0, Math.min(from.length - start, len));
            return result;
        }

        /**
         * Returns the 13 timestamp characters and the seconds text from index 14 up to the first
         * space. For "0000000001000-60 hello" these are "0000000001000" and "60".
         */
        private static String[] splitHeader(byte[] input) {
            if (hasHeader(input)) {
                return new String[]{new String(copyRange(input, 0, 13)), new String(copyRange(input, 14, indexOfChar(input, (char) 32)))};
            } else {
                return null;
            }
        }

        /**
         * Requires more than 15 bytes, a '-' at index 13, and the first space after index 14, so
         * the seconds part has at least one character. In "0000000001000-60 hello" the space is at
         * 16.
         */
        private static boolean hasHeader(byte[] input) {
            return input != null && input.length > 15 && input[13] == (int) '-' && indexOfChar(input, (char) 32) > 14;
        }

        /**
         * Compares each byte with the char's numeric value, so only single-byte characters such as
         * the space can match; returns the first index found or -1.
         */
        private static int indexOfChar(byte[] input, char c) {
            for (int i = 0; i < input.length; ++i) {
                if (input[i] == c) {
                    return i;
                }
            }

            return -1;
        }

        private static boolean isExpiredString(String s) {
            return isExpiredBytes(s.getBytes());
        }

        /**
         * Leading zeros are stripped before parsing. For "0000000001000-60 ..." the save time is
         * 1000 ms and the lifetime is 60 * 1000 = 60000 ms, so the value counts as expired once
         * now exceeds 61000.
         */
        private static boolean isExpiredBytes(byte[] data) {
            String[] expiry = splitHeader(data);
            if (expiry == null || expiry.length != 2) {
                return false;
            }
            String time = expiry[0];
            while (time.startsWith("0")) {
                time = time.substring(1);
            }
            long timeStamp = Long.valueOf(time);
            long now = System.currentTimeMillis();
            long duration = Long.valueOf(expiry[1]);
            // Seconds to milliseconds, matching currentTimeMillis.
            duration *= 1000;
            return now > timeStamp + duration;
        }
    }
}
