/*
 * Adds nothing to AppCompatEditText beyond its two constructors, the ones used when creating it in
 * code and when inflating it from XML.
 */
package com.ralnovo.fun.emojilibs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Chat input that takes emoji from the emoji keyboard (EmojiconsFragment.input / backspace).
 */
public class EmojiconEditText extends AppCompatEditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
