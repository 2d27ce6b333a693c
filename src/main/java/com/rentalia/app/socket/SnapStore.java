/*
 * Saves one snap of this device through ChatBoxCache.saveSnaps, first giving it a row id when the
 * server has not assigned one.
 */
package com.rentalia.app.socket;

import com.rentalia.app.data.Snap;

import java.util.Collections;

import app.chatcache.ChatBoxCache;

public class SnapStore {

    /**
     * Stores a snap of this device (a draft, one being sent, or one the server accepted). A snap without a
     * server id is stored under its local id; once it has one, the local copy is replaced.
     */
    public static void save(Snap snap) {
        // An id of 0 means no server id yet, so the local id becomes the row key; for example,
        // local_id 42 is saved as id 42.
        if (snap.getId() == 0L) {
            snap.setId(snap.getLocal_id());
        }
        ChatBoxCache.getInstance().saveSnaps(Collections.singletonList(snap));
    }
}
