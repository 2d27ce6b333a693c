/*
 * Paints letter section headers into a RecyclerView's gaps. getItemOffsets reserves a 28 dp gap
 * above every row that startsSection marks, and onDraw fills that gap with a background strip and
 * the letter for each visible marked row. The list is kept by reference, so it must change
 * together with the adapter's data.
 */
package region;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalia.app.data.ProfileRegion;

import java.util.List;

import utils.DensityUtils;

/**
 * Draws a letter header above the first row of each letter in a list of regions sorted by
 * RegionComparator; the list must be the one the adapter shows, in the same order.
 */
public class RegionDecoration extends RecyclerView.ItemDecoration {

    private final List<ProfileRegion> regions;
    private final int headerHeight;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RegionDecoration(Context context, List<ProfileRegion> regions) {
        this.regions = regions;
        headerHeight = DensityUtils.dpToPx(context, 28f);
        background.setColor(Color.parseColor("#F6F6FA"));
        text.setColor(Color.GRAY);
        text.setTextSize(DensityUtils.dpToPx(context, 13f));
    }

    private boolean startsSection(int position) {
        // A row starts a section when it is the first row or its letter differs from the row
        // before; for A, A, B the headers go above rows 0 and 2.
        return position == 0
                || !regions.get(position).getLetter().equals(regions.get(position - 1).getLetter());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The adapter position is -1 for a view being removed, and the bounds check stops a list
        // shorter than the adapter from throwing.
        if (position >= 0 && position < regions.size() && startsSection(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position >= regions.size() || !startsSection(position)) {
                continue;
            }
            // The header occupies the gap above the child's top, so it scrolls with the row.
            int bottom = child.getTop();
            c.drawRect(parent.getPaddingLeft(), bottom - headerHeight, parent.getWidth() - parent.getPaddingRight(), bottom, background);
            // The text starts half a header height in from the left padding, with its baseline a
            // third of the header height above the row.
            c.drawText(regions.get(position).getLetter(), parent.getPaddingLeft() + headerHeight / 2f,
                    bottom - headerHeight / 3f, text);
        }
    }
}
