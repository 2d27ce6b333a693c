/*
 * A Parcelable value holding a place's name, address and coordinates. The public no-argument
 * constructor and setters build it, and fields stay null and 0.0 until set. The protected Parcel
 * constructor, reached through CREATOR, rebuilds it after it has crossed a Bundle or Intent.
 */
package com.rentalia.app.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place sent in a location snap (type 10).
 */
public class Location implements Parcelable {
    private String name;
    private String address;
    private double latitude;
    private double longitude;

    public Location() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes name, address, latitude, longitude in that order. The Parcel constructor must
        // read in exactly this order, or values come back in the wrong fields.
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    protected Location(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    /**
     * Android finds CREATOR by this name to unparcel a Location, for example from an Intent extra.
     */
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
