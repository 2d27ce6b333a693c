/*
 * Binds the voice chat list item layout: inflate builds the view tree from the layout resource,
 * optionally adds it to the parent, then bind resolves five child views by id and stores them with
 * the root. The lookups run in a fixed order and the first one that returns null ends the search,
 * so a layout missing any of these ids produces an exception instead of a binding with null
 * fields. The root view itself must be a RelativeLayout or the final cast throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class ChatVoiceItemBinding {
    private final RelativeLayout rootView;

    public final ImageView chatVoiceErrorImage;

    public final ImageView chatVoiceIcon;

    public final RelativeLayout chatVoiceLayout;

    public final TextView chatVoiceTimeLength;

    public final ImageView chatVoiceTips;

    private ChatVoiceItemBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout2, TextView textView, ImageView imageView3) {
        this.rootView = relativeLayout;
        this.chatVoiceErrorImage = imageView;
        this.chatVoiceIcon = imageView2;
        this.chatVoiceLayout = relativeLayout2;
        this.chatVoiceTimeLength = textView;
        this.chatVoiceTips = imageView3;
    }

    public static ChatVoiceItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false makes inflate return the layout root that bind needs; the parent is
        // dereferenced only by addView, so it may be null when attachToParent is false.
        View inflate = layoutInflater.inflate(R.layout.ucomi_layout_list_item_chat_content_voice, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ChatVoiceItemBinding bind(View view) {
        // i is reassigned just before each lookup, so the exception names the first missing view;
        // for example, if the icon is found but chat_voice_layout is not, i is chat_voice_layout
        // when control drops out of the nested checks.
        int i = R.id.chat_voice_error_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.chat_voice_error_image);
        if (imageView != null) {
            i = R.id.chat_voice_icon;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.chat_voice_icon);
            if (imageView2 != null) {
                i = R.id.chat_voice_layout;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.chat_voice_layout);
                if (relativeLayout != null) {
                    i = R.id.chat_voice_time_length;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.chat_voice_time_length);
                    if (textView != null) {
                        i = R.id.chat_voice_tips;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.chat_voice_tips);
                        if (imageView3 != null) {
                            return new ChatVoiceItemBinding((RelativeLayout) view, imageView, imageView2, relativeLayout, textView, imageView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
