/*
 * Keeps a per-user local chat store in step with server data: chat boxes, their member rows, snaps
 * and users. Every operation first calls getDaoSession, which opens or swaps the database file to
 * match the current uid, so callers never handle sessions themselves. Unread counts and update
 * times that arrive for a chat box not yet stored are parked in pendingUpdates. mergeChatBoxes
 * later folds them into the box when it is first inserted. Deletion runs member rows, then snaps
 * and latest message, then the boxes, so no child rows outlive their box.
 */
package app.chatcache;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.LongSparseArray;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import com.rentalia.app.UcomiApplication;
import com.rentalia.app.data.BuddyRequest;
import com.rentalia.app.data.ChatBox;
import com.rentalia.app.data.ChatBoxAndUser;
import com.rentalia.app.data.Snap;
import com.rentalia.app.data.User;
import com.rentalia.app.greendao.BuddyRequestDao;
import com.rentalia.app.greendao.ChatBoxAndUserDao;
import com.rentalia.app.greendao.ChatBoxDao;
import com.rentalia.app.greendao.SnapDao;
import com.rentalia.app.greendao.UserDao;
import com.rentalia.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;

import com.rentalia.app.greendao.DaoMaster;
import com.rentalia.app.greendao.DaoSession;

/**
 * Shared through getInstance; all state below lives in that one instance.
 */
public class ChatBoxCache {
	/**
	 * Created lazily by getInstance, which is synchronized so two threads cannot both build one.
	 */
	private static ChatBoxCache instance;
	private DaoSession daoSession;
	private DaoMaster.DevOpenHelper dbHelper;
	/**
	 * Keyed by chat box id; holds unread deltas and update times for boxes not in the database
	 * yet. Entries live only in memory and are not cleared when getDaoSession switches to another
	 * user's database.
	 */
	private final LongSparseArray<PendingUpdate> pendingUpdates = new LongSparseArray<>();

	/**
	 * Loads every member row whose Cid is in the list and deletes them one by one; a null or empty
	 * list does nothing.
	 */
	private void deleteChatBoxUsers(List<Long> cids) {
		if (cids != null && !cids.isEmpty()) {
			DaoSession daoSession = this.getDaoSession();
			AbstractDao chatBoxDao = daoSession.getChatBoxAndUserDao();
			QueryBuilder queryBuilder = chatBoxDao.queryBuilder();
			queryBuilder.where(ChatBoxAndUserDao.Properties.Cid.in(cids));
			List chatBoxs = queryBuilder.build().list();
			if (chatBoxs != null && !chatBoxs.isEmpty()) {
				Iterator iterator = chatBoxs.iterator();

				while (iterator.hasNext()) {
					ChatBoxAndUser chatBoxAndUser = (ChatBoxAndUser) iterator.next();
					chatBoxDao.delete(chatBoxAndUser);
				}

			}
		}
	}

	/**
	 * Lazy singleton; synchronized so concurrent first calls end up with the same instance.
	 */
	public static synchronized ChatBoxCache getInstance() {
		if (instance == null) {
			instance = new ChatBoxCache();
		}

		return instance;
	}

	/**
	 * The box row is loaded, given an empty latest message and written back; an unknown id is
	 * ignored.
	 */
	public void clearLatestMsg(long cid) {
		DaoSession daoSession = getDaoSession();
		AbstractDao chatBoxDao = daoSession.getChatBoxDao();
		ChatBox chat = (ChatBox) chatBoxDao.load(cid);
		if (chat != null) {
			chat.setLatestMsg("");
			chatBoxDao.update(chat);
		}

	}

	/** Deletes the draft snaps of a chat box. */
	public void clearDraft(long cid) {
		// The bulk delete does not detach entities, so snap objects already cached in the session
		// stay there after their rows are gone.
		getDaoSession().getSnapDao().queryBuilder()
				.where(SnapDao.Properties.Chatbox_id.eq(cid), SnapDao.Properties.Is_draft.eq(1))
				.buildDelete().executeDeleteWithoutDetachingEntities();
	}

