/*
 * Converts server chat box protos into ChatBox objects and writes them, with their members, into
 * the chat cache. map copies the box fields and turns each member proto into a User, held on
 * syncTempUsers. save upserts every member in the user table, then has the cache merge the boxes
 * and link their members, then calls resetUsers on each box. toChatBox is the single-box path: it
 * runs map, then save.
 */
package com.rentalia.app.socket;

import com.auvchat.proto.base.AuvObject;
import com.auvchat.proto.im.ImObject;
import com.rentalia.app.data.ChatBox;
import com.rentalia.app.data.User;
import com.rentalia.app.data.UserUtil;
import com.rentalia.app.greendao.UserDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.chatcache.ChatBoxCache;

/**
 * Turns the server's chat boxes into ChatBoxes and stores them, with their members, in the chat cache.
 */
public class ChatBoxMapper {

    /**
     * Relation bit of a user met in a chat box (ChatBoxCache.findUserByUid reads only these).
     */
    private static final int RELATION_CHAT = 2;

    /**
     * Maps the chat box and stores it, so a chat opened by its id finds it in the cache.
     */
    public static ChatBox toChatBox(ImObject.Chatbox chatbox) {
        // The box is saved before it is returned, so a caller that opens the chat next finds the
        // box already cached.
        ChatBox chatBox = map(chatbox);
        save(Collections.singletonList(chatBox));
        return chatBox;
    }

    /**
     * Only maps the box and writes nothing; SyncStore maps a whole batch first and saves it in one
     * save call.
     */
    static ChatBox map(ImObject.Chatbox chatbox) {
        ChatBox chatBox = new ChatBox();
        chatBox.setId(chatbox.getId());
        chatBox.setType(chatbox.getType());
        chatBox.setName(chatbox.getName());
        chatBox.setCover_url(chatbox.getCoverUrl());
        chatBox.setOwner(chatbox.getOwner());
        chatBox.setMember_count(chatbox.getMemberCount());
        chatBox.setUpdate_time(chatbox.getUpdateTime());
        chatBox.setCreate_time(chatbox.getCreateTime());
        List<User> users = new ArrayList<>();
        for (AuvObject.User user : chatbox.getUsersList()) {
            users.add(UserUtil.fromProto(user));
        }
        // Members travel on the box until save has written them and linked them to it.
        chatBox.syncTempUsers = users;
        return chatBox;
    }

    /**
     * Stores the boxes, their members and the links between them.
     */
    static void save(List<ChatBox> chatBoxes) {
        ChatBoxCache cache = ChatBoxCache.getInstance();
        UserDao userDao = cache.getDaoSession().getUserDao();
        for (ChatBox chatBox : chatBoxes) {
            for (User user : chatBox.syncTempUsers) {
                // Looks the member up by uid to choose between inserting a new row and updating
                // the stored one.
                User stored = userDao.load(user.getUid());
                if (stored == null) {
                    // A user seen for the first time gets only the chat relation bit.
                    user.setRelation(RELATION_CHAT);
                    userDao.insertOrReplace(user);
                } else {
                    // For a known user only nick and avatar are refreshed; other stored fields are
                    // kept.
                    stored.setNick_name(user.getNick_name());
                    stored.setAvatar_url(user.getAvatar_url());
                    // OR keeps the relation bits already set, for example a stored relation of 1
                    // becomes 1 | 2 = 3.
                    stored.setRelation(stored.getRelation() | RELATION_CHAT);
                    userDao.update(stored);
                }
            }
        }
        // Runs after every member row is written, so the cache links boxes to users that already
        // exist in the table.
        cache.mergeChatBoxes(chatBoxes);
        cache.syncChatBoxUsers(chatBoxes);
        for (ChatBox chatBox : chatBoxes) {
            // Runs only after both cache calls have been given the boxes with their members.
            chatBox.resetUsers();
        }
    }
}
