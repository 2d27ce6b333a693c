/*
 * Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview), a library the registry here does not
 * serve. Own code written from the app's callers (FillGenderFragment, TransactionsActivity, UcomiEarningsActivity):
 * a bottom dialog with a top bar (cancel, title, confirm) over a row of Android NumberPicker columns.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    private final Dialog mDialog;
    private final LinearLayout mRootView;
    private final LinearLayout mColumns;

    protected BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        Context context = pickerOptions.context;
        mRootView = new LinearLayout(context);
        mRootView.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout topBar = new RelativeLayout(context);
        // The top bar carries the app's id named rv_topbar, so findViewById(R.id.rv_topbar) finds it.
        int topBarId = context.getResources().getIdentifier("rv_topbar", "id", context.getPackageName());
        topBar.setId(topBarId != 0 ? topBarId : View.generateViewId());
        topBar.setBackgroundColor(pickerOptions.bgColorTitle);
        TextView cancel = newBarText(context, pickerOptions.textContentCancel, pickerOptions.textColorCancel);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = newBarText(context, pickerOptions.textContentTitle, 0xFF000000);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, pickerOptions.textSizeTitle);
        TextView submit = newBarText(context, pickerOptions.textContentConfirm, pickerOptions.textColorConfirm);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        topBar.addView(cancel, barParams(RelativeLayout.ALIGN_PARENT_START));
        topBar.addView(title, barParams(RelativeLayout.CENTER_IN_PARENT));
        topBar.addView(submit, barParams(RelativeLayout.ALIGN_PARENT_END));
        mRootView.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        mColumns = new LinearLayout(context);
        mColumns.setOrientation(LinearLayout.HORIZONTAL);
        mColumns.setGravity(pickerOptions.textGravity);
        mColumns.setBackgroundColor(pickerOptions.bgColorWheel);
        mRootView.addView(mColumns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Always a platform Dialog here, unlike the library, which by default adds the picker to
        // the activity's decor view.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mRootView);
        mDialog.setCanceledOnTouchOutside(pickerOptions.cancelable);
    }

    /** Confirm was tapped; v is the confirm button. The dialog closes after this. */
    protected abstract void onSubmit(View v);

    /** A new column, added to the right of the others, styled with the stored content settings. */
    protected NumberPicker addColumn() {
        NumberPicker column = new NumberPicker(mPickerOptions.context);
        column.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker gains setTextColor and setTextSize only in Android 10, so older versions
        // keep the platform's text style and ignore these settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            column.setTextColor(mPickerOptions.textColorCenter);
            column.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent,
                    mPickerOptions.context.getResources().getDisplayMetrics()));
        }
        mColumns.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return column;
    }

    public View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public void show() {
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    private TextView newBarText(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private RelativeLayout.LayoutParams barParams(int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        return params;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mPickerOptions.context.getResources().getDisplayMetrics());
    }
}
