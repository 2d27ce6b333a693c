/*
 * Declares Retrofit calls for system notice replies. Each is a form-encoded POST whose response
 * arrives as an RxJava Observable of CommonRsp. One call deletes a reply by id. All save calls go
 * to the same save_user_reply endpoint and differ only in the content fields they send beside
 * snap_type and local_id.
 */
package com.rentalia.app.ui.chat;

import com.rentalia.app.data.UserSysnotify;
import com.rentalia.http.rsp.CommonRsp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface SysNotifyApi {
    /**
     * Its CommonRsp has no type argument, unlike the save calls, whose responses carry a
     * UserSysnotify.
     */
    @POST("sys_notify/delete_user_reply")
    @FormUrlEncoded
    Observable<CommonRsp> deleteUserReply(@Field("id") long id);
    @POST("sys_notify/save_user_reply")
    @FormUrlEncoded
    Observable<CommonRsp<UserSysnotify>> saveVoiceReply(
            @Field("snap_type") int snapType,
            @Field("voice_id") long voiceId,
            @Field("local_id") long localId);

    /**
     * Latitude and longitude are sent as form field text produced from the double values.
     */
    @POST("sys_notify/save_user_reply")
    @FormUrlEncoded
    Observable<CommonRsp<UserSysnotify>> saveLocationReply(
            @Field("snap_type") int snapType,
            @Field("location_name") String location_name,
            @Field("location_desc") String location_desc,
            @Field("location_latitude") double latitude,
            @Field("location_longitude") double longitude,
            @Field("local_id") long localId);


    @POST("sys_notify/save_user_reply")
    @FormUrlEncoded
    Observable<CommonRsp<UserSysnotify>> saveVideoReply(
            @Field("snap_type") int snapType,
            @Field("video_id") long videoId, @Field("local_id") long localId);


    /**
     * saveSnapshotReply sends this same img_id field, so an image reply and a snapshot reply
     * differ only by the snap_type the caller passes.
     */
    @POST("sys_notify/save_user_reply")
    @FormUrlEncoded
    Observable<CommonRsp<UserSysnotify>> saveImageReply(
            @Field("snap_type") int snapType,
            @Field("img_id") long imgId,
            @Field("local_id") long localId);

    /**
     * 保存快照
     */
    @POST("sys_notify/save_user_reply")
    @FormUrlEncoded
    Observable<CommonRsp<UserSysnotify>> saveSnapshotReply(@Field("snap_type") int snapType,
                                                    @Field("img_id") long snapshotImgId,
                                                    @Field("local_id") long localId);

    @POST("sys_notify/save_user_reply")
    @FormUrlEncoded
    Observable<CommonRsp<UserSysnotify>> saveContentReply(
            @Field("snap_type") int snapType,
            @Field("content") String content,
            @Field("local_id") long localId);
}
