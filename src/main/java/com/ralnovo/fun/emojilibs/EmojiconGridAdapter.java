/*
 * Feeds a grid of emoji cells, at most 24 of them, each drawn either as text in an
 * EmojiconTextView or as an image in an FCImageView. getView inflates emojicon_item only when no
 * view is recycled and keeps both child views in a holder stored as the view's tag. For each item,
 * getType and getEmojiDrawableId decide which of the two views is shown and how it is filled.
 */
package com.ralnovo.fun.emojilibs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import com.rentalia.app.R;

import com.ralnovo.fun.emojilibs.emoji.Emojicon;
import com.rentalia.base.BaseApplication;
import com.rentalia.pictureservice.view.FCImageView;

import utils.DensityUtils;

import app.image.ImageUrls;

import java.util.List;

class EmojiconGridAdapter extends ArrayAdapter<Emojicon> {

    /**
     * Applied only when a cell is first inflated, so a recycled view keeps the value it was given
     * then.
     */
    private boolean useSystemDefault = false;
    List<Emojicon> emojicons;

    public EmojiconGridAdapter(Context context, List<Emojicon> data) {
        super(context, R.layout.emojicon_item, data);
        emojicons = data;
    }

    public EmojiconGridAdapter(Context context, List<Emojicon> data, boolean useSystemDefault) {
        super(context, R.layout.emojicon_item, data);
        this.useSystemDefault = useSystemDefault;
        emojicons = data;
    }

    @Override
    public int getCount() {
        if(emojicons != null)
        {
            // Example: 30 emojicons give 24 cells, 10 give 10, and a null list gives 0.
            if(emojicons.size() < 24){
                return emojicons.size();
            }else{
                return 24;
            }
        }else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        EmojiconViewHolder holder;
        // Only a fresh inflate builds the holder and sets the system-default flag; recycled views
        // get both back from the tag.
        if (v == null) {
            v = View.inflate(getContext(), R.layout.emojicon_item, null);
            holder = new EmojiconViewHolder();
            holder.textView = (EmojiconTextView) v.findViewById(R.id.emojicon_icon);
            holder.textView.setUseSystemDefault(useSystemDefault);
            holder.lavaView = (FCImageView) v.findViewById(R.id.emojicon_icon_lava);
            v.setTag(holder);
        } else {
            holder = (EmojiconViewHolder) v.getTag();
        }
        Emojicon emojicon = emojicons.get(position);
        // Type 1 loads getLavaEmoji's file path at 26dp square, otherwise a positive drawable id
        // loads that resource, and anything else shows the emoji string as text. Each branch hides
        // the other view so a recycled cell shows no stale content.
        if (emojicon.getType() == 1
                || emojicon.getEmojiDrawableId() > 0) {
            holder.textView.setVisibility(View.GONE);
            holder.lavaView.setVisibility(View.VISIBLE);
            if (emojicon.getType() == 1) {
                ImageUrls.displaySized(emojicon.getLavaEmoji().getEmojiFilePath(), holder.lavaView,
                        DensityUtils.dpToPx(BaseApplication.getAppContext(), 26f), DensityUtils.dpToPx(BaseApplication.getAppContext(), 26f));
            } else {
                ImageUrls.displayResource(emojicon.getEmojiDrawableId(), holder.lavaView);
            }
        } else {
            holder.textView.setVisibility(View.VISIBLE);
            holder.lavaView.setVisibility(View.GONE);
            String emoji = emojicon.getEmoji();
            holder.textView.setText(emoji);
        }
        return v;
    }

    static class EmojiconViewHolder {
        EmojiconTextView textView;
        FCImageView lavaView;
    }

}
