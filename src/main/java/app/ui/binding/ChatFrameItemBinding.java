/*
 * Wraps one inflated chat list row and exposes its ten child views as final fields, so callers
 * reach them without repeated lookups. inflate builds the row from its layout resource and hands
 * the root to bind. bind finds each child by id in a fixed order, then passes them all to the
 * private constructor. A binding exists only after every lookup succeeds, so its fields are never
 * null; a row missing any id fails with a NullPointerException that names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCHeadImageView;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding for views inside the layout file: {@code /res/layout/ucomi_layout_list_item_chat_frame.xml}.<br/><br/>
 * To access this binding, use one of: <ul><li>{@link ChatFrameItemBinding#inflate(LayoutInflater, ViewGroup, boolean)}</li>
 * <li>{@link ChatFrameItemBinding#bind(View)}</li></ul>
 */
public final class ChatFrameItemBinding {
  /**
   * Root of the row, handed out through getRoot; bind casts the given view to LinearLayout, so the
   * row's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatDateTime;

  /**
   * Typed as plain View, so any widget with this id passes the lookup; callers needing a subtype
   * must cast it themselves.
   */
  @NonNull
  public final View chatDiscussFeedGroup;

  @NonNull
  public final FCHeadImageView chatFrameHead;

  @NonNull
  public final TextView chatFrameTime;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final RelativeLayout highlightArea;

  @NonNull
  public final RelativeLayout itemFrame;

  @NonNull
  public final LinearLayout newMsgTag;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout stateLayout;

  /**
   * Private so that instances come only from bind, which passes a constructor argument only once
   * its lookup has returned a view.
   */
  private ChatFrameItemBinding(@NonNull LinearLayout rootView, @NonNull TextView chatDateTime,
      @NonNull View chatDiscussFeedGroup, @NonNull FCHeadImageView chatFrameHead,
      @NonNull TextView chatFrameTime, @NonNull TextView errorText,
      @NonNull RelativeLayout highlightArea, @NonNull RelativeLayout itemFrame,
      @NonNull LinearLayout newMsgTag, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout stateLayout) {
    this.rootView = rootView;
    this.chatDateTime = chatDateTime;
    this.chatDiscussFeedGroup = chatDiscussFeedGroup;
    this.chatFrameHead = chatFrameHead;
    this.chatFrameTime = chatFrameTime;
    this.errorText = errorText;
    this.highlightArea = highlightArea;
    this.itemFrame = itemFrame;
    this.newMsgTag = newMsgTag;
    this.progressBar = progressBar;
    this.stateLayout = stateLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFrameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from parent
    // without adding the row; attaching, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.ucomi_layout_list_item_chat_frame, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFrameItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // A failed lookup breaks out of this block, skipping the return and landing on the throw
    // below. Ids are checked in alphabetical order and lookups stop at the first miss, so if both
    // error_text and state_layout are absent, only error_text is reported.
    missingId: {
      id = R.id.chat_date_time;
      TextView chatDateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chatDateTime == null) {
        break missingId;
      }

      id = R.id.chat_discuss_feed_group;
      View chatDiscussFeedGroup = ViewBindings.findChildViewById(rootView, id);
      if (chatDiscussFeedGroup == null) {
        break missingId;
      }

      id = R.id.chat_frame_head;
      FCHeadImageView chatFrameHead = (FCHeadImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatFrameHead == null) {
        break missingId;
      }

      id = R.id.chat_frame_time;
      TextView chatFrameTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chatFrameTime == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.highlight_area;
      RelativeLayout highlightArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (highlightArea == null) {
        break missingId;
      }

      id = R.id.item_frame;
      RelativeLayout itemFrame = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemFrame == null) {
        break missingId;
      }

      id = R.id.new_msg_tag;
      LinearLayout newMsgTag = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (newMsgTag == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.state_layout;
      LinearLayout stateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ChatFrameItemBinding((LinearLayout) rootView, chatDateTime, chatDiscussFeedGroup,
          chatFrameHead, chatFrameTime, errorText, highlightArea, itemFrame, newMsgTag, progressBar,
          stateLayout);
    }
    // getResourceName returns the full package:type/entry form, so a missing chat_date_time gives
    // a message ending in id/chat_date_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
