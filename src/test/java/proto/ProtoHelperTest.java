/*
 * Builds a call request and a call response frame with the same category 3, type 2036 and sequence
 * number 17, and writes both into one buffer: the first with ProtoPacket.toBytes and the second
 * with protobuf's writeDelimitedTo. It then reads both back with parseDelimitedFrom. Mixing the
 * two writers shows that ProtoPacket emits the same length-prefixed framing, because any extra or
 * missing byte would shift the second read off its frame boundary. The payload's type URL then
 * drives unpack, is and parseCommonRsp, and the second test expects unpacking into a class of
 * another type to throw.
 */
package proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.auvchat.proto.base.AuvMessage;
import com.auvchat.proto.club9.Club9Call;
import com.google.protobuf.InvalidProtocolBufferException;
import com.rentalia.app.socket.tcp.ProtoPacket;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** Socket frames survive the length-delimited framing, and their payloads unpack by type. */
public class ProtoHelperTest {

    @Test
    public void framesRoundTrip() throws Exception {
        Club9Call.ChatCallReq req = Club9Call.ChatCallReq.newBuilder().setChatId(42L)
                .setOpt(Club9Call.ChatCallReq.Opt.INVITE).setMedia(1).build();
        AuvMessage.Message first = ProtoHelper.buildMessageWithSeqno(3, 2036, req, 17);
        Club9Call.ChatCallRsp rsp = Club9Call.ChatCallRsp.newBuilder().setCode(40001).setMsg("busy").build();
        AuvMessage.Message second = ProtoHelper.buildMessageWithSeqno(3, 2036, rsp, 17);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new ProtoPacket(first).toBytes());
        second.writeDelimitedTo(out);
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());

        AuvMessage.Message read = AuvMessage.Message.parseDelimitedFrom(in);
        assertEquals(3, read.getMessageCate());
        assertEquals(2036, read.getMessageType());
        assertEquals(17, read.getSeqno());
        assertEquals("type.googleapis.com/com.auvchat.proto.club9.ChatCallReq", read.getMessageObject().getTypeUrl());
        assertEquals(42L, ProtoHelper.unpack(read.getMessageObject(), Club9Call.ChatCallReq.class).getChatId());
        // The type name is expected to be the last segment of the type URL checked above.
        assertEquals("ChatCallReq", ProtoPacket.getMessageTypeName(read));

        AuvMessage.Message answer = AuvMessage.Message.parseDelimitedFrom(in);
        assertTrue(ProtoHelper.is(answer.getMessageObject(), Club9Call.ChatCallRsp.class));
        assertFalse(ProtoHelper.is(answer.getMessageObject(), Club9Call.ChatCallReq.class));
        assertEquals(40001, ProtoHelper.parseCommonRsp(answer).getCode());
        assertEquals("busy", ProtoHelper.parseCommonRsp(answer).getMsg());
        // A third read gives null only at a clean end of stream, so the two frames used up every
        // byte.
        assertNull(AuvMessage.Message.parseDelimitedFrom(in));
    }

    @Test(expected = InvalidProtocolBufferException.class)
    public void aPayloadOfAnotherTypeIsRefused() throws Exception {
        AuvMessage.Message message = ProtoHelper.buildMessageWithSeqno(3, 2059,
                Club9Call.CheckCallReq.newBuilder().setToUid(1L).build(), 5);
        ProtoHelper.unpack(message.getMessageObject(), Club9Call.CheckCallRsp.class);
    }
}
