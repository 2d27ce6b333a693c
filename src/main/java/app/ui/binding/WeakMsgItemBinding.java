/*
 * Binds a chat list item layout with a date TextView, an FCHeadImageView and a second TextView
 * under a RelativeLayout root. inflate builds the view tree and bind resolves the three children
 * in order, throwing with the name of the first id the layout lacks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCHeadImageView;

import androidx.viewbinding.ViewBindings;

public final class WeakMsgItemBinding {
    private final RelativeLayout rootView;

    public final TextView chatWeakDate;

    public final FCHeadImageView chatWeakHead;

    public final TextView chatWeakMsg;

    private WeakMsgItemBinding(RelativeLayout relativeLayout, TextView textView, FCHeadImageView fCHeadImageView, TextView textView2) {
        this.rootView = relativeLayout;
        this.chatWeakDate = textView;
        this.chatWeakHead = fCHeadImageView;
        this.chatWeakMsg = textView2;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static WeakMsgItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout root; a non-null parent is
        // needed only when attachToParent is true, because addView is then called on it.
        View inflate = layoutInflater.inflate(R.layout.ucomi_layout_list_item_chat_content_weak_msg, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static WeakMsgItemBinding bind(View view) {
        // i records the id being looked up; with chat_weak_date found and chat_weak_head missing,
        // the second check fails and the exception names chat_weak_head.
        int i = R.id.chat_weak_date;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.chat_weak_date);
        if (textView != null) {
            i = R.id.chat_weak_head;
            FCHeadImageView fCHeadImageView = (FCHeadImageView) ViewBindings.findChildViewById(view, R.id.chat_weak_head);
            if (fCHeadImageView != null) {
                i = R.id.chat_weak_msg;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.chat_weak_msg);
                if (textView2 != null) {
                    return new WeakMsgItemBinding((RelativeLayout) view, textView, fCHeadImageView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