	/**
	 * Ids are taken from the passed boxes, so boxes absent from the database still count and their
	 * children are cleaned up.
	 */
	public void deleteChatBoxes(List<ChatBox> chatBoxes) {
		DaoSession daoSession = getDaoSession();
		AbstractDao chatBoxDao = daoSession.getChatBoxDao();
		List<Long> chatBoxIds = new ArrayList<>();
		Iterator chatBox = chatBoxes.iterator();

		while (chatBox.hasNext()) {
			ChatBox chatBox1 = (ChatBox) chatBox.next();
			chatBoxIds.add(chatBox1.getId());
		}

		// Children go first: deleteSnapsByChatBoxIds calls clearLatestMsg, which only finds a box
		// while its row still exists.
		deleteChatBoxUsers(chatBoxIds);
		deleteSnapsByChatBoxIds(chatBoxIds);
		// The boxes themselves are removed last, in one transaction.
		chatBoxDao.deleteInTx(chatBoxes);
	}


	/**
	 * Deletes every snap of the listed boxes, drafts included, then blanks each box's latest
	 * message.
	 */
	public void deleteSnapsByChatBoxIds(List<Long> cids) {
		DaoSession daoSession = this.getDaoSession();
		AbstractDao snapDao = daoSession.getSnapDao();
		QueryBuilder queryBuilder = snapDao.queryBuilder();
		queryBuilder.where(SnapDao.Properties.Chatbox_id.in(cids));
		List snapList = queryBuilder.build().list();
		if (snapList != null && !snapList.isEmpty()) {
			snapDao.deleteInTx(snapList);
		}

		// This runs for every id, even when no snaps matched, so a box with no snaps still gets
		// its latest message cleared.
		Iterator iterator = cids.iterator();

		while (iterator.hasNext()) {
			Long cid = (Long) iterator.next();
			this.clearLatestMsg(cid.longValue());
		}

	}


	/**
	 * Each user is kept only while still referenced by a chat membership row or a buddy request
	 * sent from that uid; otherwise its row is removed.
	 */
	public void saveUsers(List<User> users) {
		DaoSession daoSession = this.getDaoSession();
		AbstractDao chatBoxDao = daoSession.getUserDao();
		Iterator iterator = users.iterator();

		while (iterator.hasNext()) {
			User user = (User) iterator.next();
			int chatBoxCount = this.countChatBoxUsers(user.getUid());
			int friendCount = this.countBuddyRequests(user.getUid());
			// A user with members or requests is stored in demoted form. Without this check, users
			// shown in chats or requests would lose their row.
			if (chatBoxCount > 0 || friendCount > 0) {
				// -3 has every bit set except the 2 bit, so only that bit is cleared; relation 6
				// becomes 4. Such users then no longer match findUserByUid, which needs RELATION &
				// 2.
				user.setRelation(user.getRelation() & -3);
				user.setNick_name("");
				chatBoxDao.insertOrReplaceInTx(new User[]{user});
			} else {
				chatBoxDao.deleteInTx(new User[]{user});
			}
		}

	}


	/**
	 * Builds a writable DaoMaster for the given file name, always on a fresh helper.
	 */
	public DaoMaster openDatabase(String path) {
		// A helper for a different file is closed before it is replaced; a helper with the same
		// name is replaced without closing.
		if (this.dbHelper != null && !this.dbHelper.getDatabaseName().equals(path)) {
			this.dbHelper.close();
		}

		this.dbHelper = new DaoMaster.DevOpenHelper(BaseApplication.getInstance(), path, null);
		SQLiteDatabase db1 = this.dbHelper.getWritableDatabase();
		DaoMaster daoMaster1 = new DaoMaster(db1);
		return daoMaster1;
	}

	/**
	 * The file name comes from the current uid: uid 0 uses "app.db" and uid 42 uses "42app.db".
	 * The session is cached and rebuilt only when there is none or the name has changed, so a
	 * login switch moves every later call to the new user's file.
	 */
	public synchronized DaoSession getDaoSession() {
		long id = UcomiApplication.getApplication().getCurrentUid();
		String DATABASE_NAME = "";
		if (0L == id) {
			DATABASE_NAME = "app.db";
		} else {
			DATABASE_NAME = UcomiApplication.getApplication().getCurrentUid() + "app.db";
		}

		// TextUtils.equals also tolerates a null database name from the helper.
		if (this.dbHelper == null || this.daoSession == null || !TextUtils.equals(DATABASE_NAME, this.dbHelper.getDatabaseName())) {
			this.daoSession = this.openDatabase(DATABASE_NAME).newSession();
		}

		return this.daoSession;
	}

