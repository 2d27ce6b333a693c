package com.rentalia.app.data;

import com.rentalia.app.greendao.ChatBoxAndUserDao;

import org.greenrobot.greendao.DaoException;

import com.rentalia.app.greendao.DaoSession;

/**
 * Join row pairing a cid with a uid; the active-entity methods below work only after a DAO session
 * has been attached.
 */
public class ChatBoxAndUser extends DBDataModel {

    private Long id;
    private long cid;
    private long uid;
    /** Used to resolve relations */
    private transient DaoSession daoSession;


    /** Used for active entity operations. */
    private transient ChatBoxAndUserDao myDao;

    /**
     * Null id leaves key assignment to the DAO on insert.
     */
    public ChatBoxAndUser(Long id, long cid, long uid) {
        this.id = id;
        this.cid = cid;
        this.uid = uid;
    }

    public ChatBoxAndUser() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity, so delete, refresh and update then throw.
        myDao = daoSession != null ? daoSession.getChatBoxAndUserDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Fails fast instead of a NullPointerException when the entity was never loaded or
        // inserted through a session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public long getCid() {
        return this.cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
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

}
