/*
 * Adds nothing to SwitchCompat but its own class name, passing each of the three standard view
 * constructors straight through so it can be built in code or inflated from layout XML, with or
 * without a default style.
 */
package com.rentalia.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * On/off switch of the settings rows (checked state and its listener come from SwitchCompat).
 */
public class IosSwitchView extends SwitchCompat {

    public IosSwitchView(Context context) {
        super(context);
    }

    public IosSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IosSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
