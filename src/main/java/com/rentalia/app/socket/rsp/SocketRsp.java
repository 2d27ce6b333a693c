/*
 * Wraps the message answering one socket request and reads it as the expected reply type, as the
 * common code and msg, or as a toast for failures.
 */
package com.rentalia.app.socket.rsp;

import android.text.TextUtils;

import com.auvchat.proto.base.AuvCommon;
import com.auvchat.proto.base.AuvMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import utils.ToastUtils;

import proto.ProtoHelper;

/**
 * The answer to one socket request.
 */
public class SocketRsp {

    private final AuvMessage.Message message;

    public SocketRsp(AuvMessage.Message message) {
        this.message = message;
    }

    public AuvMessage.Message getMessage() {
        return message;
    }

    /**
     * The payload as rspClass, or null when the answer carries another type (for example a CommonRsp for a
     * failure).
     */
    public <T extends MessageLite> T getRsp(Class<T> rspClass) {
        // A null message or one without a payload gives null instead of throwing.
        if (message == null || !message.hasMessageObject()) {
            return null;
        }
        try {
            // A payload of another type throws, and that throw is turned into null, so callers
            // must null-check.
            return ProtoHelper.unpack(message.getMessageObject(), rspClass);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * The code and msg every answer starts with, or null when there is no answer.
     */
    public AuvCommon.CommonRsp getCommonRsp() {
        // Parsing is left to ProtoHelper.parseCommonRsp; only a null message is handled here.
        return message == null ? null : ProtoHelper.parseCommonRsp(message);
    }

    /**
     * Shows the answer's msg when its code is not 0; true when it did.
     */
    public boolean showCommonRspFailMsg() {
        AuvCommon.CommonRsp commonRsp = getCommonRsp();
        // A missing answer or code 0 counts as success: nothing is shown and false is returned.
        if (commonRsp == null || commonRsp.getCode() == 0) {
            return false;
        }
        // A failure with an empty msg shows no toast but still returns true.
        if (!TextUtils.isEmpty(commonRsp.getMsg())) {
            ToastUtils.show(commonRsp.getMsg());
        }
        return true;
    }
}
