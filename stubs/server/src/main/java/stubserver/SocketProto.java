// Stand-in for the app's server (stubs/server), for local runs and tests: the socket side's frames and
// payloads. Builds AuvMessage.Message frames (payload packed as an AuvMessage.Any, type_url
// "type.googleapis.com/" + full message name) and turns State's users, chat boxes, snaps, calls and
// gifts into the proto objects of src/main/proto.
package stubserver;

import com.auvchat.proto.base.AuvCommon;
import com.auvchat.proto.base.AuvMessage;
import com.auvchat.proto.base.AuvObject;
import com.auvchat.proto.club9.Club9Object;
import com.auvchat.proto.im.ImObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import stubserver.State.User;

final class SocketProto {
    static final String TYPE_URL_PREFIX = "type.googleapis.com/";

    private SocketProto() {
    }

    /** The full message name: the java package (each .proto's package is its java_package) and the nested names. */
    static String typeName(Class<?> c) {
        String name = c.getName();
        int nested = name.indexOf('$');
        return nested < 0 ? name : name.substring(0, name.lastIndexOf('.', nested) + 1) + name.substring(nested + 1).replace('$', '.');
    }

    static AuvMessage.Message frame(int cate, int type, int seqno, MessageLite payload) {
        AuvMessage.Message.Builder b = AuvMessage.Message.newBuilder().setMessageCate(cate).setMessageType(type).setSeqno(seqno);
        return payload == null ? b.build() : b.setMessageObject(any(typeName(payload.getClass()), payload.toByteString())).build();
    }

    static AuvMessage.Any any(String typeName, ByteString value) {
        return AuvMessage.Any.newBuilder().setTypeUrl(TYPE_URL_PREFIX + typeName).setValue(value).build();
    }

    /** A failure answer: code and msg in the wire form every *Rsp starts with, under the answer's own type name. */
    static AuvMessage.Message error(AuvMessage.Message req, Class<?> rspClass, int code, String msg) {
        ByteString bytes = AuvCommon.CommonRsp.newBuilder().setCode(code).setMsg(msg == null ? "" : msg).build().toByteString();
        return AuvMessage.Message.newBuilder().setMessageCate(req.getMessageCate()).setMessageType(req.getMessageType())
                .setSeqno(req.getSeqno()).setMessageObject(any(typeName(rspClass), bytes)).build();
    }

    /** The payload's short type name (after the last '.'), or "" for none. */
    static String payloadName(AuvMessage.Message m) {
        String url = m.hasMessageObject() ? m.getMessageObject().getTypeUrl() : "";
        return url.substring(url.lastIndexOf('.') + 1);
    }

    static AuvObject.User user(State state, User u) {
        return AuvObject.User.newBuilder().setUid(u.uid).setNickName(u.nick).setAvatarUrl(str(state.url(u.avatarUrl))).build();
    }

    /** A single chat box (type 0): its owner is the first member, users both members. */
    static ImObject.Chatbox chatbox(State state, State.ChatBox c) {
        ImObject.Chatbox.Builder b = ImObject.Chatbox.newBuilder().setId(c.id).setType(0).setOwner(c.members.get(0))
                .setMemberCount(c.members.size()).setUpdateTime(c.updateTime).setCreateTime(c.createTime);
        for (long m : c.members) {
            User u = state.users.get(m);
            if (u != null) {
                b.addUsers(user(state, u));
            }
        }
        return b.build();
    }

    /** The fields of a snap's type as State keeps them; file ids the server knows give their URLs. */
    static JsonObject content(State state, ImObject.Snap s) {
        JsonArray images = new JsonArray();
        for (ImObject.Image i : s.getImagesList()) {
            images.add(Json.obj("id", i.getId(), "img_url", fileUrl(state, i.getId(), i.getImgUrl()), "width", i.getWidth(),
                    "height", i.getHeight()));
        }
        State.FileRec img = state.files.get(s.getImgId());
        JsonObject c = Json.obj("text_content", s.getTextContent(), "json_content", s.getJsonContent(),
                "img_id", s.getImgId(), "img_url", fileUrl(state, s.getImgId(), s.getImgUrl()),
                "img_width", s.getImgWidth() == 0 && img != null ? img.width : s.getImgWidth(),
                "img_height", s.getImgHeight() == 0 && img != null ? img.height : s.getImgHeight(),
                "video_id", s.getVideoId(), "play_url", fileUrl(state, s.getVideoId(), s.getPlayUrl()), "cover_url", s.getCoverUrl(),
                "voice_id", s.getVoiceId(), "voice_url", fileUrl(state, s.getVoiceId(), s.getVoiceUrl()),
                "voice_duration", s.getVoiceDuration(), "replied_snap_id", s.getRepliedSnapId(), "images", images);
        if (s.hasLocation()) {
            ImObject.Location l = s.getLocation();
            c.add("location", Json.obj("name", l.getName(), "address", l.getAddress(), "latitude", l.getLatitude(),
                    "longitude", l.getLongitude()));
        }
        return c;
    }

