/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), a library the registry here does not
 * serve. Own code written from the app's callers (FillGenderFragment, TransactionsActivity, UcomiEarningsActivity):
 * one NumberPicker per shown field (year, month, day, hours, minutes, seconds), starting at the set date and kept
 * inside the set range; confirm reports the picked date.
 */
package com.bigkoo.pickerview.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Each shown field is an Android NumberPicker column in this stub, unlike Android-PickerView,
 * which draws its own wheel views.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];
    private final Calendar mCalendar = Calendar.getInstance();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        if (pickerOptions.date != null) {
            mCalendar.setTimeInMillis(pickerOptions.date.getTimeInMillis());
        }
        clampToRange();
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < pickerOptions.type.length && pickerOptions.type[i]) {
                NumberPicker picker = addColumn();
                String label = pickerOptions.labels[i];
                // Calendar months run 0..11 and are shown as 1..12.
                int shift = FIELDS[i] == Calendar.MONTH ? 1 : 0;
                String suffix = TextUtils.isEmpty(label) ? "" : label;
                picker.setFormatter(value -> String.format("%02d", value + shift) + suffix);
                picker.setOnValueChangedListener((p, oldValue, newValue) -> onPickersChanged());
                mPickers[i] = picker;
            }
        }
        refreshPickers();
    }

    private void onPickersChanged() {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = mPickers[i] != null ? mPickers[i].getValue() : mCalendar.get(FIELDS[i]);
        }
        // The day goes to 1 first so a month change can't roll over into the next month.
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mCalendar.set(Calendar.YEAR, values[0]);
        mCalendar.set(Calendar.MONTH, values[1]);
        mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(values[2], mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        mCalendar.set(Calendar.HOUR_OF_DAY, values[3]);
        mCalendar.set(Calendar.MINUTE, values[4]);
        mCalendar.set(Calendar.SECOND, values[5]);
        clampToRange();
        refreshPickers();
    }

    /** Each column's bounds follow the range where the fields above it equal the range's ends. */
    private void refreshPickers() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = mPickers[i];
            if (picker == null) {
                continue;
            }
            int field = FIELDS[i];
            int min = field == Calendar.YEAR ? DEFAULT_START_YEAR : mCalendar.getActualMinimum(field);
            int max = field == Calendar.YEAR ? DEFAULT_END_YEAR : mCalendar.getActualMaximum(field);
            Calendar start = mPickerOptions.startDate;
            Calendar end = mPickerOptions.endDate;
            if (start != null && sameAbove(start, i)) {
                min = Math.max(min, start.get(field));
            }
            if (end != null && sameAbove(end, i)) {
                max = Math.min(max, end.get(field));
            }
            max = Math.max(min, max);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(Math.max(min, Math.min(max, mCalendar.get(field))));
            picker.setWrapSelectorWheel(mPickerOptions.cyclic);
        }
    }

    private boolean sameAbove(Calendar other, int index) {
        for (int i = 0; i < index; i++) {
            if (mCalendar.get(FIELDS[i]) != other.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private void clampToRange() {
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        if (start != null && mCalendar.before(start)) {
            mCalendar.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && mCalendar.after(end)) {
            mCalendar.setTimeInMillis(end.getTimeInMillis());
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(mCalendar.getTime(), v);
        }
    }
}
