package com.rentalia.app.ui.chat;

import com.rentalia.app.data.UserSysnotify;
import com.rentalia.http.rsp.CommonRsp;

import ka.c_2;
import ka.e_2;
import ka.o_2;

import l7.i_2;

public interface SysNotifyApi {
    /**
     * Each call is posted as form-encoded fields to the named path.
     */
    @o_2("sys_notify/delete_user_reply")
    @e_2
    i_2<CommonRsp> deleteUserReply(@c_2("id") long id);
    /**
     * All the save*Reply methods post to one endpoint; snap_type and the fields sent decide the
     * reply kind.
     */
    @o_2("sys_notify/save_user_reply")
    @e_2
    i_2<CommonRsp<UserSysnotify>> saveVoiceReply(
            @ka.c_2("snap_type") int snapType,
            @ka.c_2("voice_id") long voiceId,
            @ka.c_2("local_id") long localId);

    @o_2("sys_notify/save_user_reply")
    @e_2
    i_2<CommonRsp<UserSysnotify>> saveLocationReply(
            @ka.c_2("snap_type") int snapType,
            @ka.c_2("location_name") String location_name,
            @ka.c_2("location_desc") String location_desc,
            @ka.c_2("location_latitude") double latitude,
            @ka.c_2("location_longitude") double longitude,
            @ka.c_2("local_id") long localId);


    @o_2("sys_notify/save_user_reply")
    @e_2
    i_2<CommonRsp<UserSysnotify>> saveVideoReply(
            @ka.c_2("snap_type") int snapType,
            @ka.c_2("video_id") long videoId, @ka.c_2("local_id") long localId);


    @o_2("sys_notify/save_user_reply")
    @e_2
    i_2<CommonRsp<UserSysnotify>> saveImageReply(
            @ka.c_2("snap_type") int snapType,
            @ka.c_2("img_id") long imgId,
            @ka.c_2("local_id") long localId);

    /**
     * 保存快照
     */
    @o_2("sys_notify/save_user_reply")
    @e_2
    i_2<CommonRsp<UserSysnotify>> saveSnapshotReply(@ka.c_2("snap_type") int snapType,
                                                    @ka.c_2("img_id") long snapshotImgId,
                                                    @ka.c_2("local_id") long localId);

    @o_2("sys_notify/save_user_reply")
    @e_2
    i_2<CommonRsp<UserSysnotify>> saveContentReply(
            @c_2("snap_type") int snapType,
            @ka.c_2("content") String content,
            @ka.c_2("local_id") long localId);
}
