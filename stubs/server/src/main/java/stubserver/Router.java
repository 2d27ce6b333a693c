// Stand-in for the app's server (stubs/server), for local runs and tests: the HTTP API. Every path
// accepts GET and POST, query or form fields alike; answers are {code, msg, data} computed from
// State. A `sign` header, when sent, must be sha256(path|session|timestamp|secret) (see
// the README, "Backend replacement"). Paths outside OPEN need a known `session` header, else code 1001.
//
// Methods the app's callers use that no interface declares, and the path each maps to (also in
// the app's ApiService/UserApi declarations) -- declared with these paths and fields:
//   quickLogin(clientInfo)                          -> login/device (client_info)
//   loginByPassword(mobile, password, clientInfo)   -> login (mobile, password, client_info)
//   loginByToken(appType, accountType, token, ci)   -> login/sns (app_type, account_type, access_token, client_info)
//   logout()                                        -> logout ()
//   fillProfile(inviteCode, gender, birthday, nick, avatarId) -> user_info/fill (invite_code, gender, birthday, nick_name, avatar_id)
//   fetchConfig(clientInfo)                         -> config (client_info)
//   getStartup(appId, packageName, version)         -> common/stats_app_startup (app_id, package_name, version)
//   getUserInfo() / getUserInfo(uid)                -> user_info/get (uid; none = oneself)
//   getDiscoverDetail(uid), getUserDiscover(uid)    -> user_skill/discover_detail (uid)
//   follow(uid)                                     -> follow/yes (target_uid)
//   unfollow(uid)                                   -> follow/no (target_uid)
//   block(uid), blockUser(uid)                      -> profile/to_black (target_uid)
//   unblock(uid), removeFromBlockList(uid)          -> profile/remove_black (target_uid)
//   getBlockList(page, pageSize)                    -> profile/black_list (page, page_size)
//   report(uid, type, reason), reportUser(...)      -> report_spam (target_uid, type, reason)
//   getCallRecords(page, pageSize)                  -> call/list_calls_for_user (page, page_size)
//   fetchRegions()                                  -> webcasters/list_regions ()
//   fetchHotUsers(page, pageSize, regions)          -> webcasters/hot (page, page_size, regions)
//   getLikedUsers(page, pageSize)                   -> webcasters/like (page, page_size)
//   fetchGifts()                                    -> live/gifts ()
//   getReceivedGifts(uid)                           -> profile/gifts (uid)
//   getUserAccount(type)                            -> wallet/account (type)
//   getTransRecords(accountType, transType, month, maxId, count)   -> wallet/bill (account_type, trans_type, month, max_id, count)
//   getAccountRecords(accountType, transType, month, maxId, count) -> wallet/revenue (same fields)
//   getPayOptions() on getApiService()              -> pay/all_options ()        (AllPayOptions)
//   getPayOptions() on getUserApi()                 -> pay/options_for_me ()     (MePayOptions)
//   getMePayOptions()                               -> pay/options_for_me ()
//   getPopupPayOptions()                            -> pay/all_options_new_popup ()
//   getPayDetail(optionId)                          -> pay/option_detail (option_id)
//   updateReceipt(payMode, orderId, receiptInfo)    -> pay/update_receipt (pay_mode, order_id, receipt_info)
//   checkPayOrders(orders)                          -> pay/batch_check (orders)
//   getOperationalActivities()                      -> operational_activity/list ()
//   getCoupons(couponId)                            -> profile/coupons (coupon_id)
//   signInReward(timeZone)                          -> sign_in/get_reward (time_zone)
//   toObservable() on signInApi                     -> sign_in/stats ()
//   createTextSnap(snapType, content, localId)      -> sys_notify/save_user_reply (snap_type, content, local_id)
//   createImageSnap / createImageRefSnap(snapType, imgId, localId) -> sys_notify/save_user_reply (snap_type, img_id, local_id)
//   createVideoSnap(snapType, videoId, localId)     -> sys_notify/save_user_reply (snap_type, video_id, local_id)
//   createVoiceSnap(snapType, voiceId, localId)     -> sys_notify/save_user_reply (snap_type, voice_id, local_id)
//   createLocationSnap(snapType, name, desc, lat, lng, localId) -> sys_notify/save_user_reply
//                                  (snap_type, location_name, location_desc, location_latitude, location_longitude, local_id)
//   getSnapStatus(id)                               -> sys_notify/reply_status (id)
//   download(url, file)                             -> no path: a GET of the file URL (files/<id>)
// QiniuUploader (missing) posts multipart to upload (token, file) with a token from qiniu_token.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import stubserver.State.User;

class Router implements HttpHandler {
    /** Paths answered without a session. */
    static final Set<String> OPEN = Set.of("login", "login/device", "login/sns", "reset_pwd", "config", "common/ticket",
            "common/stats_app_startup", "upload");

    private final State state;

    Router(State state) {
        this.state = state;
    }

    /** One request: its path, fields, uploaded parts and the session's user (null when open). */
    static final class Req {
        String path;
        String session;
        User user;
        final Map<String, String> p = new HashMap<>();
        Map<String, Json.Part> files = new HashMap<>();

        boolean has(String name) {
            String v = p.get(name);
            return v != null && !v.isEmpty();
        }

        String str(String name) {
            if (!has(name)) {
                throw Json.error(Json.MISSING_FIELD, "Missing field " + name);
            }
            return p.get(name);
        }

        String opt(String name, String def) {
            return has(name) ? p.get(name) : def;
        }

        long lng(String name) {
            try {
                return Long.parseLong(str(name).trim());
            } catch (NumberFormatException e) {
                throw Json.error(Json.MISSING_FIELD, "Field " + name + " is not a number");
            }
        }

        long lng(String name, long def) {
            return has(name) ? lng(name) : def;
        }

