/*
 * Maps ChatBoxAndUser rows, each pairing a cid with a uid, to the UCOMI_BOX_USER table through
 * greenDAO. Unlike a primitive key, the id here is a nullable Long: a new entity can be inserted
 * without one, SQLite assigns it, and updateKeyAfterInsert stores it back. A unique index on the
 * cid and uid columns allows at most one row per pair.
 */
package com.rentalia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rentalia.app.data.ChatBoxAndUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;


import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;

public class ChatBoxAndUserDao extends AbstractDao<ChatBoxAndUser, Long> {

    public static final String TABLENAME = "UCOMI_BOX_USER";

    /**
     * Properties of entity ChatBoxAndUser.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The field names cid and uid differ from their column names UCOMI_BOX_ID and
         * UCOMI_USER_ID; SQL must use the column names.
         */
        public final static Property Cid = new Property(1, long.class, "cid", false, "UCOMI_BOX_ID");
        public final static Property Uid = new Property(2, long.class, "uid", false, "UCOMI_USER_ID");
    }

    ;

    private DaoSession daoSession;


    public ChatBoxAndUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused after a deletion.
        db.execSQL("CREATE TABLE " + constraint + "\"UCOMI_BOX_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UCOMI_BOX_ID\" INTEGER NOT NULL ," + // 1: cid
                "\"UCOMI_USER_ID\" INTEGER NOT NULL );"); // 2: uid
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_UCOMI_BOX_USER_UCOMI_BOX_ID_UCOMI_USER_ID" +
                " ON \"UCOMI_BOX_USER\"" +
                " (\"UCOMI_BOX_ID\" ASC,\"UCOMI_USER_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UCOMI_BOX_USER\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatBoxAndUser entity) {
        stmt.clearBindings();

        // A null id is left unbound, so SQLite assigns the next id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCid());
        stmt.bindLong(3, entity.getUid());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatBoxAndUser entity) {
        // Mirrors the SQLiteStatement overload; keep both in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCid());
        stmt.bindLong(3, entity.getUid());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void attachEntity(ChatBoxAndUser entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ChatBoxAndUser entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * A fresh entity whose id is still null reports false.
     */
    @Override
    public boolean hasKey(ChatBoxAndUser entity) {
        return entity.getId() != null;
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
    public ChatBoxAndUser readEntity(Cursor cursor, int offset) {
        // The id column is checked with isNull so a missing id stays null rather than becoming a
        // number.
        ChatBoxAndUser entity = new ChatBoxAndUser(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // cid
                cursor.getLong(offset + 2) // uid
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ChatBoxAndUser entity, int offset) {
        // Same mapping as the constructor form, reusing the given instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.getLong(offset + 1));
        entity.setUid(cursor.getLong(offset + 2));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(ChatBoxAndUser entity, long rowId) {
        // The generated row id is copied into the entity, so hasKey then reports true.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
