/*
 * Fills a list with one row per album: a cover thumbnail, the last segment of the album's
 * directory path, and its item count. Rows reuse their inflated views through a holder kept in the
 * view's tag. Thumbnails go through one MediaLoader, sized to the screen and created with the
 * adapter.
 */
package app.imageselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import com.rentalia.app.R;

import loader.MediaLoader;
import screen.ScreenUtils;

import album.AlbumInfo;

public class AlbumListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<AlbumInfo> albums;
    private final MediaLoader imageLoader;

    public AlbumListAdapter(Context context, ArrayList<AlbumInfo> albums) {
        this.context = context;
        this.imageLoader = new MediaLoader(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        this.albums = albums;
    }

    @Override
    public int getCount() {
        // A null album list counts as empty, so the list shows no rows instead of failing.
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int item) {
        return null;
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {

        AlbumViewHolder holder;
        // A recycled row already carries its holder in its tag, so each inflated row looks up its
        // child views only once.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.photo_album_lv_item, null);
            holder = new AlbumViewHolder();
            holder.thumb = (ImageView) view
                    .findViewById(R.id.select_img_gridView_img);
            holder.path = (TextView) view
                    .findViewById(R.id.select_img_gridView_path);
            holder.count = (TextView) view
                    .findViewById(R.id.select_img_gridView_count);

            view.setTag(holder);
        } else {
            holder = (AlbumViewHolder) view.getTag();
        }

        String filePath = albums.get(index).getCoverPath();
        holder.thumb.setTag(filePath);
        imageLoader.load(4, filePath, holder.thumb);
        holder.path.setText(getFileName(albums.get(index)));
        // Concatenating with an empty string passes a String, because setText with a bare int
        // would be read as a string resource id.
        holder.count.setText("" + albums.get(index).getCount());

        return view;
    }

    private String getFileName(AlbumInfo albumInfo) {
        String dirPath = albumInfo.getDirPath();
        // Keeps the text after the last separator, so "/sdcard/DCIM/Camera" gives "Camera". With
        // no separator, lastIndexOf returns -1 and the whole path is kept. A trailing separator
        // gives an empty name.
        int pos = dirPath.lastIndexOf(File.separator) + 1;
        return dirPath.substring(pos);
    }

    private class AlbumViewHolder {
        ImageView thumb;
        TextView path;
        TextView count;
    }

}
