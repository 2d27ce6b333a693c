/*
 * Holds one chat message as a greenDAO entity. Plain fields map to columns, and the two converters
 * turn multi_images and location into JSON text and back. getReplied_snap loads the replied
 * message through the attached DaoSession on first use. It caches that message together with the
 * id it was loaded for, while setReplied_snap and updateData keep the object, its id and that
 * cache key in step. An instance must be attached through __setDaoSession before update can write
 * it or before the reply can be loaded; a detached one returns whatever reply object it already
 * holds.
 */
package com.rentalia.app.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentalia.app.greendao.DaoSession;
import com.rentalia.app.greendao.SnapDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * One chat message, stored through greenDAO in UCOMI_SNAP. A snap not yet accepted by the server is stored under
 * its local_id. multi_images and location are stored as JSON text; replied_snap is resolved from
 * replied_snap_id.
 */
public class Snap extends DBDataModel {

    private long id;
    private long local_id;
    private long chatbox_id;
    private int type;
    private long ownerId;
    private String owner_name;
    private String owner_head;
    private int highest_role_type;
    private long create_time;
    private int snap_send_status;
    /**
     * An Integer, unlike the other flags, so it can be null; unboxing it without a check throws
     * NullPointerException.
     */
    private Integer is_draft;
    private int unread;
    private int status;
    private String text_content;
    private String json_content;
    private long img_id;
    private String img_original_url;
    private int img_width;
    private int img_height;
    private long video_id;
    private String play_url;
    private String cover_url;
    private long voice_id;
    private String voice_url;
    private int voice_duration;
    /**
     * Key of the replied message in SnapDao; it is 0 after setReplied_snap(null). Changing it
     * through the setter alone keeps the cached replied_snap until getReplied_snap sees that the
     * key differs and reloads.
     */
    private long replied_snap_id;
    private List<ImageInfo> multi_images;
    private Location location;
    private long space_id;
    private long channel_id;

    /**
     * Cached reply object, read through getReplied_snap, which may replace it with a freshly
     * loaded one.
     */
    private Snap replied_snap;
    /**
     * The other user, shown as a card in the chat; not stored.
     */
    private transient User oppizeUser;
    /**
     * The replied_snap_id that replied_snap belongs to; it is null until the first load or set,
     * which makes getReplied_snap query.
     */
    private transient Long replied_snap__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient SnapDao myDao;

    /**
     * Sets every stored column; replied_snap, the cache key and the session stay unset, so the
     * reply is loaded on the first getReplied_snap after attaching.
     */
    public Snap(long id, long local_id, long chatbox_id, int type, long ownerId, String owner_name, String owner_head, int highest_role_type, long create_time, int snap_send_status, Integer is_draft, int unread, int status, String text_content, String json_content, long img_id, String img_original_url, int img_width, int img_height, long video_id, String play_url, String cover_url, long voice_id, String voice_url, int voice_duration, long replied_snap_id, List<ImageInfo> multi_images, Location location, long space_id, long channel_id) {
        this.id = id;
        this.local_id = local_id;
        this.chatbox_id = chatbox_id;
        this.type = type;
        this.ownerId = ownerId;
        this.owner_name = owner_name;
        this.owner_head = owner_head;
        this.highest_role_type = highest_role_type;
        this.create_time = create_time;
        this.snap_send_status = snap_send_status;
        this.is_draft = is_draft;
        this.unread = unread;
        this.status = status;
        this.text_content = text_content;
        this.json_content = json_content;
        this.img_id = img_id;
        this.img_original_url = img_original_url;
        this.img_width = img_width;
        this.img_height = img_height;
        this.video_id = video_id;
        this.play_url = play_url;
        this.cover_url = cover_url;
        this.voice_id = voice_id;
        this.voice_url = voice_url;
        this.voice_duration = voice_duration;
        this.replied_snap_id = replied_snap_id;
        this.multi_images = multi_images;
        this.location = location;
        this.space_id = space_id;
        this.channel_id = channel_id;
    }