	/**
	 * Counts buddy request rows sent by the uid; saveUsers uses it to decide whether to keep a
	 * user.
	 */
	public int countBuddyRequests(long uid) {
		DaoSession daoSession = this.getDaoSession();
		AbstractDao dao = daoSession.getBuddyRequestDao();
		QueryBuilder<BuddyRequest> queryBuilder = dao.queryBuilder();
		queryBuilder.where(BuddyRequestDao.Properties.From_user_id.eq(uid));
		return (int) queryBuilder.buildCount().count();
	}

	/**
	 * Counts chat box member rows for the uid, across all boxes.
	 */
	public int countChatBoxUsers(long uid) {
		DaoSession daoSession = this.getDaoSession();
		AbstractDao dao = daoSession.getChatBoxAndUserDao();
		QueryBuilder<ChatBoxAndUser> queryBuilder = dao.queryBuilder();
		queryBuilder.where(ChatBoxAndUserDao.Properties.Uid.eq(uid));
		return (int) queryBuilder.buildCount().count();
	}


	/**
	 * Results follow the owners' order, and owners with no box are skipped. Two owners that
	 * resolve to the same box yield it twice.
	 */
	public List<ChatBox> getChatBoxes(List<Long> owners) {
		List<ChatBox> chatBoxList = new ArrayList<>();
		Iterator iterator = owners.iterator();

		while (iterator.hasNext()) {
			Long ownerId = (Long) iterator.next();
			ChatBox chatBox = this.findChatBoxByOwner(ownerId.longValue());
			if (chatBox != null) {
				chatBoxList.add(chatBox);
			}
		}

		return chatBoxList;
	}

	/**
	 * 根据uid获取单个用户（仅限RELATION第2位已置位的用户）
	 */
	public User findUserByUid(long uid) {
		// Returns null when no row matches both conditions.
		DaoSession daoSession = this.getDaoSession();

		AbstractDao userDao = daoSession.getUserDao();
		QueryBuilder<User> queryBuilder = userDao.queryBuilder();
		queryBuilder.where(UserDao.Properties.Uid.eq(uid), new WhereCondition.StringCondition("RELATION & 2 = 2"));

		User result = (User) queryBuilder.build().unique();
		return result;
	}

	/**
	 * Only boxes of type 0 are found; an id of another type gives null.
	 */
	public ChatBox findChatBoxById(long id) {
		DaoSession daoSession = this.getDaoSession();
		AbstractDao chatBoxDao = daoSession.getChatBoxDao();
		QueryBuilder queryBuilder = chatBoxDao.queryBuilder();
		queryBuilder.where(ChatBoxDao.Properties.Type.eq(0), ChatBoxDao.Properties.Id.eq(id));
		ChatBox result = (ChatBox) queryBuilder.build().unique();
		return result;
	}


	/**
	 * Looks first for a type-0 box owned by the uid. Failing that, it takes any box the uid is a
	 * member of and resolves it through findChatBoxById, which again needs type 0.
	 */
	public ChatBox findChatBoxByOwner(long owner) {
		DaoSession daoSession = this.getDaoSession();
		AbstractDao chatBoxDao = daoSession.getChatBoxDao();
		QueryBuilder queryBuilder = chatBoxDao.queryBuilder();
		queryBuilder.where(ChatBoxDao.Properties.Type.eq(0), ChatBoxDao.Properties.Owner.eq(owner));
		ChatBox result = (ChatBox) queryBuilder.build().unique();
		if (result == null) {
			AbstractDao chatBoxUserDao = this.getDaoSession().getChatBoxAndUserDao();
			QueryBuilder userQueryBuilder = chatBoxUserDao.queryBuilder();
			userQueryBuilder.where(ChatBoxAndUserDao.Properties.Uid.eq(owner));
			// limit(1) keeps unique() to one row even when the uid belongs to several boxes; which
			// box it picks is not ordered.
			ChatBoxAndUser chatBoxAndUser = (ChatBoxAndUser) userQueryBuilder.limit(1).build().unique();
			if (chatBoxAndUser == null) {
				return null;
			}

			result = this.findChatBoxById(chatBoxAndUser.getCid());
		}

		return result;
	}

