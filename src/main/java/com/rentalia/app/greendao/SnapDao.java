/*
 * Moves Snap objects to and from rows of the UCOMI_SNAP table. createTable and dropTable manage
 * the schema, the two bindValues methods write an entity into a prepared statement, and the
 * readEntity methods rebuild one from a cursor row. Every column has one ordinal N, shared by its
 * Properties constant, its CREATE TABLE position, its bind index N+1 and its cursor offset N, so
 * adding, removing or moving a column means changing all four places together. Null text and
 * object fields are left unbound, the list and location fields pass through the two converter
 * fields on both paths, and attached entities receive the DaoSession.
 */
package com.rentalia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rentalia.app.data.ImageInfo;
import com.rentalia.app.data.Location;
import com.rentalia.app.data.Snap;
import com.rentalia.app.data.Snap.ImageListConverter;
import com.rentalia.app.data.Snap.LocationConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * greenDAO mapping of Snap to UCOMI_SNAP. Property ordinals, column order, bind indexes and cursor offsets must
 * all stay in step. multi_images and location are stored as JSON text through the entity's converters.
 */
public class SnapDao extends AbstractDao<Snap, Long> {

    /**
     * Table name; the DDL strings below spell it out again literally, so a rename has to touch
     * both.
     */
    public static final String TABLENAME = "UCOMI_SNAP";

