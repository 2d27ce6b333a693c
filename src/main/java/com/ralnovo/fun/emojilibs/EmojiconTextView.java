/*
 * Keeps the adapter's system-font flag on each key view. The flag starts false, and setting it
 * neither changes the text nor redraws the view.
 */
package com.ralnovo.fun.emojilibs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of one emoji key. Emoji are drawn by the system font.
 */
public class EmojiconTextView extends AppCompatTextView {
    private boolean useSystemDefault;

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
    }
}
