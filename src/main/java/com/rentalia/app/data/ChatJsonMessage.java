/*
 * Carries the content of a chat message of one of several types and subtypes, and moves it between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor walk the same
 * fields in the same order, since a Parcel keeps no field names and is read back strictly in
 * sequence; CREATOR is the hook Android calls to rebuild objects from that stream. Private fields
 * are reached through getters and setters, while the public template fields declared after
 * second_head are read and written directly.
 */
package com.rentalia.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChatJsonMessage implements Parcelable {
    /** 类型数字消息 **/
    public static final int TYPE_FEED = 0;
    /** 类型链接 **/
    public static final int TYPE_LINK = 1;
    /** 类型小空间消息 **/
    public static final int TYPE_SPACE = 2;
    /** 类型公开身份 **/
    public static final int TYPE_PUBLICDENTITY = 3;
    /** 类型私信公开身份回复的内容 **/
    public static final int TYPE_SHARE_FEED = 4;
    /** 类型私信公开身份回复的链接 **/
    public static final int TYPE_SHARE_LINK = 5;
    /** 类型私信分享内容的评论 */
    public static final int TYPE_SHARE_DISCUSS = 6;
    /** 类型提示关注**/
    public static final int TYPE_FOLLOWED = 7;
    /** 类型系统消息**/
    public static final int TYPE_SYSTEM = 100;

    /** 公开身份没有回复**/
    public static final int PUBLIC_IDENTTITY_NO_REPLY = 0;
    /** 公开身份公开**/
    public static final int PUBLIC_IDENTTITY_PUBLICT = 1;
    /** 公开身份拒绝**/
    public static final int PUBLIC_IDENTTITY_REJECT = 2;

    /** 子类型文字 **/
    public static final int SUBTYPE_FEED_TEXT = 1;
    /** 子类型图片 **/
    public static final int SUBTYPE_FEED_IMAGE = 2;
    /** 子类型视频 **/
    public static final int SUBTYPE_FEED_VIDEO = 3;
    /** 子类型声音 **/
    public static final int SUBTYPE_FEED_AUDIO = 4;
    /** 子类型链接 **/
    public static final int SUBTYPE_FEED_LINK = 5;
    /** 子类型公益主题 **/
    public static final int SUBTYPE_FEED_SUBJECT = 6;
    /** 子类型主题 **/
    public static final int SUBTYPE_FEED_THEME = 7;

    /** 类型子类型 **/
    private int type;
    /**
     * The SUBTYPE_FEED_ constants run from 1 to 7, so the default 0 matches none of them.
     */
    private int subtype;
    /** 客户端属性 **/
    private int voice_duration;
    private int image_count;
    /** 类型属性 **/
    private long id;
    private String cover;
    public String icon;
    private String content;
    private String title;
    private long text_style_id;
    private String link_url;
    private String invite_code;
    /**
     * The explicit 0 equals Java's default for long, and the Parcel constructor overwrites it, so
     * it only matters for objects built with the no-argument constructor.
     */
    private long space_id = 0;
    private long owner_id = 0;
    /** 链接的消息 **/
    private String link_title;
    private String link_desc;
    private String link_source;
    private String desc;
    private String source;
    /** 公开身份类型 **/
    private long uid;
    private long public_uid;
    private String public_head;
    private long answer_uid;
    private String answer_head;
    /**
     * public_status is a long and answer_status an int, and the Parcel code uses
     * writeLong/readLong and writeInt/readInt to match; changing either type means changing both
     * methods, or every later read shifts.
     */
    private long public_status;
    private int answer_status;

    /**
     * first_uid through second_head are the last four values in the Parcel, so a new parceled
     * field must take the same position in writeToParcel and in the Parcel constructor.
     */
    private long first_uid;
    private String first_head;
    private long second_uid;
    private String second_head;

    /**支付模版***/
    public long call_id;
    public String animation_url;
    public int animation_type;

    public long user_id;
    public int category;
    public float consume;
    public long duration;

    /** 举报模版 */
    public float rating;
    public long to_uid;
    public List<CommonUserTag> tags;
    public List<CommonUserTag> rating_tags;

    /** 管理员消息 */
    public String tag_id;
    public int status;
    public int max_duration;
    public int min_duration;
    public String name;
    public int price;
    public int quantity;
    public int count;
    public int value;

    /**payment category 6. receiver audio price category 8.IM 9.adminTips **/
    public static final int CATEGORY_PHONE_CALL = 6;
    public static final int CATEGORY_IM_GIFT = 8;
    public static final int CATEGORY_SYSTEM_CARD = 9;


    public int getSpaceDefaultIconDrawable(){
        return 0;
    }

    public int getSpaceDefaultBgDrawable(){
        return 0;
    }

    /**
     * Returning 0 tells Android the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 30 values in an order the Parcel constructor repeats exactly; subtype, for instance,
     * goes seventh, right after title, so it must also be read seventh. Null strings are carried
     * by writeString and come back as null. call_id and every public field declared after it are
     * not written, so a copy rebuilt from a Parcel has them at 0, 0.0f or null. flags is not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeLong(this.id);
        dest.writeString(this.cover);
        dest.writeString(this.icon);
        dest.writeString(this.content);
        dest.writeString(this.title);
        // subtype sits here, not beside type; the constructor reads it at this same point.
        dest.writeInt(this.subtype);
        // image_count comes before voice_duration although they are declared the other way round;
        // only this order, mirrored in the constructor, counts.
        dest.writeInt(this.image_count);
        dest.writeInt(this.voice_duration);
        dest.writeLong(this.text_style_id);
        dest.writeString(this.link_url);
        dest.writeString(this.invite_code);
        dest.writeLong(this.space_id);
        dest.writeLong(this.owner_id);
        dest.writeString(this.link_title);
        dest.writeString(this.link_desc);
        dest.writeString(this.link_source);
        dest.writeString(this.desc);
        dest.writeString(this.source);
        // The identity block starts here: five ids and heads, then public_status as a long and
        // answer_status as an int.
        dest.writeLong(this.uid);
        dest.writeLong(this.public_uid);
        dest.writeString(this.public_head);
        dest.writeLong(this.answer_uid);
        dest.writeString(this.answer_head);
        dest.writeLong(this.public_status);
        dest.writeInt(this.answer_status);
        dest.writeLong(this.first_uid);
        dest.writeString(this.first_head);
        dest.writeLong(this.second_uid);
        dest.writeString(this.second_head);
    }

    /**
     * Leaves every field at its default: type 0, which equals TYPE_FEED, subtype 0, and strings
     * and lists null.
     */
    public ChatJsonMessage() {
    }

    /**
     * Reads the values back in writeToParcel's order and widths; reading id with readInt instead
     * of readLong, for example, would leave every later read misaligned. Being protected, it is
     * reached from outside the package and subclasses only through CREATOR.
     */
    protected ChatJsonMessage(Parcel in) {
        this.type = in.readInt();
        this.id = in.readLong();
        this.cover = in.readString();
        this.icon = in.readString();
        this.content = in.readString();
        this.title = in.readString();
        this.subtype = in.readInt();
        this.image_count = in.readInt();
        this.voice_duration = in.readInt();
        this.text_style_id = in.readLong();
        this.link_url = in.readString();
        this.invite_code = in.readString();
        this.space_id = in.readLong();
        this.owner_id = in.readLong();
        this.link_title = in.readString();
        this.link_desc = in.readString();
        this.link_source = in.readString();
        this.desc = in.readString();
        this.source = in.readString();
        this.uid = in.readLong();
        this.public_uid = in.readLong();
        this.public_head = in.readString();
        this.answer_uid = in.readLong();
        this.answer_head = in.readString();
        this.public_status = in.readLong();
        this.answer_status = in.readInt();
        this.first_uid = in.readLong();
        this.first_head = in.readString();
        this.second_uid = in.readLong();
        this.second_head = in.readString();
    }

    /**
     * Android looks this static field up by the name CREATOR when unparceling; createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the given size filled
     * with null.
     */
    public static final Parcelable.Creator<ChatJsonMessage> CREATOR = new Parcelable.Creator<ChatJsonMessage>() {
        @Override
        public ChatJsonMessage createFromParcel(Parcel source) {
            return new ChatJsonMessage(source);
        }

        @Override
        public ChatJsonMessage[] newArray(int size) {
            return new ChatJsonMessage[size];
        }
    };

    public int getAnswer_status() {
        return answer_status;
    }

    public void setAnswer_status(int answer_status) {
        this.answer_status = answer_status;
    }

    public String getLink_desc() {
        return link_desc;
    }

    public void setLink_desc(String link_desc) {
        this.link_desc = link_desc;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getPublic_uid() {
        return public_uid;
    }

    public void setPublic_uid(long public_uid) {
        this.public_uid = public_uid;
    }

    public String getPublic_head() {
        return public_head;
    }

    public void setPublic_head(String public_head) {
        this.public_head = public_head;
    }

    public long getAnswer_uid() {
        return answer_uid;
    }

    public void setAnswer_uid(long answer_uid) {
        this.answer_uid = answer_uid;
    }

    public String getAnswer_head() {
        return answer_head;
    }

    public void setAnswer_head(String answer_head) {
        this.answer_head = answer_head;
    }

    public long getPublic_status() {
        return public_status;
    }

    public void setPublic_status(long public_status) {
        this.public_status = public_status;
    }

    public String getLink_title() {
        return link_title;
    }

    public void setLink_title(String link_title) {
        this.link_title = link_title;
    }

    public String getLink_source() {
        return link_source;
    }

    public void setLink_source(String link_source) {
        this.link_source = link_source;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    /**
     * 0 unless set, whether the object came from the no-argument constructor or from a Parcel that
     * carried 0.
     */
    public long getSpace_id() {
        return space_id;
    }

    public void setSpace_id(long space_id) {
        this.space_id = space_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getText_style_id() {
        return text_style_id;
    }

    public void setText_style_id(long text_style_id) {
        this.text_style_id = text_style_id;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public int getImage_count() {
        return image_count;
    }

    public void setImage_count(int image_count) {
        this.image_count = image_count;
    }

    public int getVoice_duration() {
        return voice_duration;
    }

    public void setVoice_duration(int voice_duration) {
        this.voice_duration = voice_duration;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    /**
     * The TYPE_ constants are not enforced; any int, including values outside 0 to 7 and 100, is
     * stored and parceled as is.
     */
    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * icon is also public, so it can be changed without this setter.
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(long owner_id) {
        this.owner_id = owner_id;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    /**
     * first_uid and second_uid are parceled as longs, each followed by its head string.
     */
    public long getFirst_uid() {
        return first_uid;
    }

    public void setFirst_uid(long first_uid) {
        this.first_uid = first_uid;
    }

    public String getFirst_head() {
        return first_head;
    }

    public void setFirst_head(String first_head) {
        this.first_head = first_head;
    }

    public long getSecond_uid() {
        return second_uid;
    }

    public void setSecond_uid(long second_uid) {
        this.second_uid = second_uid;
    }

    /**
     * Last value in the Parcel; null if never set or if null was written.
     */
    public String getSecond_head() {
        return second_head;
    }

    public void setSecond_head(String second_head) {
        this.second_head = second_head;
    }
}
