/*
 * After a session auth, schedules a chat box sync and then a snap sync on SyncManager.
 */
package com.rentalia.app.socket;

import com.auvchat.proto.im.AuvSync;

public class SocketClient {

    /**
     * After a session auth the chat boxes and snaps are synced from the stored keys.
     */
    public static void onAuthSuccess() {
        // Chat boxes are scheduled before snaps, so the boxes the snaps belong to are queued
        // first.
        SyncManager.getInstance().scheduleSync(AuvSync.SyncType.CHATBOX);
        SyncManager.getInstance().scheduleSync(AuvSync.SyncType.SNAP);
    }
}
