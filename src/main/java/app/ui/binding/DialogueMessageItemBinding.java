/*
 * Gives typed, final references to the views of a dialogue-message list item layout, so callers
 * can fill them as fields. inflate builds the item from its layout resource and passes the root to
 * bind. bind looks up twelve children in a fixed order and builds the instance only if every one
 * is found; the first absent view stops the search and is named in the thrown exception. getRoot
 * returns the ConstraintLayout at the top of the item.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCHeadImageView;

import androidx.viewbinding.ViewBindings;

public final class DialogueMessageItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundMask;

  @NonNull
  public final ConstraintLayout contentLay;

  @NonNull
  public final FCHeadImageView head;

  @NonNull
  public final ImageView heartView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout nameGroup;

  @NonNull
  public final ImageView onlineView;

  @NonNull
  public final View systemNotifyDivider;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View touchCover;

  @NonNull
  public final TextView unreadNumber;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after all
   * twelve lookups succeed.
   */
  private DialogueMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundMask, @NonNull ConstraintLayout contentLay,
      @NonNull FCHeadImageView head, @NonNull ImageView heartView, @NonNull TextView nameText,
      @NonNull LinearLayout nameGroup, @NonNull ImageView onlineView,
      @NonNull View systemNotifyDivider, @NonNull TextView messageText,
      @NonNull TextView timeText, @NonNull View touchCover, @NonNull TextView unreadNumber) {
    this.rootView = rootView;
    this.backgroundMask = backgroundMask;
    this.contentLay = contentLay;
    this.head = head;
    this.heartView = heartView;
    this.nameText = nameText;
    this.nameGroup = nameGroup;
    this.onlineView = onlineView;
    this.systemNotifyDivider = systemNotifyDivider;
    this.messageText = messageText;
    this.timeText = timeText;
    this.touchCover = touchCover;
    this.unreadNumber = unreadNumber;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists, so callers always choose the parent and the attach flag.
   * The parent only supplies LayoutParams during inflation, and it must be non-null when
   * attachToParent is true because addView is called on it.
   */
  @NonNull
  public static DialogueMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucomi_layout_list_item_dialogue_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogueMessageItemBinding bind(@NonNull View rootView) {
    // Look up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.background_mask;
      // Typed as plain View, so this lookup succeeds for a view of any class with this id; the
      // same holds for systemNotifyDivider and touchCover.
      View backgroundMask = ViewBindings.findChildViewById(rootView, id);
      if (backgroundMask == null) {
        break missingId;
      }

      id = R.id.content_lay;
      ConstraintLayout contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.head;
      // The generic lookup casts to the declared type at this assignment, so a view with this id
      // that is not an FCHeadImageView raises ClassCastException rather than the missing-view
      // exception.
      FCHeadImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.heart_view;
      ImageView heartView = ViewBindings.findChildViewById(rootView, id);
      if (heartView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.name_group;
      LinearLayout nameGroup = ViewBindings.findChildViewById(rootView, id);
      if (nameGroup == null) {
        break missingId;
      }

      id = R.id.online_view;
      ImageView onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.system_notify_divider;
      View systemNotifyDivider = ViewBindings.findChildViewById(rootView, id);
      if (systemNotifyDivider == null) {
        break missingId;
      }

      // The text and time ids come from a separate R class rather than the app's own, so the
      // layout must use those ids for these two lookups to succeed.
      id = net.aihelp.R.id.text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = net.aihelp.R.id.time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.touch_cover;
      View touchCover = ViewBindings.findChildViewById(rootView, id);
      if (touchCover == null) {
        break missingId;
      }

      id = R.id.unread_number;
      TextView unreadNumber = ViewBindings.findChildViewById(rootView, id);
      if (unreadNumber == null) {
        break missingId;
      }

      return new DialogueMessageItemBinding((ConstraintLayout) rootView, backgroundMask, contentLay,
          head, heartView, nameText, nameGroup, onlineView, systemNotifyDivider, messageText,
          timeText, touchCover, unreadNumber);
    }
    // id still names the first failed lookup. For example, if every view through
    // system_notify_divider is found but text is not, the message carries the text id's resource
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
