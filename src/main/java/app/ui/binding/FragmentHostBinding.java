/*
 * Binds the fragment host layout, which holds a MagicIndicator, a ViewPager2 and a region section
 * made of a group, a RecyclerView, a LinearLayout and a title. inflate creates the tree from the
 * layout and passes its root to bind, which resolves the six children in a fixed nested order. A
 * null from any lookup aborts with an exception naming that id, so a constructed binding carries
 * only non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.rentalia.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.viewbinding.ViewBindings;

public final class FragmentHostBinding {
    private final ConstraintLayout rootView;

    public final MagicIndicator indicator;

    public final RecyclerView regionContent;

    public final ConstraintLayout regionGroup;

    public final LinearLayout regionLay;

    public final TextView regionTitle;

    public final ViewPager2 viewPager;

    private FragmentHostBinding(ConstraintLayout constraintLayout, MagicIndicator magicIndicator, RecyclerView recyclerView, ConstraintLayout constraintLayout2, LinearLayout linearLayout, TextView textView, ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.indicator = magicIndicator;
        this.regionContent = recyclerView;
        this.regionGroup = constraintLayout2;
        this.regionLay = linearLayout;
        this.regionTitle = textView;
        this.viewPager = viewPager2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent may be null only when attachToParent is false, since addView is called on it
     * otherwise.
     */
    public static FragmentHostBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root, which bind casts to
        // ConstraintLayout; with true, inflate would return the parent instead.
        View inflate = layoutInflater.inflate(R.layout.ucomi_layout_fragment_host, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentHostBinding bind(View view) {
        // The id in i is updated before each lookup so the exception reports the first failure;
        // with indicator and region_content present but region_group missing, the message names
        // region_group.
        int i = R.id.indicator;
        MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(view, R.id.indicator);
        if (magicIndicator != null) {
            i = R.id.region_content;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.region_content);
            if (recyclerView != null) {
                i = R.id.region_group;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.region_group);
                if (constraintLayout != null) {
                    i = R.id.region_lay;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.region_lay);
                    if (linearLayout != null) {
                        i = R.id.region_title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.region_title);
                        if (textView != null) {
                            i = R.id.view_pager;
                            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.view_pager);
                            if (viewPager2 != null) {
                                // Two ConstraintLayout arguments are passed: the root cast from
                                // view, and the region group found by id, so their order matters.
                                return new FragmentHostBinding((ConstraintLayout) view, magicIndicator, recyclerView, constraintLayout, linearLayout, textView, viewPager2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
