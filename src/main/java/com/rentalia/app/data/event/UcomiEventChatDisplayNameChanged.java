/*
 * Reports a change for one uid that is either a new display name or a follow value; changeType
 * says which field the instance actually carries.
 */
package com.rentalia.app.data.event;

public class UcomiEventChatDisplayNameChanged {

    public static final int CHANGE_TYPE_DISPLAYNAME = 0;
    public static final int CHANGE_TYPE_FOLLOW = 1;

    public String newDisplayName;
    public int follow;
    public long uid;
    public int changeType;

    /**
     * newDisplayName is set and follow stays at its default of 0.
     */
    public UcomiEventChatDisplayNameChanged(String newDisplayName, long uid) {
        this.newDisplayName = newDisplayName;
        this.uid = uid;
        this.changeType = CHANGE_TYPE_DISPLAYNAME;
    }

    /**
     * follow is set and newDisplayName stays null.
     */
    public UcomiEventChatDisplayNameChanged(int follow, long uid) {
        this.follow = follow;
        this.uid = uid;
        this.changeType = CHANGE_TYPE_FOLLOW;
    }
}
