/*
 * Database entity for one buddy request, mapped through greenDAO. Plain fields hold the request
 * row, and the sending User is loaded lazily through the attached DaoSession and cached together
 * with the key it was loaded for. __setDaoSession must have been given a non-null session before
 * getFrom_user, delete, refresh or update is called; while the entity is detached, each of these
 * throws DaoException.
 */
package com.rentalia.app.data;

import com.rentalia.app.greendao.BuddyRequestDao;

import org.greenrobot.greendao.DaoException;

import com.rentalia.app.greendao.DaoSession;

public class BuddyRequest extends DBDataModel {

    private transient DaoSession daoSession;

    private transient BuddyRequestDao myDao;

    /**
     * Key of the sender last loaded into from_user, or null until the sender is first resolved. It
     * is compared with from_user_id so that a changed id forces a reload.
     */
    private transient Long from_user__resolvedKey;

    private long id;

    private long from_user_id;

    private String msg;

    private boolean has_snap;

    private long chatbox_id;

    private long update_time;

    private int unread;

    private User from_user;

    public BuddyRequest(long id, long from_user_id, String msg, boolean has_snap, long chatbox_id, long update_time, int unread) {
        this.id = id;
        this.from_user_id = from_user_id;
        this.msg = msg;
        this.has_snap = has_snap;
        this.chatbox_id = chatbox_id;
        this.update_time = update_time;
        this.unread = unread;
    }

    public BuddyRequest() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFrom_user_id() {
        return this.from_user_id;
    }

    public void setFrom_user_id(long from_user_id) {
        this.from_user_id = from_user_id;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean getHas_snap() {
        return this.has_snap;
    }

    public void setHas_snap(boolean has_snap) {
        this.has_snap = has_snap;
    }

    public long getChatbox_id() {
        return this.chatbox_id;
    }

    public void setChatbox_id(long chatbox_id) {
        this.chatbox_id = chatbox_id;
    }

    public long getUpdate_time() {
        return this.update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getUnread() {
        return this.unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    /** To-one relationship, resolved on first access. */
    public User getFrom_user() {
        long __key = this.from_user_id;
        // Reloads only when nothing is cached or when from_user_id has changed since the cached
        // load. For example, after setFrom_user_id(7) with a cached key of 5, the next call
        // queries the User DAO for 7.
        if (from_user__resolvedKey == null
                || !from_user__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, and the lock only keeps the cached user and its key
            // updated together. A result of null for a missing row is cached under the key like
            // any other result.
            User from_userNew = daoSession.getUserDao().load(__key);
            synchronized (this) {
                from_user = from_userNew;
                from_user__resolvedKey = __key;
            }
        }
        return from_user;
    }

    public void setFrom_user(User from_user) {
        // Null is rejected because from_user_id is a primitive long, which cannot represent a
        // missing sender.
        if (from_user == null) {
            throw new DaoException(
                    "To-one property 'from_user_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.from_user = from_user;
            // Takes the id from the user's uid and marks that id as resolved, so the next
            // getFrom_user returns this object without a database query.
            from_user_id = from_user.getUid();
            from_user__resolvedKey = from_user_id;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Storing the session also fetches the BuddyRequest DAO from it. Passing null detaches the
     * entity, and the DAO-backed methods then throw again.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getBuddyRequestDao() : null;
    }

}
