/*
 * Holds one notification and converts it into a Snap through toSnap. snap_type decides which
 * payload is copied across: video, image, text, voice, location, or title plus JSON content. type
 * decides whether the owner is a fixed system owner or the current user from the application. A
 * notification can carry a nested one of the same class in sys_notify.
 */
package com.rentalia.app.data;

import com.rentalia.app.UcomiApplication;

public class UserSysnotify {
    private long notify_id;
    /**
     * Copied into the Snap's local_id by toSnap; it is separate from notify_id, which becomes the
     * Snap id.
     */
    private long local_id;
    private long publish_time;
    private int type; // 1,系统广播
    private UserSysnotify sys_notify;
    private int snap_type;
    private Location location;
    private String content;
    private Voice voice;
    private ImageInfo image;
    private Video video;

    private String title;
    private String link_url;

    public String getContent() {
        return content;
    }

    public ImageInfo getImage() {
        return image;
    }

    public String getLink_url() {
        return link_url;
    }

    public long getLocal_id() {
        return local_id;
    }

    public Location getLocation() {
        return location;
    }

    public long getNotify_id() {
        return notify_id;
    }

    public long getPublish_time() {
        return publish_time;
    }

    public int getSnap_type() {
        return snap_type;
    }

    public UserSysnotify getSys_notify() {
        return sys_notify;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public Video getVideo() {
        return video;
    }

    public Voice getVoice() {
        return voice;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(ImageInfo image) {
        this.image = image;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setLocal_id(long local_id) {
        this.local_id = local_id;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setNotify_id(long notify_id) {
        this.notify_id = notify_id;
    }

    public void setPublish_time(long publish_time) {
        this.publish_time = publish_time;
    }

    public void setSnap_type(int snap_type) {
        this.snap_type = snap_type;
    }

    public void setSys_notify(UserSysnotify sys_notify) {
        this.sys_notify = sys_notify;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public void setVoice(Voice voice) {
        this.voice = voice;
    }

    /**
     * Builds a new Snap on each call; the notification itself is not changed.
     */
    public Snap toSnap() {
        Snap s = new Snap();
        s.setId(notify_id);
        switch (this.snap_type) {
            case 0:
                s.setVideo_id(video.getId());
                s.setPlay_url(video.getVideo_url());
                break;
            // Types 2 and 9 share the image path; with a null image no image fields are set, and
            // the Snap keeps its defaults for them.
            case 2:
            case 9:
                if (image != null) {
                    s.setImg_id(image.getId());
                    s.setImg_original_url(image.getImg_url());
                    s.setImg_width(image.getWidth());
                    s.setImg_height(image.getHeight());
                }
                break;
            case 1:
                s.setText_content(content);
                break;
            case 5:
                s.setVoice_id(voice.getId());
                s.setVoice_url(voice.getVoice_url());
                s.setVoice_duration(voice.getDuration());
                break;
            case 10:
                s.setLocation(location);
                break;
            // The title goes to the text content and the content string goes to the JSON content,
            // unlike type 1, where content is the text.
            case 6:
                s.setText_content(title);
                s.setJson_content(content);
                break;
            case 4:
                s.setCreate_time(publish_time);
                break;
            // Any other snap_type copies no payload; the Snap still gets its id, type, owner,
            // local id and create time below.
            default:
                break;
        }

        s.setType(this.snap_type);
        // Type 1 gets a fixed owner id with an empty name and head; every other type takes the
        // owner id, display name or nickname, and avatar from the current user held by the
        // application.
        if (this.type == 1) {
            s.setOwnerId(-10086);
            s.setOwner_name("");
            s.setOwner_head("");
        } else {
            User user = UcomiApplication.getApplication().getCurrentUser();
            s.setOwnerId(user.getUid());
            s.setOwner_name(user.getDisplayNameOrNickName());
            s.setOwner_head(user.getAvatar_url());
        }

        s.setLocal_id(this.local_id);
        // Applied for every snap_type, so the returned Snap's create time always equals
        // publish_time.
        s.setCreate_time(this.publish_time);
        return s;
    }
}
