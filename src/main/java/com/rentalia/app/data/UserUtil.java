/*
 * Builds a new User from a protobuf user, copying only the uid, nick name and avatar URL.
 */
package com.rentalia.app.data;

import com.auvchat.proto.base.AuvObject;

public class UserUtil {

    public static User fromProto(AuvObject.User userInfo) {
        User user = new User();
        user.setUid(userInfo.getUid());
        user.setNick_name(userInfo.getNickName());
        user.setAvatar_url(userInfo.getAvatarUrl());
        return user;
    }
}
