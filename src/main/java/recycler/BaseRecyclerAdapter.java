/*
 * Base adapter that routes item clicks and tracks one selected position. setOnItemClickListener
 * stores the listener, falling back to a no-op for null, and every onBindViewHolder passes it to
 * the holder. Subclasses that override onBindViewHolder must call super to keep that link.
 */
package recycler;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalia.app.base.BaseViewHolder;
import com.rentalia.base.BaseApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import utils.DensityUtils;

/**
 * Adapter base for rows built on BaseViewHolder. Each bind hands the row the current item click
 * listener as its action handler; binding the row itself is the subclass's part. It also keeps a
 * selected position (-1 for none) for subclasses that highlight one row.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final Function2<Integer, Object, Unit> NO_ACTION = (position, item) -> Unit.INSTANCE;

    private Function2<Integer, Object, Unit> onItemClickListener = NO_ACTION;
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The listener is read at bind time, so a listener set later reaches rows only as they are
        // bound again.
        holder.setActionHandler(onItemClickListener);
    }

    public void setOnItemClickListener(Function2<Integer, Object, Unit> listener) {
        onItemClickListener = listener == null ? NO_ACTION : listener;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Only stores the value; redrawing the affected rows is left to the caller.
        selectedPosition = position;
    }

    protected int dpToPx(float dp) {
        // Uses the application context, so no view or activity is needed.
        return DensityUtils.dpToPx(BaseApplication.getContext(), dp);
    }

    protected int getColorCompat(@ColorRes int id) {
        return ContextCompat.getColor(BaseApplication.getContext(), id);
    }
}
