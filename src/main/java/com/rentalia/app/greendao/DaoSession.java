/*
 * Builds one DAO for each of the five entity types on an open database. For each DAO, the
 * constructor takes its config from the given map, clones it and gives the clone an identity scope
 * of the requested type. It then hands that config and this session to the new DAO and registers
 * the DAO under its entity class. All the DAOs work against the database passed to the superclass
 * and keep a reference to this session, which the Snap and User DAOs pass on to the entities they
 * attach. clear() empties all five identity scopes, and the getters return the same DAO objects
 * for the life of the session.
 */
package com.rentalia.app.greendao;

import com.rentalia.app.data.BuddyRequest;
import com.rentalia.app.data.ChatBox;
import com.rentalia.app.data.ChatBoxAndUser;
import com.rentalia.app.data.Snap;
import com.rentalia.app.data.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one open database, each with its own identity scope.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, kept as fields so clear() can still reach every identity scope after
     * construction.
     */
    private final DaoConfig chatBoxDaoConfig;
    private final DaoConfig chatBoxAndUserDaoConfig;
    private final DaoConfig buddyRequestDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig snapDaoConfig;

    private final ChatBoxDao chatBoxDao;
    private final ChatBoxAndUserDao chatBoxAndUserDao;
    private final BuddyRequestDao buddyRequestDao;
    private final UserDao userDao;
    private final SnapDao snapDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each of the five DAO classes: a missing one makes get
        // return null and clone() throw NullPointerException. initIdentityScope is called on the
        // clone, not on the map's own entry.
        chatBoxDaoConfig = daoConfigMap.get(ChatBoxDao.class).clone();
        chatBoxDaoConfig.initIdentityScope(type);

        chatBoxAndUserDaoConfig = daoConfigMap.get(ChatBoxAndUserDao.class).clone();
        chatBoxAndUserDaoConfig.initIdentityScope(type);

        buddyRequestDaoConfig = daoConfigMap.get(BuddyRequestDao.class).clone();
        buddyRequestDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        snapDaoConfig = daoConfigMap.get(SnapDao.class).clone();
        snapDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope, because each DAO is
        // given its config here.
        chatBoxDao = new ChatBoxDao(chatBoxDaoConfig, this);
        chatBoxAndUserDao = new ChatBoxAndUserDao(chatBoxAndUserDaoConfig, this);
        buddyRequestDao = new BuddyRequestDao(buddyRequestDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        snapDao = new SnapDao(snapDaoConfig, this);

        // Registering by entity class lets the superclass's entity-generic operations find the
        // matching DAO from an object's class.
        registerDao(ChatBox.class, chatBoxDao);
        registerDao(ChatBoxAndUser.class, chatBoxAndUserDao);
        registerDao(BuddyRequest.class, buddyRequestDao);
        registerDao(User.class, userDao);
        registerDao(Snap.class, snapDao);
    }

    /**
     * Empties the identity scope of every DAO, so objects cached before the call are no longer
     * handed back from it and later loads build fresh objects from the rows.
     */
    public void clear() {
        chatBoxDaoConfig.clearIdentityScope();
        chatBoxAndUserDaoConfig.clearIdentityScope();
        buddyRequestDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        snapDaoConfig.clearIdentityScope();
    }

    public ChatBoxDao getChatBoxDao() {
        return chatBoxDao;
    }

    public ChatBoxAndUserDao getChatBoxAndUserDao() {
        return chatBoxAndUserDao;
    }

    public BuddyRequestDao getBuddyRequestDao() {
        return buddyRequestDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public SnapDao getSnapDao() {
        return snapDao;
    }

}