	/**
	 * Passes time 0, which never beats a stored update time, so only the count changes.
	 */
	public void incrementUnread(long cid, int delta) {
		this.incrementUnreadAt(cid, delta, 0L);
	}

	/**
	 * For a stored box, a delta of 0 resets the count and any other delta is added: 3 plus 2 gives
	 * 5, and 3 with delta 0 gives 0. The update time only moves forward.
	 */
	public void incrementUnreadAt(long cid, int delta, long updateTime) {
		DaoSession daoSession = this.getDaoSession();
		AbstractDao chatBoxDao = daoSession.getChatBoxDao();
		ChatBox chatBox = (ChatBox) chatBoxDao.load(cid);
		if (chatBox != null) {
			int currentCount = chatBox.getUnread_count();
			// Zero is a reset signal here but not in the pending branch below, where it adds
			// nothing.
			if (delta == 0) {
				chatBox.setUnread_count(0);
			} else {
				chatBox.setUnread_count(currentCount + delta);
			}

			if (updateTime > chatBox.getUpdate_time()) {
				chatBox.setUpdate_time(updateTime);
			}

			chatBoxDao.update(chatBox);
		} else {
			// With no box yet, the delta is parked and later applied by mergeChatBoxes.
			PendingUpdate pendingUpdate = this.pendingUpdates.get(cid);
			if (pendingUpdate == null) {
				this.pendingUpdates.put(cid, new PendingUpdate(delta, updateTime));
			} else {
				// Counts add up, but the time is replaced by this call's value, not the larger
				// one: pending (1, 100) plus delta 1 at time 90 becomes (2, 90).
				this.pendingUpdates.put(cid, new PendingUpdate(pendingUpdate.unreadCount + delta, updateTime));
			}
		}

	}


	/**
	 * Unlike incrementUnreadAt, a stored box takes the given time even when it is earlier than the
	 * current one.
	 */
	public void updateUpdateTime(long cid, long updateTime) {
		DaoSession daoSession = this.getDaoSession();
		AbstractDao chatBoxDao = daoSession.getChatBoxDao();
		ChatBox chatBox = (ChatBox) chatBoxDao.load(cid);
		if (chatBox != null) {
			chatBox.setUpdate_time(updateTime);
			chatBoxDao.update(chatBox);
		} else {
			PendingUpdate pendingUpdate = this.pendingUpdates.get(cid);
			if (pendingUpdate == null) {
				this.pendingUpdates.put(cid, new PendingUpdate(0, updateTime));
			} else {
				// Keeps the parked unread count and replaces only the time.
				this.pendingUpdates.put(cid, new PendingUpdate(pendingUpdate.unreadCount, updateTime));
			}
		}

	}

	/**
	 * Sets the update time to now; a missing box is ignored and nothing is parked.
	 */
	public void touchChatBox(long cid) {
		DaoSession daoSession = this.getDaoSession();
		AbstractDao chatBoxDao = daoSession.getChatBoxDao();
		ChatBox chatBox = (ChatBox) chatBoxDao.load(cid);
		if (chatBox != null) {
			// Weight -1 is lifted to 0 while other weights stay, so touching a box with -1 brings
			// it back.
			if (chatBox.getWeight() == -1) {
				chatBox.setWeight(0);
			}

			chatBox.setUpdate_time(System.currentTimeMillis());
			chatBoxDao.update(chatBox);
		}


	}


	/**
	 * Each box is reloaded by id before the weight is written, so only fields already stored are
	 * saved, not unsaved changes on the passed objects. Null or empty lists do nothing.
	 */
	public void setWeights(List<ChatBox> chatBoxes, int weight) {
		if (chatBoxes != null && !chatBoxes.isEmpty()) {
			DaoSession daoSession = this.getDaoSession();
			AbstractDao chatBoxDao = daoSession.getChatBoxDao();
			Iterator iterator = chatBoxes.iterator();

			while (iterator.hasNext()) {
				ChatBox chatBox = (ChatBox) iterator.next();
				// Boxes whose id has no row are skipped.
				ChatBox chat = (ChatBox) chatBoxDao.load(chatBox.getId());
				if (chat != null) {
					chat.setWeight(weight);
					chatBoxDao.update(chat);
				}
			}

		}

	}

