/*
 * Describes an image by id, URL and size, passes through a Parcel, and defines equality so copies
 * of one image match in sets and maps. A positive id identifies the image; without one the URL
 * does, and without either only the same object matches.
 */
package com.rentalia.app.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageInfo implements Parcelable {
    private long id;
    private String img_url;
    private int width;
    private int height;

    public ImageInfo() {
    }

    public ImageInfo(String img_url) {
        this.img_url = img_url;
    }

    public ImageInfo(long id, String img_url) {
        this.id = id;
        this.img_url = img_url;
    }

    /**
     * 0 until setWidth or a Parcel provides a value.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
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

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ImageInfo)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // Ids are compared whenever either image has a positive id, so the result is the same in
        // both directions. For example, id 5 against id 0 and id 0 against id 5 both compare ids.
        if (id > 0 || ((ImageInfo) obj).id > 0) {
            return this.id == ((ImageInfo) obj).id;
        } else {
            // With no positive id on either side and no URL on this one, only the same object is
            // equal; a null URL on the other side makes img_url.equals return false.
            if (img_url == null) {
                return super.equals(obj);
            } else {
                return img_url.equals(((ImageInfo) obj).img_url);
            }
        }
    }

    /**
     * Uses the same precedence as equals, so equal images hash alike: a positive id hashes through
     * Long, e.g. id 5 gives 5; otherwise the URL's hash, and with neither the identity hash.
     */
    @Override
    public int hashCode() {
        if (id > 0) {
            return Long.valueOf(id).hashCode();
        } else {
            if (img_url == null) {
                return super.hashCode();
            } else {
                return img_url.hashCode();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order id, img_url, width, height must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.img_url);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    protected ImageInfo(Parcel in) {
        this.id = in.readLong();
        this.img_url = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<ImageInfo> CREATOR = new Parcelable.Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel source) {
            return new ImageInfo(source);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
