/*
 * Holds the newest notification's text and time plus an unread count that is set separately. Only
 * content, publish_time and unread_count have accessors.
 */
package com.rentalia.app.data;

/**
 * The newest system notification and the count of unread ones (sys_notify/latest_info), kept in the
 * preferences for the chat list's system-notification entry.
 */
public class SysNotifyLatestInfo {
    private long notify_id;
    private long publish_time;
    private String content;
    private String title;
    private int unread_count;

    /**
     * unread_count starts at 0 until setUnread_count is called.
     */
    public SysNotifyLatestInfo(String content, long publish_time) {
        this.content = content;
        this.publish_time = publish_time;
    }

    public long getPublish_time() {
        return publish_time;
    }

    public String getContent() {
        return content;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }
}