    private static String fileUrl(State state, long id, String given) {
        return id > 0 && state.files.containsKey(id) ? state.fileUrl(id) : given;
    }

    static ImObject.Snap snap(State state, State.Snap s) {
        User owner = state.users.get(s.from);
        ImObject.Snap.Builder b = ImObject.Snap.newBuilder().setId(s.id).setLocalId(s.localId).setChatboxId(s.chatboxId)
                .setType(s.type).setCreateTime(s.createTime).setRemoved(s.removed);
        if (owner != null) {
            b.setOwner(user(state, owner));
        }
        if (s.removed) {
            return b.build();
        }
        JsonObject c = s.content;
        b.setTextContent(str(c, "text_content")).setJsonContent(str(c, "json_content")).setImgId(num(c, "img_id"))
                .setImgUrl(str(c, "img_url")).setImgWidth((int) num(c, "img_width")).setImgHeight((int) num(c, "img_height"))
                .setVideoId(num(c, "video_id")).setPlayUrl(str(c, "play_url")).setCoverUrl(str(c, "cover_url"))
                .setVoiceId(num(c, "voice_id")).setVoiceUrl(str(c, "voice_url")).setVoiceDuration((int) num(c, "voice_duration"))
                .setRepliedSnapId(num(c, "replied_snap_id"));
        if (c.has("images")) {
            for (JsonElement e : c.getAsJsonArray("images")) {
                JsonObject i = e.getAsJsonObject();
                b.addImages(ImObject.Image.newBuilder().setId(num(i, "id")).setImgUrl(str(i, "img_url"))
                        .setWidth((int) num(i, "width")).setHeight((int) num(i, "height")));
            }
        }
        if (c.has("location")) {
            JsonObject l = c.getAsJsonObject("location");
            b.setLocation(ImObject.Location.newBuilder().setName(str(l, "name")).setAddress(str(l, "address"))
                    .setLatitude(l.get("latitude").getAsDouble()).setLongitude(l.get("longitude").getAsDouble()));
        }
        return b.build();
    }

    /** The call as viewer sees it: balance is the viewer's coins. */
    static Club9Object.ChatCall call(State state, State.Call c, long viewer) {
        long end = c.status == 3 ? c.endTime : System.currentTimeMillis();
        int duration = c.connectTime > 0 ? (int) ((end - c.connectTime) / 1000) : 0;
        return Club9Object.ChatCall.newBuilder().setId(c.id).setChatId(c.to).setFrom(c.from).setDeductionTime(c.connectTime)
                .setDuration(duration).setCost(c.cost).setIncome(c.cost).setBalance((long) state.balance(viewer, State.ACCOUNT_COINS))
                .setChatPrice(c.price).setMedia(c.media).setChannelKey(str(c.channelKey)).setStatusValue(c.phase)
                .setByeReason(c.byeReason).setIsInduce(c.sourceType > 1).setSourceType(c.sourceType)
                .setRatingCard(c.status == 3 && c.connectTime > 0 && viewer == c.from ? ratingCard(state, c)
                        : Club9Object.ChatCallRating.getDefaultInstance()).build();
    }

    /** The card a caller rates a connected call on: the tags of seed.json's rating_tags. */
    static Club9Object.ChatCallRating ratingCard(State state, State.Call c) {
        Club9Object.ChatCallRating.Builder b = Club9Object.ChatCallRating.newBuilder().setCallId(c.id);
        for (JsonElement e : state.seedArray("rating_tags")) {
            b.addTags(Club9Object.ChatCallRatingTag.newBuilder().setId(num(e.getAsJsonObject(), "id"))
                    .setTag(str(e.getAsJsonObject(), "tag")));
        }
        return b.build();
    }

    static Club9Object.Gift gift(State state, JsonObject g) {
        return Club9Object.Gift.newBuilder().setId(num(g, "id")).setMinDuration((int) num(g, "min_duration"))
                .setMaxDuration((int) num(g, "max_duration")).setName(str(g, "name")).setIcon(str(state.url(str(g, "icon"))))
                .setAnimationType((int) num(g, "animation_type")).setAnimationUrl(str(state.url(str(g, "animation_url"))))
                .setPrice((int) num(g, "price")).setValue((int) num(g, "value")).build();
    }

    static String str(String s) {
        return s == null ? "" : s;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static long num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0;
    }
}
