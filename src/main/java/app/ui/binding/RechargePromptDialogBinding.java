/*
 * Binds the recharge prompt dialog layout to typed references of its root and six child views.
 * inflate creates the view tree from the layout resource and passes it to bind. bind looks up each
 * child by id and either builds the binding or throws naming the first missing id. The references
 * are assigned once in the private constructor and then never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalia.app.R;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBindings;

public final class RechargePromptDialogBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SVGAImageView callSvgaAnimation;

  /**
   * Typed as plain View, so any view carrying recharge_bg is accepted.
   */
  @NonNull
  public final View rechargeBg;

  @NonNull
  public final ImageView rechargeClosed;

  @NonNull
  public final TextView rechargeDesc;

  @NonNull
  public final RecyclerView rechargeRecyclerView;

  @NonNull
  public final TextView rechargeTitle;

  private RechargePromptDialogBinding(@NonNull ConstraintLayout root,
      @NonNull SVGAImageView callSvgaAnimation, @NonNull View rechargeBg,
      @NonNull ImageView rechargeClosed, @NonNull TextView rechargeDesc,
      @NonNull RecyclerView rechargeRecyclerView, @NonNull TextView rechargeTitle) {
    this.root = root;
    this.callSvgaAnimation = callSvgaAnimation;
    this.rechargeBg = rechargeBg;
    this.rechargeClosed = rechargeClosed;
    this.rechargeDesc = rechargeDesc;
    this.rechargeRecyclerView = rechargeRecyclerView;
    this.rechargeTitle = rechargeTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RechargePromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargePromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and attaching, when asked for, is done by addView below. That
    // step needs a non-null parent, otherwise it throws a NullPointerException.
    View root = inflater.inflate(R.layout.ucomi_layout_dialog_prompt_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargePromptDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Breaking out of this labelled block skips the return and falls to the throw with id left at
    // the failed value. For example, if recharge_closed is absent, the message names
    // recharge_closed and the last three ids are never searched.
    missingId: {
      id = R.id.call_svga_animation;
      SVGAImageView callSvgaAnimation = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (callSvgaAnimation == null) {
        break missingId;
      }

      id = R.id.recharge_bg;
      // No cast here, so a missing view is the only way this lookup can fail.
      View rechargeBg = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBg == null) {
        break missingId;
      }

      id = R.id.recharge_closed;
      ImageView rechargeClosed = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rechargeClosed == null) {
        break missingId;
      }

      id = R.id.recharge_desc;
      TextView rechargeDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rechargeDesc == null) {
        break missingId;
      }

      id = R.id.recharge_recyclerview;
      RecyclerView rechargeRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rechargeRecyclerView == null) {
        break missingId;
      }

      id = R.id.recharge_title;
      TextView rechargeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rechargeTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new RechargePromptDialogBinding((ConstraintLayout) rootView, callSvgaAnimation,
          rechargeBg, rechargeClosed, rechargeDesc, rechargeRecyclerView, rechargeTitle);
    }
    // Turns the numeric id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
