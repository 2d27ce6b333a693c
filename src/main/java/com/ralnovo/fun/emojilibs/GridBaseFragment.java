/*
 * Fragment base for the grid fragments; its one override returns the default view-model creation
 * extras unchanged.
 */
package com.ralnovo.fun.emojilibs;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.viewmodel.CreationExtras;

public class GridBaseFragment extends Fragment {
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }
}
