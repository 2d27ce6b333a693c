/*
 * Builds chat box request protos, wraps them with ProtoHelper.buildMessage and sends them through
 * SocketMessages.send, returning the answer as an Observable of SocketRsp.
 */
package com.rentalia.app.socket;

import com.auvchat.proto.im.AuvChatbox;
import com.rentalia.app.socket.rsp.SocketRsp;

import java.util.List;

import io.reactivex.Observable;
import proto.ProtoHelper;

/**
 * Chat box requests over the socket.
 */
public class ChatSocketApi {

    /**
     * Asks for one chat box by id; the answer arrives as a SocketRsp.
     */
    public static Observable<SocketRsp> getChatboxInfo(long chatboxId) {
        return SocketMessages.send(ProtoHelper.buildMessage(2, 212,
                AuvChatbox.GetChatboxInfoReq.newBuilder().setChatboxId(chatboxId).build()));
    }

    /**
     * Finds or creates the chat box of uids; the answer is a CreateChatboxRsp.
     */
    public static Observable<SocketRsp> createChatbox(long spaceId, String name, List<Long> uids,
                                                      AuvChatbox.CreateChatboxReq.SourceType sourceType, long sourceId,
                                                      boolean isPublic, String coverUrl, String description) {
        // Required fields are set at once, and uids are added in the order given.
        AuvChatbox.CreateChatboxReq.Builder builder = AuvChatbox.CreateChatboxReq.newBuilder()
                .setSpaceId(spaceId)
                .addAllUids(uids)
                .setSourceType(sourceType)
                .setSourceId(sourceId)
                .setIsPublic(isPublic);
        // Optional strings are set only when non-null, because protobuf builder setters reject
        // null; a field left unset reads back as its default.
        if (name != null) {
            builder.setName(name);
        }
        if (coverUrl != null) {
            builder.setCoverUrl(coverUrl);
        }
        if (description != null) {
            builder.setDescription(description);
        }
        return SocketMessages.send(ProtoHelper.buildMessage(2, 210, builder.build()));
    }
}
