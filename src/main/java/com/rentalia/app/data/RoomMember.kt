/*
 * Holds one room member's state as a Parcelable data class whose equality and hash rest on ucode
 * alone. Sets and maps therefore treat two entries with the same ucode as one member, even when
 * their other fields differ.
 */
package com.rentalia.app.data

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class RoomMember(
    var uid: Long = 0,
    var room_id: Long = 0,
    var ucode: String = "",
    var nick_name: String? = "",
    var avatar_url: String? = "",
    var level_num: Int = 0,
    var status: Int = 0,
    var chat_status: Int = 0,
    var mic_status: Int = 1,
    var contribution: Long = 0,
    var cam_status: Int = 0,
    var join_time: Long = 0,
    var user: User? = null,
    var chat_contribution: Long = 0,
    val block_term: Int = 0,
    var chat_duration: Long = 0,
    var level_cate: Int = 0,
    var role_id: Int = 0,
    var mic_no: Int = -1,
    var mic_baned: Int = 0
) : Parcelable {

    // Members are identified by ucode alone
    override fun equals(other: Any?): Boolean {
        // The is-check already rejects null, so comparison only goes on for another RoomMember.
        if (other == null || other !is RoomMember) return false
        return if (other === this) true else this.ucode == other.ucode
    }

    /**
     * Hashing only ucode keeps this consistent with equals, so equal members land in the same
     * bucket.
     */
    override fun hashCode(): Int {
        return ucode.hashCode()
    }
}
