/*
 * Sends snap requests over the socket: createSnap converts a local Snap into its proto form with
 * toProto and sends it, and sendRemoveSnapReq asks for a snap to be removed by id. Both return the
 * server's answer as an Observable of SocketRsp.
 */
package com.rentalia.app.socket;

import com.auvchat.proto.im.AuvSnap;
import com.auvchat.proto.im.ImObject;
import com.rentalia.app.data.ImageInfo;
import com.rentalia.app.data.Location;
import com.rentalia.app.data.Snap;
import com.rentalia.app.socket.rsp.SocketRsp;

import io.reactivex.Observable;
import proto.ProtoHelper;

/**
 * Snap requests over the socket.
 */
public class SnapRequests {

    /**
     * Sends the snap; the answer is a CreateSnapRsp with the server's id for local_id.
     */
    public static Observable<SocketRsp> createSnap(Snap snap) {
        // The snap's local_id goes into the proto, so the answer can be matched to the local copy.
        return SocketMessages.send(ProtoHelper.buildMessage(2, 220,
                AuvSnap.CreateSnapReq.newBuilder().setSnap(toProto(snap)).build()));
    }

    /**
     * Asks the server to remove the snap with the server id snapId.
     */
    public static Observable<SocketRsp> sendRemoveSnapReq(long snapId) {
        return SocketMessages.send(ProtoHelper.buildMessage(2, 222,
                AuvSnap.RemoveSnapReq.newBuilder().setSnapId(snapId).build()));
    }

    /**
     * Numeric fields are always copied. Each string or object field is copied only when present,
     * because protobuf setters throw on null.
     */
    static ImObject.Snap toProto(Snap snap) {
        ImObject.Snap.Builder builder = ImObject.Snap.newBuilder()
                .setLocalId(snap.getLocal_id())
                .setChatboxId(snap.getChatbox_id())
                .setType(snap.getType())
                .setImgId(snap.getImg_id())
                .setImgWidth(snap.getImg_width())
                .setImgHeight(snap.getImg_height())
                .setVideoId(snap.getVideo_id())
                .setVoiceId(snap.getVoice_id())
                .setVoiceDuration(snap.getVoice_duration())
                .setRepliedSnapId(snap.getReplied_snap_id());
        // A null text or json content leaves the field unset, and the server reads it as an empty
        // string.
        if (snap.getText_content() != null) {
            builder.setTextContent(snap.getText_content());
        }
        if (snap.getJson_content() != null) {
            builder.setJsonContent(snap.getJson_content());
        }
        if (snap.getImg_original_url() != null) {
            // The local original image URL is sent as the proto's img_url.
            builder.setImgUrl(snap.getImg_original_url());
        }
        if (snap.getPlay_url() != null) {
            builder.setPlayUrl(snap.getPlay_url());
        }
        if (snap.getCover_url() != null) {
            builder.setCoverUrl(snap.getCover_url());
        }
        if (snap.getVoice_url() != null) {
            builder.setVoiceUrl(snap.getVoice_url());
        }
        // Each image becomes its own Image entry, in list order; a null list adds none.
        if (snap.getMulti_images() != null) {
            for (ImageInfo image : snap.getMulti_images()) {
                builder.addImages(ImObject.Image.newBuilder()
                        .setId(image.getId())
                        .setImgUrl(image.getImg_url() == null ? "" : image.getImg_url())
                        .setWidth(image.getWidth())
                        .setHeight(image.getHeight()));
            }
        }
        Location location = snap.getLocation();
        if (location != null) {
            // Location is set only when present; its null name or address is sent as an empty
            // string.
            builder.setLocation(ImObject.Location.newBuilder()
                    .setName(location.getName() == null ? "" : location.getName())
                    .setAddress(location.getAddress() == null ? "" : location.getAddress())
                    .setLatitude(location.getLatitude())
                    .setLongitude(location.getLongitude()));
        }
        return builder.build();
    }
}
