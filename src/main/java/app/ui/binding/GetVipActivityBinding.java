/*
 * Binds the views of the ucomi_layout_activity_get_vip layout to final fields, so callers reach
 * them without their own lookups and casts. inflate builds the view tree, optionally adds it to a
 * parent and hands it to bind. bind finds each required child by id, casts it to its declared type
 * and passes all of them to the private constructor. If any id cannot be found, it throws a
 * NullPointerException naming the first one. The object only holds references and, with every
 * field final, is not changed after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

/**
 * Enables typesafe access to the views from {@link R.layout#ucomi_layout_activity_get_vip}.
 */
public final class GetVipActivityBinding {
  /**
   * Root of the inflated layout; bind passes the same cast rootView here and to mainLayout, so
   * both fields refer to one object.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout giftPanelUserListLay;

  /**
   * Typed as plain View because bind does no cast on it, so any view class carrying the head_lay
   * id is accepted.
   */
  @NonNull
  public final View headLay;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ImageView vipIcon1;

  @NonNull
  public final ImageView vipIcon2;

  @NonNull
  public final ImageView vipIcon3;

  @NonNull
  public final ImageView vipIcon4;

  @NonNull
  public final ConstraintLayout vipLay1;

  @NonNull
  public final ConstraintLayout vipLay2;

  @NonNull
  public final ConstraintLayout vipLay3;

  @NonNull
  public final ConstraintLayout vipLay4;

  @NonNull
  public final RecyclerView vipLayout;

  /**
   * Private, so instances come only from bind or inflate, which never pass a null argument.
   */
  private GetVipActivityBinding(@NonNull ConstraintLayout root, @NonNull TextView agreement,
      @NonNull ImageView back, @NonNull ConstraintLayout giftPanelUserListLay,
      @NonNull View headLay, @NonNull ConstraintLayout mainLayout,
      @NonNull LinearLayout termsLayout, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout topLayout, @NonNull ImageView vipIcon1,
      @NonNull ImageView vipIcon2, @NonNull ImageView vipIcon3, @NonNull ImageView vipIcon4,
      @NonNull ConstraintLayout vipLay1, @NonNull ConstraintLayout vipLay2,
      @NonNull ConstraintLayout vipLay3, @NonNull ConstraintLayout vipLay4,
      @NonNull RecyclerView vipLayout) {
    this.root = root;
    this.agreement = agreement;
    this.back = back;
    this.giftPanelUserListLay = giftPanelUserListLay;
    this.headLay = headLay;
    this.mainLayout = mainLayout;
    this.termsLayout = termsLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.vipIcon1 = vipIcon1;
    this.vipIcon2 = vipIcon2;
    this.vipIcon3 = vipIcon3;
    this.vipIcon4 = vipIcon4;
    this.vipLay1 = vipLay1;
    this.vipLay2 = vipLay2;
    this.vipLay3 = vipLay3;
    this.vipLay4 = vipLay4;
    this.vipLayout = vipLayout;
  }

  /**
   * Returns the layout's root, the same object exposed as mainLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's XML layout
   * attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static GetVipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static GetVipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's own root rather than parent, which
    // bind needs; parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.ucomi_layout_activity_get_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in a fixed order and stops at the first missing one, so if both agreement and
   * back are absent the message names only agreement. rootView must be a ConstraintLayout, else
   * the cast for mainLayout throws ClassCastException once the first four lookups pass.
   */
  @NonNull
  public static GetVipActivityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception below names the missing view.
    int id;
    // Every break out of this labeled block skips the return and falls through to the exception,
    // so reaching the code after the block means some lookup returned null.
    missingId: {
      id = R.id.agreement;
      TextView agreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.gift_panel_user_list_lay;
      ConstraintLayout giftPanelUserListLay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftPanelUserListLay == null) {
        break missingId;
      }

      id = R.id.head_lay;
      View headLay = ViewBindings.findChildViewById(rootView, id);
      if (headLay == null) {
        break missingId;
      }

      // The root itself serves as mainLayout, taken with no lookup, no id update and no null
      // check; this is harmless since no break follows before id is set again.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.terms_layout;
      LinearLayout termsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      // This id comes from net.aihelp.R, not the app's R class, so the layout's title view must
      // carry that resource id for the lookup to find it.
      id = net.aihelp.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.vip_icon1;
      ImageView vipIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipIcon1 == null) {
        break missingId;
      }

      id = R.id.vip_icon2;
      ImageView vipIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipIcon2 == null) {
        break missingId;
      }

      id = R.id.vip_icon3;
      ImageView vipIcon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipIcon3 == null) {
        break missingId;
      }

      id = R.id.vip_icon4;
      ImageView vipIcon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipIcon4 == null) {
        break missingId;
      }

      id = R.id.vip_lay1;
      ConstraintLayout vipLay1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipLay1 == null) {
        break missingId;
      }

      id = R.id.vip_lay2;
      ConstraintLayout vipLay2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipLay2 == null) {
        break missingId;
      }

      id = R.id.vip_lay3;
      ConstraintLayout vipLay3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipLay3 == null) {
        break missingId;
      }

      id = R.id.vip_lay4;
      ConstraintLayout vipLay4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipLay4 == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      RecyclerView vipLayout = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      return new GetVipActivityBinding((ConstraintLayout) rootView, agreement, back,
          giftPanelUserListLay, headLay, mainLayout, termsLayout, title, toolbar, topLayout, vipIcon1,
          vipIcon2, vipIcon3, vipIcon4, vipLay1, vipLay2, vipLay3, vipLay4, vipLayout);
    }
    // getResourceName turns the id of the failed lookup into package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
