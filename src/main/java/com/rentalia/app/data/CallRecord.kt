/*
 * Describes one call with its other party, time, duration and direction, maps the JSON keys
 * target_user and chat_time through Gson, and can travel through a Parcel.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcel

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * direction has no default, so every caller must pass it even though the other constructor fields
 * are optional.
 */
@SuppressLint("ParcelCreator")
data class CallRecord (
    var id: Long = 0,
    @SerializedName(value = "target_user")var user: User? = null,
    @SerializedName(value = "chat_time")var chatTime: Long = 0,
    var duration: Int = 0,
    var direction: Int
) : android.os.Parcelable{
    companion object {
        @JvmField val CREATOR = object: android.os.Parcelable.Creator<CallRecord> {
            override fun createFromParcel(parcel: Parcel) = CallRecord(parcel)
            override fun newArray(size: Int): Array<CallRecord?> = arrayOfNulls(size)
        }
    }
    /**
     * Field order matches writeToParcel; user is read with this class's loader and may come back
     * null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readParcelable<User>(CallRecord::class.java.classLoader),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt())

    /**
     * Treats chatTime as epoch milliseconds and formats it in the device's default time zone; a
     * new formatter is built on every read.
     */
    val getChatTimeShow: String
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(chatTime)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeParcelable(user, flags)
        dest.writeLong(chatTime)
        dest.writeInt(duration)
        dest.writeInt(direction)
    }
}
