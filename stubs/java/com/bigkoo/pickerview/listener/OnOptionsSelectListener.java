/*
 * Stand-in for Android-PickerView's options listener (com.bigkoo.pickerview), a library the registry here does not
 * serve. Own code written from the app's caller (UcomiEarningsActivity).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** Called on confirm with the picked index of each column (this stand-in has one column; the others are 0). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
