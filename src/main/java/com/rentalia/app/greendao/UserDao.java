/*
 * Moves User objects to and from rows of the UCOMI_USER table, keyed by uid. Each column's
 * Properties ordinal N matches its CREATE TABLE position, its bind index N+1 and its cursor offset
 * N, and all four must change together. Null text fields stay unbound and read back as null, while
 * numeric fields are NOT NULL primitives read without checks. queryChatBoxUsers lists the users
 * linked to one chat box by joining UCOMI_USER to the ChatBoxAndUser rows. It builds that query
 * once and reuses it with a new cid on every call.
 */
package com.rentalia.app.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rentalia.app.data.ChatBoxAndUser;
import com.rentalia.app.data.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * greenDAO mapping of User to UCOMI_USER, keyed by uid. Property ordinals, column order, bind indexes and cursor
 * offsets must all stay in step.
 */
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Table name; the DDL strings below repeat it literally, so a rename has to touch both.
     */
    public static final String TABLENAME = "UCOMI_USER";

    /**
     * Properties of entity User.
     */
    public static class Properties {
        /**
         * uid is the primary key and maps to _id, SQLite's rowid alias column.
         */
        public final static Property Uid = new Property(0, long.class, "uid", true, "_id");
        public final static Property Ucode = new Property(1, String.class, "ucode", false, "UCODE");
        public final static Property Nick_name = new Property(2, String.class, "nick_name", false, "NICK_NAME");
        public final static Property Display_name = new Property(3, String.class, "display_name", false, "DISPLAY_NAME");
        public final static Property Avatar_url = new Property(4, String.class, "avatar_url", false, "AVATAR_URL");
        public final static Property Avatar_id = new Property(5, long.class, "avatar_id", false, "AVATAR_ID");
        public final static Property Gender = new Property(6, int.class, "gender", false, "GENDER");
        public final static Property Birthday = new Property(7, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Signature = new Property(8, String.class, "signature", false, "SIGNATURE");
        public final static Property Status = new Property(9, int.class, "status", false, "STATUS");
        public final static Property Relation = new Property(10, int.class, "relation", false, "RELATION");
        public final static Property Follow = new Property(11, int.class, "follow", false, "FOLLOW");
    }

    /**
     * Session handed to each User this DAO attaches.
     */
    private DaoSession daoSession;

    /**
     * Built on the first queryChatBoxUsers call and reused for every cid after that; it is read
     * and assigned under this DAO's monitor.
     */
    private Query<User> chatBox_UsersQuery;

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"UCOMI_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: uid
                "\"UCODE\" TEXT," + // 1: ucode
                "\"NICK_NAME\" TEXT," + // 2: nick_name
                "\"DISPLAY_NAME\" TEXT," + // 3: display_name
                "\"AVATAR_URL\" TEXT," + // 4: avatar_url
                "\"AVATAR_ID\" INTEGER NOT NULL," + // 5: avatar_id
                "\"GENDER\" INTEGER NOT NULL," + // 6: gender
                "\"BIRTHDAY\" TEXT," + // 7: birthday
                "\"SIGNATURE\" TEXT," + // 8: signature
                "\"STATUS\" INTEGER NOT NULL," + // 9: status
                "\"RELATION\" INTEGER NOT NULL," + // 10: relation
                "\"FOLLOW\" INTEGER NOT NULL );"); // 11: follow
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UCOMI_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Cleared first because a reused statement keeps earlier bindings. A null string field
        // then stays NULL instead of carrying the previous user's value.
        stmt.clearBindings();
        // Index 1 is ordinal 0. For example, display_name has ordinal 3 and binds at 4, and follow
        // has ordinal 11 and binds at 12.
        stmt.bindLong(1, entity.getUid());

        // Each nullable text field is bound only when non-null, leaving its parameter NULL
        // otherwise.
        String ucode = entity.getUcode();
        if (ucode != null) {
            stmt.bindString(2, ucode);
        }

        String nick_name = entity.getNick_name();
        if (nick_name != null) {
            stmt.bindString(3, nick_name);
        }

        String display_name = entity.getDisplay_name();
        if (display_name != null) {
            stmt.bindString(4, display_name);
        }

        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(5, avatar_url);
        }
        // avatar_id and gender are primitives bound unconditionally, matching their NOT NULL
        // columns; an unset one is stored as 0.
        stmt.bindLong(6, entity.getAvatar_id());
        stmt.bindLong(7, entity.getGender());

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(9, signature);
        }
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getRelation());
        stmt.bindLong(12, entity.getFollow());
    }

    /**
     * Mirror of the DatabaseStatement overload for the platform statement type; the two bodies
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());

        String ucode = entity.getUcode();
        if (ucode != null) {
            stmt.bindString(2, ucode);
        }

        String nick_name = entity.getNick_name();
        if (nick_name != null) {
            stmt.bindString(3, nick_name);
        }

        String display_name = entity.getDisplay_name();
        if (display_name != null) {
            stmt.bindString(4, display_name);
        }

        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(5, avatar_url);
        }
        stmt.bindLong(6, entity.getAvatar_id());
        stmt.bindLong(7, entity.getGender());

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(9, signature);
        }
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getRelation());
        stmt.bindLong(12, entity.getFollow());
    }

    @Override
    protected final void attachEntity(User entity) {
        // Identity-scope handling happens in the base class before the entity receives the
        // session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // uid is read from the first column of the block, the same value readEntity uses as the
        // key.
        return cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // With offset 0, nick_name comes from column 2 and becomes null when that column is NULL.
        // gender, status, relation and follow are read with getInt and no null check, because
        // their columns are NOT NULL.
        User entity = new User( //
                cursor.getLong(offset + 0), // uid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ucode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nick_name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // display_name
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar_url
                cursor.getLong(offset + 5), // avatar_id
                cursor.getInt(offset + 6), // gender
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // birthday
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // signature
                cursor.getInt(offset + 9), // status
                cursor.getInt(offset + 10), // relation
                cursor.getInt(offset + 11) // follow
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Replaces every field of an existing User from the row, setting text fields to null where
        // the column is NULL, in the same column order as the constructing path.
        entity.setUid(cursor.getLong(offset + 0));
        entity.setUcode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNick_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisplay_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatar_id(cursor.getLong(offset + 5));
        entity.setGender(cursor.getInt(offset + 6));
        entity.setBirthday(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSignature(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
        entity.setRelation(cursor.getInt(offset + 10));
        entity.setFollow(cursor.getInt(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // _id is the rowid alias, so rowId is the uid that was bound; the entity keeps it.
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // Null only for a null entity; otherwise the primitive uid is boxed, so a key is always
        // present.
        if (entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Always throws: uid is a primitive and can never be null.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Internal query to resolve the "users" to-many relationship of ChatBox, through the ChatBoxAndUser links of
     * the box.
     */
    public List<User> queryChatBoxUsers(long cid) {
        // The lock covers only the lazy build, so two first callers cannot both build and assign
        // the field. Running the query happens outside the lock.
        synchronized (this) {
            if (chatBox_UsersQuery == null) {
                QueryBuilder<User> queryBuilder = queryBuilder();
                // join links User's primary key to ChatBoxAndUser.Uid, and the where clause keeps
                // only link rows whose Cid matches. The cid used here is only the value built into
                // the query, because the parameter is set again on every call.
                queryBuilder.join(ChatBoxAndUser.class, ChatBoxAndUserDao.Properties.Uid)
                        .where(ChatBoxAndUserDao.Properties.Cid.eq(cid));
                chatBox_UsersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance of the shared query. Setting the
        // parameter here therefore does not change it for another thread running the query at the
        // same time.
        Query<User> query = chatBox_UsersQuery.forCurrentThread();
        // Parameter 0 is the Cid placeholder from the where clause. For example, a first call with
        // cid 5 builds the query with 5; a later call with cid 9 sets parameter 0 to 9, so the
        // list holds users linked to box 9, not box 5.
        query.setParameter(0, cid);
        // Runs the join and loads each matching user through this DAO; a box with no link rows
        // gives an empty list.
        return query.list();
    }

}