        int num(String name, int def) {
            return (int) lng(name, def);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring(6));
                return;
            }
            Req r = new Req();
            r.path = path;
            Json.parseForm(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                r.files = Json.parseMultipart(body, type, r.p);
            } else if (type.startsWith("application/json") && body.length > 0) {
                JsonElement j = Json.parse(new String(body, StandardCharsets.UTF_8));
                if (j.isJsonObject()) {
                    j.getAsJsonObject().entrySet().forEach(e -> r.p.put(e.getKey(),
                            e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
                }
            } else {
                Json.parseForm(new String(body, StandardCharsets.UTF_8), r.p);
            }
            String session = ex.getRequestHeaders().getFirst("session");
            r.session = session == null ? "" : session.trim();
            String out;
            int status = 200;
            synchronized (state) {
                try {
                    checkSign(r, ex.getRequestHeaders().getFirst("timestamp"), ex.getRequestHeaders().getFirst("sign"));
                    r.user = state.userBySession(r.session);
                    if (r.user == null && !OPEN.contains(path)) {
                        throw Json.error(Json.SESSION_INVALID, "Session invalid, please log in again");
                    }
                    out = Json.answer(0, "ok", route(r));
                } catch (Json.ApiError e) {
                    status = e.code == 404 ? 404 : 200;
                    out = Json.answer(e.code, e.getMessage(), null);
                } catch (RuntimeException e) {
                    status = 500;
                    out = Json.answer(500, "Server error: " + e, null);
                }
            }
            send(ex, status, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void checkSign(Req r, String timestamp, String sign) {
        if (sign == null || sign.isEmpty()) {
            return;
        }
        String secret = r.session.isEmpty() ? state.seed.get("app_key").getAsString() : state.secretOf(r.session);
        if (secret == null) {
            return; // unknown session: answered by the session rule
        }
        if (!sha256(r.path + "|" + r.session + "|" + timestamp + "|" + secret).equalsIgnoreCase(sign)) {
            throw Json.error(Json.BAD_SIGN, "Bad request signature");
        }
    }

    static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** files/<id> serves an upload; files/<name>.png a plain one-colour placeholder image for seed paths, files/<name>.html a page naming it. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        State.FileRec f;
        synchronized (state) {
            f = name.matches("\\d+") ? state.files.get(Long.parseLong(name)) : null;
        }
        if (f != null && f.bytes != null) {
            send(ex, 200, f.contentType == null ? "application/octet-stream" : f.contentType, f.bytes);
        } else if (f != null || name.endsWith(".png")) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int hue = (f != null ? f.name : name).hashCode();
            Color c = Color.getHSBColor((hue & 0xff) / 255f, 0.45f, 0.9f);
            for (int y = 0; y < 96; y++) {
                for (int x = 0; x < 96; x++) {
                    img.setRGB(x, y, c.getRGB());
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            send(ex, 200, "image/png", png.toByteArray());
        } else if (name.endsWith(".html")) {
            send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + name.replace(".html", "")
                    + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "application/json; charset=utf-8",
                    Json.answer(404, "No file " + name, null).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement route(Req r) {
        User me = r.user;
        switch (r.path) {
            // ---- auth and config ----
            case "login/device": {
                JsonElement ci = Json.parse(r.str("client_info"));
                String device = ci.isJsonObject() && ci.getAsJsonObject().has("device_id")
                        ? ci.getAsJsonObject().get("device_id").getAsString() : "";
                if (device.isEmpty()) {
                    throw Json.error(Json.MISSING_FIELD, "client_info has no device_id");
                }
                User u = find(x -> device.equals(x.deviceId));
                if (u == null) {
                    u = state.newUser();
                    u.deviceId = device;
                    u.nick = "Guest" + u.uid % 100000;
                    state.setRegion(u, state.seedArray("regions").get(0).getAsJsonObject().get("region_code").getAsString());
                }
                return state.login(u);
            }
            case "login": {
                String mobile = r.str("mobile");
                String password = r.str("password");
                User u = find(x -> mobile.equals(x.mobile) && x.password != null);
                if (u == null) {
                    throw Json.error(Json.NOT_FOUND, "No account for " + mobile);
                }
                if (!password.equals(u.password)) {
                    throw Json.error(Json.WRONG_PASSWORD, "Wrong password");
                }
                return state.login(u);
            }
            case "login/sns": {
                String key = r.num("account_type", 0) + ":" + r.str("access_token");
                User u = find(x -> key.equals(x.snsKey));
                if (u == null) {
                    u = state.newUser();
                    u.snsKey = key;
                    u.nick = "User" + u.uid % 100000;
                }
                return state.login(u);
            }
            case "reset_pwd": {
                String mobile = r.str("mobile");
                if (!r.str("captcha").equals(state.seed.get("captcha").getAsString())) {
                    throw Json.error(Json.REFUSED, "Wrong verification code");
                }
                if (r.str("password").length() < 6) {
                    throw Json.error(Json.REFUSED, "The password needs at least 6 characters");
                }
                User u = find(x -> mobile.equals(x.mobile));
                if (u == null) {
                    u = state.newUser();
                    u.mobile = mobile;
                    u.nick = "User" + u.uid % 100000;
                }
                u.password = r.str("password");
                return null;
            }
            case "logout":
                state.sessions.remove(r.session);
                if (state.sessions.values().stream().noneMatch(s -> s[0].equals(String.valueOf(me.uid)))) {
                    state.setOnline(me.uid, false);
                }
                return null;
            case "user_info/fill": {
                me.nick = r.opt("nick_name", me.nick);
                me.gender = r.num("gender", me.gender);
                me.birthday = r.opt("birthday", me.birthday);
                me.inviteCode = r.opt("invite_code", me.inviteCode);
                if (r.lng("avatar_id", 0) > 0) {
                    me.avatarId = state.ownFile(me.uid, r.lng("avatar_id"), "image").id;
                    me.avatarUrl = state.fileUrl(me.avatarId);
                }
                me.status = 1;
                return Json.obj("user", state.userJson(me, me.uid));
            }
            case "user_info/get":
                return Json.obj("user", state.userJson(state.need(r.lng("uid", me.uid)), me.uid));
            case "config": {
                JsonObject c = state.seed.getAsJsonObject("config").deepCopy();
                c.add("socket_addresses", Json.tree(List.of(Json.obj("host", "127.0.0.1", "port", state.socketPort))));
                return c;
            }
            case "common/ticket":
                r.str("package_name");
                return Json.obj("login_entries", state.seed.get("login_entries"));
            case "common/stats_app_startup": {
                long appId = r.lng("app_id", 0);
                if (appId == 0 || !state.appIds.containsKey(appId)) {
                    appId = state.id();
                    state.appIds.put(appId, System.currentTimeMillis());
                }
                return Json.obj("app_id", appId);
            }
            // ---- uploads ----
            case "qiniu_token": {
                long expire = System.currentTimeMillis() + 3600_000L;
                JsonObject t = Json.obj("expire_time", expire);
                for (String kind : new String[]{"image", "voice", "video"}) {
                    String tok = kind + "-" + state.token();
                    state.uploadTokens.put(tok, new Object[]{me.uid, kind, expire});
                    t.addProperty(kind + "_token", tok);
                }
                return t;
            }
            case "upload": {
                Object[] t = state.uploadTokens.get(r.str("token"));
                if (t == null || (long) t[2] < System.currentTimeMillis() || state.user((long) t[0]) == null) {
                    throw Json.error(Json.REFUSED, "Upload token invalid or expired");
                }
                Json.Part part = r.files.get("file");
                if (part == null) {
                    throw Json.error(Json.MISSING_FIELD, "Missing field file");
                }
                State.FileRec f = state.addFile((long) t[0], (String) t[1], part.contentType, part.fileName, part.bytes);
                if ("image".equals(f.kind)) {
                    try {
                        BufferedImage img = ImageIO.read(new ByteArrayInputStream(part.bytes));
                        if (img != null) {
                            f.width = img.getWidth();
                            f.height = img.getHeight();
                        }
                    } catch (IOException ignored) {
                        // not a readable image: kept with size 0
                    }
                }
                return Json.obj("id", f.id, "url", state.fileUrl(f.id), "width", f.width, "height", f.height);
            }
            // ---- profile ----
            case "profile/edit":
                editProfile(r, me);
                return Json.obj("user", state.userJson(me, me.uid));
            case "profile/edit_figure":
                if (!r.has("weight") && !r.has("height")) {
                    throw Json.error(Json.MISSING_FIELD, "Missing field weight or height");
                }
                me.weight = r.num("weight", me.weight);
                me.height = r.num("height", me.height);
                return Json.obj("user", state.userJson(me, me.uid));
            case "profile/update_gender":
                me.gender = (int) r.lng("gender");
                return Json.obj("user", state.userJson(me, me.uid));
            case "profile/update_country": {
                JsonObject region = state.region(r.str("country_region_id"));
                if (region == null) {
                    throw Json.error(Json.NOT_FOUND, "No region " + r.str("country_region_id"));
                }
                state.setRegion(me, region.get("region_code").getAsString());
                return Json.obj("user", state.userJson(me, me.uid));
            }
            case "profile/update_no_disturb":
                me.noDisturb = (int) r.lng("no_disturb") == 1 ? 1 : 0;
                return Json.obj("disturb", me.noDisturb);
            case "profile/random_avatars": {
                List<User> anchors = state.users.values().stream().filter(u -> u.anchor && !u.closed).collect(Collectors.toList());
                java.util.Collections.shuffle(anchors);
                List<JsonObject> us = new ArrayList<>();
                anchors.forEach(u -> us.add(Json.obj("name", u.nick, "avatar", state.url(u.avatarUrl))));
                return Json.obj("avatars", anchors.stream().map(u -> state.url(u.avatarUrl)).collect(Collectors.toList()), "users", us);
            }
            case "profile/pic_video_list":
                return Json.obj("pic_video_list", state.mediaList(me));
            case "profile/country_regions": {
                List<JsonObject> list = new ArrayList<>();
                state.seedArray("regions").forEach(e -> list.add(state.regionJson(e.getAsJsonObject())));
                return Json.obj("countryRegions", list);
            }
            case "profile/gifts":
                return Json.obj("gifts", state.receivedGiftList(state.need(r.lng("uid", me.uid)).uid));
            case "profile/rate_app": {
                float score = Float.parseFloat(r.str("score"));
                if (score < 0 || score > 5) {
                    throw Json.error(Json.REFUSED, "Score must be 0 to 5");
                }
                me.rating = score;
                return null;
            }
            case "profile/update_ad_info":
                me.adInfo = r.str("ad_info");
                return null;
            case "profile/close":
                me.closed = true;
                state.sessions.values().removeIf(s -> s[0].equals(String.valueOf(me.uid)));
                state.setOnline(me.uid, false);
                return null;
            // ---- relations ----
            case "follow/yes": {
                User t = target(r, me);
                if (state.blocksOf(t.uid).contains(me.uid)) {
                    throw Json.error(Json.REFUSED, "You cannot follow this user");
                }
                state.followsOf(me.uid).add(t.uid);
                return Json.obj("follow", 1);
            }
            case "follow/no":
                state.followsOf(me.uid).remove(target(r, me).uid);
                return Json.obj("follow", 0);
            case "user_info/follows": {
                User u = state.need(r.lng("uid", me.uid));
                return page(users(new ArrayList<>(state.followsOf(u.uid)), me), r);
            }
            case "user_info/followers":
                return page(users(state.followersOf(state.need(r.lng("uid", me.uid)).uid), me), r);
            case "profile/list_guest": {
                List<State.Visit> vs = new ArrayList<>(state.visits.getOrDefault(me.uid, Map.of()).values());
                vs.sort(Comparator.comparingLong((State.Visit v) -> v.time).reversed());
                List<JsonObject> list = new ArrayList<>();
                for (State.Visit v : vs) {
                    User u = state.user(v.visitor);
                    if (u != null) {
                        list.add(Json.obj("access_count", v.count, "user", state.userJson(u, me.uid),
                                "update_time", v.time, "visit_place", v.place));
                    }
                }
                return page(list, r);
            }
            case "profile/black_list":
                return page(users(new ArrayList<>(state.blocksOf(me.uid)), me), r);
            case "profile/to_black": {
                User t = target(r, me);
                state.blocksOf(me.uid).add(t.uid);
                state.followsOf(me.uid).remove(t.uid);
                state.followsOf(t.uid).remove(me.uid);
                return Json.obj("black", 1);
            }
            case "profile/remove_black":
                state.blocksOf(me.uid).remove(target(r, me).uid);
                return Json.obj("black", 0);
            case "report_spam": {
                User t = target(r, me);
                state.reports.add(Json.obj("from", me.uid, "target_uid", t.uid, "type", r.num("type", 0),
                        "reason", r.opt("reason", ""), "time", System.currentTimeMillis()));
                return null;
            }
            // ---- discover ----
            case "webcasters/discover":
            case "webcasters/hot": {
                List<String> codes = new ArrayList<>();
                for (String c : r.opt("regions", "").split("[,;\\s\\[\\]\"]+")) {
                    if (!c.isEmpty()) {
                        JsonObject region = state.region(c);
                        if (region == null) {
                            throw Json.error(Json.NOT_FOUND, "No region " + c);
                        }
                        if (region.get("vip_only").getAsInt() == 1 && !state.isVip(me)) {
                            throw Json.error(Json.REFUSED, "Only VIP members can browse " + region.get("name").getAsString());
                        }
                        codes.add(region.get("region_code").getAsString());
                    }
                }
                Comparator<User> order = "webcasters/hot".equals(r.path)
                        ? Comparator.comparingDouble((User u) -> -(u.hotValue + state.balance(u.uid, State.ACCOUNT_INCOME)))
                        : Comparator.comparingInt((User u) -> state.isOnline(u.uid) ? 0 : 1).thenComparingInt(u -> -u.hotValue);
                return page(anchors(me, u -> codes.isEmpty() || codes.contains(u.regionCode), order), r);
            }
            case "webcasters/like":
                return page(anchors(me, u -> state.followsOf(me.uid).contains(u.uid), Comparator.comparingLong(u -> u.uid)), r);
            case "webcasters/feature_users": {
                long fid = r.lng("feature_id", 0);
                List<Integer> picks = new ArrayList<>();
                for (JsonElement e : state.seedArray("features")) {
                    JsonObject f = e.getAsJsonObject();
                    if (fid == 0 || f.get("id").getAsLong() == fid) {
                        f.getAsJsonArray("anchors").forEach(a -> picks.add(a.getAsInt()));
                    }
                }
                List<User> all = state.users.values().stream().filter(u -> u.anchor).collect(Collectors.toList());
                return page(anchors(me, u -> picks.contains(all.indexOf(u) + 1), Comparator.comparingLong(u -> u.uid)), r);
            }
            case "webcasters/list_regions": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : state.seedArray("regions")) {
                    JsonObject g = e.getAsJsonObject();
                    list.add(Json.obj("region_code", g.get("region_code"), "name", g.get("name"),
                            "contact_number", g.get("contact_number"), "default_lang", g.get("default_lang"), "vip_only", g.get("vip_only")));
                }
                return Json.obj("regions", list);
            }
            case "user_skill/discover_detail": {
                User u = state.need(r.lng("uid"));
                if (u.uid != me.uid) {
                    State.Visit v = state.visits.computeIfAbsent(u.uid, k -> new HashMap<>()).computeIfAbsent(me.uid, k -> new State.Visit());
                    v.visitor = me.uid;
                    v.count++;
                    v.time = System.currentTimeMillis();
                    v.place = 1;
                }
                return Json.obj("discover_detail", Json.obj("user", state.userJson(u, me.uid), "pic_video_list", state.mediaList(u)));
            }
            case "top_coin/anchors":
                return Json.obj("top_anchors", anchors(me, u -> true, Comparator.comparingDouble(
                        (User u) -> -state.balance(u.uid, State.ACCOUNT_INCOME)).thenComparingInt(u -> -u.hotValue)));
            case "configs/detail": {
                JsonElement v = state.seed.getAsJsonObject("configs").get(r.str("name"));
                if (v == null) {
                    throw Json.error(Json.NOT_FOUND, "No config " + r.str("name"));
                }
                return Json.obj("value", Json.GSON.toJson(absoluteUrls(v.deepCopy())));
            }
            case "operational_activity/list": {
                List<JsonObject> activities = new ArrayList<>(List.of(Json.obj("type", 1, "lottery", lottery(me))));
                if (!me.hasRecharge) {
                    activities.add(0, Json.obj("type", 2, "first_charge", firstCharge(me)));
                }
                return Json.obj("activities", activities);
            }
            // ---- calls and gifts ----
            case "call/list_calls_for_user": {
                List<JsonObject> list = new ArrayList<>();
                List<State.Call> cs = new ArrayList<>(state.calls.values());
                java.util.Collections.reverse(cs);
                for (State.Call c : cs) {
                    if (c.status == 3 && (c.from == me.uid || c.to == me.uid)) {
                        User other = state.user(c.from == me.uid ? c.to : c.from);
                        list.add(Json.obj("id", c.id, "target_user", other == null ? null : state.userJson(other, me.uid),
                                "chat_time", c.startTime, "direction", c.from == me.uid ? 1 : 2,
                                "duration", c.connectTime > 0 ? (int) ((c.endTime - c.connectTime) / 1000) : 0));
                    }
                }
                return page(list, r);
            }
            case "live/gifts": {
                JsonArray types = new JsonArray();
                List<JsonObject> all = new ArrayList<>();
                state.seedArray("gifts").forEach(g -> all.add(absoluteUrls(g.deepCopy()).getAsJsonObject()));
                for (JsonElement t : state.seedArray("gift_types")) {
                    JsonObject type = t.getAsJsonObject().deepCopy();
                    type.add("gifts", Json.tree(all.stream().filter(g -> g.get("type").getAsString()
                            .equals(type.get("id").getAsString())).collect(Collectors.toList())));
                    types.add(type);
                }
                return Json.obj("types", types, "gifts", all);
            }
            // ---- wallet and pay ----
            case "wallet/account":
                return Json.obj("account", account(me, (int) r.lng("type")));
            case "wallet/accounts":
                return Json.obj("accounts", List.of(account(me, State.ACCOUNT_COINS), account(me, State.ACCOUNT_INCOME)));
            case "wallet/bill":
            case "wallet/revenue":
                return bill(r, me);
            case "pay/options_for_me": {
                List<JsonObject> list = me.hasRecharge ? new ArrayList<>() : options("first");
                list.addAll(options("common"));
                return Json.obj("options", list);
            }
            case "pay/all_options":
            case "pay/all_options_new_popup": {
                List<JsonObject> popup = options("popup");
                popup.addAll(options("vip"));
                if (!me.hasRecharge && r.path.endsWith("popup")) {
                    popup.addAll(0, options("first"));
                }
                return Json.obj("popup", popup, "common", options("common"), "vip", options("vip"));
            }
            case "pay/option_detail":
                return Json.obj("option", option(r.lng("option_id")));
            case "pay/order":
                return order(r, me);
            case "pay/update_receipt": {
                State.Order o = ownOrder(r, me);
                o.receipt = r.str("receipt_info");
                return null;
            }
            case "pay/check":
                return check(r, me);
            case "pay/batch_check": {
                JsonElement list = Json.parse(r.str("orders"));
                if (!list.isJsonArray()) {
                    throw Json.error(Json.MISSING_FIELD, "orders is not a JSON array");
                }
                List<JsonObject> out = new ArrayList<>();
                for (JsonElement e : list.getAsJsonArray()) {
                    State.Order o = state.orders.get(e.getAsJsonObject().get("order_id").getAsLong());
                    if (o != null && o.uid == me.uid) {
                        out.add(Json.obj("result", o.paid ? 1 : 0, "order", orderInfo(o)));
                    }
                }
                return Json.obj("orders", out);
            }
            // ---- promotions ----
            case "sign_in/list":
                return Json.obj("sign_in", signInList(me, zone(r)));
            case "sign_in/get_reward":
                return signInReward(me, zone(r));
            case "sign_in/stats": {
                State.SignIn s = state.signIns.getOrDefault(me.uid, new State.SignIn());
                LocalDate today = LocalDate.now(ZoneOffset.UTC);
                return Json.obj("streak", s.last != null && !s.last.isBefore(today.minusDays(1)) ? s.streak : 0,
                        "signed_today", today.equals(s.last), "paid", s.paid, "coins", state.trans.stream()
                                .filter(t -> t.uid == me.uid && t.type == State.TRANS_SIGN_IN).mapToDouble(t -> t.amount).sum());
            }
            case "lottery/confirmUserWonItem":
                return confirmLottery(r, me);
            case "profile/coupons": {
                long cid = r.lng("coupon_id", 0);
                return Json.obj("coupons", state.coupons.stream().filter(c -> c.uid == me.uid && c.status != 1
                        && (cid == 0 || c.couponId == cid)).map(this::couponJson).collect(Collectors.toList()));
            }
            case "profile/receive_coupon": {
                long id = r.lng("user_coupon_id");
                State.Coupon c = state.coupons.stream().filter(x -> x.id == id && x.uid == me.uid).findFirst()
                        .orElseThrow(() -> Json.error(Json.NOT_FOUND, "No coupon " + id));
                if (c.status != -1) {
                    throw Json.error(Json.REFUSED, "Coupon already received");
                }
                c.status = 0;
                if (c.diamondAmount > 0) {
                    state.credit(me.uid, State.ACCOUNT_COINS, c.diamondAmount, State.TRANS_RECHARGE, "Coupon", c.id);
                }
                if (c.vipDuration > 0) {
                    state.addVipDays(me, c.vipDuration);
                }
                return Json.obj("coupons", List.of(couponJson(c)));
            }
            // ---- system notifications ----
            case "sys_notify/latest_info": {
                List<State.Notify> mine = notifies(me);
                State.Notify last = mine.isEmpty() ? null : mine.get(mine.size() - 1);
                long read = state.notifyRead.getOrDefault(me.uid, 0L);
                return Json.obj("notify_id", last == null ? 0 : last.id, "publish_time", last == null ? 0 : last.time,
                        "content", last == null ? "" : notifyText(last), "title", last == null ? "" : last.body.get("title"),
                        "unread_count", mine.stream().filter(n -> n.type == 1 && n.id > read).count());
            }
            case "sys_notify/list":
                return notifyList(r, me);
            case "sys_notify/save_user_reply":
                return Json.obj("sys_notify", notifyJson(saveReply(r, me)));
            case "sys_notify/delete_user_reply": {
                long id = r.lng("id");
                if (!state.notifies.removeIf(n -> n.id == id && n.uid == me.uid)) {
                    throw Json.error(Json.NOT_FOUND, "No reply " + id);
                }
                return null;
            }
            case "sys_notify/reply_status": {
                long id = r.lng("id");
                return Json.obj("sys_notify", notifyJson(state.notifies.stream().filter(n -> n.id == id && n.uid == me.uid)
                        .findFirst().orElseThrow(() -> Json.error(Json.NOT_FOUND, "No reply " + id))));
            }
            default:
                throw Json.error(404, "Unknown path " + r.path);
        }
    }

    // ---- helpers ----

    private User find(java.util.function.Predicate<User> test) {
        return state.users.values().stream().filter(u -> !u.closed && test.test(u)).findFirst().orElse(null);
    }

    private User target(Req r, User me) {
        User t = state.need(r.lng("target_uid"));
        if (t.uid == me.uid) {
            throw Json.error(Json.REFUSED, "Not allowed on yourself");
        }
        return t;
    }

    private List<JsonObject> users(List<Long> ids, User me) {
        List<JsonObject> list = new ArrayList<>();
        for (long id : ids) {
            User u = state.user(id);
            if (u != null) {
                list.add(state.userJson(u, me.uid));
            }
        }
        return list;
    }

    /** Anchors the viewer may see (neither side blocked), filtered and ordered. */
    private List<JsonObject> anchors(User me, java.util.function.Predicate<User> test, Comparator<User> order) {
        return state.users.values().stream()
                .filter(u -> u.anchor && !u.closed && u.uid != me.uid && !state.blocksOf(me.uid).contains(u.uid)
                        && !state.blocksOf(u.uid).contains(me.uid) && test.test(u))
                .sorted(order).map(u -> state.userJson(u, me.uid)).collect(Collectors.toList());
    }

    /** RspRecordsParams: records of page `page` (from 1) of `page_size`, with page, total, has_more. */
    private static JsonObject page(List<JsonObject> all, Req r) {
        int page = Math.max(1, r.num("page", 1));
        int size = r.num("page_size", 20) <= 0 ? 20 : Math.min(r.num("page_size", 20), 100);
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return Json.obj("records", all.subList(from, to), "page", page, "page_size", size, "total", all.size(),
                "has_more", to < all.size());
    }

    /** Seed image names ("x.png") become URLs served by this server. */
    private JsonElement absoluteUrls(JsonElement e) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::absoluteUrls);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if ((en.getKey().endsWith("url") || en.getKey().equals("icon")) && en.getValue().isJsonPrimitive()
                        && en.getValue().getAsString().matches(".*\\.(png|html)")) {
                    en.setValue(Json.tree(state.url(en.getValue().getAsString())));
                } else {
                    absoluteUrls(en.getValue());
                }
            }
        }
        return e;
    }

    private void editProfile(Req r, User me) {
        boolean any = false;
        if (r.p.containsKey("nick_name")) {
            me.nick = r.str("nick_name").trim();
            any = true;
        }
        if (r.p.containsKey("signature")) {
            me.signature = r.p.get("signature");
            any = true;
        }
        if (r.has("birthday")) {
            try {
                LocalDate.parse(r.str("birthday"));
            } catch (RuntimeException e) {
                throw Json.error(Json.REFUSED, "Birthday must be yyyy-MM-dd");
            }
            me.birthday = r.str("birthday");
            any = true;
        }
        if (r.has("voice_id")) {
            me.voiceId = state.ownFile(me.uid, r.lng("voice_id"), "voice").id;
            any = true;
        }
        if (r.has("avatar_id")) {
            me.avatarId = state.ownFile(me.uid, r.lng("avatar_id"), "image").id;
            me.avatarUrl = state.fileUrl(me.avatarId);
            any = true;
        }
        if (r.has("pic_videos")) {
            JsonElement list = Json.parse(r.str("pic_videos"));
            if (!list.isJsonArray()) {
                throw Json.error(Json.MISSING_FIELD, "pic_videos is not a JSON array");
            }
            List<long[]> media = new ArrayList<>();
            for (JsonElement e : list.getAsJsonArray()) {
                long id = e.getAsJsonObject().get("id").getAsLong();
                int type = e.getAsJsonObject().get("type").getAsInt();
                state.ownFile(me.uid, id, type == 2 ? "video" : "image");
                media.add(new long[]{id, type});
            }
            me.media.clear();
            me.media.addAll(media);
            any = true;
        }
        if (!any) {
            throw Json.error(Json.MISSING_FIELD, "No profile field given");
        }
    }

    private JsonObject account(User me, int type) {
        return Json.obj("id", me.uid * 10 + type, "type", type, "amount", state.balance(me.uid, type));
    }

    /** RspRecordsBillParams: the newest lines first, below max_id, with the transaction types seen. */
    private JsonObject bill(Req r, User me) {
        int accountType = r.num("account_type", r.path.equals("wallet/revenue") ? State.ACCOUNT_INCOME : State.ACCOUNT_COINS);
        long transType = r.lng("trans_type", 0);
        String month = r.opt("month", "");
        long maxId = r.lng("max_id", 0);
        int count = r.num("count", 20) <= 0 ? 20 : r.num("count", 20);
        DateTimeFormatter ym = DateTimeFormatter.ofPattern("yyyy-MM").withZone(ZoneOffset.UTC);
        List<State.Trans> mine = new ArrayList<>();
        for (int i = state.trans.size() - 1; i >= 0; i--) {
            State.Trans t = state.trans.get(i);
            if (t.uid == me.uid && t.accountType == accountType) {
                mine.add(t);
            }
        }
        List<JsonObject> types = mine.stream().map(t -> t.type).distinct().sorted()
                .map(t -> Json.obj("id", t, "type_desc", State.TRANS_NAMES.get(t))).collect(Collectors.toList());
        List<JsonObject> records = mine.stream()
                .filter(t -> (transType == 0 || t.type == transType) && (maxId <= 0 || t.id < maxId)
                        && (month.isEmpty() || ym.format(java.time.Instant.ofEpochMilli(t.time)).equals(month)))
                .map(t -> Json.obj("id", t.id, "business_id", t.businessId, "type", t.type, "status", 1,
                        "type_desc", State.TRANS_NAMES.get(t.type), "type_icon", "", "status_desc", "Done", "info", t.info,
                        "amount", t.amount, "create_time", t.time, "extend", Json.obj("gift_icon", null, "duration", 0)))
                .collect(Collectors.toList());
        return Json.obj("records", records.subList(0, Math.min(count, records.size())), "has_more", records.size() > count,
                "trans_types", types);
    }

    private List<JsonObject> options(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : state.seedArray("pay_options")) {
            if (e.getAsJsonObject().get("list").getAsString().equals(list)) {
                out.add(optionJson(e.getAsJsonObject()));
            }
        }
        return out;
    }

    private JsonObject option(long id) {
        for (JsonElement e : state.seedArray("pay_options")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return optionJson(e.getAsJsonObject());
            }
        }
        throw Json.error(Json.NOT_FOUND, "No pay option " + id);
    }

    /** CoinChargeData with its Google Play price (pay_mode 4, the only mode served). */
    private JsonObject optionJson(JsonObject seed) {
        JsonObject o = seed.deepCopy();
        o.addProperty("pay_mode", 4);
        o.add("pay_mode_prices", Json.tree(List.of(Json.obj("name", "Google Play", "pay_mode", 4, "source_mode", 4,
                "price", seed.get("price"), "currency", seed.get("currency"), "icon", state.url("google_play.png")))));
        return o;
    }

    private JsonObject order(Req r, User me) {
        int payMode = (int) r.lng("pay_mode");
        JsonObject option = option(r.lng("option_id"));
        if (payMode != 4) {
            throw Json.error(Json.REFUSED, "Pay mode " + payMode + " is not available");
        }
        if ("first".equals(option.get("list").getAsString()) && me.hasRecharge) {
            throw Json.error(Json.REFUSED, "The first-recharge offer is used");
        }
        if ("lottery".equals(option.get("list").getAsString()) && state.lotteryDraws.getOrDefault(me.uid, 0)
                >= state.seed.getAsJsonObject("lottery").get("draw_number").getAsInt()) {
            throw Json.error(Json.REFUSED, "No lottery draws left");
        }
        State.Order o = new State.Order();
        o.id = state.id();
        o.uid = me.uid;
        o.optionId = option.get("id").getAsLong();
        o.payMode = payMode;
        o.time = System.currentTimeMillis();
        state.orders.put(o.id, o);
        return Json.obj("order", Json.obj("google_prod_id", option.get("google_prod_id"), "check_page_url", null,
                "order_id", o.id, "jump_type", 0));
    }

    private State.Order ownOrder(Req r, User me) {
        State.Order o = state.orders.get(r.lng("order_id"));
        if (o == null || o.uid != me.uid) {
            throw Json.error(Json.NOT_FOUND, "No order " + r.p.get("order_id"));
        }
        return o;
    }

    private JsonObject orderInfo(State.Order o) {
        JsonObject option = option(o.optionId);
        return Json.obj("id", o.id, "uid", o.uid, "pay_mode", o.payMode, "total_price", option.get("price"),
                "pay_currency", option.get("currency"), "base_total_price", option.get("price"),
                "base_currency", option.get("currency"), "account_type", option.get("account_type"));
    }

    /**
     * An order is paid once a receipt with a purchase token not credited before is checked; its
     * coins, VIP days, sign-in premium or lottery draw are credited then, once.
     */
    private JsonObject check(Req r, User me) {
        State.Order o = ownOrder(r, me);
        JsonElement receipt = Json.parse(r.str("receipt_info"));
        JsonObject rc = receipt.isJsonObject() ? receipt.getAsJsonObject() : new JsonObject();
        if (!rc.has("purchaseToken") || rc.get("purchaseToken").getAsString().isEmpty()) {
            throw Json.error(Json.MISSING_FIELD, "receipt_info has no purchaseToken");
        }
        String token = rc.get("purchaseToken").getAsString();
        JsonObject option = option(o.optionId);
        String product = option.get("google_prod_id").getAsString();
        boolean productOk = rc.has("productId") ? rc.get("productId").getAsString().equals(product)
                : !rc.has("productIds") || rc.getAsJsonArray("productIds").contains(Json.tree(product));
        if (!productOk) {
            throw Json.error(Json.REFUSED, "The receipt is for another product");
        }
        Long creditedTo = state.creditedTokens.get(token);
        if (creditedTo != null && creditedTo != o.id || creditedTo == null && o.paid) {
            throw Json.error(Json.REFUSED, "The receipt was already used");
        }
        if (creditedTo == null) {
            o.paid = true;
            o.token = token;
            state.creditedTokens.put(token, o.id);
            double coins = option.get("value").getAsDouble() + option.get("extra_value").getAsDouble();
            if (coins > 0) {
                state.credit(me.uid, State.ACCOUNT_COINS, coins, State.TRANS_RECHARGE, option.get("name").getAsString(), o.id);
            }
            if (option.get("give_vip").getAsInt() > 0) {
                state.addVipDays(me, option.get("give_vip").getAsInt());
            }
            me.hasRecharge = true;
            String list = option.get("list").getAsString();
            if ("sign_in".equals(list)) {
                state.signIns.computeIfAbsent(me.uid, k -> new State.SignIn()).paid = true;
            } else if ("lottery".equals(list)) {
                draw(me);
            }
        }
        return Json.obj("result", "1", "order", Json.GSON.toJson(orderInfo(o)));
    }

    private JsonObject firstCharge(User me) {
        if (me.hasRecharge) {
            return null;
        }
        JsonObject f = state.seed.getAsJsonObject("first_charge");
        return Json.obj("id", f.get("id"), "option", option(f.get("option_id").getAsLong()), "video_info", null,
                "text_img_info", Json.obj("id", 0, "img_url", state.url(f.get("image").getAsString()), "width", 96, "height", 96));
    }

    private JsonObject lottery(User me) {
        JsonObject l = state.seed.getAsJsonObject("lottery");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : l.getAsJsonArray("items")) {
            JsonObject it = absoluteUrls(e.deepCopy()).getAsJsonObject();
            it.add("lottery_id", l.get("id"));
            items.add(it);
        }
        List<JsonObject> won = new ArrayList<>();
        int used = 0;
        for (State.Won w : state.lotteryWins.getOrDefault(me.uid, List.of())) {
            if (!w.confirmed) {
                won.add(Json.obj("id", w.id, "lottery_user_id", me.uid, "won_lottery_item_id", w.itemId));
            } else {
                used++;
            }
        }
        int draws = state.lotteryDraws.getOrDefault(me.uid, 0);
        int allowed = l.get("draw_number").getAsInt();
        // A draw is used up once its prize is confirmed, so the app keeps the last prize on show.
        return Json.obj("id", l.get("id"), "name", l.get("name"), "items", items, "draw_number", allowed,
                "participated", draws > 0, "draw_number_remain", Math.max(0, allowed - used), "won_items", won,
                "payment_option_vo", option(l.get("option_id").getAsLong()), "display_duration", l.get("display_duration"),
                "user_involved_time", me.createTime);
    }

    /** A paid draw wins the items in turn (first draw the first item, and so on). */
    private void draw(User me) {
        JsonArray items = state.seed.getAsJsonObject("lottery").getAsJsonArray("items");
        int n = state.lotteryDraws.merge(me.uid, 1, Integer::sum);
        State.Won w = new State.Won();
        w.id = state.id();
        w.itemId = items.get((n - 1) % items.size()).getAsJsonObject().get("id").getAsLong();
        state.lotteryWins.computeIfAbsent(me.uid, k -> new ArrayList<>()).add(w);
    }

    private JsonElement confirmLottery(Req r, User me) {
        JsonObject l = state.seed.getAsJsonObject("lottery");
        if (r.lng("activity_id") != l.get("id").getAsLong()) {
            throw Json.error(Json.NOT_FOUND, "No lottery " + r.p.get("activity_id"));
        }
        long wid = r.lng("won_result_id");
        State.Won w = state.lotteryWins.getOrDefault(me.uid, List.of()).stream().filter(x -> x.id == wid).findFirst()
                .orElseThrow(() -> Json.error(Json.NOT_FOUND, "No prize " + wid));
        if (w.confirmed) {
            throw Json.error(Json.REFUSED, "The prize was already collected");
        }
        w.confirmed = true;
        for (JsonElement e : l.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            if (it.get("id").getAsLong() == w.itemId) {
                int type = it.get("type").getAsInt();
                if (type == 3) {
                    state.credit(me.uid, State.ACCOUNT_COINS, it.get("quantity").getAsInt(), State.TRANS_LOTTERY,
                            it.get("title").getAsString(), w.id);
                } else if (type == 1) {
                    state.addVipDays(me, it.get("quantity").getAsInt());
                } else {
                    state.addFreeCallCoupon(me.uid, it.get("quantity").getAsInt() * 60);
                }
            }
        }
        return null;
    }

    private JsonObject couponJson(State.Coupon c) {
        return Json.obj("id", c.id, "uid", c.uid, "coupon_id", c.couponId, "chat_duration", c.chatDuration,
                "diamond_amount", c.diamondAmount, "vip_duration", c.vipDuration, "status", c.status);
    }

    // ---- sign-in ----

    private static ZoneId zone(Req r) {
        try {
            return ZoneId.of(r.opt("time_zone", "UTC"));
        } catch (RuntimeException e) {
            return ZoneOffset.UTC;
        }
    }

    /** SignInListData: days done in this 7-day run are achieved (2), today's is unlocked (1) until claimed. */
    private JsonObject signInList(User me, ZoneId zone) {
        State.SignIn s = state.signIns.getOrDefault(me.uid, new State.SignIn());
        LocalDate today = LocalDate.now(zone);
        boolean signedToday = today.equals(s.last);
        int streak = s.last != null && !s.last.isBefore(today.minusDays(1)) ? s.streak : 0;
        JsonArray items = state.seedArray("sign_in_items");
        int done = signedToday ? (streak - 1) % items.size() + 1 : streak % items.size();
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            JsonObject it = items.get(i).getAsJsonObject().deepCopy();
            boolean unlocked = i == done && !signedToday;
            it.addProperty("status_free", i < done ? 2 : unlocked ? 1 : 0);
            it.addProperty("status_pay", !s.paid ? 0 : i < done ? 2 : unlocked ? 1 : 0);
            list.add(it);
        }
        JsonObject option = options("sign_in").get(0);
        return Json.obj("paid", s.paid, "rewardful", !signedToday, "option", option,
                "oPrice", "$" + option.get("original_price").getAsString(), "price", "$" + option.get("price").getAsString(),
                "item_list", list);
    }

    private JsonObject signInReward(User me, ZoneId zone) {
        State.SignIn s = state.signIns.computeIfAbsent(me.uid, k -> new State.SignIn());
        LocalDate today = LocalDate.now(zone);
        if (today.equals(s.last)) {
            throw Json.error(Json.REFUSED, "Already signed in today, come back tomorrow");
        }
        s.streak = today.minusDays(1).equals(s.last) ? s.streak + 1 : 1;
        s.last = today;
        JsonArray items = state.seedArray("sign_in_items");
        JsonObject it = items.get((s.streak - 1) % items.size()).getAsJsonObject();
        int coin = it.get("coin_free").getAsInt() + (s.paid ? it.get("coin_pay").getAsInt() : 0);
        int vip = s.paid ? it.get("vip_pay").getAsInt() : 0;
        state.credit(me.uid, State.ACCOUNT_COINS, coin, State.TRANS_SIGN_IN, "Day " + it.get("num").getAsInt(), it.get("conf_id").getAsLong());
        if (vip > 0) {
            state.addVipDays(me, vip);
        }
        return Json.obj("reward", Json.obj("paid", s.paid, "coin", coin, "vip", vip));
    }

    // ---- system notifications ----

    /** Broadcasts and the user's own replies, oldest first. */
    private List<State.Notify> notifies(User me) {
        return state.notifies.stream().filter(n -> n.uid == 0 || n.uid == me.uid)
                .sorted(Comparator.comparingLong(n -> n.id)).collect(Collectors.toList());
    }

    private static String notifyText(State.Notify n) {
        JsonElement c = n.body.get("content");
        return c == null || c.isJsonNull() ? "" : c.getAsString();
    }

    private JsonObject notifyJson(State.Notify n) {
        JsonObject j = n.body.deepCopy();
        if (n.snapType == 6) { // a broadcast: content is the JSON message the app's system item reads (category 9)
            j.addProperty("content", Json.obj("category", 9, "title", n.body.get("title"), "content", notifyText(n),
                    "link_url", n.body.get("link_url")).toString());
        }
        j.addProperty("notify_id", n.id);
        j.addProperty("local_id", n.localId);
        j.addProperty("publish_time", n.time);
        j.addProperty("type", n.type);
        j.addProperty("snap_type", n.snapType);
        return j;
    }

    /** Older than min_id, newer than max_id, or by page from the newest; each answer oldest first. */
    private JsonObject notifyList(Req r, User me) {
        List<State.Notify> all = notifies(me);
        int size = r.num("page_size", 20) <= 0 ? 20 : r.num("page_size", 20);
        List<State.Notify> pick;
        boolean more;
        if (r.has("min_id")) {
            long min = r.lng("min_id");
            List<State.Notify> older = all.stream().filter(n -> n.id < min).collect(Collectors.toList());
            pick = older.subList(Math.max(0, older.size() - size), older.size());
            more = older.size() > size;
        } else if (r.has("max_id")) {
            long max = r.lng("max_id");
            pick = all.stream().filter(n -> n.id > max).collect(Collectors.toList());
            more = false;
        } else {
            int page = Math.max(1, r.num("page", 1));
            int to = Math.max(0, all.size() - (page - 1) * size);
            pick = all.subList(Math.max(0, to - size), to);
            more = to - size > 0;
        }
        if (!all.isEmpty()) {
            state.notifyRead.merge(me.uid, all.get(all.size() - 1).id, Math::max);
        }
        List<JsonObject> records = pick.stream().map(this::notifyJson).collect(Collectors.toList());
        return Json.obj("records", records, "page", r.num("page", 1), "page_size", size, "total", all.size(), "has_more", more);
    }

    /** A user's reply in the system chat; its media must be files the user uploaded. */
    private State.Notify saveReply(Req r, User me) {
        State.Notify n = new State.Notify();
        n.snapType = (int) r.lng("snap_type");
        n.localId = r.lng("local_id", 0);
        n.uid = me.uid;
        n.type = 2;
        n.time = System.currentTimeMillis();
        switch (n.snapType) {
            case 1:
                n.body = Json.obj("content", r.str("content"));
                break;
            case 2:
            case 9:
                n.body = Json.obj("image", state.imageJson(state.ownFile(me.uid, r.lng("img_id"), "image").id));
                break;
            case 0:
                n.body = Json.obj("video", state.videoJson(state.ownFile(me.uid, r.lng("video_id"), "video").id));
                break;
            case 5:
                n.body = Json.obj("voice", state.voiceJson(state.ownFile(me.uid, r.lng("voice_id"), "voice").id));
                break;
            case 10:
                n.body = Json.obj("location", Json.obj("name", r.str("location_name"), "address", r.opt("location_desc", ""),
                        "latitude", Double.parseDouble(r.str("location_latitude")),
                        "longitude", Double.parseDouble(r.str("location_longitude"))));
                break;
            default:
                throw Json.error(Json.REFUSED, "Snap type " + n.snapType + " cannot be sent here");
        }
        n.id = state.id();
        state.notifies.add(n);
        return n;
    }
}