	/**
	 * Makes each box's member rows match its syncTempUsers: the listed users are upserted and
	 * stored rows for other uids are deleted. A null list leaves no members.
	 */
	public void syncChatBoxUsers(List<ChatBox> chatBoxes) {
		Iterator chatBoxIterator = chatBoxes.iterator();

		// The outer loop runs once; continue moves to the next box and return ends after the last
		// one.
		while (true) {
			while (chatBoxIterator.hasNext()) {
				ChatBox chatBox = (ChatBox) chatBoxIterator.next();
				List<User> participants = chatBox.syncTempUsers;
				List<ChatBoxAndUser> validUsers = new ArrayList<>();
				Set<Long> uids = new HashSet<>();
				Iterator userIterator;
				// uids collects the wanted members so the stored rows can be checked against it
				// below.
				if (participants != null) {
					userIterator = participants.iterator();

					while (userIterator.hasNext()) {
						User user = (User) userIterator.next();
						uids.add(Long.valueOf(user.getUid()));
						ChatBoxAndUser chatBoxAndUser = new ChatBoxAndUser();
						chatBoxAndUser.setCid(chatBox.getId());
						chatBoxAndUser.setUid(user.getUid());
						validUsers.add(chatBoxAndUser);
					}
				}

				DaoSession daoSession = this.getDaoSession();
				AbstractDao chatBoxUserDao = daoSession.getChatBoxAndUserDao();
				QueryBuilder queryBuilder = chatBoxUserDao.queryBuilder();
				queryBuilder.where(ChatBoxAndUserDao.Properties.Cid.eq(chatBox.getId()));
				// The existing rows are read before the upsert, so the list holds only what was
				// stored before this sync.
				List<ChatBoxAndUser> dbUsers = queryBuilder.build().list();
				// Upserting before deleting means a user in both lists keeps a row throughout.
				chatBoxUserDao.insertOrReplaceInTx(validUsers);
				List<ChatBoxAndUser> invalidUsers = new ArrayList<>();
				userIterator = dbUsers != null && !dbUsers.isEmpty() ? dbUsers.iterator() : null;

				if (userIterator == null) {
					continue;
				}

				while (userIterator.hasNext()) {
					ChatBoxAndUser dbUser = (ChatBoxAndUser) userIterator.next();
					// Example: stored uids {1,2,3} and wanted {2,4} remove 1 and 3 after 2 and 4
					// are upserted.
					if (!uids.contains(dbUser.getUid())) {
						invalidUsers.add(dbUser);
					}
				}

				if (invalidUsers.size() > 0) {
					chatBoxUserDao.deleteInTx(invalidUsers);
				}
			}

			return;
		}
	}

	/**
	 * A box already stored keeps its local unread count and the later of the two update times. The
	 * server copy replaces the rest of the row.
	 */
	public void mergeChatBoxes(List<ChatBox> chatBoxes) {
		if (chatBoxes == null) {
			return;
		}
		DaoSession daoSession = this.getDaoSession();
		AbstractDao chatBoxDao = daoSession.getChatBoxDao();
		Iterator iterator = chatBoxes.iterator();

		while (iterator.hasNext()) {
			ChatBox chatBox = (ChatBox) iterator.next();
			ChatBox oldBox = (ChatBox) chatBoxDao.load(chatBox.getId());
			// Local unread counts win here, so counts raised by incrementUnreadAt survive a server
			// refresh.
			if (oldBox != null) {
				chatBox.setUpdate_time(Math.max(chatBox.getUpdate_time(), oldBox.getUpdate_time()));
				chatBox.setUnread_count(oldBox.getUnread_count());
			} else {
				// create_time is set from the server update time before any parked time is folded
				// in.
				chatBox.setCreate_time(chatBox.getUpdate_time());
				// A new box takes the parked unread count and the later of the two update times;
				// removing the entry makes sure they are applied only once.
				PendingUpdate pending = this.pendingUpdates.get(chatBox.getId());
				if (pending != null) {
					chatBox.setUnread_count(pending.unreadCount);
					chatBox.setUpdate_time(Math.max(chatBox.getUpdate_time(), pending.updateTime));
					this.pendingUpdates.remove(chatBox.getId());
				}
			}
		}
		chatBoxDao.insertOrReplaceInTx(chatBoxes);
	}


