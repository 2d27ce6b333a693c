/*
 * Builds a swipeable emoji keyboard: onCreateView splits the code points 0x1F600 through 0x1F64F
 * into pages and gives each page to an EmojiconGridFragment inside a ViewPager2. The
 * system-default flag travels from newInstance through the arguments bundle to every grid page.
 * The static input and backspace helpers edit an EditText at its selection and work on any field,
 * apart from the pager.
 */
package com.ralnovo.fun.emojilibs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ralnovo.fun.emojilibs.emoji.Emojicon;

import java.util.ArrayList;

/**
 * The emoji keyboard: pages of 23 emoji (U+1F600..U+1F64F) each ending with the backspace key
 * (U+1FACE), which the host tells apart from the others.
 */
public class EmojiconsFragment extends Fragment {
    /**
     * Arguments key. onCreateView reads it with requireArguments, which throws if the fragment was
     * not built by newInstance.
     */
    private static final String USE_SYSTEM_DEFAULT_KEY = "useSystemDefaults";
    private static final int PAGE_SIZE = 23;
    private static final int BACKSPACE = 129742;

    public interface OnEmojiconSendClickedListener {
        void onEmojiconSendClicked(View v);
    }

    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        EmojiconsFragment fragment = new EmojiconsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(USE_SYSTEM_DEFAULT_KEY, useSystemDefault);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Replaces the selection of the edit text with the emoji. */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        // Selection offsets are -1 when the field has none, so they are clamped to 0. Min and max
        // put a selection dragged backwards in order, so start 5 and end 2 replace the range 2..5.
        // An empty selection just inserts at the cursor.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
    }

    /** Deletes the selection, or else the code point before the cursor. */
    public static void backspace(EditText editText) {
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        if (start == end && start > 0) {
            // Steps back one whole code point, so an emoji stored as a surrogate pair is removed
            // together. For "a" followed by one emoji with the cursor at 3, start becomes 1 and
            // 1..3 is deleted. With the cursor at 0, nothing is deleted.
            start = Character.offsetByCodePoints(editText.getText(), start, -1);
        }
        editText.getText().delete(Math.min(start, end), Math.max(start, end));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final boolean useSystemDefault = requireArguments().getBoolean(USE_SYSTEM_DEFAULT_KEY);
        final ArrayList<ArrayList<Emojicon>> pages = new ArrayList<>();
        // The 80 code points, taken in steps of 23, give pages starting at 0x1F600, 0x1F617,
        // 0x1F62E and 0x1F645. The inner bound cuts the last page to 11 emoji, so with the
        // backspace the pages hold 24, 24, 24 and 12 keys.
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint += PAGE_SIZE) {
            ArrayList<Emojicon> page = new ArrayList<>();
            for (int c = codePoint; c < codePoint + PAGE_SIZE && c <= 0x1F64F; c++) {
                page.add(Emojicon.fromCodePoint(c));
            }
            page.add(Emojicon.fromCodePoint(BACKSPACE));
            pages.add(page);
        }
        ViewPager2 pager = new ViewPager2(inflater.getContext());
        // The adapter captures pages. FragmentStateAdapter(this) keeps the grid fragments in this
        // fragment's child manager and lifecycle.
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return EmojiconGridFragment.newInstance(pages.get(position), useSystemDefault);
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
        return pager;
    }
}
