/*
 * Stand-in for AlertView (com.bigkoo.alertview), a library the registry here does not serve. Own code written from
 * the app's callers (FillUserinfoFragment, UcomiWallMediaActivity): a platform AlertDialog listing the items, with
 * cancel as its negative button; ActionSheet style sits at the bottom of the screen, Alert style in the middle.
 */
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {

    public enum Style {
        ActionSheet,
        Alert
    }

    private static final int CANCEL_POSITION = -1;

    private final AlertDialog dialog;
    private final Style style;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.style = style;
        List<String> items = new ArrayList<>();
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // A message and a list can't share an AlertDialog; the message shows only when there are no items.
        if (!TextUtils.isEmpty(msg) && items.isEmpty()) {
            builder.setMessage(msg);
        }
        builder.setItems(items.toArray(new String[0]), (d, which) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, which);
            }
        });
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, (d, which) -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, CANCEL_POSITION);
                }
            });
        }
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (style == Style.ActionSheet && window != null) {
            // There is no slide-in animation here, unlike the library, whose ActionSheet slides up
            // from the bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
