/*
 * Serializable key model of the emoji keyboard. fromCodePoint fills only emoji, turning the code
 * point into its UTF-16 chars (two for code points above U+FFFF), so such keys keep type 0,
 * drawable id 0 and a null lavaEmoji. LavaEmoji is Serializable too, as a non-null field of a
 * serialized object must be.
 */
package com.ralnovo.fun.emojilibs.emoji;

import java.io.Serializable;

/**
 * One key of the emoji keyboard: a plain emoji string (type 0), or a file emoji (type 1) drawn
 * from its file path, or an entry drawn from a drawable id.
 */
public class Emojicon implements Serializable {
    private int type;
    private int emojiDrawableId;
    private String emoji;
    private LavaEmoji lavaEmoji;

    public static Emojicon fromCodePoint(int codePoint) {
        Emojicon emojicon = new Emojicon();
        emojicon.emoji = new String(Character.toChars(codePoint));
        return emojicon;
    }

    public int getType() {
        return type;
    }

    public int getEmojiDrawableId() {
        return emojiDrawableId;
    }

    public String getEmoji() {
        return emoji;
    }

    public LavaEmoji getLavaEmoji() {
        return lavaEmoji;
    }

    /** A file emoji of type 1. */
    public static class LavaEmoji implements Serializable {
        private String emojiFilePath;

        public String getEmojiFilePath() {
            return emojiFilePath;
        }
    }
}
