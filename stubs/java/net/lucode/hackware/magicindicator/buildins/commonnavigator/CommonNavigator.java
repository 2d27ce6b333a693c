/*
 * Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator), a library the registry here
 * does not serve. Own code written from the app's callers (HomeFragment, DiscoverFragment, GiftPanel): the titles
 * its adapter gives, in a horizontal row that scrolls (or shares the width in adjust mode), with the adapter's
 * indicator drawn over them; pager events move the titles' enter/leave state and the indicator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private final HorizontalScrollView mScrollView;
    private final LinearLayout mTitleContainer;
    private final FrameLayout mIndicatorContainer;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private final List<PositionData> mPositions = new ArrayList<>();
    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    private boolean mAdjustMode;
    private boolean mAttached;
    // Where the selected title is scrolled to, as a fraction of the visible width.
    private float mScrollPivotX = 0.5f;
    private int mSelectedIndex;
    private int mScrollState = ViewPager2.SCROLL_STATE_IDLE;
    private float mLastScroll;
    // How far each title is selected, 0..1; NaN until first told.
    private float[] mEnterPercents = new float[0];

    public CommonNavigator(Context context) {
        super(context);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer = new FrameLayout(context);
        content.addView(mTitleContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(mIndicatorContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mScrollView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mScrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    /** In adjust mode the titles share the full width equally and nothing scrolls. */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        if (mAttached) {
            build();
        }
    }

    public float getScrollPivotX() {
        return mScrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // The library's setAdapter also listens for the adapter's notifyDataSetChanged; here the
        // titles are rebuilt only by setAdapter, setAdjustMode or onAttach.
        mAdapter = adapter;
        if (mAttached) {
            build();
        }
    }

    @Override
    public void onAttach() {
        mAttached = true;
        build();
    }

    @Override
    public void onDetach() {
        mAttached = false;
    }

    private void build() {
        mTitleContainer.removeAllViews();
        mIndicatorContainer.removeAllViews();
        mTitles.clear();
        mPositions.clear();
        mIndicator = null;
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        mEnterPercents = new float[count];
        Arrays.fill(mEnterPercents, Float.NaN);
        if (mAdapter == null) {
            return;
        }
        ViewGroup.LayoutParams contentParams = mTitleContainer.getLayoutParams();
        contentParams.width = mAdjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        mTitleContainer.setLayoutParams(contentParams);
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            mTitles.add(title);
            if (title instanceof View) {
                LinearLayout.LayoutParams params = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, params);
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (count > 0) {
            mSelectedIndex = Math.min(mSelectedIndex, count - 1);
            applyTitleStates(mSelectedIndex, 0f);
            if (mIndicator != null) {
                mIndicator.onPageSelected(mSelectedIndex);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mPositions.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View child = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = child.getLeft();
            data.mTop = child.getTop();
            data.mRight = child.getRight();
            data.mBottom = child.getBottom();
            mPositions.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositions);
        }
        if (changed && mScrollState == ViewPager2.SCROLL_STATE_IDLE) {
            scrollToSelected(false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        applyTitleStates(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        mSelectedIndex = position;
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        // While the pager scrolls its own events move the titles; a jump with no scroll is settled here.
        if (mScrollState == ViewPager2.SCROLL_STATE_IDLE) {
            applyTitleStates(position, 0f);
        }
        // Titles scroll into view only on selection and on layout here; the library's
        // CommonNavigator, which follows touch by default, also scrolls along in onPageScrolled.
        scrollToSelected(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            applyTitleStates(mSelectedIndex, 0f);
        }
    }

    /**
     * Title {@code position} is selected by 1 - offset and the next one by offset; the rest are left. Each title
     * is told only when its share changes: onEnter when it grows, onLeave when it shrinks.
     */
    private void applyTitleStates(int position, float offset) {
        int count = mTitles.size();
        if (count == 0) {
            return;
        }
        float scroll = position + offset;
        boolean leftToRight = scroll >= mLastScroll;
        mLastScroll = scroll;
        for (int i = 0; i < count; i++) {
            float enter = i == position ? 1f - offset : (i == position + 1 ? offset : 0f);
            float before = mEnterPercents[i];
            if (enter == before) {
                continue;
            }
            mEnterPercents[i] = enter;
            IPagerTitleView title = mTitles.get(i);
            if (title == null) {
                continue;
            }
            // Only onEnter and onLeave are called here; the library also calls onSelected and
            // onDeselected on each title.
            if (Float.isNaN(before) ? enter > 0f : enter > before) {
                title.onEnter(i, count, enter, leftToRight);
            } else {
                title.onLeave(i, count, 1f - enter, leftToRight);
            }
        }
    }

    private void scrollToSelected(boolean smooth) {
        if (mAdjustMode || mSelectedIndex >= mPositions.size()) {
            return;
        }
        PositionData data = mPositions.get(mSelectedIndex);
        int x = Math.max(0, (int) (data.horizontalCenter() - mScrollView.getWidth() * mScrollPivotX));
        if (smooth) {
            mScrollView.smoothScrollTo(x, 0);
        } else {
            mScrollView.scrollTo(x, 0);
        }
    }
}
