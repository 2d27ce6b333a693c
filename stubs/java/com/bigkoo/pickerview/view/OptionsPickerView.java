/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), a library the registry here does not
 * serve. Own code written from the app's caller (UcomiEarningsActivity): one NumberPicker column listing the items
 * (by toString); confirm reports the picked index.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker mColumn;
    private List<? extends T> mItems = new ArrayList<>();

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        mColumn = addColumn();
    }

    public void setPicker(List<? extends T> optionsItems) {
        mItems = optionsItems != null ? optionsItems : new ArrayList<>();
        String[] names = new String[Math.max(1, mItems.size())];
        names[0] = "";
        for (int i = 0; i < mItems.size(); i++) {
            // Always String.valueOf here; the library shows getPickerViewText() for items that
            // implement its IPickerViewData.
            names[i] = String.valueOf(mItems.get(i));
        }
        mColumn.setDisplayedValues(null);
        mColumn.setMinValue(0);
        mColumn.setMaxValue(names.length - 1);
        mColumn.setDisplayedValues(names);
        mColumn.setWrapSelectorWheel(mPickerOptions.cyclic);
    }

    public void setSelectOptions(int option1) {
        if (option1 >= 0 && option1 < mItems.size()) {
            mColumn.setValue(option1);
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (mPickerOptions.optionsSelectListener != null && !mItems.isEmpty()) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mColumn.getValue(), 0, 0, v);
        }
    }
}
