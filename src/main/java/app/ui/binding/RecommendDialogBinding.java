/*
 * Binds a recommendation dialog with a card, several texts, a divider, a head image and two
 * included user layouts. bind checks the children in order. It wraps the views found for user_0
 * and user_1 in DialogRecommendUserBinding through that class's bind before going on, so the
 * dialog holds nested bindings rather than raw views. Any missing top-level child ends
 * construction with an exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCHeadImageView;

import androidx.viewbinding.ViewBindings;

public final class RecommendDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView recommend;

  /**
   * A plain View, so any view class at split_line satisfies the lookup.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView time;

  /**
   * Nested binding built from the view with ID user_0, giving typed access to that included
   * layout.
   */
  @NonNull
  public final DialogRecommendUserBinding user0;

  @NonNull
  public final DialogRecommendUserBinding user1;

  @NonNull
  public final FCHeadImageView userHead;

  private RecommendDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardView, @NonNull TextView more, @NonNull TextView nickname,
      @NonNull TextView recommend, @NonNull View splitLine, @NonNull TextView textDesc,
      @NonNull TextView time, @NonNull DialogRecommendUserBinding user0,
      @NonNull DialogRecommendUserBinding user1, @NonNull FCHeadImageView userHead) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.more = more;
    this.nickname = nickname;
    this.recommend = recommend;
    this.splitLine = splitLine;
    this.textDesc = textDesc;
    this.time = time;
    this.user0 = user0;
    this.user1 = user1;
    this.userHead = userHead;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendDialogBinding inflateDetached(@NonNull LayoutInflater inflater) {
    // Creates the dialog layout without a parent, the same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucomi_layout_dialog_recommend, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with id still set.
    missingId: {
      id = R.id.cardView;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.recommend;
      TextView recommend = ViewBindings.findChildViewById(rootView, id);
      if (recommend == null) {
        break missingId;
      }

      id = R.id.split_line;
      // Read as View, so no narrowing cast can fail for this child.
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = net.aihelp.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.user_0;
      // Read as a plain View first; the typed wrapping happens only after the null check.
      View user0 = ViewBindings.findChildViewById(rootView, id);
      if (user0 == null) {
        break missingId;
      }
      // Runs before user_1 is looked up, so anything this call throws takes effect before the
      // second lookup.
      DialogRecommendUserBinding binding_user0 = DialogRecommendUserBinding.bind(user0);

      id = R.id.user_1;
      View user1 = ViewBindings.findChildViewById(rootView, id);
      if (user1 == null) {
        break missingId;
      }
      // The second included layout is wrapped the same way; the constructor receives both nested
      // bindings, not the raw views.
      DialogRecommendUserBinding binding_user1 = DialogRecommendUserBinding.bind(user1);

      id = R.id.user_head;
      FCHeadImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      return new RecommendDialogBinding((ConstraintLayout) rootView, cardView, more, nickname,
          recommend, splitLine, textDesc, time, binding_user0, binding_user1, userHead);
    }
    // For example, if user_1 is absent, id equals R.id.user_1 and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
