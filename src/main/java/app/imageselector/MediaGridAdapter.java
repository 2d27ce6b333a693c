/*
 * Backs a media-picker grid for a MultiImageSelectorFragment, where every cell is a square one
 * third of the screen wide. Rows are either header tiles copied from a preset list or image and
 * video tiles. setPresetMode picks the header list, and setItems rebuilds the data as those
 * headers followed by the media, so the preset must be set before setItems for its headers to
 * show. Selection is an ordered list of Media whose order gives the number drawn on each selected
 * tile. Taps go to the fragment and to the holder's action handler.
 */
package app.imageselector;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageUrls;

import com.facebook.drawee.controller.ControllerListener;

import recycler.BaseRecyclerAdapter;
import com.rentalia.app.base.BaseViewHolder;

import com.rentalia.base.BaseApplication;
import com.rentalia.base.ui.BaseActivity;
import com.rentalia.pictureservice.view.FCImageView;

import com.facebook.imagepipeline.image.ImageInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorFragment;
import me.nereo.multi_image_selector.R$drawable;
import com.rentalia.app.R;
import me.nereo.multi_image_selector.bean.Media;

import screen.ScreenUtils;

public class MediaGridAdapter extends BaseRecyclerAdapter {
    /**
     * The four preset header lists are built once, when the class loads, from application strings.
     * They have five, three, four and one entries, and each one starts with the tile whose id is
     * -1.
     */
    private static final List<Media> presetAll;
    private static final List<Media> presetCameraOnly;
    private static final List<Media> presetThree;
    private static final List<Media> presetFour;

    static {
        // Arrays.asList gives fixed-size lists; these are only ever copied into headerItems with
        // addAll.
        presetAll = Arrays.asList(
                Media.create(-1, R$drawable.ucomi_drawable_ic_feed_sel_camera, BaseApplication.getAppContext().getString(R.string.ucomi_string_camera)),
                Media.create(-2, R$drawable.ucomi_drawable_empty_photo, BaseApplication.getAppContext().getString(R.string.app_name)),
                Media.create(-3, R$drawable.ucomi_drawable_empty_photo, BaseApplication.getAppContext().getString(R.string.app_name)),
                Media.create(-4, R$drawable.ucomi_drawable_empty_photo, BaseApplication.getAppContext().getString(R.string.app_name)),
                Media.create(-5, R$drawable.ucomi_drawable_empty_photo, BaseApplication.getAppContext().getString(R.string.app_name))
        );

        presetThree = Arrays.asList(
                Media.create(-1, R$drawable.ucomi_drawable_ic_feed_sel_camera, BaseApplication.getAppContext().getString(R.string.ucomi_string_camera)),
                Media.create(-2, R$drawable.ucomi_drawable_empty_photo, BaseApplication.getAppContext().getString(R.string.app_name)),
                Media.create(-3, R$drawable.ucomi_drawable_empty_photo, BaseApplication.getAppContext().getString(R.string.app_name))
        );

        presetCameraOnly = Arrays.asList(
                Media.create(-1, R$drawable.ucomi_drawable_ic_feed_sel_camera, BaseApplication.getAppContext().getString(R.string.ucomi_string_camera))
        );

        presetFour = Arrays.asList(
                Media.create(-1, R$drawable.ucomi_drawable_ic_feed_sel_camera, BaseApplication.getAppContext().getString(R.string.ucomi_string_camera)),
                Media.create(-2, R$drawable.ucomi_drawable_empty_photo, BaseApplication.getAppContext().getString(R.string.app_name)),
                Media.create(-3, R$drawable.ucomi_drawable_empty_photo, BaseApplication.getAppContext().getString(R.string.app_name)),
                Media.create(-4, R$drawable.ucomi_drawable_empty_photo, BaseApplication.getAppContext().getString(R.string.app_name))
        );
    }

    private final MultiImageSelectorFragment fragment;

    private final LayoutInflater inflater;
    private final Context context;

    /**
     * Width and height in pixels of every cell, set once from the screen width.
     */
    private int columnWidth;
    private boolean showCamera = true;
    private boolean multiSelect = true;
    /**
     * Headers followed by media, in display order; adapter positions index straight into this
     * list.
     */
    private final ArrayList<Media> items = new ArrayList<>();
    /**
     * The selection, in the order it was made; a Media's index here plus one is the number shown
     * on its tile.
     */
    private List<Media> selectedItems = new ArrayList<>();
    private final List<Media> headerItems = new ArrayList<>();

