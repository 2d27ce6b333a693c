/*
 * Shows an empty-state page made of a tips text, an icon and an action button, inflated once from
 * a layout resource and filling this view. The three setters each return this so they can be
 * chained. Each one skips its work when the matching view was not found in the inflated layout.
 */
package com.rentalia.app.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalia.app.R;

public class CommonEmptyView extends RelativeLayout {

    TextView tipsText;
    ImageView iconView;
    TextView actionButton;
    View rootView;

    public CommonEmptyView(Context context) {
        // Delegates with no attributes and style 0, so all construction goes through initView.
        this(context, null, 0);
    }

    public CommonEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context) {

        // Inflated without a parent, so the content is given explicit MATCH_PARENT params when it
        // is added below.
        View rootView = LayoutInflater.from(context).inflate(R.layout.ucomi_layout_view_common_empty_page, null);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        tipsText = rootView.findViewById(R.id.empty_tips);
        iconView = rootView.findViewById(R.id.empty_icon);
        actionButton = rootView.findViewById(R.id.action_btn);

        addView(rootView, params);

        this.rootView = rootView;
    }

    public CommonEmptyView setActionText(String actionText, View.OnClickListener listener) {
        if (actionButton != null) {
            // Null or empty text hides the button entirely instead of showing an empty label.
            if (TextUtils.isEmpty(actionText)) {
                actionButton.setVisibility(GONE);
            } else {
                actionButton.setVisibility(VISIBLE);
                actionButton.setText(actionText);
            }
            // The listener is set whatever the text is, including a null listener.
            actionButton.setOnClickListener(listener);
        }
        return this;
    }

    public CommonEmptyView setIconRes(int iconRes) {
        if (iconView != null) {
            // Resource id 0 hides the icon rather than clearing its image.
            if (iconRes == 0) {
                iconView.setVisibility(GONE);
            } else {
                iconView.setVisibility(VISIBLE);
                iconView.setImageResource(iconRes);
            }
        }
        return this;
    }

    public CommonEmptyView setTips(CharSequence text) {
        // Null becomes an empty string, so the tips view is cleared rather than left with its old
        // text.
        if (text == null) {
            text = "";
        }

        if (tipsText != null) {
            tipsText.setText(text);
        }
        return this;
    }


}
