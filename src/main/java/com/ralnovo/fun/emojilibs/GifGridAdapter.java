/*
 * Fills a grid with one FCHeadImageView per GifInfo and reuses cells through a holder kept in each
 * view's tag. An entry of type 1 shows the fixed emoji_setting_head_icon drawable. Any other entry
 * loads its getImg_url image at 55dp square.
 */
package com.ralnovo.fun.emojilibs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import com.rentalia.app.R;

import com.rentalia.pictureservice.view.FCHeadImageView;

import utils.DensityUtils;

import app.image.ImageUrls;

import java.util.List;

class GifGridAdapter extends ArrayAdapter<GifInfo> {
    private List<GifInfo> gifs;
    private Context context;
    public GifGridAdapter(Context context, List<GifInfo> data) {
        super(context, R.layout.gif_item, data);
        this.gifs = data;
        this.context = context;
    }

    @Override
     public int getCount() {
        // A null list gives an empty grid instead of a failure on size().
        if(gifs != null)
        {
            return gifs.size();
        }else {
            return 0;
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        GifViewHolder holder;
        if (v == null) {
            v = View.inflate(getContext(), R.layout.gif_item, null);
            holder = new GifViewHolder();
            holder.headView = (FCHeadImageView) v.findViewById(R.id.gif_head);
            v.setTag(holder);
        } else {
            holder = (GifViewHolder) v.getTag();
        }
        GifInfo gif = gifs.get(position);
        holder = (GifViewHolder) v.getTag();
        // Type 1 entries come from a bundled drawable and need no URL. The others load by URL,
        // with 55dp converted to pixels through the constructor's context.
        if(gif.getType() == 1) {
            ImageUrls.displayResource(R.drawable.emoji_setting_head_icon, holder.headView);
        }else {
            ImageUrls.displaySized(gif.getImg_url(), holder.headView, DensityUtils.dpToPx(context, 55f), DensityUtils.dpToPx(context, 55f));
        }
        return v;
    }

    static class GifViewHolder {
        FCHeadImageView headView;
    }

}
