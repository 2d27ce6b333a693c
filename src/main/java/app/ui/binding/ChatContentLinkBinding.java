/*
 * Gives typed access to the views of the shared-link chat list item. inflate builds the tree from
 * its layout, and bind fills the fields by id, throwing on the first required view it cannot find.
 * Unlike the other fields, linkLayout is the root itself, cast rather than searched for.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCHeadImageView;

public final class ChatContentLinkBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  public final RelativeLayout linkLayout;

  public final ImageView centerImage;

  public final TextView description;

  public final FCHeadImageView headImage;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  /**
   * Plain View type, so any view class under clicker_area is accepted.
   */
  public final View clickerArea;

  private ChatContentLinkBinding(RelativeLayout rootView,
      RelativeLayout linkLayout, ImageView centerImage,
      TextView description, FCHeadImageView headImage,
      ConstraintLayout rootLayout, TextView titleText,
      View clickerArea) {
    this.rootView = rootView;
    this.linkLayout = linkLayout;
    this.centerImage = centerImage;
    this.description = description;
    this.headImage = headImage;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.clickerArea = clickerArea;
  }

  /**
   * Only this three-argument form exists here; when attachToParent is true, parent must be
   * non-null because the root is added to it with addView.
   */
  public static ChatContentLinkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucomi_layout_list_item_chat_content_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatContentLinkBinding bind(View rootView) {
    int id;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      // Cast first, before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when every child id is present.
      RelativeLayout linkLayout = (RelativeLayout) rootView;

      id = R.id.chat_share_link_center_img;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.chat_share_link_desc;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.chat_share_link_head;
      FCHeadImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.chat_share_link_root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.chat_share_link_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.clicker_area;
      View clickerArea = ViewBindings.findChildViewById(rootView, id);
      if (clickerArea == null) {
        break missingId;
      }

      return new ChatContentLinkBinding((RelativeLayout) rootView, linkLayout, centerImage,
          description, headImage, rootLayout, titleText, clickerArea);
    }
    // Reached only through a break; id still holds the lookup that failed, for example
    // chat_share_link_desc if the description view is absent, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
