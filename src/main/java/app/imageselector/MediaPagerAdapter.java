/*
 * Pages through a list of MISImageBean previews in a ViewPager. It builds a video player page when
 * f is true and a zoomable BigImageView page otherwise. Remote image addresses are shown through a
 * sized thumbnail or blurred URL built from k and l, while other addresses are opened as files.
 * When j is true, player setup, the play button and the click handlers are switched off. The
 * constructor also hooks the pager so that moving to another page releases running videos.
 */
package app.imageselector;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.image.ImageLoader;
import app.image.ImageUrls;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.rentalia.video.GeneralVideoPlayer;
import com.github.piasy.biv.view.BigImageView;

import utils.DensityUtils;
import utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoaderProvider;

import com.rentalia.app.R;
import me.nereo.multi_image_selector.bean.MISImageBean;
import me.nereo.multi_image_selector.view.MISScrollViewPager;

public class MediaPagerAdapter extends PagerAdapter {
    private final LayoutInflater inflater;
    private final List<MISImageBean> items = new ArrayList<>();
    private final Context context;
    private final ImageLoader imageLoader;

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private PreviewLoadListener loadListener;

    private boolean autoPlay = true;
    private final MISScrollViewPager viewPager;

    /**
     * The given pages are copied into this adapter's own list, so later changes to the caller's
     * list have no effect until setItems is called.
     */
    public MediaPagerAdapter(Context context, List<MISImageBean> pages, MISScrollViewPager viewPager) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.viewPager = viewPager;

        imageLoader = ImageLoaderProvider.getInstance(context);

        if (pages != null) {
            items.addAll(pages);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                try {
                    // Release playing videos on page change, unless the current player is in screen mode 2
                    JZVideoPlayer player = JZVideoPlayerManager.getCurrentJzvd();
                    if (player != null && player.currentScreen != 2) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                } catch (Throwable t) {
                    // Any failure while releasing players is only logged, so a page change does
                    // not throw from here.
                    t.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Does nothing when j is true; otherwise it starts playback and hides the play button.
     */
    private static void onPlayClick(MISImageBean item, GeneralVideoPlayer player, View playView, View view) {
        if (item.j) {
            return;
        }
        player.startVideo();
        playView.setVisibility(View.GONE);
    }

    /**
     * Bound as the player's state-change callback with the play button passed as coverView. When j
     * is false and isWifiConnected returns false, that button is shown again.
     */
    private void updateCoverVisibility(MISImageBean item, View coverView) {
        if (item.j) {
            return;
        }
        if (!ToastUtils.isWifiConnected(context)) {
            coverView.setVisibility(View.VISIBLE);
        }
    }

    private static void onCoverClick(View v) {
    }

    public void setItems(List<MISImageBean> pagers) {
        // A null or empty list is ignored, and the current pages stay.
        if (pagers == null || pagers.isEmpty()) {
            return;
        }
        items.clear();
        items.addAll(pagers);

        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setLoadListener(PreviewLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so views
        // built for the old list are not kept for the new data.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        MISImageBean preview = items.get(position);
        if (preview.f) {
            FrameLayout view = (FrameLayout) inflater.inflate(R.layout.preview_media_item, null, false);
            GeneralVideoPlayer player = view.findViewById(R.id.video_player);

            View cover = view.findViewById(R.id.cover_bg);
            // When j is true the cover stays visible and the player is never given a source, so
            // playback cannot start from this page.
            if (!preview.j) {
                cover.setVisibility(View.GONE);
                player.setUp(preview.d, 0);
            } else {
                cover.setVisibility(View.VISIBLE);
            }

            View play = view.findViewById(R.id.video_play);
            // With no g, the player thumbnail is drawn from d. A g starting with "http" is swapped
            // for a blurred URL only when j is true.
            if (TextUtils.isEmpty(preview.g)) {
                ImageUrls.displayUri(preview.d, player.thumbImageView());
            } else {
                String thumbPath = preview.g;
                if (thumbPath.startsWith("http") && preview.j) {
                    thumbPath = ImageUrls.getBlurredUrl(preview.g, preview.k, preview.l);
                }
                ImageUrls.displayUri(thumbPath, player.thumbImageView());
            }
            play.setVisibility(preview.j ? View.GONE : View.VISIBLE);

            cover.setOnClickListener(MediaPagerAdapter::onCoverClick);
            play.setOnClickListener(view1 -> onPlayClick(preview, player, play, view1));

            player.setStateChangeListener(() -> updateCoverVisibility(preview, play));

            container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return view;
        }

        BigImageView bigImageView = new BigImageView(context);
        bigImageView.setBackgroundColor(context.getResources().getColor(R.color.black));
        bigImageView.setImageViewFactory(new com.github.piasy.biv.view.FrescoImageViewFactory());
        bigImageView.setProgressIndicator(new LoadingProgressIndicator());
        bigImageView.setOnClickListener(view -> onImageClick(preview, position, view));
        bigImageView.setOnLongClickListener(view -> onImageLongClick(preview, position, bigImageView, view));
        if (!TextUtils.isEmpty(preview.d)
                && (preview.d.toLowerCase().startsWith("http://")
                || preview.d.toLowerCase().startsWith("https://"))
        ) {

            // Missing sizes fall back to 110dp when building the URL: a k of 0 with an l of 800
            // requests 110dp by 800.
            int unfoldWidth = preview.k;
            if (unfoldWidth <= 0) {
                unfoldWidth = DensityUtils.dpToPx(context, 110f);
            }
            int unfoldHeight = preview.l;
            if (unfoldHeight <= 0) {
                unfoldHeight = DensityUtils.dpToPx(context, 110f);
            }

            String previewUrl = ImageUrls.getThumbnailUrl(preview.d, unfoldWidth, unfoldHeight);
            if (preview.j) {
                previewUrl = ImageUrls.getBlurredUrl(preview.d, unfoldWidth, unfoldHeight);
            }

            // previewUrl is shown only when it differs from e and both k and l are positive;
            // otherwise d is shown as it is. In the example above, d is loaded even though a URL
            // was built.
            if (!previewUrl.equals(preview.e)) {
                if (preview.k > 0 && preview.l > 0) {
                    bigImageView.showImage(Uri.parse(previewUrl));
                } else {
                    bigImageView.showImage(Uri.parse(preview.d));
                }
            } else {
                bigImageView.showImage(Uri.parse(preview.d));
            }
        } else {
            bigImageView.showImage(Uri.fromFile(new File(preview.d)));
        }

        container.addView(bigImageView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        return bigImageView;
    }

    private void onImageClick(MISImageBean bean, int position, View view) {
        // Clicks are ignored when j is true.
        if (bean.j) {
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    private boolean onImageLongClick(MISImageBean bean, int position, BigImageView bigImageView, View view) {
        // Returning false when j is true leaves the long press unconsumed; otherwise the press is
        // consumed even when no listener is set.
        if (bean.j) {
            return false;
        }
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(position, bigImageView);
        }
        return true;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, BigImageView bigImageView);
    }

    public interface PreviewLoadListener {
    }
}