    /**
     * Properties of entity Snap.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal shared with the column order and the cursor offset,
         * the boolean marks the primary key, and the last argument is the column name. Id maps to
         * _id, so a Snap's id lives in SQLite's rowid alias column.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Local_id = new Property(1, long.class, "local_id", false, "LOCAL_ID");
        public final static Property Chatbox_id = new Property(2, long.class, "chatbox_id", false, "CHATBOX_ID");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property OwnerId = new Property(4, long.class, "ownerId", false, "OWNER_ID");
        public final static Property Owner_name = new Property(5, String.class, "owner_name", false, "OWNER_NAME");
        public final static Property Owner_head = new Property(6, String.class, "owner_head", false, "OWNER_HEAD");
        public final static Property Highest_role_type = new Property(7, int.class, "highest_role_type", false, "HIGHEST_ROLE_TYPE");
        public final static Property Create_time = new Property(8, long.class, "create_time", false, "CREATE_TIME");
        public final static Property Snap_send_status = new Property(9, int.class, "snap_send_status", false, "SNAP_SEND_STATUS");
        /**
         * Is_draft is the only boxed number: its column lacks NOT NULL, so a null Integer is
         * stored as NULL and read back as null. Every primitive column is NOT NULL and is read
         * without a null check.
         */
        public final static Property Is_draft = new Property(10, Integer.class, "is_draft", false, "IS_DRAFT");
        public final static Property Unread = new Property(11, int.class, "unread", false, "UNREAD");
        public final static Property Status = new Property(12, int.class, "status", false, "STATUS");
        public final static Property Text_content = new Property(13, String.class, "text_content", false, "TEXT_CONTENT");
        public final static Property Json_content = new Property(14, String.class, "json_content", false, "JSON_CONTENT");
        public final static Property Img_id = new Property(15, long.class, "img_id", false, "IMG_ID");
        public final static Property Img_original_url = new Property(16, String.class, "img_original_url", false, "IMG_ORIGINAL_URL");
        public final static Property Img_width = new Property(17, int.class, "img_width", false, "IMG_WIDTH");
        public final static Property Img_height = new Property(18, int.class, "img_height", false, "IMG_HEIGHT");
        public final static Property Video_id = new Property(19, long.class, "video_id", false, "VIDEO_ID");
        public final static Property Play_url = new Property(20, String.class, "play_url", false, "PLAY_URL");
        public final static Property Cover_url = new Property(21, String.class, "cover_url", false, "COVER_URL");
        public final static Property Voice_id = new Property(22, long.class, "voice_id", false, "VOICE_ID");
        public final static Property Voice_url = new Property(23, String.class, "voice_url", false, "VOICE_URL");
        public final static Property Voice_duration = new Property(24, int.class, "voice_duration", false, "VOICE_DURATION");
        public final static Property Replied_snap_id = new Property(25, long.class, "replied_snap_id", false, "REPLIED_SNAP_ID");
        /**
         * Multi_images and Location are typed String because the column holds the converter's
         * text, not the List or Location object the entity exposes.
         */
        public final static Property Multi_images = new Property(26, String.class, "multi_images", false, "MULTI_IMAGES");
        public final static Property Location = new Property(27, String.class, "location", false, "LOCATION");
        public final static Property Space_id = new Property(28, long.class, "space_id", false, "SPACE_ID");
        public final static Property Channel_id = new Property(29, long.class, "channel_id", false, "CHANNEL_ID");
    }

    /**
     * Session handed to every Snap this DAO attaches.
     */
    private DaoSession daoSession;

    /**
     * One converter instance of each kind serves every bind and every read done by this DAO, in
     * both directions.
     */
    private final ImageListConverter multi_imagesConverter = new ImageListConverter();
    private final LocationConverter locationConverter = new LocationConverter();

    public SnapDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept for attachEntity; the superclass receives the same session as well.
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true, both the table and the index statements carry IF NOT EXISTS, so
        // calling this on a database that already has them is not an error; with false, a second
        // call fails. The index on (CHATBOX_ID ASC, CREATE_TIME ASC) lets a lookup of one chat
        // box's snaps in creation order use the index instead of scanning the whole table.
        db.execSQL("CREATE TABLE " + constraint + "\"UCOMI_SNAP\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"LOCAL_ID\" INTEGER NOT NULL," + // 1: local_id
                "\"CHATBOX_ID\" INTEGER NOT NULL," + // 2: chatbox_id
                "\"TYPE\" INTEGER NOT NULL," + // 3: type
                "\"OWNER_ID\" INTEGER NOT NULL," + // 4: ownerId
                "\"OWNER_NAME\" TEXT," + // 5: owner_name
                "\"OWNER_HEAD\" TEXT," + // 6: owner_head
                "\"HIGHEST_ROLE_TYPE\" INTEGER NOT NULL," + // 7: highest_role_type
                "\"CREATE_TIME\" INTEGER NOT NULL," + // 8: create_time
                "\"SNAP_SEND_STATUS\" INTEGER NOT NULL," + // 9: snap_send_status
                "\"IS_DRAFT\" INTEGER," + // 10: is_draft
                "\"UNREAD\" INTEGER NOT NULL," + // 11: unread
                "\"STATUS\" INTEGER NOT NULL," + // 12: status
                "\"TEXT_CONTENT\" TEXT," + // 13: text_content
                "\"JSON_CONTENT\" TEXT," + // 14: json_content
                "\"IMG_ID\" INTEGER NOT NULL," + // 15: img_id
                "\"IMG_ORIGINAL_URL\" TEXT," + // 16: img_original_url
                "\"IMG_WIDTH\" INTEGER NOT NULL," + // 17: img_width
                "\"IMG_HEIGHT\" INTEGER NOT NULL," + // 18: img_height
                "\"VIDEO_ID\" INTEGER NOT NULL," + // 19: video_id
                "\"PLAY_URL\" TEXT," + // 20: play_url
                "\"COVER_URL\" TEXT," + // 21: cover_url
                "\"VOICE_ID\" INTEGER NOT NULL," + // 22: voice_id
                "\"VOICE_URL\" TEXT," + // 23: voice_url
                "\"VOICE_DURATION\" INTEGER NOT NULL," + // 24: voice_duration
                "\"REPLIED_SNAP_ID\" INTEGER NOT NULL," + // 25: replied_snap_id
                "\"MULTI_IMAGES\" TEXT," + // 26: multi_images
                "\"LOCATION\" TEXT," + // 27: location
                "\"SPACE_ID\" INTEGER NOT NULL," + // 28: space_id
                "\"CHANNEL_ID\" INTEGER NOT NULL );"); // 29: channel_id
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_UCOMI_SNAP_CHATBOX_ID_CREATE_TIME ON \"UCOMI_SNAP\"" +
                " (\"CHATBOX_ID\" ASC,\"CREATE_TIME\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UCOMI_SNAP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Snap entity) {
        // Statements are reused across entities, and a binding stays until cleared. Without
        // clearBindings, a null field of this entity would keep the value bound for the previous
        // one instead of becoming NULL.
        stmt.clearBindings();
        // Bind indexes are 1-based, so each is the property ordinal plus one: id (ordinal 0) binds
        // at 1, and channel_id (ordinal 29) binds at 30.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getLocal_id());
        stmt.bindLong(3, entity.getChatbox_id());
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getOwnerId());

        // A null string is skipped rather than bound, which leaves parameter 6 NULL after
        // clearBindings; the OWNER_NAME column allows NULL.
        String owner_name = entity.getOwner_name();
        if (owner_name != null) {
            stmt.bindString(6, owner_name);
        }

        String owner_head = entity.getOwner_head();
        if (owner_head != null) {
            stmt.bindString(7, owner_head);
        }
        stmt.bindLong(8, entity.getHighest_role_type());
        stmt.bindLong(9, entity.getCreate_time());
        stmt.bindLong(10, entity.getSnap_send_status());

        // Unboxed only inside the null check, so a null is_draft never throws here and is stored
        // as NULL.
        Integer is_draft = entity.getIs_draft();
        if (is_draft != null) {
            stmt.bindLong(11, is_draft);
        }
        stmt.bindLong(12, entity.getUnread());
        stmt.bindLong(13, entity.getStatus());

        String text_content = entity.getText_content();
        if (text_content != null) {
            stmt.bindString(14, text_content);
        }

        String json_content = entity.getJson_content();
        if (json_content != null) {
            stmt.bindString(15, json_content);
        }
        // Primitive fields are always bound, so a Snap with no image still writes 0 to IMG_ID,
        // IMG_WIDTH and IMG_HEIGHT rather than NULL, and reads back 0.
        stmt.bindLong(16, entity.getImg_id());

        String img_original_url = entity.getImg_original_url();
        if (img_original_url != null) {
            stmt.bindString(17, img_original_url);
        }
        stmt.bindLong(18, entity.getImg_width());
        stmt.bindLong(19, entity.getImg_height());
        stmt.bindLong(20, entity.getVideo_id());

        String play_url = entity.getPlay_url();
        if (play_url != null) {
            stmt.bindString(21, play_url);
        }

        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(22, cover_url);
        }
        stmt.bindLong(23, entity.getVoice_id());

        String voice_url = entity.getVoice_url();
        if (voice_url != null) {
            stmt.bindString(24, voice_url);
        }
        stmt.bindLong(25, entity.getVoice_duration());
        stmt.bindLong(26, entity.getReplied_snap_id());

        // A null list leaves MULTI_IMAGES NULL. An empty list is not null, so it still goes
        // through the converter and is stored as whatever text the converter returns.
        List<ImageInfo> multi_images = entity.getMulti_images();
        if (multi_images != null) {
            stmt.bindString(27, multi_imagesConverter.convertToDatabaseValue(multi_images));
        }

        // Same rule for location: null stays NULL, and anything else is stored as the converter's
        // text at index 28 (ordinal 27).
        Location location = entity.getLocation();
        if (location != null) {
            stmt.bindString(28, locationConverter.convertToDatabaseValue(location));
        }
        // Space and channel ids bind last, at 29 and 30, matching their place at the end of the
        // CREATE TABLE column list.
        stmt.bindLong(29, entity.getSpace_id());
        stmt.bindLong(30, entity.getChannel_id());
    }

    /**
     * Same bindings as the DatabaseStatement overload, written against the platform statement
     * type. The base class picks one or the other, so the two bodies must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Snap entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getLocal_id());
        stmt.bindLong(3, entity.getChatbox_id());
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getOwnerId());

        String owner_name = entity.getOwner_name();
        if (owner_name != null) {
            stmt.bindString(6, owner_name);
        }

        String owner_head = entity.getOwner_head();
        if (owner_head != null) {
            stmt.bindString(7, owner_head);
        }
        stmt.bindLong(8, entity.getHighest_role_type());
        stmt.bindLong(9, entity.getCreate_time());
        stmt.bindLong(10, entity.getSnap_send_status());

        Integer is_draft = entity.getIs_draft();
        if (is_draft != null) {
            stmt.bindLong(11, is_draft);
        }
        stmt.bindLong(12, entity.getUnread());
        stmt.bindLong(13, entity.getStatus());

        String text_content = entity.getText_content();
        if (text_content != null) {
            stmt.bindString(14, text_content);
        }

        String json_content = entity.getJson_content();
        if (json_content != null) {
            stmt.bindString(15, json_content);
        }
        stmt.bindLong(16, entity.getImg_id());

        String img_original_url = entity.getImg_original_url();
        if (img_original_url != null) {
            stmt.bindString(17, img_original_url);
        }
        stmt.bindLong(18, entity.getImg_width());
        stmt.bindLong(19, entity.getImg_height());
        stmt.bindLong(20, entity.getVideo_id());

        String play_url = entity.getPlay_url();
        if (play_url != null) {
            stmt.bindString(21, play_url);
        }

        String cover_url = entity.getCover_url();
        if (cover_url != null) {
            stmt.bindString(22, cover_url);
        }
        stmt.bindLong(23, entity.getVoice_id());

        String voice_url = entity.getVoice_url();
        if (voice_url != null) {
            stmt.bindString(24, voice_url);
        }
        stmt.bindLong(25, entity.getVoice_duration());
        stmt.bindLong(26, entity.getReplied_snap_id());

        List<ImageInfo> multi_images = entity.getMulti_images();
        if (multi_images != null) {
            stmt.bindString(27, multi_imagesConverter.convertToDatabaseValue(multi_images));
        }

        Location location = entity.getLocation();
        if (location != null) {
            stmt.bindString(28, locationConverter.convertToDatabaseValue(location));
        }
        stmt.bindLong(29, entity.getSpace_id());
        stmt.bindLong(30, entity.getChannel_id());
    }

    @Override
    protected final void attachEntity(Snap entity) {
        // The base class handles the identity scope first; then the entity is given this DAO's
        // session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is the first column of the entity's block, offset + 0, which is the same value
     * readEntity passes as id.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public Snap readEntity(Cursor cursor, int offset) {
        // offset is where this entity's 30 columns start in the row: 0 for a plain select, larger
        // when other columns come before them. Constructor arguments follow ordinal order. For
        // example, with offset 3, owner_name is read from column 8 and becomes null when that
        // column is NULL. Primitive fields use getInt or getLong with no null check, because the
        // schema makes those columns NOT NULL.
        Snap entity = new Snap( //
                cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // local_id
                cursor.getLong(offset + 2), // chatbox_id
                cursor.getInt(offset + 3), // type
                cursor.getLong(offset + 4), // ownerId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // owner_name
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // owner_head
                cursor.getInt(offset + 7), // highest_role_type
                cursor.getLong(offset + 8), // create_time
                cursor.getInt(offset + 9), // snap_send_status
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // is_draft
                cursor.getInt(offset + 11), // unread
                cursor.getInt(offset + 12), // status
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // text_content
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // json_content
                cursor.getLong(offset + 15), // img_id
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // img_original_url
                cursor.getInt(offset + 17), // img_width
                cursor.getInt(offset + 18), // img_height
                cursor.getLong(offset + 19), // video_id
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // play_url
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // cover_url
                cursor.getLong(offset + 22), // voice_id
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // voice_url
                cursor.getInt(offset + 24), // voice_duration
                cursor.getLong(offset + 25), // replied_snap_id
                cursor.isNull(offset + 26) ? null : multi_imagesConverter.convertToEntityProperty(cursor.getString(offset + 26)), // multi_images
                cursor.isNull(offset + 27) ? null : locationConverter.convertToEntityProperty(cursor.getString(offset + 27)), // location
                cursor.getLong(offset + 28), // space_id
                cursor.getLong(offset + 29) // channel_id
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row, in the same order and with the
     * same null handling as the constructing readEntity. A NULL text column therefore sets the
     * field to null rather than leaving its old value.
     */
    @Override
    public void readEntity(Cursor cursor, Snap entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setLocal_id(cursor.getLong(offset + 1));
        entity.setChatbox_id(cursor.getLong(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setOwnerId(cursor.getLong(offset + 4));
        entity.setOwner_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOwner_head(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHighest_role_type(cursor.getInt(offset + 7));
        entity.setCreate_time(cursor.getLong(offset + 8));
        entity.setSnap_send_status(cursor.getInt(offset + 9));
        entity.setIs_draft(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setUnread(cursor.getInt(offset + 11));
        entity.setStatus(cursor.getInt(offset + 12));
        entity.setText_content(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setJson_content(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setImg_id(cursor.getLong(offset + 15));
        entity.setImg_original_url(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setImg_width(cursor.getInt(offset + 17));
        entity.setImg_height(cursor.getInt(offset + 18));
        entity.setVideo_id(cursor.getLong(offset + 19));
        entity.setPlay_url(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCover_url(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setVoice_id(cursor.getLong(offset + 22));
        entity.setVoice_url(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setVoice_duration(cursor.getInt(offset + 24));
        entity.setReplied_snap_id(cursor.getLong(offset + 25));
        // A NULL column sets the field to null without calling the converter; a non-null one is
        // turned back into a List or Location by the same converter instance that bindValues uses.
        entity.setMulti_images(cursor.isNull(offset + 26) ? null : multi_imagesConverter.convertToEntityProperty(cursor.getString(offset + 26)));
        entity.setLocation(cursor.isNull(offset + 27) ? null : locationConverter.convertToEntityProperty(cursor.getString(offset + 27)));
        entity.setSpace_id(cursor.getLong(offset + 28));
        entity.setChannel_id(cursor.getLong(offset + 29));
    }

    @Override
    protected final Long updateKeyAfterInsert(Snap entity, long rowId) {
        // _id is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so rowId equals
        // the id that was bound. Setting it keeps the object and its row in agreement.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null only for a null entity; otherwise the primitive id is boxed, so an existing
     * Snap never yields a null key.
     */
    @Override
    public Long getKey(Snap entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Snap entity) {
        // Always throws: the key is a primitive long and can never be null, so there is no "no key
        // yet" state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
