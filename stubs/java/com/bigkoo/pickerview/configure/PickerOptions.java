/*
 * Stand-in for Android-PickerView's options holder (com.bigkoo.pickerview), a library the registry here does not
 * serve. Own code: what the builders' setters (as the app calls them) store for the picker views to apply.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    public String textContentTitle = "";
    public String textContentConfirm = "OK";
    public String textContentCancel = "Cancel";
    public int textColorConfirm = Color.BLACK;
    public int textColorCancel = Color.BLACK;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public int bgColorTitle = Color.WHITE;
    public int bgColorWheel = Color.WHITE;
    public int textColorCenter = Color.BLACK;
    // Stored only: a NumberPicker draws its other rows faded from the centre colour.
    public int textColorOut = Color.GRAY;
    // Stored only: a NumberPicker always shows three rows at its own spacing.
    public int itemsVisibleCount = 3;
    /**
     * Stored only in this stub, since no view reads it; the library spaces the wheel rows by this
     * factor.
     */
    public float lineSpacingMultiplier = 1.6f;
    // Stored only: the labels are drawn beside each value.
    public boolean isCenterLabel;
    public boolean cyclic;
    public boolean cancelable = true;
    public int textGravity = Gravity.CENTER;

    /** Year, month, day, hours, minutes, seconds: which columns the time picker shows. */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = new String[6];
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
