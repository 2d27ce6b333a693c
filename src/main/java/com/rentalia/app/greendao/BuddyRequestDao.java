/*
 * Maps BuddyRequest objects to rows of the UCOMI_BUDDY_REQUEST SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, bindValues writes an entity into a
 * statement, readEntity and readKey rebuild it from a cursor, and updateKeyAfterInsert copies the
 * row id back. Column order is shared by the Property ordinals, the bind slots (ordinal plus one)
 * and the cursor columns (offset plus ordinal), so all must change together.
 */
package com.rentalia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rentalia.app.data.BuddyRequest;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;

public class BuddyRequestDao extends AbstractDao<BuddyRequest, Long> {

    /**
     * The SQL strings below repeat this name literally, so renaming the table means changing them
     * too.
     */
    public static final String TABLENAME = "UCOMI_BUDDY_REQUEST";

    /**
     * Each Property gives ordinal, Java type, field name, primary-key flag and column name; the
     * ordinal is the column's position in createTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property From_user_id = new Property(1, long.class, "from_user_id", false, "FROM_USER_ID");
        public final static Property Msg = new Property(2, String.class, "msg", false, "MSG");
        public final static Property Has_snap = new Property(3, boolean.class, "has_snap", false, "HAS_SNAP");
        public final static Property Chatbox_id = new Property(4, long.class, "chatbox_id", false, "CHATBOX_ID");
        public final static Property Update_time = new Property(5, long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Unread = new Property(6, int.class, "unread", false, "UNREAD");
    }

    private DaoSession daoSession;


    public BuddyRequestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"UCOMI_BUDDY_REQUEST\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"FROM_USER_ID\" INTEGER NOT NULL ," + // 1: from_user_id
                "\"MSG\" TEXT," + // 2: msg
                "\"HAS_SNAP\" INTEGER NOT NULL ," + // 3: has_snap
                "\"CHATBOX_ID\" INTEGER NOT NULL ," + // 4: chatbox_id
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 5: update_time
                "\"UNREAD\" INTEGER NOT NULL );"); // 6: unread
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UCOMI_BUDDY_REQUEST\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BuddyRequest entity) {
        // Clearing first matters when a statement is used again: otherwise a null msg would keep
        // the previous entity's text instead of binding NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getFrom_user_id());

        // msg is the only nullable column; left unbound it is stored as NULL.
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(3, msg);
        }
        // Booleans are stored as 1 or 0 and read back by testing for non-zero.
        stmt.bindLong(4, entity.getHas_snap() ? 1L : 0L);
        stmt.bindLong(5, entity.getChatbox_id());
        stmt.bindLong(6, entity.getUpdate_time());
        stmt.bindLong(7, entity.getUnread());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BuddyRequest entity) {
        // Same binding as the SQLiteStatement overload, against greenDAO's database abstraction;
        // both must stay in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getFrom_user_id());

        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(3, msg);
        }
        stmt.bindLong(4, entity.getHas_snap() ? 1L : 0L);
        stmt.bindLong(5, entity.getChatbox_id());
        stmt.bindLong(6, entity.getUpdate_time());
        stmt.bindLong(7, entity.getUnread());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void attachEntity(BuddyRequest entity) {
        // Base handling runs first, then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(BuddyRequest entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Always throws UnsupportedOperationException, as the id is a primitive long that cannot be
     * null.
     */
    @Override
    public boolean hasKey(BuddyRequest entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


    /**
     * @inheritdoc
     */
    @Override
    public BuddyRequest readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the row, so with offset 2 the msg
        // is read from column 4.
        BuddyRequest entity = new BuddyRequest(
                cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // from_user_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msg
                cursor.getShort(offset + 3) != 0, // has_snap
                cursor.getLong(offset + 4), // chatbox_id
                cursor.getLong(offset + 5), // update_time
                cursor.getInt(offset + 6) // unread
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BuddyRequest entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same offsets as
        // the constructor form.
        entity.setId(cursor.getLong(offset + 0));
        entity.setFrom_user_id(cursor.getLong(offset + 1));
        entity.setMsg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHas_snap(cursor.getShort(offset + 3) != 0);
        entity.setChatbox_id(cursor.getLong(offset + 4));
        entity.setUpdate_time(cursor.getLong(offset + 5));
        entity.setUnread(cursor.getInt(offset + 6));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(BuddyRequest entity, long rowId) {
        // rowId is the SQLite row id, which for an INTEGER PRIMARY KEY column is the _id value
        // itself.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; built from a primitive getLong, the result is never null.
        return cursor.getLong(offset + 0);
    }

}
