/*
 * Wraps the root ConstraintLayout of the gift-select layout resource, which is either inflated
 * here or handed in to bind. No child views are looked up, so binding only checks that a root was
 * given and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;

@SuppressWarnings({"UnusedReturnValue", "deprecation"})
public final class ActivityGiftSelectBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityGiftSelectBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params. The addView
    // below then attaches only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.ucomi_layout_activity_gift_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftSelectBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityGiftSelectBinding((ConstraintLayout) rootView);
  }
}
