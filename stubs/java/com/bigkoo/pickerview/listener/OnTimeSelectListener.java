/*
 * Stand-in for Android-PickerView's time listener (com.bigkoo.pickerview), a library the registry here does not
 * serve. Own code written from the app's callers (FillGenderFragment, TransactionsActivity, UcomiEarningsActivity).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** Called on confirm with the picked date; v is the confirm button. */
    void onTimeSelect(Date date, View v);
}
