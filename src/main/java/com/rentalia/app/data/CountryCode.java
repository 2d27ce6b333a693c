/*
 * Holds a country's code, local and English names and dialing number, travels through a Parcel and
 * sorts by English name. Sorting and getEnglishFirst read name_eng, so it must be non-null, and
 * non-empty for getEnglishFirst.
 */
package com.rentalia.app.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.rentalia.app.R;

public class CountryCode implements Comparable<CountryCode>, Parcelable{

    /** 国家代码 */
    private String code;
    /** 地区名称 */
    private String name;
    /** 英文名称 */
    private String name_eng;
    /** 电话区号 */
    private int number;

    public CountryCode() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order code, name, name_eng, number must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.name_eng);
        dest.writeInt(this.number);
    }

    protected CountryCode(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.name_eng = in.readString();
        this.number = in.readInt();
    }

    public static final Parcelable.Creator<CountryCode> CREATOR = new Parcelable.Creator<CountryCode>() {
        @Override
        public CountryCode createFromParcel(Parcel source) {
            return new CountryCode(source);
        }

        @Override
        public CountryCode[] newArray(int size) {
            return new CountryCode[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getEnglishName() {
        return name_eng;
    }

    /**
     * Throws for an empty or null English name.
     */
    public char getEnglishFirst() {
        return name_eng.charAt(0);
    }

    public int getNumber() {
        return number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Inserts number into the ucomi_string_format_country_code resource, which supplies the text
     * around it.
     */
    public String getRegion(Context context) {
        return context.getString(R.string.ucomi_string_format_country_code, number);
    }

    public CountryCode(String code, String name, String name_eng, int number) {
        this.code = code;
        this.name = name;
        this.name_eng = name_eng;
        this.number = number;
    }

    /**
     * Compares UTF-16 values, so it is case-sensitive: 'Zambia' precedes 'albania' since 'Z' is 90
     * and 'a' is 97. A name that is a prefix of the other sorts first, e.g. 'Niger' before
     * 'Nigeria' by 5 - 7 = -2.
     */
    @Override
    public int compareTo(CountryCode another) {
        char[] m = getEnglishName().toCharArray();
        char[] n = another.getEnglishName().toCharArray();
        int minLen = m.length < n.length ? m.length : n.length;
        for (int i = 0; i < minLen; i++) {
            if (m[i] != n[i]) {
                return m[i] - n[i];
            }
        }
        return m.length - n.length;
    }
}
