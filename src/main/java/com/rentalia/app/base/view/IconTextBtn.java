/*
 * Builds a button from an inflated layout holding an icon, a spacer view and a text, centered
 * inside this view with a horizontal margin on both sides. Construction reads the styled
 * attributes first, then inflates the content. It then applies text, spacer width and icon through
 * the same chainable setters that callers use later. The icon setters also show or hide the
 * spacer, so the gap beside the icon disappears when there is no icon.
 */
package com.rentalia.app.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalia.app.R;
import com.rentalia.base.BaseApplication;

import utils.DensityUtils;

/**
 * Unified button: icon + text style
 */
public class IconTextBtn extends RelativeLayout {


    TextView textView;
    /**
     * Public so callers can reach the inflated item_root container directly.
     */
    public LinearLayout itemRoot;
    ImageView iconView;
    /**
     * Spacer whose width is marginWidth; the icon setters show it only while an icon is shown.
     */
    View marginView;
    View contentView;
    private Drawable icon;
    private int marginWidth;
    private String text;
    private int textColor;
    private int textSize;
    private int horizontalMargin;

    public IconTextBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        // Attributes must be read before inflating, because the margins, text color, text size and
        // initial content below all come from them.
        readAttributes(context, attrs, defStyleAttr);

        View contentView = LayoutInflater.from(context).inflate(R.layout.ucomi_layout_view_icon_text_btn, null);
        this.contentView = contentView;

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        // horizontalMargin is applied as start and end margins of the content, not as padding of
        // this view.
        params.setMarginStart(horizontalMargin);
        params.setMarginEnd(horizontalMargin);

        textView = contentView.findViewById(R.id.text);
        iconView = contentView.findViewById(R.id.icon);
        itemRoot = contentView.findViewById(R.id.item_root);
        marginView = contentView.findViewById(R.id.magin_view);

        addView(contentView, params);
        textView.setTextColor(textColor);
        // textSize is already in pixels from getDimensionPixelSize, so it is set with the pixel
        // unit to avoid scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        setText(text)
                .setMarginWidth(marginWidth)
                .setIcon(icon);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IconTextBtn, defStyleAttr, 0);

        // The integer indices are positions in the R.styleable.IconTextBtn array, so they must
        // stay in step with the order of the attributes declared there.
        text = array.getString(3);
        marginWidth = array.getDimensionPixelSize(1, DensityUtils.dpToPx(BaseApplication.getContext(), 7.5f));
        horizontalMargin = array.getDimensionPixelSize(2, DensityUtils.dpToPx(BaseApplication.getContext(), 10f));
        icon = array.getDrawable(0);
        textColor = array.getColor(4,
                context.getResources().getColor(R.color.b1));
        // Without the attribute the text size is 24 px, not 24 sp.
        textSize = array.getDimensionPixelSize(5,24);

        // The TypedArray is recycled only after every value has been copied into fields.
        array.recycle();


    }

    public IconTextBtn setIconRes(int iconRes) {
        if (iconView != null) {
            if (iconRes == 0) {
                iconView.setVisibility(GONE);
                // Hiding the icon also hides the spacer through setIconVisible.
                setIconVisible(false);
            } else {
                setIconVisible(true);
                iconView.setVisibility(VISIBLE);
                iconView.setImageResource(iconRes);
            }
        }
        return this;
    }

    public IconTextBtn setIcon(Drawable icon) {
        if (iconView != null) {
            // The drawable is stored only when the icon view exists.
            this.icon = icon;
            if (icon == null) {
                iconView.setVisibility(GONE);
                setIconVisible(false);
            } else {
                setIconVisible(true);
                iconView.setVisibility(VISIBLE);
                iconView.setImageDrawable(icon);
            }
        }
        return this;
    }

    public IconTextBtn setText(String text) {
        if (text == null) {
            text = "";
        }

        if (textView != null) {
            // Null and empty text both arrive here as an empty string and hide the text view.
            if ("".equals(text)) {
                textView.setVisibility(GONE);
            } else {
                textView.setVisibility(VISIBLE);
            }
            this.text = text;
            textView.setText(text);
        }
        return this;
    }

    public IconTextBtn setTextColor(int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
        return this;
    }


    public IconTextBtn setMarginWidth(int marginWidth) {
        this.marginWidth = marginWidth;
        // The cast needs marginView to sit inside a LinearLayout in the inflated layout. There is
        // no null check, so this only works after init has found marginView.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) marginView.getLayoutParams();
        params.width = marginWidth;
        marginView.setLayoutParams(params);
        return this;
    }


    public TextView getTextView() {
        return textView;
    }

    /**
     * Toggles only the spacer; setIcon and setIconRes set the icon's own visibility.
     */
    public IconTextBtn setIconVisible(boolean visible) {
        if (visible) {
            marginView.setVisibility(VISIBLE);
        } else {
            marginView.setVisibility(GONE);
        }
        return this;
    }

}
