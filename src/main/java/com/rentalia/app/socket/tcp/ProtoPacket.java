/*
 * Wraps one AuvMessage.Message as a Packet and serializes it as a protobuf length-prefixed frame:
 * a varint byte count followed by the message bytes, so a reader can split a stream back into
 * single messages. getMessageTypeName derives a short name from the payload's type URL.
 */
package com.rentalia.app.socket.tcp;

import com.auvchat.proto.base.AuvMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A packet carrying one AuvMessage.Message, framed length-delimited on the wire.
 */
public class ProtoPacket extends Packet {

    public AuvMessage.Message message;

    public ProtoPacket() {
    }

    public ProtoPacket(AuvMessage.Message message) {
        this.message = message;
    }

    /**
     * The simple name of the payload's message type ("ChatCallRsp" for
     * "type.googleapis.com/com.auvchat.proto.club9.ChatCallRsp"), or "" when the message carries none.
     */
    public static String getMessageTypeName(AuvMessage.Message message) {
        if (message == null || !message.hasMessageObject()) {
            return "";
        }
        String typeUrl = message.getMessageObject().getTypeUrl();
        // Cuts after whichever of the last slash or the last dot comes later: for "a/b.C" that is
        // index 3, giving "C", and a URL with neither gives index 0 and so the whole string.
        return typeUrl.substring(Math.max(typeUrl.lastIndexOf('/'), typeUrl.lastIndexOf('.')) + 1);
    }

    @Override
    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            message.writeDelimitedTo(out);
        } catch (IOException e) {
            // a ByteArrayOutputStream does not fail
        }
        return out.toByteArray();
    }
}
