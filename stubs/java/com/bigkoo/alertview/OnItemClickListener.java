/*
 * Stand-in for AlertView's click listener (com.bigkoo.alertview), a library the registry here does not serve. Own
 * code written from the app's callers (FillUserinfoFragment, UcomiWallMediaActivity).
 */
package com.bigkoo.alertview;

public interface OnItemClickListener {

    /**
     * @param o        the AlertView clicked
     * @param position the item's index (destructive items first, then the others), or -1 for cancel
     */
    void onItemClick(Object o, int position);
}
