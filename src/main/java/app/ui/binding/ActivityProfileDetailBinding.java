/*
 * Holds direct references to every view of the profile detail screen layout, so callers read them
 * as fields instead of searching the tree each time. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and hands the root to bind. bind looks up each
 * required child by id in a fixed order and either returns a fully filled binding or throws naming
 * the first id it could not find. All fields are final, so one binding keeps referring to the same
 * view objects for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rentalia.app.R;
import com.rentalia.app.base.view.OnlineStatusView;
import com.rentalia.pictureservice.view.FCHeadImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ActivityProfileDetailBinding {
  /**
   * The inflated or supplied top-level view; getRoot returns it, and it is the same object as the
   * public field root.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout bottomLayout;

  public final SVGAImageView callView;

  public final TextView chatTitle;

  public final ConstraintLayout chatToLayout;

  public final ImageView chatView;

  public final LinearLayout codeHeightLayout;

  public final LinearLayout countryLayout;

  public final TextView countryText;

  public final FCHeadImageView countryView;

  public final ImageView followIcon;

  public final LinearLayout followLayout;

  public final TextView followText;

  public final ImageView giftArrow;

  public final RecyclerView giftGroup;

  public final ConstraintLayout giftLayout;

  public final TextView giftTitle;

  public final TextView hegihtWeightView;

  public final TextView minUnint;

  public final TextView nameText;

  public final OnlineStatusView onlineView;

  public final RecyclerView photosGroup;

  public final TextView price;

  public final LinearLayout priceLayout;

  /**
   * Same object as rootView, cast from it in bind; it is exposed publicly under its layout name
   * while rootView stays private.
   */
  public final ConstraintLayout root;

  public final TextView signatureView;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout uses for space_lay.
   */
  public final View spaceLay;

  public final Toolbar toolbar;

  public final ImageView toolbarBack;

  public final ImageView toolbarEdit;

  public final TextView ucodeView;

  public final ConstraintLayout userinfoLayout2;

  public final ConstraintLayout videoContent;

  public final ConstraintLayout videoLayout;

  public final TextView videoTitle;

  /**
   * Only bind calls this, after every child lookup has been checked for null, so each child
   * argument it receives is a found view.
   */
  private ActivityProfileDetailBinding(ConstraintLayout rootView,
      ConstraintLayout bottomLayout, SVGAImageView callView,
      TextView chatTitle, ConstraintLayout chatToLayout,
      ImageView chatView, LinearLayout codeHeightLayout,
      LinearLayout countryLayout, TextView countryText,
      FCHeadImageView countryView, ImageView followIcon,
      LinearLayout followLayout, TextView followText,
      ImageView giftArrow, RecyclerView giftGroup,
      ConstraintLayout giftLayout, TextView giftTitle,
      TextView hegihtWeightView, TextView minUnint, TextView nameText,
      OnlineStatusView onlineView, RecyclerView photosGroup,
      TextView price, LinearLayout priceLayout,
      ConstraintLayout root, TextView signatureView, View spaceLay,
      Toolbar toolbar, ImageView toolbarBack, ImageView toolbarEdit,
      TextView ucodeView, ConstraintLayout userinfoLayout2,
      ConstraintLayout videoContent, ConstraintLayout videoLayout,
      TextView videoTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.callView = callView;
    this.chatTitle = chatTitle;
    this.chatToLayout = chatToLayout;
    this.chatView = chatView;
    this.codeHeightLayout = codeHeightLayout;
    this.countryLayout = countryLayout;
    this.countryText = countryText;
    this.countryView = countryView;
    this.followIcon = followIcon;
    this.followLayout = followLayout;
    this.followText = followText;
    this.giftArrow = giftArrow;
    this.giftGroup = giftGroup;
    this.giftLayout = giftLayout;
    this.giftTitle = giftTitle;
    this.hegihtWeightView = hegihtWeightView;
    this.minUnint = minUnint;
    this.nameText = nameText;
    this.onlineView = onlineView;
    this.photosGroup = photosGroup;
    this.price = price;
    this.priceLayout = priceLayout;
    this.root = root;
    this.signatureView = signatureView;
    this.spaceLay = spaceLay;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarEdit = toolbarEdit;
    this.ucodeView = ucodeView;
    this.userinfoLayout2 = userinfoLayout2;
    this.videoContent = videoContent;
    this.videoLayout = videoLayout;
    this.videoTitle = videoTitle;
  }

  /**
   * Returns the top-level ConstraintLayout that all the other fields live under; this is the view
   * to hand to whatever screen or container should show the layout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; the root then gets no layout params
   * derived from a parent, and the caller must place getRoot() itself.
   */
  public static ActivityProfileDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityProfileDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent's type without adding it yet; a null parent skips that step.
    View root = inflater.inflate(R.layout.ucomi_layout_activity_profile_detail, parent, false);
    // Attaching here, after the inflater has returned, keeps the returned view the layout root
    // rather than the parent. parent must be non-null when attachToParent is true, or the addView
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the fresh tree, so a layout that lacks any required id fails right here with
    // the exception from bind.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate; rootView must be a
   * ConstraintLayout or the casts below throw ClassCastException.
   */
  public static ActivityProfileDetailBinding bind(View rootView) {
    // Set just before each lookup so that, when a lookup fails and control breaks out of the
    // block, id still names the view that was missing.
    int id;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both bottom_layout and
      // video_title are absent only bottom_layout is reported.
      id = R.id.bottom_layout;
      // The found view is cast to the declared variable type on assignment, so a view of another
      // class under this id throws ClassCastException instead of breaking out.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.call_view;
      SVGAImageView callView = ViewBindings.findChildViewById(rootView, id);
      if (callView == null) {
        break missingId;
      }

      id = R.id.chat_title;
      TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      id = R.id.chat_to;
      ConstraintLayout chatToLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatToLayout == null) {
        break missingId;
      }

      id = R.id.chat_view;
      ImageView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.code_height_lay;
      LinearLayout codeHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeHeightLayout == null) {
        break missingId;
      }

      id = R.id.country_layout;
      LinearLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.country_text;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.country_view;
      FCHeadImageView countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      id = R.id.follow_icon;
      ImageView followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.follow_lay;
      LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.follow_text;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.gift_arrow;
      ImageView giftArrow = ViewBindings.findChildViewById(rootView, id);
      if (giftArrow == null) {
        break missingId;
      }

      id = R.id.gift_group;
      RecyclerView giftGroup = ViewBindings.findChildViewById(rootView, id);
      if (giftGroup == null) {
        break missingId;
      }

      id = R.id.gift_layout;
      ConstraintLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.gift_title;
      TextView giftTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftTitle == null) {
        break missingId;
      }

      id = R.id.hegiht_weight_view;
      TextView hegihtWeightView = ViewBindings.findChildViewById(rootView, id);
      if (hegihtWeightView == null) {
        break missingId;
      }

      id = R.id.min_unint;
      TextView minUnint = ViewBindings.findChildViewById(rootView, id);
      if (minUnint == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.online_view;
      OnlineStatusView onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.photos_group;
      RecyclerView photosGroup = ViewBindings.findChildViewById(rootView, id);
      if (photosGroup == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_lay;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      // The root is not looked up by id but cast from rootView; this cast runs after the earlier
      // lookups, so a missing earlier id is reported before a wrong root type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.signature_view;
      TextView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      id = R.id.space_lay;
      View spaceLay = ViewBindings.findChildViewById(rootView, id);
      if (spaceLay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_edit;
      ImageView toolbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEdit == null) {
        break missingId;
      }

      id = R.id.ucode_view;
      TextView ucodeView = ViewBindings.findChildViewById(rootView, id);
      if (ucodeView == null) {
        break missingId;
      }

      id = R.id.userinfo_layout2;
      ConstraintLayout userinfoLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (userinfoLayout2 == null) {
        break missingId;
      }

      id = R.id.video_content;
      ConstraintLayout videoContent = ViewBindings.findChildViewById(rootView, id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.video_layout;
      ConstraintLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Reached only when all lookups found a view; the root is cast again for the private
      // rootView and also passed in as the public root field.
      return new ActivityProfileDetailBinding((ConstraintLayout) rootView, bottomLayout, callView,
          chatTitle, chatToLayout, chatView, codeHeightLayout, countryLayout, countryText,
          countryView, followIcon, followLayout, followText, giftArrow, giftGroup, giftLayout,
          giftTitle, hegihtWeightView, minUnint, nameText, onlineView, photosGroup, price,
          priceLayout, root, signatureView, spaceLay, toolbar, toolbarBack, toolbarEdit, ucodeView,
          userinfoLayout2, videoContent, videoLayout, videoTitle);
    }
    // Only reachable through a break, so id holds the failing lookup's resource id;
    // getResourceName turns it into the package:type/entry form, for example ending in
    // id/call_view when call_view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with that name signals a layout that lacks a view this class
    // requires; renaming an id in the layout without changing the matching lookup makes every bind
    // fail here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