    /**
     * Leaves the numbers at 0 and the strings, lists, location and is_draft null.
     */
    public Snap() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLocal_id() {
        return this.local_id;
    }

    public void setLocal_id(long local_id) {
        this.local_id = local_id;
    }

    public long getChatbox_id() {
        return this.chatbox_id;
    }

    public void setChatbox_id(long chatbox_id) {
        this.chatbox_id = chatbox_id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwner_name() {
        return this.owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_head() {
        return this.owner_head;
    }

    public void setOwner_head(String owner_head) {
        this.owner_head = owner_head;
    }

    public int getHighest_role_type() {
        return this.highest_role_type;
    }

    public void setHighest_role_type(int highest_role_type) {
        this.highest_role_type = highest_role_type;
    }

    public long getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getSnap_send_status() {
        return this.snap_send_status;
    }

    public void setSnap_send_status(int snap_send_status) {
        this.snap_send_status = snap_send_status;
    }

    public Integer getIs_draft() {
        return this.is_draft;
    }

    public void setIs_draft(Integer is_draft) {
        this.is_draft = is_draft;
    }

    public int getUnread() {
        return this.unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getText_content() {
        return this.text_content;
    }

    public void setText_content(String text_content) {
        this.text_content = text_content;
    }

    public String getJson_content() {
        return this.json_content;
    }

    public void setJson_content(String json_content) {
        this.json_content = json_content;
    }

    public long getImg_id() {
        return this.img_id;
    }

    public void setImg_id(long img_id) {
        this.img_id = img_id;
    }

    public String getImg_original_url() {
        return this.img_original_url;
    }

    public void setImg_original_url(String img_original_url) {
        this.img_original_url = img_original_url;
    }

    public int getImg_width() {
        return this.img_width;
    }

    public void setImg_width(int img_width) {
        this.img_width = img_width;
    }

    public int getImg_height() {
        return this.img_height;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public long getVideo_id() {
        return this.video_id;
    }

    public void setVideo_id(long video_id) {
        this.video_id = video_id;
    }

    public String getPlay_url() {
        return this.play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getCover_url() {
        return this.cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public long getVoice_id() {
        return this.voice_id;
    }

    public void setVoice_id(long voice_id) {
        this.voice_id = voice_id;
    }

    public String getVoice_url() {
        return this.voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public int getVoice_duration() {
        return this.voice_duration;
    }

    public void setVoice_duration(int voice_duration) {
        this.voice_duration = voice_duration;
    }

    public long getReplied_snap_id() {
        return this.replied_snap_id;
    }

    public void setReplied_snap_id(long replied_snap_id) {
        this.replied_snap_id = replied_snap_id;
    }

    public List<ImageInfo> getMulti_images() {
        return this.multi_images;
    }

    public void setMulti_images(List<ImageInfo> multi_images) {
        this.multi_images = multi_images;
    }

    public Location getLocation() {
        return this.location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public long getSpace_id() {
        return this.space_id;
    }

    public void setSpace_id(long space_id) {
        this.space_id = space_id;
    }

    public long getChannel_id() {
        return this.channel_id;
    }

    public void setChannel_id(long channel_id) {
        this.channel_id = channel_id;
    }
    public User getOppizeUser() {
        return oppizeUser;
    }

    /** To-one relationship, resolved on first access. */
    public Snap getReplied_snap() {
        // Example: replied_snap_id 42 with a cache key of 7 or null means the cache does not
        // match, so with a session row 42 is loaded. With a cache key of 42 the cached object is
        // returned without a query.
        long __key = this.replied_snap_id;
        if (replied_snap__resolvedKey == null || !replied_snap__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // Without a session the key is not recorded, so a call made after attaching still
            // loads.
            if (daoSession == null) {
                // A snap that was never stored keeps the object it was given.
                return replied_snap;
            }
            // The load runs outside the lock, so two threads may both query. Each then stores the
            // object and the key together under the lock, so the pair always matches.
            Snap replied_snapNew = daoSession.getSnapDao().load(__key);
            synchronized (this) {
                replied_snap = replied_snapNew;
                replied_snap__resolvedKey = __key;
            }
        }
        return replied_snap;
    }

    public void setReplied_snap(Snap replied_snap) {
        // Sets the object, the id and the cache key at once, so the next getReplied_snap returns
        // this object without querying. Passing null gives id 0 and key 0, and the getter then
        // returns null.
        synchronized (this) {
            this.replied_snap = replied_snap;
            replied_snap_id = replied_snap == null ? 0L : replied_snap.getId();
            replied_snap__resolvedKey = replied_snap_id;
        }
    }

    /**
     * Takes every stored value of another copy of the same snap.
     */
    public void updateData(Snap other) {
        // id, the session and oppizeUser are not copied, so this object keeps its own key and
        // attachment.
        this.local_id = other.local_id;
        this.chatbox_id = other.chatbox_id;
        this.type = other.type;
        this.ownerId = other.ownerId;
        this.owner_name = other.owner_name;
        this.owner_head = other.owner_head;
        this.highest_role_type = other.highest_role_type;
        this.create_time = other.create_time;
        this.snap_send_status = other.snap_send_status;
        this.is_draft = other.is_draft;
        this.unread = other.unread;
        this.status = other.status;
        this.text_content = other.text_content;
        this.json_content = other.json_content;
        this.img_id = other.img_id;
        this.img_original_url = other.img_original_url;
        this.img_width = other.img_width;
        this.img_height = other.img_height;
        this.video_id = other.video_id;
        this.play_url = other.play_url;
        this.cover_url = other.cover_url;
        this.voice_id = other.voice_id;
        this.voice_url = other.voice_url;
        this.voice_duration = other.voice_duration;
        this.multi_images = other.multi_images;
        this.location = other.location;
        this.space_id = other.space_id;
        this.channel_id = other.channel_id;
        // Reads the other snap's field directly, so a reply the other snap never loaded is not
        // fetched here. This sets the id and the key from that object, or 0 when it is null.
        setReplied_snap(other.replied_snap);
        // The id is then taken as the other snap stores it. Example: the other snap holds
        // replied_snap null and replied_snap_id 42; the call above leaves id 0 and key 0, and this
        // sets id 42. The key no longer matches, so the next getReplied_snap with a session loads
        // 42.
        this.replied_snap_id = other.replied_snap_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches: update then throws, and getReplied_snap returns only the cached
        // reply.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSnapDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // A snap built with new and never attached has no DAO, so update throws DaoException
        // rather than writing.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Stores multi_images as JSON text.
     */
    public static class ImageListConverter implements PropertyConverter<List<ImageInfo>, String> {
        /**
         * One Gson instance is shared by all converter calls; Gson instances are thread-safe for
         * this use.
         */
        private static final Gson GSON = new Gson();

        @Override
        public List<ImageInfo> convertToEntityProperty(String databaseValue) {
            // The TypeToken keeps the element type ImageInfo, which List.class alone would lose to
            // erasure. A null column maps to a null list, not an empty one.
            return databaseValue == null ? null : GSON.<List<ImageInfo>>fromJson(databaseValue, new TypeToken<List<ImageInfo>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<ImageInfo> entityProperty) {
            // A null list is stored as NULL, while an empty list is stored as the text [].
            return entityProperty == null ? null : GSON.toJson(entityProperty);
        }
    }

    /**
     * Stores location as JSON text.
     */
    public static class LocationConverter implements PropertyConverter<Location, String> {
        private static final Gson GSON = new Gson();

        @Override
        public Location convertToEntityProperty(String databaseValue) {
            // A null column gives a null Location.
            return databaseValue == null ? null : GSON.fromJson(databaseValue, Location.class);
        }

        @Override
        public String convertToDatabaseValue(Location entityProperty) {
            // Null stays null, so a missing location round-trips as NULL.
            return entityProperty == null ? null : GSON.toJson(entityProperty);
        }
    }
}
