/*
 * Keeps the chat cache current by key-based sync. sendRequest sends the stored key of a sync type.
 * handle unpacks the answer, stores chat boxes through ChatBoxMapper or snaps through the SnapDao
 * and ChatBoxCache, then saves the answer's key in SharedPreferences and confirms it to the
 * server. Keys are named by the current uid plus the type, so each account resumes from its own
 * key. A separate in-memory map holds per-type sync times that are not persisted.
 */
package com.rentalia.app.socket;

import android.content.Context;
import android.content.SharedPreferences;

import com.auvchat.proto.base.AuvMessage;
import com.auvchat.proto.im.AuvSync;
import com.auvchat.proto.im.ImObject;
import com.google.protobuf.InvalidProtocolBufferException;
import com.rentalia.app.UcomiApplication;
import com.rentalia.app.data.ChatBox;
import com.rentalia.app.data.ImageInfo;
import com.rentalia.app.data.Location;
import com.rentalia.app.data.Snap;
import com.rentalia.app.data.event.UcomiEventChatSnapUnreadCountChanged;
import com.rentalia.app.greendao.SnapDao;
import com.rentalia.app.socket.model.SnapSyncDone;
import com.rentalia.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.chatcache.ChatBoxCache;
import proto.ProtoHelper;

/**
 * Sync by key: asks for what changed after the stored key of a sync type, stores the answer in the chat cache,
 * then keeps and confirms the answer's key. Keys are kept per user.
 */
public class SyncStore {

    /**
     * Held in memory for the process only, and not split per user as the keys are.
     */
    private static final Map<AuvSync.SyncType, Long> lastSyncTimes = new ConcurrentHashMap<>();

    /**
     * Returns defaultTime when no time was set for the type in this process.
     */
    public static long getLastSyncTime(AuvSync.SyncType type, long defaultTime) {
        Long time = lastSyncTimes.get(type);
        return time == null ? defaultTime : time;
    }

    public static void setLastSyncTime(AuvSync.SyncType type, long time) {
        lastSyncTimes.put(type, time);
    }

    /**
     * The first request of a user, or of a type, sends key 0, since getLastKey defaults to 0.
     */
    public static void sendRequest(AuvSync.SyncType type) {
        SocketMessages.sendSync(type, getLastKey(type));
    }

    /**
     * Handles a sync answer (cate 1, type 700).
     */
    public static void handle(AuvMessage.Message message) {
        AuvSync.SyncRsp rsp;
        try {
            // A payload that is not a SyncRsp is logged and dropped, so the stored key stays where
            // it was.
            rsp = ProtoHelper.unpack(message.getMessageObject(), AuvSync.SyncRsp.class);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return;
        }
        // A failed answer changes nothing, so the next request asks again from the same key.
        if (rsp.getCode() != 0) {
            return;
        }
        if (rsp.getType() == AuvSync.SyncType.CHATBOX) {
            saveChatboxes(rsp.getChatboxesList());
        } else if (rsp.getType() == AuvSync.SyncType.SNAP) {
            saveSnaps(rsp.getSnapsList());
        } else {
            // Other types return before the key step, so their keys never advance here.
            return;
        }
        // The key is saved only after the data is stored; if storing throws, the next sync asks
        // again from the old key.
        setLastKey(rsp.getType(), rsp.getLastKey());
        SocketMessages.sendSyncKeyConfirm(rsp.getType(), rsp.getLastKey());
    }

    private static void saveChatboxes(List<ImObject.Chatbox> chatboxes) {
        // An empty list writes nothing and posts no events, but handle still saves and confirms
        // the new key.
        if (chatboxes.isEmpty()) {
            return;
        }
        List<ChatBox> chatBoxes = new ArrayList<>();
        for (ImObject.Chatbox chatbox : chatboxes) {
            // The whole batch is mapped first and then saved in one save call.
            chatBoxes.add(ChatBoxMapper.map(chatbox));
        }
        ChatBoxMapper.save(chatBoxes);
        // Chat box changes can move unread counts, so listeners are told to recount.
        UcomiApplication.getEventBus().post(new UcomiEventChatSnapUnreadCountChanged());
    }