    public MediaGridAdapter(MultiImageSelectorFragment fragment, boolean showCamera) {
        super();
        this.fragment = fragment;
        Context context = fragment.getActivity();

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showCamera = showCamera;

        int screenWidth = ScreenUtils.getScreenWidth();

        // Truncates to whole pixels: a 1080-pixel screen gives 360, and a 1081-pixel screen also
        // gives 360.
        columnWidth = (int) (screenWidth / 3.0f);
    }

    private Media findMediaByPath(String path) {
        // Compares paths ignoring case and returns the first match; entries whose path is null are
        // skipped.
        if (items != null && items.size() > 0) {

            for (Media item : items) {
                if (item.path != null && item.path.equalsIgnoreCase(path)) {
                    return item;
                }
            }
        }

        return null;
    }

    public void setPresetMode(int presetNum) {
        // Clearing first makes each call replace the header set, and values other than 0 to 3
        // leave it empty. The new headers reach the grid only on the next setItems.
        headerItems.clear();
        if (presetNum == 0) {
            headerItems.addAll(presetAll);
        } else if (presetNum == 1) {
            headerItems.addAll(presetThree);
        } else if (presetNum == 2) {
            headerItems.addAll(presetFour);
        } else if (presetNum == 3) {
            headerItems.addAll(presetCameraOnly);
        }
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * Only a BaseActivity context keeps the disposable; with any other context it is not stored
     * anywhere.
     */
    protected void attachDisposable(Context context, Disposable disposable) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).addDisposable(disposable);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is used for media whose isCamera() is true, and it must match the branch in
        // onCreateViewHolder.
        return getMedia(position).isCamera() ? 0 : 1;
    }

    public ArrayList<Media> getItems() {
        return items;
    }

    public Media getMedia(int position) {
        return (Media) items.get(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.list_item_camera, parent, false);
            return new CameraViewHolder(view);
        }
        View view = inflater.inflate(R.layout.list_item_image, parent, false);
        return new ImageViewHolder(view);
    }

    public void toggleSelection(Media media) {
        // Removing and re-adding moves a Media to the end, and the full refresh renumbers every
        // tile. With A, B and C selected, toggling A leaves B shown as 1 and C shown as 2.
        if (selectedItems.contains(media)) {
            selectedItems.remove(media);
        } else {
            selectedItems.add(media);
        }
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<Media> objects) {
        // Old selections are dropped because they refer to Media from the previous data set.
        selectedItems.clear();
        items.clear();

        // Headers are added only when showCamera is true, which is the same condition under which
        // the photo click handler subtracts their count.
        if (showCamera) {
            items.addAll(headerItems);
        }

        if (objects != null && objects.size() > 0) {
            items.addAll(objects);
        }
        notifyDataSetChanged();
    }

    /**
     * Looks each path up in the current items, so it must run after setItems. Unmatched paths are
     * ignored, and the grid is refreshed only if the selection is not empty afterwards.
     */
    public void restoreSelection(ArrayList<String> selectedImages) {
        for (String str : selectedImages) {
            Media media = findMediaByPath(str);
            if (media != null) {
                selectedItems.add(media);
            }
        }
        if (selectedItems.size() > 0) {
            notifyDataSetChanged();
        }
    }

    public void setSelectedItems(ArrayList<Media> objects) {
        // The caller's list is kept by reference, not copied, so later changes the caller makes to
        // it decide what shows as selected after the next refresh.
        selectedItems = objects;
        notifyDataSetChanged();
    }

    class CameraViewHolder extends BaseViewHolder implements View.OnClickListener {
        ImageView image;
        TextView text;
        Media media;

        /**
         * Both holder types force the inflated cell to a columnWidth square through its layout
         * params.
         */
        public CameraViewHolder(View view) {
            super(view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = columnWidth;
            layoutParams.height = columnWidth;
            view.setLayoutParams(layoutParams);

            image = (ImageView) view.findViewById(R.id.img);
            text = (TextView) view.findViewById(R.id.text);
        }

        @Override
        public void bind(int position) {
            // Positions 0 to 2 get no top padding; every other position uses the left padding on
            // all four sides.
            if (position < 3) {
                itemView.setPadding(itemView.getPaddingLeft(), 0, itemView.getPaddingLeft(), itemView.getPaddingLeft());
            } else {
                itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingLeft(), itemView.getPaddingLeft(), itemView.getPaddingLeft());
            }

            // Stored on each bind so that the click handler acts on the Media this recycled holder
            // now shows.
            media = getMedia(position);

            setClickListener(this);
            text.setText(media.name);
            image.setImageResource(media.iconRes);
        }

        @Override
        public void onClick(View v) {
            // The fragment is told first; then the action handler, if one is set, gets the adapter
            // position and the Media.
            fragment.selectImageFromGrid(media);
            if (getActionHandler() != null) {
                getActionHandler().invoke(getAdapterPosition(), media);
            }
        }

    }

    class ImageViewHolder extends BaseViewHolder implements View.OnClickListener {
        FCImageView photo;
        ImageView checkmark;
        View mask;
        View videoMask;
        TextView videoSize;
        TextView videoLabel;
        Media media;

        TextView checkmarkText;

        public ImageViewHolder(View view) {
            super(view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = columnWidth;
            layoutParams.height = columnWidth;
            view.setLayoutParams(layoutParams);

            photo = view.findViewById(R.id.image);
            checkmark = (ImageView) view.findViewById(R.id.checkmark);
            mask = view.findViewById(R.id.mask);
            videoMask = view.findViewById(R.id.video_mask);
            videoSize = (TextView) view.findViewById(R.id.video_size);
            videoLabel = (TextView) view.findViewById(R.id.video_label);
            checkmarkText = (TextView) view.findViewById(R.id.checkmark_text);
        }

        @Override
        public void bind(int position) {
            // Only position 0 drops its top padding here; every other cell uses the left padding
            // on all four sides.
            if (position == 0) {
                itemView.setPadding(itemView.getPaddingLeft(), 0, itemView.getPaddingLeft(), itemView.getPaddingLeft());
            } else {
                itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingLeft(), itemView.getPaddingLeft(), itemView.getPaddingLeft());
            }

            // The listeners below are created again on each bind and read this field, so a
            // recycled holder reports the Media it currently shows.
            media = items.get(position);

            setClickListener(this);

            // In multi-select mode, tapping the photo opens a preview and the checkmark toggles
            // selection. In single-select mode the checkmark is hidden and tapping the photo
            // selects directly.
            if (multiSelect) {
                checkmark.setVisibility(View.VISIBLE);
                int itemIndex = selectedItems.indexOf(media);
                if (itemIndex >= 0) {
                    checkmark.setImageResource(R$drawable.ucomi_drawable_btn_selected);
                    mask.setVisibility(View.VISIBLE);
                    checkmarkText.setVisibility(View.VISIBLE);
                    // itemIndex + 1 is added first and then turned into a String, so the first
                    // selected Media shows "1". The String also keeps setText from reading the
                    // number as a resource id.
                    checkmarkText.setText(itemIndex + 1 + "");
                } else {
                    checkmark.setImageResource(R$drawable.ucomi_drawable_btn_unselected);
                    mask.setVisibility(View.GONE);
                    checkmarkText.setVisibility(View.GONE);
                }

                // With preset 0 and showCamera on, five headers come first, so the photo at
                // adapter position 7 is reported as index 2.
                photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Header items come before the media, so their count is taken off the position
                        fragment.borwerImageFromMIS(showCamera ? getAdapterPosition() - headerItems.size() : getAdapterPosition());
                    }
                });

                checkmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.selectImageFromGrid(media);
                    }
                });
            } else {
                checkmark.setVisibility(View.GONE);

                photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.selectImageFromGrid(media);
                    }
                });
            }

            // Loads the image at cell size. The callback acts only once the final image is set: an
            // animated result on a non-video Media shows the overlay labelled GIF with an empty
            // size, and a still image hides the overlay.
            ImageUrls.displayUriWithCallback(media.path, columnWidth, columnWidth, photo, new ControllerListener<ImageInfo>() {
                @Override
                public void onRelease(String uri) {
                }

                @Override
                public void onSubmit(String uri, Object callerContext) {
                }

                @Override
                public void onFinalImageSet(String uri, ImageInfo imageInfo, Animatable animatable) {
                    if (!media.isVideo()) {
                        if (animatable != null) {
                            videoMask.setVisibility(View.VISIBLE);
                            videoLabel.setText("GIF");
                            videoSize.setText("");
                        } else {
                            videoMask.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onIntermediateImageSet(String uri, ImageInfo imageInfo) {
                }

                @Override
                public void onFailure(String uri, Throwable throwable) {
                }

                @Override
                public void onIntermediateImageFailed(String uri, Throwable throwable) {
                }
            });

            // The video overlay is set here, right away. The image callback leaves video Media
            // alone, so it cannot hide this overlay later.
            if (media.isVideo()) {
                videoMask.setVisibility(View.VISIBLE);
                videoLabel.setText(R.string.ucomi_string_video);
                // The duration is loaded through a Disposable, which is handed to the hosting
                // activity when one is present. A null return leaves nothing to track.
                Disposable disposable = media.loadDuration(videoSize);
                if (disposable != null) {
                    attachDisposable(context, disposable);
                }
            } else {
                videoMask.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Registered through setClickListener in bind; it reports the adapter position with no
            // Media.
            if (getActionHandler() != null) {
                getActionHandler().invoke(getAdapterPosition(), null);
            }
        }

    }

}
