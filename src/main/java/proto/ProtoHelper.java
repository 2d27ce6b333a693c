/*
 * Wraps protobuf messages into AuvMessage frames and unwraps them again. buildMessage and
 * buildPacket draw a sequence number and defer to buildMessageWithSeqno, which packs the payload
 * with pack. pack, is and unpack all name the type through getTypeName, so a packed message is
 * recognised only by a class that maps to the same name.
 */
package proto;

import com.auvchat.proto.base.AuvCommon;
import com.auvchat.proto.base.AuvMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.rentalia.app.socket.SocketManager;

/**
 * Builds socket frames and packs and unpacks their payloads. The payload travels as an AuvMessage.Any in the
 * google.protobuf.Any form; the generated lite classes carry no descriptors, so a message's full name is made
 * from its class: the java package (each .proto's package is its java_package) and the names nested in the
 * outer class.
 */
public class ProtoHelper {

    private static final String TYPE_URL_PREFIX = "type.googleapis.com/";

    /**
     * A request frame with the next sequence number.
     */
    public static AuvMessage.Message buildMessage(int cate, int type, MessageLite object) {
        // Every call consumes the next number from SocketManager.
        return buildMessageWithSeqno(cate, type, object, SocketManager.nextSequenceNo());
    }

    public static AuvMessage.Message buildPacket(int cate, int type, MessageLite object) {
        return buildMessage(cate, type, object);
    }

    public static AuvMessage.Message buildMessageWithSeqno(int cate, int type, MessageLite object, int seqno) {
        AuvMessage.Message.Builder builder = AuvMessage.Message.newBuilder()
                .setMessageCate(cate)
                .setMessageType(type)
                .setSeqno(seqno);
        // A null payload leaves the frame's message object unset.
        if (object != null) {
            builder.setMessageObject(pack(object));
        }
        return builder.build();
    }

    /**
     * The code and msg of an answer: every *Rsp message starts with those two fields, so its bytes read as a
     * CommonRsp. A payload that can't be read gives code -1.
     */
    public static AuvCommon.CommonRsp parseCommonRsp(AuvMessage.Message message) {
        try {
            return AuvCommon.CommonRsp.parseFrom(message.getMessageObject().getValue());
        } catch (InvalidProtocolBufferException e) {
            // The parse error's text becomes msg; a null error text becomes the string null.
            return AuvCommon.CommonRsp.newBuilder().setCode(-1).setMsg(String.valueOf(e.getMessage())).build();
        }
    }

    public static AuvMessage.Any pack(MessageLite object) {
        return AuvMessage.Any.newBuilder()
                .setTypeUrl(TYPE_URL_PREFIX + getTypeName(object.getClass()))
                .setValue(object.toByteString())
                .build();
    }

    public static boolean is(AuvMessage.Any any, Class<? extends MessageLite> clazz) {
        String typeUrl = any.getTypeUrl();
        // Only the part after the last slash is compared, so any host prefix matches; a URL with
        // no slash is compared whole.
        return typeUrl.substring(typeUrl.lastIndexOf('/') + 1).equals(getTypeName(clazz));
    }

    @SuppressWarnings("unchecked")
    public static <T extends MessageLite> T unpack(AuvMessage.Any any, Class<T> clazz) throws InvalidProtocolBufferException {
        // The type is checked before parsing, so bytes of one message type are never parsed as
        // another.
        if (!is(any, clazz)) {
            throw new InvalidProtocolBufferException("Type of the Any message does not match the given class.");
        }
        T defaultInstance = Internal.getDefaultInstance(clazz);
        return (T) defaultInstance.getParserForType().parseFrom(any.getValue());
    }

    /**
     * The full message name, e.g. com.auvchat.proto.club9.ChatCallRsp for Club9Call$ChatCallRsp.
     */
    public static String getTypeName(Class<?> clazz) {
        String name = clazz.getName();
        int nested = name.indexOf('$');
        // A top-level class name is already the full name.
        if (nested < 0) {
            return name;
        }
        // Searching back from the dollar finds the dot that ends the java package; deeper nesting
        // keeps every level, so pkg.Outer$Msg$Inner gives pkg.Msg.Inner.
        String packageName = name.substring(0, name.lastIndexOf('.', nested) + 1);
        return packageName + name.substring(nested + 1).replace('$', '.');
    }
}
