package com.rentalia.app.ui.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.rentalia.app.data.Snap;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import recycler.BaseRecyclerAdapter;

/**
 * The list of a chat: the snaps it shows and the callbacks its rows raise, as the chat screens
 * use them (ChatSnapAdapter is the one implementation).
 */
public abstract class ChatBaseRecylerAdapter extends BaseRecyclerAdapter {
    protected final Context mContext;
    protected final LayoutInflater mInflater;

    public ChatBaseRecylerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /** Scroll request of a row (its position). */
    public abstract void setOnPageSelected(Function1<Integer, Unit> moveToPosition);

    public abstract void setOnCountChanged(Function2<Long, Integer, Integer> getNewestHighestRoleType);

    public abstract void setOnRemarkChanged(Function2<Long, String, String> getNewestHeadUrl);

    public abstract void setOnNameChanged(Function2<Long, String, String> getNewestNickname);

    public abstract void setOnDataEmpty(Function0<Unit> showNewMsg);

    public abstract void setOnClearListener(Function0<Unit> onCallPhone);

    /** Tap on a failed snap's error mark. */
    public abstract void setOnSnapLongClick(Function1<Snap, Unit> onErrorClick);

    public abstract void setOnSnapClick(Function1<Snap, Unit> onDeleteSnap);

    public abstract List<Snap> getDataList();

    public abstract void clearAll();

    public abstract void setDataList(List<Snap> models);

    public abstract void refresh();

    /** Updates the rows of a snap already in the list. */
    public abstract void addSnap(Snap snap);

    /** Appends a snap. */
    public abstract void updateSnap(Snap snap);

    public abstract void removeSnap(Snap snap);

    public abstract Long getLatestSnapId();

    public abstract void loadMore();

    /** Stops what a row plays. */
    public abstract void clearSelection();

    /** Marks the snap with this local id as failed. */
    public abstract void deleteSnapById(long localId);

    /** The snap with this local id got its server id (sent), or failed when serverId is 0. */
    public abstract void deleteSnapRange(long localId, long serverId);

    public abstract void diffAndUpdate(List<Snap> addList, List<Snap> updateList, Set<Long> deleteIdSet, boolean applyBatch);

    public Context getContext() {
        return mContext;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }
}
