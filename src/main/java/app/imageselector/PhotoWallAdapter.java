/*
 * Shows a grid of image paths with a checkbox on each cell. The checked state is kept in a
 * SparseBooleanArray keyed by position and exposed through getCheckedStates, and a checked photo
 * is dimmed with a color filter. Thumbnails come from one screen-sized MediaLoader created with
 * the adapter.
 */
package app.imageselector;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import java.util.ArrayList;

import com.rentalia.app.R;

import loader.MediaLoader;
import screen.ScreenUtils;

public class PhotoWallAdapter extends BaseAdapter {
    private final Context context;
    private final SparseBooleanArray checkedStates;
    private final MediaLoader imageLoader;
    private ArrayList<String> items;

    public PhotoWallAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.imageLoader = new MediaLoader(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        this.items = items;
        this.checkedStates = new SparseBooleanArray();
    }

    public SparseBooleanArray getCheckedStates() {
        return checkedStates;
    }

    public void setItems(ArrayList<String> items) {
        // A null or empty list is ignored, and the items already shown stay.
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {

        PhotoWallViewHolder holder;
        String path = (String) getItem(index);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.photo_wall_item, null);
            holder = new PhotoWallViewHolder();
            holder.photo = (ImageView) view.findViewById(R.id.photo_wall_item_photo);
            holder.checkBox = (CheckBox) view.findViewById(R.id.photo_wall_item_cb);
            view.setTag(holder);
        } else {
            holder = (PhotoWallViewHolder) view.getTag();
        }
        // The position and the photo travel in the checkbox's tags, so the listener reads the
        // values from the latest bind rather than from the row it was first made for.
        holder.checkBox.setTag(R.id.tag_first, index);
        holder.checkBox.setTag(R.id.tag_second, holder.photo);
        // The listener is set before setChecked below. When the stored state differs from the
        // recycled checkbox's current state, setChecked fires it, which writes the value back and
        // applies or clears the dimming.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int index = (Integer) buttonView.getTag(R.id.tag_first);
                ImageView photo = (ImageView) buttonView.getTag(R.id.tag_second);
                checkedStates.put(index, isChecked);
                if (isChecked) {
                    photo.setColorFilter(context.getResources().getColor(R.color.black_40p));
                } else {
                    photo.setColorFilter(null);
                }
            }
        });
        // A position that was never checked reads as false from the array.
        holder.checkBox.setChecked(checkedStates.get(index));
        holder.photo.setTag(path);
        imageLoader.load(4, path, holder.photo);
        return view;
    }

    private class PhotoWallViewHolder {
        ImageView photo;
        CheckBox checkBox;
    }

}
