/*
 * Places the dialog's window at the bottom of the screen, full width and as tall as its content.
 */
package com.rentalia.base.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * FcCommonDlg shown at the bottom of the screen across its full width.
 */
public class FcCommonBtmDlg extends FcCommonDlg {

    public FcCommonBtmDlg(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        // Applied in onStart after super, so each time the dialog starts it overrides the centered
        // default window layout.
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
