/*
 * Shows a list of GifInfo entries in a GridView and passes taps to a listener. newInstance stores
 * the list as a parcelable ArrayList in the fragment arguments, and onViewCreated reads it back to
 * build a GifGridAdapter. onAttach takes the listener from the host context first, or else from
 * the parent fragment. onDetach clears it, so taps arriving outside that window are dropped.
 * onSaveInstanceState writes the current list under the same key.
 */
package com.ralnovo.fun.emojilibs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import com.rentalia.app.R;


import java.util.ArrayList;

import androidx.lifecycle.viewmodel.CreationExtras;

public class GifGridFragment extends GridBaseFragment implements AdapterView.OnItemClickListener  {

    /**
     * Key shared by the arguments bundle and the saved-state bundle.
     */
    private static final String ARG_EMOJICONS = "gifes_source";

    private ArrayList<GifInfo> mGifs;

    private OnGifClickedListener mOnGifClickedListener;

    public interface OnGifClickedListener {
        public void onGifClicked(GifInfo gif);
    }

    protected static GifGridFragment newInstance(ArrayList<GifInfo> gifes) {
        return newInstance(gifes, false);
    }

    /**
     * The list travels in the arguments, so it is still there when the system recreates the
     * fragment.
     */
    protected static GifGridFragment newInstance(ArrayList<GifInfo> gifes, boolean useSystemDefault) {
        GifGridFragment emojiconGridFragment = new GifGridFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_EMOJICONS, gifes);
        emojiconGridFragment.setArguments(args);
        return emojiconGridFragment;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context takes precedence. If neither it nor the parent fragment implements the
        // interface, the listener stays null and clicks do nothing.
        if (context instanceof OnGifClickedListener) {
            mOnGifClickedListener = (OnGifClickedListener) context;
        } else if (getParentFragment() instanceof OnGifClickedListener) {
            mOnGifClickedListener = (OnGifClickedListener) getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gifs_grid, container, false);
    }

    @Override
    public void onDetach() {
        mOnGifClickedListener = null;
        super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(mOnGifClickedListener!=null) {
            // getItemAtPosition goes through the grid's adapter, so this is the GifInfo at the
            // tapped position.
            mOnGifClickedListener.onGifClicked((GifInfo) parent.getItemAtPosition(position));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(ARG_EMOJICONS, mGifs);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        GridView gridView = (GridView)view.findViewById(R.id.gifs_gridview);
        // Reads from the arguments, not from savedInstanceState. getArguments must not be null, so
        // the fragment should be created through newInstance.
        mGifs = getArguments().getParcelableArrayList(ARG_EMOJICONS);
        gridView.setAdapter(new GifGridAdapter(view.getContext(), mGifs));
        gridView.setOnItemClickListener(this);
    }
}
