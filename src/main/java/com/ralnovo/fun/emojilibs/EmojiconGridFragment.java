/*
 * newInstance packs the emoji list and the system-font flag into fragment arguments, so the page
 * can be rebuilt from them after re-creation. onCreateView builds an eight-column grid in code,
 * and onViewCreated fills it from those arguments. A tap looks up the emoji in the adapter, then
 * searches for a listener, climbing from the parent fragment before trying the activity. If
 * nothing implements the interface, the tap is dropped.
 */
package com.ralnovo.fun.emojilibs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.ralnovo.fun.emojilibs.emoji.Emojicon;

import java.util.ArrayList;

/**
 * One page of the emoji keyboard: a grid of at most 24 keys. A click goes to the nearest host
 * (a parent fragment or the activity) that implements OnEmojiconClickedListener.
 */
public class EmojiconGridFragment extends GridBaseFragment implements AdapterView.OnItemClickListener {
    private static final String ARG_EMOJICONS = "emojicons";
    private static final String ARG_USE_SYSTEM_DEFAULT = "useSystemDefault";

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    /**
     * Protected and static, so only this package or subclasses create pages.
     */
    protected static EmojiconGridFragment newInstance(ArrayList<Emojicon> emojicons, boolean useSystemDefault) {
        EmojiconGridFragment fragment = new EmojiconGridFragment();
        Bundle args = new Bundle();
        // The list must be an ArrayList, because Bundle stores it as a Serializable and
        // onViewCreated casts it back to one.
        args.putSerializable(ARG_EMOJICONS, emojicons);
        args.putBoolean(ARG_USE_SYSTEM_DEFAULT, useSystemDefault);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView gridView = new GridView(inflater.getContext());
        // Eight columns, so a page of up to 24 keys shows at most three rows.
        gridView.setNumColumns(8);
        return gridView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException for a page that was created without
        // arguments, not through newInstance.
        ArrayList<Emojicon> emojicons = (ArrayList<Emojicon>) requireArguments().getSerializable(ARG_EMOJICONS);
        GridView gridView = (GridView) view;
        gridView.setAdapter(new EmojiconGridAdapter(view.getContext(), emojicons,
                requireArguments().getBoolean(ARG_USE_SYSTEM_DEFAULT)));
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Emojicon emojicon = (Emojicon) parent.getItemAtPosition(position);
        // The nearest handler wins. For example, with this grid inside a pager fragment inside a
        // keyboard fragment that implements the listener, the pager is checked first and the
        // keyboard receives the click.
        for (Fragment f = getParentFragment(); f != null; f = f.getParentFragment()) {
            if (f instanceof OnEmojiconClickedListener) {
                ((OnEmojiconClickedListener) f).onEmojiconClicked(emojicon);
                return;
            }
        }
        // Reached only when no ancestor fragment handles the click.
        if (getActivity() instanceof OnEmojiconClickedListener) {
            ((OnEmojiconClickedListener) getActivity()).onEmojiconClicked(emojicon);
        }
    }
}
