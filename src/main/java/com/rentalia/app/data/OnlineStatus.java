/*
 * Holds one user's presence flags, online time and room details, and can be built from a
 * Club9Object.UserOnlineTime message. Equality and hashing use uid alone, so a hash set keeps one
 * entry per user and adding newer flags for a stored uid leaves the old object in place.
 */
package com.rentalia.app.data;

import com.auvchat.proto.club9.Club9Object;

public class OnlineStatus {
    private long uid;
    private boolean on_live;
    private boolean on_call;
    private boolean online;
    private boolean private_live;
    private long online_time;

    private long room_id;  // 房间号
    private int room_type; //房间类型

    public OnlineStatus() {
    }

    /**
     * Returns a new object and leaves this one unchanged. Only uid, online time and the call, live
     * and online flags are copied; private_live, room_id and room_type stay false or 0.
     */
    public OnlineStatus convertStatus(Club9Object.UserOnlineTime proto) {
        OnlineStatus state = new OnlineStatus();
        state.on_call = proto.getIsOnCall();
        state.on_live = proto.getIsOnLive();
        state.online = proto.getIsOnline();
        state.online_time = proto.getOnlineTime();
        state.uid = proto.getUid();
        return state;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isOn_live() {
        return on_live;
    }

    public void setOn_live(boolean on_live) {
        this.on_live = on_live;
    }

    public boolean isOn_call() {
        return on_call;
    }

    public void setOn_call(boolean on_call) {
        this.on_call = on_call;
    }

    public long getOnline_time() {
        return online_time;
    }

    public void setOnline_time(long online_time) {
        this.online_time = online_time;
    }

    public boolean isPrivate_live() {
        return private_live;
    }

    public void setPrivate_live(boolean private_live) {
        this.private_live = private_live;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * Only on_call counts; on_live alone does not make a user busy.
     */
    public boolean isBusy() {
        return on_call;
    }

    /**
     * True for a user on a call even when online is false.
     */
    public boolean isShowStatus() {
        return isOn_call() || isOnline();
    }

    /**
     * Flags and room fields are ignored, so two snapshots of one uid with different flags are
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof OnlineStatus)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        return this.uid == ((OnlineStatus) obj).uid;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(uid).hashCode();
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }
}