	/**
	 * Snaps are stored one at a time. Each one also moves its box's update time or unread count,
	 * and a type-4 snap may re-link replies.
	 */
	public void saveSnaps(List<Snap> snaps) {
		DaoSession daoSession = this.getDaoSession();
		AbstractDao snapDao = daoSession.getSnapDao();
		Iterator iterator = snaps.iterator();

		while (iterator.hasNext()) {
			Snap snap = (Snap) iterator.next();
			// replace the locally created copy of an own snap
			if (snap.getLocal_id() != 0L && snap.getOwnerId() == UcomiApplication.getApplication().getCurrentUid()) {
				Snap localSnap = (Snap) snapDao.load(snap.getLocal_id());
				if (localSnap != null) {
					snapDao.deleteByKey(snap.getLocal_id());
				}
			}

			// The stored row is read before insertOrReplace overwrites it, so the type it had
			// before this save is still known.
			Snap snapNew = snap.getType() == 4 ? (Snap) snapDao.load(snap.getId()) : null;
			snapDao.insertOrReplace(snap);

			// The current user's own snaps only move the time; snaps from others add one unread at
			// the snap's create time.
			if (snap.getOwnerId() == UcomiApplication.getApplication().getCurrentUid()) {
				this.updateUpdateTime(snap.getChatbox_id(), snap.getCreate_time());
			} else {
				this.incrementUnreadAt(snap.getChatbox_id(), 1, snap.getCreate_time());
			}

			// After a type-4 snap is saved, if the row stored before it had another type, replies
			// that point at this id are re-linked to the new snap.
			if (snap.getType() == 4) {
				if (snapNew != null && snapNew.getType() != 4) {
					QueryBuilder queryBuilder = snapDao.queryBuilder();
					queryBuilder.where(SnapDao.Properties.Replied_snap_id.eq(snap.getId()));
					List<Snap> snapList = queryBuilder.build().list();
					if (snapList != null && !snapList.isEmpty()) {
						Iterator snapIterator = snapList.iterator();

						while (snapIterator.hasNext()) {
							Snap snapTemp = (Snap) snapIterator.next();
							snapTemp.setReplied_snap(snap);
							snapDao.insertOrReplace(snapTemp);
						}
					}
				}
			}
		}
	}

	/**
	 * Ids of zero or below are ignored; an unknown id does nothing.
	 */
	public void markSnapRead(long snapId) {
		if (snapId <= 0L) {
			return;
		}

		DaoSession daoSession = this.getDaoSession();
		AbstractDao snapDao = daoSession.getSnapDao();
		Snap snap = (Snap) snapDao.load(snapId);
		if (snap != null) {
			snap.setUnread(0);
			snapDao.update(snap);
		}
	}

	/**
	 * Returns true only when a row for the uid exists and is updated. Any exception is printed and
	 * gives false.
	 */
	public boolean updateUserInfo(User user) {
		try {
			DaoSession daoSession = this.getDaoSession();
			AbstractDao userDao = daoSession.getUserDao();
			QueryBuilder queryBuilder = userDao.queryBuilder();
			queryBuilder.where(UserDao.Properties.Uid.eq(user.getUid()));
			User userTemp = (User) queryBuilder.build().unique();
			if (userTemp != null) {
				userTemp.setNick_name(user.getNick_name());
				userTemp.setDisplay_name(user.getDisplay_name());
				userTemp.setAvatar_url(user.getAvatar_url());
				// Nick name, display name, avatar and signature are copied even when null or
				// empty; birthday only when present.
				if (!TextUtils.isEmpty(user.getBirthday())) {
					userTemp.setBirthday(user.getBirthday());
				}

				userTemp.setSignature(user.getSignature());
				userDao.update(userTemp);
				return true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Parked data for one chat box that is not stored yet: its summed unread delta and the latest
	 * time given.
	 */
	static class PendingUpdate {
		int unreadCount;
		long updateTime;

		PendingUpdate(int unreadCount, long updateTime) {
			this.unreadCount = unreadCount;
			this.updateTime = updateTime;
		}
	}
}