    /**
     * New snaps go through ChatBoxCache.saveSnaps (unread counts, the sender's local copy); changed ones replace
     * the stored row; removed ones are deleted. The result is posted as a SnapSyncDone.
     */
    private static void saveSnaps(List<ImObject.Snap> protos) {
        if (protos.isEmpty()) {
            return;
        }
        // Each snap is classified by whether a row with its id already exists: removed, changed,
        // or new.
        SnapDao snapDao = ChatBoxCache.getInstance().getDaoSession().getSnapDao();
        List<Snap> addList = new ArrayList<>();
        List<Snap> updateList = new ArrayList<>();
        List<Snap> deleteList = new ArrayList<>();
        // Read once, so every snap in the batch is compared against the same uid.
        long me = UcomiApplication.getApplication().getCurrentUid();
        for (ImObject.Snap proto : protos) {
            Snap snap = toSnap(proto);
            // Snaps sent by the current user count as read: 0 for own, 1 for anyone else's.
            snap.setUnread(snap.getOwnerId() == me ? 0 : 1);
            Snap stored = snapDao.load(snap.getId());
            // The removed flag comes first, so a removed snap is never re-added even if it was not
            // stored.
            if (proto.getRemoved()) {
                if (stored != null) {
                    snapDao.delete(stored);
                }
                // Listed even when no row existed, so open chat views can still drop it.
                deleteList.add(snap);
            } else if (stored != null) {
                updateList.add(snap);
            } else {
                addList.add(snap);
            }
        }
        // New snaps go through the cache; changed ones are written straight to the DAO with
        // insertOrReplace.
        ChatBoxCache.getInstance().saveSnaps(addList);
        snapDao.insertOrReplaceInTx(updateList);
        // Posted even when all three lists are empty; listeners read it per chat box.
        UcomiApplication.getEventBus().post(new SnapSyncDone(addList, updateList, deleteList));
        // Unread counts change only when snaps were added, so only that case posts the recount
        // event.
        if (!addList.isEmpty()) {
            UcomiApplication.getEventBus().post(new UcomiEventChatSnapUnreadCountChanged());
        }
    }

    /**
     * Copies the proto into a Snap with the owner flattened into id, name and head. Unset proto
     * strings arrive as empty strings, not null.
     */
    static Snap toSnap(ImObject.Snap proto) {
        Snap snap = new Snap();
        snap.setId(proto.getId());
        snap.setLocal_id(proto.getLocalId());
        snap.setChatbox_id(proto.getChatboxId());
        snap.setType(proto.getType());
        snap.setOwnerId(proto.getOwner().getUid());
        snap.setOwner_name(proto.getOwner().getNickName());
        snap.setOwner_head(proto.getOwner().getAvatarUrl());
        snap.setCreate_time(proto.getCreateTime());
        snap.setText_content(proto.getTextContent());
        snap.setJson_content(proto.getJsonContent());
        snap.setImg_id(proto.getImgId());
        snap.setImg_original_url(proto.getImgUrl());
        snap.setImg_width(proto.getImgWidth());
        snap.setImg_height(proto.getImgHeight());
        snap.setVideo_id(proto.getVideoId());
        snap.setPlay_url(proto.getPlayUrl());
        snap.setCover_url(proto.getCoverUrl());
        snap.setVoice_id(proto.getVoiceId());
        snap.setVoice_url(proto.getVoiceUrl());
        snap.setVoice_duration(proto.getVoiceDuration());
        snap.setReplied_snap_id(proto.getRepliedSnapId());
        // Synced snaps are never drafts.
        snap.setIs_draft(0);
        // multi_images and location are set only when the proto carries them, so they stay unset
        // otherwise.
        if (proto.getImagesCount() > 0) {
            List<ImageInfo> images = new ArrayList<>();
            for (ImObject.Image image : proto.getImagesList()) {
                ImageInfo info = new ImageInfo(image.getId(), image.getImgUrl());
                info.setWidth(image.getWidth());
                info.setHeight(image.getHeight());
                images.add(info);
            }
            snap.setMulti_images(images);
        }
        if (proto.hasLocation()) {
            Location location = new Location();
            location.setName(proto.getLocation().getName());
            location.setAddress(proto.getLocation().getAddress());
            location.setLatitude(proto.getLocation().getLatitude());
            location.setLongitude(proto.getLocation().getLongitude());
            snap.setLocation(location);
        }
        return snap;
    }

    /**
     * Every key lives in the private "socket_sync" preferences file.
     */
    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences("socket_sync", Context.MODE_PRIVATE);
    }

    private static String keyName(AuvSync.SyncType type) {
        // For example, uid 1001 with type SNAP gives "1001_SNAP".
        return UcomiApplication.getApplication().getCurrentUid() + "_" + type.name();
    }

    public static long getLastKey(AuvSync.SyncType type) {
        // A missing key reads as 0.
        return prefs().getLong(keyName(type), 0L);
    }

    public static void setLastKey(AuvSync.SyncType type, long lastKey) {
        // apply writes asynchronously; the in-memory value is updated at once, so an immediate
        // getLastKey sees it.
        prefs().edit().putLong(keyName(type), lastKey).apply();
    }
}
