/*
 * Carries one preview item between screens as a Parcelable. The public fields are written to a
 * Parcel and read back in one fixed order, and CREATOR rebuilds the bean, or an empty array, on
 * the receiving side.
 */
package me.nereo.multi_image_selector.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of the media preview (UcomiPreviewActivity, the profile wall). The one-letter names are
 * the module's own; each field's meaning is noted beside it.
 */
public class MISImageBean implements Parcelable {
    /** path: a local file path or an http(s) URL of the image or video */
    public String d;
    /** url: the address last shown for this item, compared with the computed thumbnail URL */
    public String e;
    /** isVideo */
    public boolean f;
    /** thumbPath: the video's cover */
    public String g;
    /** id of the media (or of the chat snap it came from) */
    public long i;
    /** locked: VIP-only content shown blurred until the user is VIP */
    public boolean j;
    /** width in px, 0 when unknown */
    public int k;
    /** height in px, 0 when unknown */
    public int l;
    /** duration in seconds */
    public int m;

    public MISImageBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field in one of the two without the other shifts every later value.
     */
    protected MISImageBean(Parcel in) {
        d = in.readString();
        e = in.readString();
        f = in.readByte() != 0;
        g = in.readString();
        i = in.readLong();
        j = in.readByte() != 0;
        k = in.readInt();
        l = in.readInt();
        m = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(d);
        dest.writeString(e);
        // Booleans travel as one byte each, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (f ? 1 : 0));
        dest.writeString(g);
        dest.writeLong(i);
        dest.writeByte((byte) (j ? 1 : 0));
        dest.writeInt(k);
        dest.writeInt(l);
        dest.writeInt(m);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<MISImageBean> CREATOR = new Creator<MISImageBean>() {
        @Override
        public MISImageBean createFromParcel(Parcel in) {
            return new MISImageBean(in);
        }

        @Override
        public MISImageBean[] newArray(int size) {
            return new MISImageBean[size];
        }
    };
}
