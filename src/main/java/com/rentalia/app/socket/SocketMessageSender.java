/*
 * Sends the read acknowledgement for a chat box and returns the answer as an Observable of
 * SocketRsp.
 */
package com.rentalia.app.socket;

import com.auvchat.proto.im.AuvSnap;
import com.rentalia.app.socket.rsp.SocketRsp;

import io.reactivex.Observable;
import proto.ProtoHelper;

public class SocketMessageSender {

    /**
     * Tells the server the user has read the chat box.
     */
    public static Observable<SocketRsp> sendReadAck(long chatboxId) {
        // Only the chat box id is sent; the server receives no per-snap position.
        return SocketMessages.send(ProtoHelper.buildMessage(2, 224,
                AuvSnap.ReadAckReq.newBuilder().setChatboxId(chatboxId).build()));
    }
}
