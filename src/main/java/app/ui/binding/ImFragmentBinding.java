/*
 * Holds the three child views of one fragment layout, an ImageView, a MagicIndicator and a
 * ViewPager2, after inflate creates the layout and bind resolves them by id. bind throws a
 * NullPointerException naming the first id not found, so a returned binding never holds a null
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.rentalia.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for views inside the layout file: {@code /res/layout/ucomi_layout_fragment_im.xml}.<br/><br/>
 * To access this binding, use one of: <ul><li>{@link ImFragmentBinding#inflate(LayoutInflater, ViewGroup, boolean)}</li>
 * <li>{@link ImFragmentBinding#bind(View)}</li></ul>
 */
public final class ImFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogueVip;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager2 viewPager;

  private ImFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dialogueVip,
      @NonNull MagicIndicator indicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dialogueVip = dialogueVip;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent;
    // attachToParent true then adds it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.ucomi_layout_fragment_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Ids are looked up as dialogue_vip, indicator, view_pager; if indicator is missing,
    // view_pager is never looked up and the thrown message names indicator.
    missingId: {
      id = R.id.dialogue_vip;
      ImageView dialogueVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogueVip == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached once all three lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ImFragmentBinding((ConstraintLayout) rootView, dialogueVip, indicator, viewPager);
    }
    // Builds the message from the full resource name of the id that failed, such as one ending in
    // id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
