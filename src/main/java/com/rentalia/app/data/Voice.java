/*
 * Holds one voice clip's id, duration, URL, MIME type and size, and can travel through an Android
 * Parcel. writeToParcel and the Parcel constructor handle the fields in the same order: id,
 * duration, URL, MIME type, size. CREATOR calls that constructor to rebuild the object.
 */
package com.rentalia.app.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Voice implements Parcelable {
    private long id;
    private int duration;
    private String voice_url;
    private String mime_type;
    private long size;

    public Voice() {

    }

    public int getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public String getMime_type() {
        return mime_type;
    }

    public long getSize() {
        return size;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMime_type(String mime_type) {
        this.mime_type = mime_type;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in Voice(Parcel); adding or moving a field on one
        // side only would shift every later read.
        dest.writeLong(this.id);
        dest.writeInt(this.duration);
        dest.writeString(this.voice_url);
        dest.writeString(this.mime_type);
        dest.writeLong(this.size);
    }

    protected Voice(Parcel in) {
        this.id = in.readLong();
        this.duration = in.readInt();
        this.voice_url = in.readString();
        this.mime_type = in.readString();
        this.size = in.readLong();
    }

    /**
     * Android uses this to rebuild Voice objects and arrays from a Parcel; newArray returns an
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<Voice> CREATOR = new Parcelable.Creator<Voice>() {
        @Override
        public Voice createFromParcel(Parcel source) {
            return new Voice(source);
        }

        @Override
        public Voice[] newArray(int size) {
            return new Voice[size];
        }
    };
}
