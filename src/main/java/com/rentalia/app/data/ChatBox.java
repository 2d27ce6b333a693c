/*
 * Chat conversation entity stored with greenDAO and passed between Android components as a
 * Parcelable. Row fields mirror the database, while members (users) and messages (Snap rows) are
 * queried on demand through the attached DaoSession. getUsers, getChatboxName and
 * getMemberListHeadUrls build on these queries and cache their results in fields. setLastInfoData
 * loads the newest Snap and turns it into an HTML-like preview string in latestMsg, marking muted,
 * sending, failed and draft states. The two static factories build empty boxes that carry only a
 * displayType.
 */
package com.rentalia.app.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import com.rentalia.app.greendao.ChatBoxDao;
import com.rentalia.app.greendao.SnapDao;
import com.rentalia.base.BaseApplication;
import com.rentalia.app.R;

import utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONObject;

import com.rentalia.app.greendao.DaoSession;

public class ChatBox extends DBDataModel implements Parcelable {

    /**
     * These values are compared against type. SINGLE_VALUE (0) and PARTY_VALUE (3) are the same
     * numbers that isSingle, isParty and getChatboxName test directly.
     */
    public static final int ANONYMOUS_VALUE = 4;
    public static final int SINGLE_VALUE = 0;
    public static final int GROUP_VALUE = 1;

    public static final int PARTY_VALUE = 3;

    public static final int SYS_NOTIFY_VALUE = 5;
    public static final int FEED_NOTIFY_VALUE = 6;
    public static final int LETTER_NOTIFY_VALUE = 7;

    public static final int VIP_VALUE = 101;

    public static final int CUSTOM_SERVICE_VALUE = 100; //客服类型

    public static final long MAILPUBLICSTATUSCREATOR = 0x2L;
    public static final long MAILPUBLICSTATUSREPLIER = 0x1L;
    /**
     * Bit flags: the creator flag is 2 and the replier flag is 1, so the combined value is 3
     * (binary 11).
     */
    public static final long MAILPUBLICSTATUSALL = MAILPUBLICSTATUSCREATOR | MAILPUBLICSTATUSREPLIER;
    /***
     * 最后显示的数据
     */
    public Snap lastSnap;
    /**
     * Both stay null until __setDaoSession runs. Neither is written to a Parcel, so an unparcelled
     * copy is detached.
     */
    private transient ChatBoxDao myDao;
    private transient DaoSession daoSession;
    private long id;
    private String name;
    private int type;
    private String cover_url;
    private long owner;
    private int member_count;
    private String qrcode_url;
    private int weight;
    private boolean muted;
    private long update_time;
    private int unread_count;
    private String additional_info;
    private boolean is_public;
    private long event_time;
    private int event_frequency;
    private boolean is_approved;
    private String categoriesJSON;
    private String description;
    private long create_time;
    /**
     * Cached member list. Null means it has not been loaded yet; getUsers fills it on first access
     * or after resetUsers.
     */
    private List<User> users;
    /**
     * Built once by getMemberListHeadUrls and kept afterwards. resetUsers leaves it in place, and
     * it is parcelled with the box.
     */
    private ArrayList<String> memberHeadUrls;

    /**
     * 展示类型
     */
    private int displayType;
    /**
     * 获取文字
     */
    public String displayLable;

    public int selected;
    public List<User> syncTempUsers;
    /**
     * 每次更新数据库的时间
     */
    private long lastUpdateTime = -1;
    /**
     * Preview text set by setLastInfoData or setLatestMsg. It stays null while no message has been
     * loaded.
     */
    private String latestMsg; //最新消息描述
    private io.reactivex.disposables.Disposable loadMsgObser;

