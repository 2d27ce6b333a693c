/*
 * Lays out children left to right and wraps them onto new rows once a row's running width reaches
 * the available width. onMeasure measures each child with no limit, works out its bounds and
 * stores them in childBounds, keyed by the child view. It then sets the measured height from the
 * lowest bottom. onLayout only places children from that table, so it relies on onMeasure having
 * run first in the same pass.
 */
package com.rentalia.app.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Hashtable;

import utils.DensityUtils;

public class AutoNextLineLinearLayout extends LinearLayout {

    private final int horizontalSpacing = DensityUtils.dpToPx(8.0F);
    private final int verticalSpacing = DensityUtils.dpToPx(8.0F);

    public AutoNextLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Maps each child view to the CellBounds computed for it in the last onMeasure; onLayout does
     * not position a child that has no entry.
     */
    Hashtable childBounds = new Hashtable();

    /**
     * Scratch values rewritten for every child during onMeasure; they carry nothing between
     * passes.
     */
    int itemLeft;
    int itemRight;
    int rowTop;
    int totalHeight;

    /**
     * Returns the left edge of the child at row offset currentIndexPosition by recursing back to
     * the row start, adding each earlier child's width plus horizontalSpacing to getPaddingLeft().
     * For example, offset 2 and view 5 gives paddingLeft + width(3) + width(4) + 2 * spacing.
     */
    public int computeLeft(int currentIndexPosition, int currentViewPosition) {
        if (currentIndexPosition > 0) {
            return computeLeft(currentIndexPosition - 1, --currentViewPosition) + getChildAt(currentViewPosition).getMeasuredWidth() + horizontalSpacing;
        }
        return getPaddingLeft();
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {

        int count = getChildCount();

        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            CellBounds bounds = (CellBounds) childBounds.get(child);
            if (bounds != null) {
                child.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
            }
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        int currentRowPreTotalItemWidth = 0;

        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int pad = 0;

        int count = getChildCount();
        itemLeft = 0;
        itemRight = 0;
        // The first row starts 5 px down rather than at the top padding.
        rowTop = 5;
        totalHeight = 0;

        int rowStartIndexPosition = 0;
        int lastRowTop = 0;
        int maxBottom = 0;
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            // Passing the raw UNSPECIFIED constant gives a spec with size 0 and no limit, so each
            // child reports its own preferred size whatever this view's width is.
            child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            int currentRowCurrentItemWidth = i - rowStartIndexPosition;

            // Each child after the first in the row adds one spacing, so the running total matches
            // the real row width.
            currentRowPreTotalItemWidth =
                    currentRowPreTotalItemWidth + childWidth + (currentRowCurrentItemWidth > 0 ? horizontalSpacing : 0);

            CellBounds bounds = new CellBounds();
            itemLeft = computeLeft(currentRowCurrentItemWidth, i/*当前的childIndex*/);
            itemRight = itemLeft + child.getMeasuredWidth();


            // A wrap happens when the running width, including this child, reaches or passes the
            // measured width. For example, width 300 with children 100 wide and 16 px spacing
            // gives totals 100, 216 and 332, so the third child starts the next row.
            if (currentRowPreTotalItemWidth >= width)//换行检测
            {
                itemLeft = pad;
                itemRight = pad + child.getMeasuredWidth();
                // The new row's top is the previous row's top plus this child's height and the
                // vertical spacing, so the row step follows the wrapping child, not the tallest
                // child of the row above.
                rowTop = lastRowTop + childHeight + verticalSpacing;

                // After a wrap the running width restarts at this child's width, and later
                // children in the row get their left from computeLeft counting from this index.
                currentRowPreTotalItemWidth = childWidth;
                rowStartIndexPosition = i;

            }

            totalHeight = rowTop + child.getMeasuredHeight();
            lastRowTop = rowTop;

            bounds.left = itemLeft;
            // Both edges are shifted down 3 px, so each child keeps its measured height.
            bounds.top = lastRowTop + 3;/*margin top 3 px*/
            bounds.right = itemRight;
            bounds.bottom = totalHeight + 3; /*margin bottom 3 px*/

            childBounds.put(child, bounds);
            maxBottom = Math.max(maxBottom, bounds.bottom);
        }

        // The height is the lowest laid-out bottom of any child, so every child fits.
        setMeasuredDimension(width, maxBottom);
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LinearLayout.LayoutParams(0, 0);
    }

    private static class CellBounds {
        int left, top, right, bottom;
    }
}
