/*
 * Event naming the chat box whose stored snaps were cleared.
 */
package com.rentalia.app.socket.model;

/**
 * Posted when a chat box's stored snaps were cleared and are to be loaded again.
 */
public class SnapClearSyncDone {

    /**
     * Id of the chat box that was cleared.
     */
    private final long chatboxId;

    public SnapClearSyncDone(long chatboxId) {
        this.chatboxId = chatboxId;
    }

    public long getChatboxId() {
        return chatboxId;
    }
}
