/*
 * Holds one media-store folder as a value. The folder path is fixed at construction, only the
 * constructor sets the cover, and the count stays 0 until setCount fills it.
 */
package album;

/**
 * One folder of the media store: its path, the newest item shown as its cover, and its item count.
 */
public class AlbumInfo {
    private final String dirPath;
    private String coverPath;
    private int count;

    public AlbumInfo(String dirPath, String coverPath) {
        this.dirPath = dirPath;
        this.coverPath = coverPath;
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