    /**
     * Sets only the row fields. users, the caches and the display fields keep their defaults, and
     * the box stays detached until __setDaoSession is called.
     */
    public ChatBox(long id, String name, int type, String cover_url, long owner, int member_count, String qrcode_url, int weight, boolean muted, long update_time, int unread_count, String additional_info, boolean is_public, long event_time, int event_frequency, boolean is_approved, String categoriesJSON, String description, long create_time) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.cover_url = cover_url;
        this.owner = owner;
        this.member_count = member_count;
        this.qrcode_url = qrcode_url;
        this.weight = weight;
        this.muted = muted;
        this.update_time = update_time;
        this.unread_count = unread_count;
        this.additional_info = additional_info;
        this.is_public = is_public;
        this.event_time = event_time;
        this.event_frequency = event_frequency;
        this.is_approved = is_approved;
        this.categoriesJSON = categoriesJSON;
        this.description = description;
        this.create_time = create_time;
    }

    /**
     * Builds an empty, detached box whose displayType is 1. obtainDisplayLable uses 3, which is
     * the value isDisplayLable checks, and ordinary boxes keep 0.
     */
    public static ChatBox obtainContactGuide() {
        ChatBox chatBox = new ChatBox();
        chatBox.displayType = 1;
        return chatBox;
    }

    public static ChatBox obtainDisplayLable(String name) {
        ChatBox chatBox = new ChatBox();
        chatBox.displayType = 3;
        chatBox.displayLable = name;
        return chatBox;
    }

    public ChatBox() {
    }

    public String getNick_name() {
        return name;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCover_url() {
        return this.cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public long getOwner() {
        return this.owner;
    }

    public void setOwner(long owner) {
        this.owner = owner;
    }

    /**
     * For single chats, returns the stored count as is. For other types, a stored 0 falls back to
     * the number of loaded members; for example, a group row with member_count 0 and three users
     * returns 3. On a detached box, that fallback throws DaoException from getUsers.
     */
    public int getMember_count() {
        if (isSingle()) {
            return member_count;
        }
        if (member_count == 0) {
            return getUsers() == null ? 0 : getUsers().size();
        }
        return member_count;
    }

    public void setMember_count(int member_count) {
        this.member_count = member_count;
    }

    public String getQrcode_url() {
        return this.qrcode_url;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }

    public int getWeight() {
        return this.weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public boolean getMuted() {
        return this.muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public long getUpdate_time() {
        return this.update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getUnread_count() {
        return this.unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public String getAdditional_info() {
        return this.additional_info;
    }

    public void setAdditional_info(String additional_info) {
        this.additional_info = additional_info;
    }

    public boolean getIs_public() {
        return this.is_public;
    }

    public void setIs_public(boolean is_public) {
        this.is_public = is_public;
    }

    public long getEvent_time() {
        return this.event_time;
    }

    public void setEvent_time(long event_time) {
        this.event_time = event_time;
    }

    public int getEvent_frequency() {
        return this.event_frequency;
    }

    public void setEvent_frequency(int event_frequency) {
        this.event_frequency = event_frequency;
    }

    public boolean getIs_approved() {
        return this.is_approved;
    }

    public void setIs_approved(boolean is_approved) {
        this.is_approved = is_approved;
    }

    public String getCategoriesJSON() {
        return categoriesJSON;
    }

    public void setCategoriesJSON(String categoriesJSON) {
        this.categoriesJSON = categoriesJSON;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public boolean isDisplayLable() {
        return displayType == 3;
    }

    public boolean isSingle() {
        return type == 0;
    }

    public boolean isParty() {
        return type == 3;
    }

    /**
     * Caps the badge text: 5 gives "5" and 100 gives "99+". Negative counts are printed unchanged.
     */
    public String getUnreadStr() {
        return unread_count > 99 ? "99+" : unread_count + "";
    }

    /**
     * A single chat (type 0) uses its own name when set, and otherwise the other member's display
     * name. Every other case, including a single chat with no name and no other member, returns
     * name followed by the member count in full-width parentheses, e.g. "Team（4）".
     */
    public String getChatboxName(long curUid) {
        if (type == 0) { //单聊
            if (!TextUtils.isEmpty(name)) {
                return name;
            } else if (getSingleUser(curUid) != null) {
                return getSingleUser(curUid).getDisplayNameOrNickName();
            }
        }
        //多人聊天
        String memberCounts = "（" + getMember_count() + "）";
        return name + memberCounts;
    }

    /**
     * Collects the avatar URLs of at most the first four members, and only on the first call. If
     * an exception occurs, such as DaoException on a detached box, the call returns null, but the
     * list it had started stays cached and is returned by later calls.
     */
    public ArrayList<String> getMemberListHeadUrls() {
        try {
            if (memberHeadUrls == null) {
                memberHeadUrls = new ArrayList<>();
                int i = 0;
                for (User user : getUsers()) {
                    // i++ < 4 admits indexes 0 to 3, so a five-member box yields four URLs.
                    if (i++ < 4) {
                        memberHeadUrls.add(user.getAvatar_url());
                    } else {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return memberHeadUrls;
    }

    /**
     * 获取单聊另一个聊天方
     */
    public User getSingleUser(long curUid) {
        // Returns the first non-null member whose uid differs from curUid, or null when no such
        // member exists. In a group, this is simply whichever other member comes first in the
        // list.
        for (User chatboxUser : getUsers()) {
            if (chatboxUser != null && chatboxUser.getUid() != curUid) {
                return chatboxUser;
            }
        }
        return null;
    }

    /**
     * 获取对方用户，多人和单聊都适用，多人的话返回null
     */
    public User getOppositeUser(long curUid) {
        return type == 0 ? getSingleUser(curUid) : null;
    }

    /**
     * 返回群主用户实例
     */
    public User getChatBoxOwnUser() {

        User chatboxOwnerUser = null;
        // Returns the member whose uid equals owner, or null when the owner is not in the loaded
        // list.
        for (User chatboxUser : getUsers()) {
            if (chatboxUser != null && chatboxUser.getUid() == owner) {
                chatboxOwnerUser = chatboxUser;
                break;
            }
        }
        return chatboxOwnerUser;
    }

    /**
     * 检查用户数据列表中是否存在指定用户
     */
    public boolean isJoined(User user) {
        // Matches by uid only. A null user, or a null entry in the list, throws
        // NullPointerException once the list is non-empty.
        List<User> userList = this.getUsers();
        if (userList != null && !userList.isEmpty()) {
            for (User userInfo : userList) {
                if (userInfo.getUid() == user.getUid()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<User> getUsers() {
        // Queries outside the lock, then stores the result only if no other thread has filled
        // users in the meantime. Concurrent first calls therefore all return the first stored
        // list.
        if (users == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<User> usersNew = daoSession.getUserDao().queryChatBoxUsers(id);
            synchronized (this) {
                if (users == null) {
                    users = usersNew;
                }
            }
        }
        return users;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetUsers() {
        // Clears only users; memberHeadUrls keeps its earlier value.
        users = null;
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
     * Attaching gives getUsers and the Snap loaders their session. Passing null detaches the box,
     * after which the loaders return defaults and getUsers throws.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getChatBoxDao() : null;
    }

    /**
     * 当前的存草稿的数据
     */
    public Snap loadDraftSnapData() {

        // Unlike getUsers, the Snap loaders return null, 0 or false on a detached box instead of
        // throwing.
        if (daoSession == null) {
            return null;
        }
        QueryBuilder<Snap> query = daoSession.getSnapDao().queryBuilder();
        // where and limit modify the builder itself, so unique() below runs with both. limit(1)
        // ensures it sees at most one draft row.
        query.where(SnapDao.Properties.Chatbox_id.eq(id), SnapDao.Properties.Is_draft.eq(1)).limit(1).build();
        return query.unique();
    }


    /**
     * 当前的数据
     */
    public Snap loadLastSnapData() {

        if (daoSession == null) {
            return null;
        }
        QueryBuilder<Snap> query = daoSession.getSnapDao().queryBuilder();
        // Returns the newest Snap of this box by create_time, or null when the box has none.
        query.where(SnapDao.Properties.Chatbox_id.eq(id)).orderDesc(SnapDao.Properties.Create_time).limit(1).build();
        return query.unique();
    }

    /**
     * Only reads from the database: it counts all Snap rows of this box. The descending order has
     * no effect on the count.
     */
    public long setLoadSnapsCount() {
        if (daoSession == null) {
            return 0;
        }
        QueryBuilder<Snap> query = daoSession.getSnapDao().queryBuilder();
        query.where(SnapDao.Properties.Chatbox_id.eq(id)).orderDesc(SnapDao.Properties.Create_time);
        long count = query.buildCount().count();
        return count;
    }

    public Boolean showChatBox() {
        // Like the loaders above, a detached box returns a default, here false.
        if (daoSession == null) {
            return false;
        }
        QueryBuilder<Snap> query = daoSession.getSnapDao().queryBuilder();
        query.where(SnapDao.Properties.Chatbox_id.eq(id));
        long count = query.buildCount().count();
        // True as soon as the box holds at least one Snap row of any kind, drafts included.
        return count > 0;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Equality uses only id, so two copies of the same row compare equal, for example one read
     * from a Parcel. hashCode uses the same id, which keeps HashSet and HashMap lookups
     * consistent.
     */
    @Override
    public boolean equals(Object o) {
        boolean equals = false;
        if (o == null || !(o instanceof ChatBox)) {
            return false;
        }
        if (o == this) {
            return true;
        }
        ChatBox chatbox = (ChatBox) o;
        equals = this.id == chatbox.id;

        return equals;
    }

    @Override
    public int hashCode() {
        int hash = 0x00;
        // Long.hashCode XORs the high and low 32 bits, so ids from 0 up to 2^31 - 1 hash to
        // themselves; for example, id 42 gives 42.
        hash = new Long(id).hashCode();
        return hash;
    }

    public void setLatestMsg(String latestMsg) {
        this.latestMsg = latestMsg;
    }

    public String getLatestMsg() {
        return latestMsg;
    }

    /**
     * 作用：加载最后一条消息，并预先生成它的描述
     */
    public void setLastInfoData() {
        // Does nothing when the box is detached or has no messages, so lastSnap and latestMsg keep
        // their earlier values.
        Snap snap = loadLastSnapData();
        if (snap != null) {
            lastSnap = snap;
            String desc = getLastSnapDesc(lastSnap);
            // An empty description becomes a single space, so latestMsg is non-null and non-empty
            // once a message has been loaded.
            if (TextUtils.isEmpty(desc)) {
                latestMsg = " ";
            } else {
                latestMsg = desc;
            }
        }
    }

    /**
     * 获取最后一条信息
     */
    private String getLastSnapDesc(Snap snap) {

        String desc = "";
        // Maps the Snap type to a preview. Types 1 and 4 show the message text, 2 and 8 the image
        // label, 0 the video label, 5 the voice label and 9 the emoji label. Type 6 reads a
        // category from its JSON, and any other type leaves desc empty.
        switch (snap.getType()) {
            case 8:
                desc = BaseApplication.getInstance().getString(R.string.ucomi_string_msg_image);
                break;
            case 0:
                desc = BaseApplication.getInstance().getString(R.string.ucomi_string_msg_video);
                break;
            case 4:
                desc = snap.getText_content();
                break;
            case 1:
                desc = snap.getText_content();
                break;
            case 2:
                desc = BaseApplication.getInstance().getString(R.string.ucomi_string_msg_image);
                break;
            case 5:
                desc = BaseApplication.getInstance().getString(R.string.ucomi_string_msg_voice);
                break;
            case 6:
                try {
                    // Category 8 gives the gift label, category 6 chooses by sub-type 1, 2 or 3,
                    // and category 9 gives the new-message label. Malformed JSON or a missing key
                    // is caught and printed, leaving desc empty.
                    JSONObject jsonObject = new JSONObject(snap.getJson_content());
                    int category = jsonObject.getInt("category");
                    if (category == 8) {
                        desc = BaseApplication.getInstance().getString(R.string.ucomi_string_msg_gift);
                    } else if (category == 6) {//6 视频通话
                        int subt = jsonObject.getInt("type");
                        if (subt == 1) {
                            desc = BaseApplication.getInstance().getString(R.string.ucomi_string_msg_video);
                        } else if (subt == 2) {
                            desc = BaseApplication.getInstance().getString(R.string.ucomi_string_msg_call);
                        } else if (subt == 3) {
                            desc = BaseApplication.getInstance().getString(R.string.ucomi_string_msg_rattings);
                        }
                    } else if (category == 9) {
                        desc = BaseApplication.getInstance().getString(R.string.ucomi_string_new_message);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                desc = BaseApplication.getInstance().getString(R.string.ucomi_string_msg_emoji);
                break;
        }

        if (getMuted()) {
            if (unread_count > 0) {
                // Muted boxes with unread messages wrap desc in a format string that receives the
                // capped count and desc; for example, unread_count 120 passes "99+".
                desc = BaseApplication.getInstance().getString(R.string.ucomi_string_mute_unread_count, getUnreadStr(), desc);
            }
        }
        // Records the update_time that this preview was built from.
        lastUpdateTime = update_time;

        // Status 2 prefixes the error icon and status 1 the sending icon; other values leave desc
        // unchanged. The draft tag is added last, so a failed draft reads tag, then icon, then
        // text.
        int status = snap.getSnap_send_status();
        if (status == 2) {//发送失败
            desc = getErrorContent(desc);
        } else if (status == 1) {//正在发送中
            desc = getSenddingContent(desc);
        }
        //草稿标记返回的描述
        if (snap.getIs_draft() != null && snap.getIs_draft() == 1) {
            // Checked for null first because is_draft is boxed; only the value 1 marks a draft.
            desc = "<font color='#FF4E4E'>[Draft]</font>" + desc;
        }
        return desc;
    }

    public String getSenddingContent(String desc) {
        // Builds an emoji tag from the drawable resource id and a 14dp size passed through
        // DensityUtils.dpToPx, then joins it to desc with a space. getErrorContent does the same
        // with the error icon.
        String emoji = "<emoji src=\"" + R.drawable.ucomi_drawable_msg_sendding_icon + "\" size=\"" + DensityUtils.dpToPx(BaseApplication.getInstance(),
                14.0F) + "\" />";
        return emoji + " " + desc;
    }

    public String getErrorContent(String desc) {
        String emoji = "<emoji src=\"" + R.drawable.ucomi_drawable_error_tips_icon + "\" size=\"" + DensityUtils.dpToPx(BaseApplication.getInstance(), 14.0F) + "\" />";
        return emoji + " " + desc;
    }


    /**
     * Joins the display names of up to five members with commas, skipping any member whose isSelf
     * is true. For example, members A and B give "A,B". Returns an empty string when users is null
     * or loading throws.
     */
    private String getGroupUsersName() {
        StringBuilder name = new StringBuilder();
        try {
            List<User> users = getUsers();
            if (users == null) {
                return name.toString();
            }
            int count = 0;
            for (User user : users) {
                if (user.isSelf()) {
                    continue;
                }
                if (count < 5) {
                    name.append(user.getDisplayNameOrNickName());
                    name.append(',');
                    count++;
                } else {
                    break;
                }
            }
            if (name.length() > 0) {
                // Removes the comma appended after the last name; this step is skipped when no
                // name was added.
                name.deleteCharAt(name.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return name.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back in exactly the same
     * order. Adding or moving a field requires changing both places together; otherwise every
     * later value is read misaligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeString(this.cover_url);
        dest.writeLong(this.owner);
        dest.writeInt(this.member_count);
        dest.writeString(this.qrcode_url);
        dest.writeInt(this.weight);
        dest.writeByte(this.muted ? (byte) 1 : (byte) 0);
        dest.writeLong(this.update_time);
        dest.writeInt(this.unread_count);
        dest.writeString(this.additional_info);
        dest.writeByte(this.is_public ? (byte) 1 : (byte) 0);
        dest.writeLong(this.event_time);
        dest.writeInt(this.event_frequency);
        dest.writeByte(this.is_approved ? (byte) 1 : (byte) 0);
        dest.writeString(this.categoriesJSON);
        dest.writeString(this.description);
        dest.writeLong(this.create_time);
        // Writes users as currently cached. A null list comes back as null, so a reattached copy
        // queries members again, while a loaded list travels with the box and is reused.
        dest.writeTypedList(this.users);
        dest.writeStringList(this.memberHeadUrls);
        dest.writeInt(this.displayType);
        dest.writeString(this.displayLable);
        dest.writeInt(this.selected);
        dest.writeTypedList(this.syncTempUsers);
        dest.writeLong(this.lastUpdateTime);
        dest.writeString(this.latestMsg);
    }

    /**
     * Reads every value in writeToParcel's order. daoSession, myDao, lastSnap and loadMsgObser are
     * not in the parcel, so the copy is detached and has no lastSnap.
     */
    protected ChatBox(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.type = in.readInt();
        this.cover_url = in.readString();
        this.owner = in.readLong();
        this.member_count = in.readInt();
        this.qrcode_url = in.readString();
        this.weight = in.readInt();
        this.muted = in.readByte() != 0;
        this.update_time = in.readLong();
        this.unread_count = in.readInt();
        this.additional_info = in.readString();
        this.is_public = in.readByte() != 0;
        this.event_time = in.readLong();
        this.event_frequency = in.readInt();
        this.is_approved = in.readByte() != 0;
        this.categoriesJSON = in.readString();
        this.description = in.readString();
        this.create_time = in.readLong();
        this.users = in.createTypedArrayList(User.CREATOR);
        this.memberHeadUrls = in.createStringArrayList();
        this.displayType = in.readInt();
        this.displayLable = in.readString();
        this.selected = in.readInt();
        this.syncTempUsers = in.createTypedArrayList(User.CREATOR);
        this.lastUpdateTime = in.readLong();
        this.latestMsg = in.readString();
    }

    /**
     * Required by Parcelable; newArray only allocates an array of nulls.
     */
    public static final Creator<ChatBox> CREATOR = new Creator<ChatBox>() {
        @Override
        public ChatBox createFromParcel(Parcel source) {
            return new ChatBox(source);
        }

        @Override
        public ChatBox[] newArray(int size) {
            return new ChatBox[size];
        }
    };
}
