/*
 * Parcelable value for one GIF entry: an id, a type, an image URL and a size. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR connects
 * the two for bundles. Equality and hashing go by id when it is positive, otherwise by URL,
 * otherwise by identity.
 */
package com.ralnovo.fun.emojilibs;

import android.os.Parcel;
import android.os.Parcelable;

public class GifInfo implements Parcelable{

    private long id;
    private int type;
    private String img_url;
    private int width;
    private int height;

    /**
     * The order must match writeToParcel: long id, URL string, width, height, type. Changing only
     * one side misreads every later field.
     */
    protected GifInfo(Parcel in) {
        id = in.readLong();
        img_url = in.readString();
        width = in.readInt();
        height = in.readInt();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(img_url);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GifInfo> CREATOR = new Creator<GifInfo>() {
        @Override
        public GifInfo createFromParcel(Parcel in) {
            return new GifInfo(in);
        }

        @Override
        public GifInfo[] newArray(int size) {
            return new GifInfo[size];
        }
    };

    /**
     * Type, width and height stay 0 here.
     */
    public GifInfo(long id, String img_url) {
        this.id = id;
        this.img_url = img_url;
    }

    /**
     * Leaves id 0 and the URL null, so equals and hashCode fall back to object identity.
     */
    public GifInfo(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }



    @Override
    public boolean equals(Object o) {
        if(o == null || !(o instanceof GifInfo)) {
            return false;
        }
        if(o == this)
            return true;
        // A positive id on either entry decides equality alone, so two entries with the same id but
        // different URLs are equal, in both directions.
        if(id > 0 || ((GifInfo)o).id > 0) {
            return id == ((GifInfo)o).id;
        }
        // At this point neither id is positive. With no URL, only the same object counts as equal.
        if(img_url == null) {
            return super.equals(o);
        }
        return img_url.equals(((GifInfo)o).img_url);
    }

    @Override
    public int hashCode() {
        // Matches equals: a positive id hashes on its own, so equal ids give equal hashes whatever
        // the URLs are.
        if(id > 0) {
            return Long.valueOf(id).hashCode();
        }
        if(img_url == null) {
            return super.hashCode();
        }
        return img_url.hashCode();
    }
}
