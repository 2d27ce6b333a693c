/*
 * Carries one video's id, URLs, size and duration between screens as a Parcelable. There are no
 * setters; the public constructor leaves every value at 0 or null, and the Parcel constructor
 * restores what writeToParcel wrote.
 */
package com.rentalia.app.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The video of a media item: its file id, play URL, cover image, size and duration (seconds).
 */
public class VideoInfo implements Parcelable {
    private long id;
    private String video_url;
    private String cover_url;
    private int width;
    private int height;
    private int duration;

    public VideoInfo() {
    }

    public long getId() {
        return id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor.
        dest.writeLong(this.id);
        dest.writeString(this.video_url);
        dest.writeString(this.cover_url);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.duration);
    }

    /**
     * Reads in the same order writeToParcel writes. Reordering only one side would, for example,
     * silently swap width and height.
     */
    protected VideoInfo(Parcel in) {
        this.id = in.readLong();
        this.video_url = in.readString();
        this.cover_url = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.duration = in.readInt();
    }

    /**
     * Android uses this to rebuild VideoInfo from a Parcel and to size arrays of it.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel source) {
            return new VideoInfo(source);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
