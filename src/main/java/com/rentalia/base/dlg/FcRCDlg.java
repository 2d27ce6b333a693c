/*
 * Builds its layout in code: a vertical white panel with rounded corners holding the title, the
 * input and the submit button, set as content in the constructor. Callers fill it through the
 * setters before showing it.
 */
package com.rentalia.base.dlg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Report-content dialog: a title, a text input (shown unless hidden) and a submit button whose listener
 * reads the input with getInputText.
 */
public class FcRCDlg extends FcCommonDlg {
    private final TextView titleView;
    private final EditText inputView;
    private final Button submitButton;

    public FcRCDlg(Context context) {
        super(context);
        // 16 scaled by screen density; at density 2.0 the padding is 32 px and the corner radius
        // 16 px.
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(pad / 2f);
        root.setBackground(background);
        titleView = new TextView(context);
        inputView = new EditText(context);
        // At least three lines tall, even when empty.
        inputView.setMinLines(3);
        submitButton = new Button(context);
        root.addView(titleView);
        root.addView(inputView);
        root.addView(submitButton);
        // Set here, so build without a view from setup keeps this layout, while setup with a view
        // followed by build would replace it.
        setContentView(root);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setInputVisible(boolean visible) {
        // GONE also frees its space; getInputText still returns whatever text the field holds.
        inputView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCanCancel(boolean cancelable) {
        // Back press and touches outside the dialog are switched together.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    public void setSubmitButton(String text, View.OnClickListener listener) {
        submitButton.setText(text);
        submitButton.setOnClickListener(listener);
    }

    public String getInputText() {
        // Trimmed, so input of only spaces comes back as an empty string.
        return inputView.getText().toString().trim();
    }
}
