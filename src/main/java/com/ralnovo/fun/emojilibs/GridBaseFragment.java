package com.ralnovo.fun.emojilibs;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.h_2;

import w.a_2;

/**
 * Shared base so both grid fragments supply the same default view-model creation extras.
 */
public class GridBaseFragment extends Fragment {
    @Override
    public a_2 getDefaultViewModelCreationExtras() {
        return h_2.a(this);
    }
}
