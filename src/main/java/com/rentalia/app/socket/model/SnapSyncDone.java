/*
 * Event holding the snaps one sync added, changed and removed. Listeners read each list for one
 * chat box at a time, and each getter filters the full list on every call.
 */
package com.rentalia.app.socket.model;

import com.rentalia.app.data.Snap;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of one snap sync: the snaps it added, changed and removed, read per chat box.
 */
public class SnapSyncDone {

    private final List<Snap> addList;
    private final List<Snap> updateList;
    private final List<Snap> deleteList;

    /**
     * The lists are kept as given, not copied, so later changes to them show through.
     */
    public SnapSyncDone(List<Snap> addList, List<Snap> updateList, List<Snap> deleteList) {
        this.addList = addList;
        this.updateList = updateList;
        this.deleteList = deleteList;
    }

    public List<Snap> getAddList(long chatboxId) {
        return filter(addList, chatboxId);
    }

    public List<Snap> getUpdateList(long chatboxId) {
        return filter(updateList, chatboxId);
    }

    public List<Snap> getDeleteList(long chatboxId) {
        return filter(deleteList, chatboxId);
    }

    /**
     * Returns a new list in input order; for example, boxes [5, 7, 5] filtered for 5 give the
     * first and third snaps, and no match gives an empty list.
     */
    private static List<Snap> filter(List<Snap> snaps, long chatboxId) {
        List<Snap> result = new ArrayList<>();
        for (Snap snap : snaps) {
            if (snap.getChatbox_id() == chatboxId) {
                result.add(snap);
            }
        }
        return result;
    }
}
