// Stand-in for the app's server (stubs/server), for local runs and tests: the state it keeps in
// memory (users, sessions, relations, visits, wallet, orders, sign-in, coupons, lottery, system
// notifications, files, and for the socket part chat boxes, snaps and calls), loaded from seed.json.
// Callers lock the State (synchronized) around each request.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class State {
    public static final int ACCOUNT_COINS = 1;
    public static final int ACCOUNT_INCOME = 3;
    public static final int ACCOUNT_VIP = 9;
    // Transaction types as the app's TransactionType labels them (top up 1, video gift 21, video cost 25,
    // lottery 28, sign-in 45); call income has no label there, so the app shows the line's info.
    public static final int TRANS_RECHARGE = 1;
    public static final int TRANS_GIFT_SENT = 21;
    public static final int TRANS_GIFT_RECEIVED = 21;
    public static final int TRANS_CALL_COST = 25;
    public static final int TRANS_CALL_INCOME = 5;
    public static final int TRANS_SIGN_IN = 45;
    public static final int TRANS_LOTTERY = 28;
    static final Map<Integer, String> TRANS_NAMES = Map.of(TRANS_RECHARGE, "Recharge", TRANS_GIFT_SENT, "Gift",
            TRANS_CALL_COST, "Video call", TRANS_CALL_INCOME, "Call income", TRANS_SIGN_IN, "Sign-in reward",
            TRANS_LOTTERY, "Lottery prize");
    static final long DAY_MS = 24 * 3600 * 1000L;

    public static class User {
        public long uid;
        public String nick = "";
        public String avatarUrl = "";
        public String signature = "";
        public String birthday = "";
        public String mobile = "";
        public String regionCode = "";
        public String password;
        public String deviceId;
        public String snsKey;
        public String inviteCode;
        public String adInfo;
        public long avatarId;
        public long voiceId;
        public long countryRegionId;
        public long vipExpire;
        public long createTime;
        public int gender;
        public int status = 1;
        public int chatPrice;
        public int noDisturb;
        public int weight;
        public int height;
        public int hotValue;
        public boolean anchor;
        public boolean closed;
        public boolean hasRecharge;
        public Float rating;
        /** Profile media: {file id, type (1 image, 2 video)}. */
        public final List<long[]> media = new ArrayList<>();
    }

    public static class FileRec {
        public long id;
        public long uid;
        public String kind;
        public String contentType;
        public String name;
        public byte[] bytes;
        public int width;
        public int height;
    }

    public static class Trans {
        long id;
        long uid;
        long businessId;
        long time;
        int accountType;
        int type;
        double amount;
        String info;
    }

    public static class Order {
        long id;
        long uid;
        long optionId;
        long time;
        int payMode;
        String token;
        String receipt;
        boolean paid;
    }

    static class Visit {
        long visitor;
        int count;
        long time;
        int place;
    }

    static class SignIn {
        int streak;
        LocalDate last;
        boolean paid;
    }

    static class Coupon {
        long id;
        long uid;
        long couponId;
        int chatDuration;
        int diamondAmount;
        long vipDuration;
        int status; // -1 offered, 0 received (usable), 1 used
    }

    static class Won {
        long id;
        long itemId;
        boolean confirmed;
    }

    static class Notify {
        long id;
        long uid; // 0 for broadcasts to everyone
        long localId;
        long time;
        int type; // 1 broadcast, 2 the user's reply
        int snapType;
        JsonObject body;
    }

    /** Socket part: a conversation between members. */
    public static class ChatBox {
        public long id;
        public int type; // 1 single
        public List<Long> members = new ArrayList<>();
        public long updateTime;
        public long createTime;
        public long changeKey; // sync key of its last change
    }

    /** Socket part: one message of a chat box; content holds the type's fields. */
    public static class Snap {
        public long id;
        public long chatboxId;
        public long from;
        public long localId;
        public long createTime;
        public int type;
        public JsonObject content;
        public long changeKey; // sync key of its last change
        public boolean removed;
    }

    /** Socket part: a video call; price is coins per started minute, charged while it is connected (chargeCall). */
    public static class Call {
        public long id;
        public long from;
        public long to;
        public long startTime;
        public long connectTime;
        public long endTime;
        public int media;
        public int status; // 1 ringing, 2 connected, 3 ended
        public int price;
        public int cost;
        public int byeReason;
        public String channelKey;
        public int phase; // the socket's ChatCall.Status number
        public int freeMinutes; // minutes a free-call coupon covers
        public boolean lowBalanceNotified;
        public int rating;
        public List<Integer> ratingTags = new ArrayList<>();
        public int sourceType; // 2: an AI (promotional) call, answered by a real call the callee places
    }

    final JsonObject seed;
    int socketPort;
    SocketServer socket;
    private long changeSeq; // sync keys of chat boxes and snaps; only grows
    String baseUrl = "";
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;
    private long nextUid = 100001;

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, String[]> sessions = new HashMap<>(); // session -> {uid, secret}
    final Map<Long, Set<Long>> follows = new HashMap<>();
    final Map<Long, Set<Long>> blocks = new HashMap<>();
    final Map<Long, Map<Long, Visit>> visits = new HashMap<>();
    final Set<Long> online = new LinkedHashSet<>();
    final Map<Long, Map<Integer, Double>> accounts = new HashMap<>();
    final List<Trans> trans = new ArrayList<>();
    final Map<Long, Order> orders = new HashMap<>();
    final Map<String, Long> creditedTokens = new HashMap<>(); // purchase token -> order id
    final Map<Long, SignIn> signIns = new HashMap<>();
    final List<Coupon> coupons = new ArrayList<>();
    final Map<Long, List<Won>> lotteryWins = new HashMap<>();
    final Map<Long, Integer> lotteryDraws = new HashMap<>();
    final List<Notify> notifies = new ArrayList<>();
    final Map<Long, Long> notifyRead = new HashMap<>();
    final Map<String, Object[]> uploadTokens = new HashMap<>(); // token -> {uid, kind, expire}
    final Map<Long, FileRec> files = new HashMap<>();
    final Map<Long, Map<Long, Integer>> giftsReceived = new HashMap<>(); // uid -> gift id -> count
    final Map<Long, Long> appIds = new HashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    final Map<Long, ChatBox> chatBoxes = new LinkedHashMap<>();
    final List<Snap> snaps = new ArrayList<>();
    final Map<Long, Call> calls = new LinkedHashMap<>();
    final Map<Long, Map<Long, Long>> readUpTo = new HashMap<>(); // uid -> chat box -> last snap id read
    final Map<String, Long> syncConfirmed = new HashMap<>(); // uid:type -> key the client stored
    final List<JsonObject> trackRecords = new ArrayList<>();

    public State(JsonObject seed, int socketPort, Path dir) throws IOException {
        this.seed = seed;
        this.socketPort = socketPort;
        long now = System.currentTimeMillis();
        int i = 0;
        for (JsonElement e : seed.getAsJsonArray("anchors")) {
            JsonObject a = e.getAsJsonObject();
            User u = newUser();
            u.anchor = true;
            u.nick = a.get("nick_name").getAsString();
            u.gender = a.get("gender").getAsInt();
            u.birthday = a.get("birthday").getAsString();
            u.signature = a.get("signature").getAsString();
            u.chatPrice = a.get("chat_price").getAsInt();
            u.hotValue = a.get("hot_value").getAsInt();
            setRegion(u, a.get("region_code").getAsString());
            u.avatarUrl = "seed/anchor" + (++i) + ".png";
            for (int p = 1; p <= a.get("photos").getAsInt(); p++) {
                FileRec f = addFile(u.uid, "image", "image/png", "seed/anchor" + i + "_" + p + ".png", null);
                u.media.add(new long[]{f.id, 1});
            }
            if (a.has("video")) {
                byte[] clip = Files.readAllBytes(dir.resolve(a.get("video").getAsString()));
                u.media.add(new long[]{addFile(u.uid, "video", "video/webm", "match_video", clip).id, 2});
            }
            if (a.get("online").getAsBoolean()) {
                online.add(u.uid);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            User u = newUser();
            u.mobile = a.get("mobile").getAsString();
            u.password = a.get("password").getAsString();
            u.nick = a.get("nick_name").getAsString();
            u.gender = a.get("gender").getAsInt();
            u.birthday = a.get("birthday").getAsString();
            setRegion(u, a.get("region_code").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("sys_notify")) {
            Notify n = new Notify();
            n.id = id();
            n.type = 1;
            n.snapType = 6;
            n.time = now - DAY_MS + n.id;
            n.body = e.getAsJsonObject().deepCopy();
            notifies.add(n);
        }
    }

    public synchronized long id() {
        return nextId++;
    }

    String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** A new user with a received free-call coupon offer and empty accounts. */
    User newUser() {
        User u = new User();
        u.uid = nextUid++;
        u.createTime = System.currentTimeMillis();
        users.put(u.uid, u);
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            Coupon cp = new Coupon();
            cp.id = id();
            cp.uid = u.uid;
            cp.couponId = c.get("coupon_id").getAsLong();
            cp.chatDuration = c.get("chat_duration").getAsInt();
            cp.diamondAmount = c.get("diamond_amount").getAsInt();
            cp.vipDuration = c.get("vip_duration").getAsLong();
            cp.status = -1;
            coupons.add(cp);
        }
        return u;
    }

    void setRegion(User u, String code) {
        JsonObject r = region(code);
        if (r != null) {
            u.regionCode = code;
            u.countryRegionId = r.get("id").getAsLong();
        }
    }

    JsonObject region(String code) {
        for (JsonElement e : seed.getAsJsonArray("regions")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("region_code").getAsString().equals(code) || r.get("id").getAsString().equals(code)) {
                return r;
            }
        }
        return null;
    }

    /** Issues a session for the user; answers CommonLoginData {user, session, secret}. */
    JsonObject login(User u) {
        String session = token();
        String secret = token();
        sessions.put(session, new String[]{String.valueOf(u.uid), secret});
        online.add(u.uid);
        return Json.obj("user", userJson(u, u.uid), "session", session, "secret", secret);
    }

    public synchronized User userBySession(String session) {
        String[] s = session == null ? null : sessions.get(session);
        User u = s == null ? null : users.get(Long.parseLong(s[0]));
        return u == null || u.closed ? null : u;
    }

    public synchronized String secretOf(String session) {
        String[] s = sessions.get(session);
        return s == null ? null : s[1];
    }

    public synchronized User user(long uid) {
        User u = users.get(uid);
        return u == null || u.closed ? null : u;
    }

    User need(long uid) {
        User u = user(uid);
        if (u == null) {
            throw Json.error(Json.NOT_FOUND, "No user " + uid);
        }
        return u;
    }

    public synchronized boolean isOnline(long uid) {
        return online.contains(uid);
    }

    public synchronized void setOnline(long uid, boolean on) {
        if (on) {
            online.add(uid);
        } else {
            online.remove(uid);
        }
    }

    Set<Long> followsOf(long uid) {
        return follows.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    Set<Long> blocksOf(long uid) {
        return blocks.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    List<Long> followersOf(long uid) {
        List<Long> r = new ArrayList<>();
        follows.forEach((k, v) -> {
            if (v.contains(uid) && user(k) != null) {
                r.add(k);
            }
        });
        return r;
    }

    boolean isVip(User u) {
        return u.vipExpire > System.currentTimeMillis();
    }

    void addVipDays(User u, long days) {
        u.vipExpire = Math.max(u.vipExpire, System.currentTimeMillis()) + days * DAY_MS;
    }

    /** A received (usable) free-call coupon of the given seconds, as a lottery prize gives. */
    void addFreeCallCoupon(long uid, int seconds) {
        Coupon cp = new Coupon();
        cp.id = id();
        cp.uid = uid;
        cp.chatDuration = seconds;
        coupons.add(cp);
    }

    /** An absolute URL for a stored path: seed placeholders and files are served by this server. */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        return baseUrl + "files/" + path;
    }

    String fileUrl(long id) {
        FileRec f = files.get(id);
        return f == null ? "" : f.name != null && f.name.startsWith("seed/") ? url(f.name) : baseUrl + "files/" + id;
    }

    FileRec addFile(long uid, String kind, String contentType, String name, byte[] bytes) {
        FileRec f = new FileRec();
        f.id = id();
        f.uid = uid;
        f.kind = kind;
        f.contentType = contentType;
        f.name = name;
        f.bytes = bytes;
        files.put(f.id, f);
        return f;
    }

    /** A file the user uploaded (or a seed file), or a NOT_FOUND error. */
    FileRec ownFile(long uid, long id, String kind) {
        FileRec f = files.get(id);
        if (f == null || (f.uid != uid) || (kind != null && !kind.equals(f.kind))) {
            throw Json.error(Json.NOT_FOUND, "No uploaded " + (kind == null ? "file" : kind) + " " + id);
        }
        return f;
    }

    JsonObject imageJson(long id) {
        FileRec f = files.get(id);
        return f == null ? null : Json.obj("id", id, "img_url", fileUrl(id), "width", f.width, "height", f.height);
    }

    JsonObject videoJson(long id) {
        return files.containsKey(id) ? Json.obj("id", id, "video_url", fileUrl(id), "cover_url", "",
                "duration", 0, "width", 0, "height", 0) : null;
    }

    JsonObject voiceJson(long id) {
        FileRec f = files.get(id);
        return f == null ? null : Json.obj("id", id, "voice_url", fileUrl(id), "duration", 0,
                "mime_type", f.contentType, "size", f.bytes == null ? 0 : f.bytes.length);
    }

    /** A profile media item (UserProfileMedia / UserMedia). */
    JsonObject mediaJson(long[] m) {
        return Json.obj("id", m[0], "type", (int) m[1], "status", 1, "vip", 0,
                "image", m[1] == 1 ? imageJson(m[0]) : null, "video", m[1] == 2 ? videoJson(m[0]) : null);
    }

    List<JsonObject> mediaList(User u) {
        List<JsonObject> r = new ArrayList<>();
        u.media.forEach(m -> r.add(mediaJson(m)));
        return r;
    }

    int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    JsonObject regionJson(JsonObject r) {
        return r == null ? null : Json.obj("id", r.get("id").getAsLong(), "code", r.get("region_code").getAsString(),
                "name", r.get("name").getAsString(), "icon", url("flag_" + r.get("region_code").getAsString() + ".png"),
                "popular", r.get("popular").getAsBoolean());
    }

    List<JsonObject> receivedGiftList(long uid) {
        List<JsonObject> r = new ArrayList<>();
        giftsReceived.getOrDefault(uid, Map.of()).forEach((gid, count) -> {
            JsonObject g = gift(gid);
            r.add(Json.obj("gift_id", gid, "name", g.get("name").getAsString(), "icon", url(g.get("icon").getAsString()),
                    "total_count", count));
        });
        return r;
    }

    /**
     * The user as the app's User / CommonUser reads it, seen by viewer: relation flags, follow,
     * block and (for oneself) balances are computed for that viewer.
     */
    public synchronized JsonObject userJson(User u, long viewer) {
        boolean self = u.uid == viewer;
        boolean iFollow = followsOf(viewer).contains(u.uid);
        boolean followsMe = followsOf(u.uid).contains(viewer);
        boolean iBlocked = blocksOf(viewer).contains(u.uid);
        int followCount = (int) followsOf(u.uid).stream().filter(x -> user(x) != null).count();
        int followerCount = followersOf(u.uid).size();
        JsonObject region = region(u.regionCode);
        Call call = activeCall(u.uid);
        JsonObject onlineStatus = Json.obj("uid", u.uid, "online", online.contains(u.uid), "on_call", call != null,
                "on_live", false, "private_live", false, "online_time", online.contains(u.uid) ? System.currentTimeMillis() : 0);
        JsonObject profile = Json.obj("uid", u.uid, "age", age(u.birthday), "gender", u.gender, "brithday", u.birthday,
                "region_code", u.regionCode, "area", region == null ? "" : region.get("name").getAsString(),
                "country_region_id", u.countryRegionId, "country_region", regionJson(region),
                "is_vip", isVip(u) ? 1 : 0, "vip_expire_time", u.vipExpire, "follow_count", followCount,
                "followed_count", followerCount, "follow", iFollow ? 1 : 0, "black", iBlocked ? 1 : 0,
                "black_me", blocksOf(u.uid).contains(viewer) ? 1 : 0, "no_disturb", u.noDisturb,
                "chat_price", u.chatPrice, "weight", u.weight, "height", u.height, "pic_videos", mediaList(u),
                "voice", u.voiceId > 0 ? voiceJson(u.voiceId) : null, "gifts", receivedGiftList(u.uid),
                "rating_score", u.rating == null ? 5.0 : u.rating, "hot_value", u.hotValue, "level_num", 1, "is_god", 0);
        JsonObject extend = Json.obj("profile", profile,
                "stats", Json.obj("uid", u.uid, "follow_count", followCount, "follower_count", followerCount),
                "online_status", onlineStatus, "relation", (iFollow ? 2 : 0) | (followsMe ? 4 : 0) | (iBlocked ? 8 : 0),
                "display_name", u.nick, "has_pwd", u.password != null, "has_recharge", u.hasRecharge ? 1 : 0,
                "likes_count", followerCount, "new_likes_count", 0,
                "show_follow", 1, "show_follower", 1, "credit", 0, "distance", null);
        if (self) {
            extend.addProperty("balance", balance(u.uid, ACCOUNT_COINS));
            extend.addProperty("income", balance(u.uid, ACCOUNT_INCOME));
            extend.addProperty("diamond", (int) balance(u.uid, ACCOUNT_COINS));
        }
        return Json.obj("uid", u.uid, "ucode", String.valueOf(u.uid), "nick_name", u.nick, "display_name", u.nick,
                "avatar_url", url(u.avatarUrl), "avatar_id", u.avatarId, "cover_url", url(u.avatarUrl),
                "gender", u.gender, "birthday", u.birthday, "signature", u.signature, "status", u.status,
                "area", profile.get("area"), "constellation", "", "mobile", self ? u.mobile : "",
                "follow_count", followCount, "follower_count", followerCount, "topic_count", 0, "circle_count", 0,
                "has_pwd", u.password != null, "is_vip", isVip(u) ? 1 : 0, "chat_price", u.chatPrice,
                "region_code", u.regionCode, "online", online.contains(u.uid), "extend", extend);
    }

    // ---- wallet ----

    public synchronized double balance(long uid, int accountType) {
        return accounts.getOrDefault(uid, Map.of()).getOrDefault(accountType, 0.0);
    }

    /** Adds (or with a negative amount takes) and records a bill line; returns the line id. */
    public synchronized long credit(long uid, int accountType, double amount, int transType, String info, long businessId) {
        accounts.computeIfAbsent(uid, k -> new HashMap<>()).merge(accountType, amount, Double::sum);
        Trans t = new Trans();
        t.id = id();
        t.uid = uid;
        t.accountType = accountType;
        t.type = transType;
        t.amount = amount;
        t.info = info;
        t.businessId = businessId;
        t.time = System.currentTimeMillis();
        trans.add(t);
        return t.id;
    }

    /** Takes amount coins or throws INSUFFICIENT_BALANCE, leaving the balance as it was. */
    public synchronized void debit(long uid, int accountType, double amount, int transType, String info, long businessId) {
        if (balance(uid, accountType) < amount) {
            throw Json.error(Json.INSUFFICIENT_BALANCE, "Insufficient balance");
        }
        credit(uid, accountType, -amount, transType, info, businessId);
    }

    JsonObject gift(long giftId) {
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            if (e.getAsJsonObject().get("id").getAsLong() == giftId) {
                return e.getAsJsonObject();
            }
        }
        throw Json.error(Json.NOT_FOUND, "No gift " + giftId);
    }

    /** Socket part: sends a gift; the sender pays price x quantity, the receiver earns value x quantity. */
    public synchronized JsonObject sendGift(long from, long to, long giftId, int quantity, long callId) {
        need(to);
        JsonObject g = gift(giftId);
        int q = Math.max(1, quantity);
        debit(from, ACCOUNT_COINS, g.get("price").getAsInt() * q, TRANS_GIFT_SENT, g.get("name").getAsString(), callId);
        credit(to, ACCOUNT_INCOME, g.get("value").getAsInt() * q, TRANS_GIFT_RECEIVED, g.get("name").getAsString(), callId);
        giftsReceived.computeIfAbsent(to, k -> new LinkedHashMap<>()).merge(giftId, q, Integer::sum);
        return g;
    }

    // ---- socket part: chat boxes, snaps, calls ----

    public synchronized ChatBox singleChatbox(long a, long b) {
        for (ChatBox c : chatBoxes.values()) {
            if (c.type == 1 && c.members.contains(a) && c.members.contains(b)) {
                return c;
            }
        }
        ChatBox c = new ChatBox();
        c.id = id();
        c.type = 1;
        c.members.add(a);
        c.members.add(b);
        c.updateTime = System.currentTimeMillis();
        c.createTime = c.updateTime;
        c.changeKey = ++changeSeq;
        chatBoxes.put(c.id, c);
        return c;
    }

    public synchronized List<ChatBox> chatboxesOf(long uid) {
        List<ChatBox> r = new ArrayList<>();
        chatBoxes.values().stream().filter(c -> c.members.contains(uid)).forEach(r::add);
        return r;
    }

    /** Adds a snap; refused when a member of a single chat box blocked the sender or a chat gift can't be paid. */
    public synchronized Snap addSnap(long chatboxId, long from, int type, long localId, JsonObject content) {
        ChatBox c = chatBoxes.get(chatboxId);
        if (c == null || !c.members.contains(from)) {
            throw Json.error(Json.NOT_FOUND, "No chat box " + chatboxId);
        }
        for (long m : c.members) {
            if (m != from && blocksOf(m).contains(from)) {
                throw Json.error(Json.REFUSED, "You are blocked");
            }
        }
        JsonElement json = type == 6 ? Json.parse(content.get("json_content").getAsString()) : null;
        if (json != null && json.isJsonObject() && json.getAsJsonObject().get("category").getAsInt() == 8) {
            // a chat gift is paid as a call gift is: gift, receiver and count from the snap's JSON
            JsonObject g = json.getAsJsonObject();
            sendGift(from, g.get("to_uid").getAsLong(), g.get("id").getAsLong(), g.get("quantity").getAsInt(), 0);
        }
        Snap s = new Snap();
        s.id = id();
        s.chatboxId = chatboxId;
        s.from = from;
        s.type = type;
        s.localId = localId;
        s.content = content;
        s.createTime = System.currentTimeMillis();
        c.updateTime = s.createTime;
        s.changeKey = ++changeSeq;
        snaps.add(s);
        return s;
    }

    /** Snaps (removed ones too) of the user's chat boxes changed after the sync key afterKey, in change order. */
    public synchronized List<Snap> snapsSince(long uid, long afterKey) {
        List<Snap> r = new ArrayList<>();
        for (Snap s : snaps) {
            ChatBox c = chatBoxes.get(s.chatboxId);
            if (s.changeKey > afterKey && c != null && c.members.contains(uid)) {
                r.add(s);
            }
        }
        r.sort(Comparator.comparingLong(s -> s.changeKey));
        return r;
    }

    /** The user's chat boxes changed after the sync key afterKey. */
    public synchronized List<ChatBox> chatboxesSince(long uid, long afterKey) {
        List<ChatBox> r = chatboxesOf(uid);
        r.removeIf(c -> c.changeKey <= afterKey);
        return r;
    }

    /** Marks an own snap removed (it goes out once more in the snap sync); null when it isn't the user's. */
    public synchronized Snap removeSnap(long uid, long snapId) {
        for (Snap s : snaps) {
            if (s.id == snapId && s.from == uid && !s.removed) {
                s.removed = true;
                s.changeKey = ++changeSeq;
                return s;
            }
        }
        return null;
    }

    /** Snaps of the types that count as free messages (video, text, image) the user sent to anchors. */
    public synchronized long snapsToAnchors(long uid) {
        return snaps.stream().filter(s -> s.from == uid && s.type <= 2 && chatBoxes.get(s.chatboxId).members.stream()
                .anyMatch(m -> m != uid && users.get(m).anchor)).count();
    }

    /** Online anchors not in a call. */
    public synchronized List<User> onlineAnchors() {
        List<User> r = new ArrayList<>();
        users.values().stream().filter(u -> u.anchor && !u.closed && online.contains(u.uid) && activeCall(u.uid) == null)
                .forEach(r::add);
        return r;
    }

    public synchronized Call activeCall(long uid) {
        for (Call c : calls.values()) {
            if (c.status != 3 && (c.from == uid || c.to == uid)) {
                return c;
            }
        }
        return null;
    }

    /** Starts a call; refused for unknown, blocked, no-disturb or busy callees, or a caller without a minute's coins. */
    public synchronized Call startCall(long from, long to, int media) {
        User callee = need(to);
        if (blocksOf(to).contains(from) || callee.noDisturb == 1 || activeCall(to) != null || activeCall(from) != null) {
            throw Json.error(Json.REFUSED, "The user cannot take calls now");
        }
        if (balance(from, ACCOUNT_COINS) < callee.chatPrice && !hasFreeCallCoupon(from)) {
            throw Json.error(Json.INSUFFICIENT_BALANCE, "Insufficient balance");
        }
        Call c = ringing(from, to, media, callee.chatPrice);
        c.channelKey = "call-" + c.id;
        return c;
    }

    /** A new call from one user to another, ringing (status 1) from now, kept in calls. */
    private Call ringing(long from, long to, int media, int price) {
        Call c = new Call();
        c.id = id();
        c.from = from;
        c.to = to;
        c.media = media;
        c.status = 1;
        c.price = price;
        c.startTime = System.currentTimeMillis();
        calls.put(c.id, c);
        return c;
    }

    /** An AI (promotional) call from an anchor, pushed to the user; it rings until the user answers, refuses or drops. */
    public synchronized Call aiCall(long from, long to) {
        Call c = ringing(from, need(to).uid, 1, need(from).chatPrice);
        c.channelKey = "";
        c.sourceType = 2;
        socket.pushCall(c, to);
        return c;
    }

    public synchronized Call connectCall(long callId) {
        Call c = calls.get(callId);
        if (c == null || c.status != 1) {
            throw Json.error(Json.NOT_FOUND, "No ringing call " + callId);
        }
        c.status = 2;
        c.connectTime = System.currentTimeMillis();
        Coupon free = freeCallCoupon(c.from);
        if (free != null) {
            free.status = 1;
            c.freeMinutes = Math.max(1, free.chatDuration / 60);
        }
        return c;
    }

    /**
     * Charges a connected call up to now: price per started minute past the free ones, as far as the caller's
     * coins go; false when they did not cover it.
     */
    public synchronized boolean chargeCall(Call c, long now) {
        long minutes = Math.max(1, (now - c.connectTime + 59999) / 60000) - c.freeMinutes;
        long due = Math.max(0, minutes * c.price - c.cost);
        int pay = (int) Math.min(due, (long) balance(c.from, ACCOUNT_COINS));
        if (pay > 0) {
            credit(c.from, ACCOUNT_COINS, -pay, TRANS_CALL_COST, "Video call", c.id);
            credit(c.to, ACCOUNT_INCOME, pay, TRANS_CALL_INCOME, "Video call", c.id);
            c.cost += pay;
        }
        return pay == due;
    }

    /** Stores a party's rating of a call; rated by its caller, the callee's rating becomes the mean of their rated calls. */
    public synchronized Call rateCall(long uid, long callId, int rating, List<Integer> tags) {
        Call c = calls.get(callId);
        if (c == null || (c.from != uid && c.to != uid)) {
            throw Json.error(Json.NOT_FOUND, "No call " + callId);
        }
        c.rating = rating;
        c.ratingTags = new ArrayList<>(tags);
        if (c.from == uid) {
            need(c.to).rating = (float) calls.values().stream().filter(x -> x.to == c.to && x.rating > 0)
                    .mapToInt(x -> x.rating).average().orElse(rating);
        }
        return c;
    }

    /** Ends a call; a connected call costs price per started minute (a free-call coupon covers its minutes first). */
    public synchronized Call endCall(long callId, int byeReason) {
        Call c = calls.get(callId);
        if (c == null) {
            throw Json.error(Json.NOT_FOUND, "No call " + callId);
        }
        if (c.status == 3) {
            return c;
        }
        c.endTime = System.currentTimeMillis();
        c.byeReason = byeReason;
        if (c.status == 2) {
            chargeCall(c, c.endTime);
        }
        c.status = 3;
        return c;
    }

    Coupon freeCallCoupon(long uid) {
        for (Coupon c : coupons) {
            if (c.uid == uid && c.status == 0 && c.chatDuration > 0) {
                return c;
            }
        }
        return null;
    }

    public synchronized boolean hasFreeCallCoupon(long uid) {
        return freeCallCoupon(uid) != null;
    }

    JsonArray seedArray(String name) {
        return seed.getAsJsonArray(name);
    }
}
