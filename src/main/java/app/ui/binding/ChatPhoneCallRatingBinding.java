/*
 * Holds typed references to the six views of the call-rating list item layout, whose root must be
 * a LinearLayout. inflate creates the layout and passes its root to bind. bind looks each view up
 * by id and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentalia.app.R;
import com.rentalia.app.base.view.AutoNextLineLinearLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import androidx.viewbinding.ViewBindings;

public final class ChatPhoneCallRatingBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names drop the chat_phone_call_ prefix of their ids: this field comes from
   * R.id.chat_phone_call_rating_bar, and tags comes from R.id.chat_phone_call_tags.
   */
  @NonNull
  public final MaterialRatingBar ratingBar;

  @NonNull
  public final TextView ratingBtn;

  @NonNull
  public final TextView consume;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView title;

  @NonNull
  public final AutoNextLineLinearLayout tags;

  private ChatPhoneCallRatingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialRatingBar ratingBar, @NonNull TextView ratingBtn, @NonNull TextView consume,
      @NonNull TextView duration, @NonNull TextView title, @NonNull AutoNextLineLinearLayout tags) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.ratingBtn = ratingBtn;
    this.consume = consume;
    this.duration = duration;
    this.title = title;
    this.tags = tags;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPhoneCallRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the parent only supplies layout params; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ucomi_layout_list_item_chat_content_phone_call_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPhoneCallRatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw below with id naming the view not found. A layout
    // missing both the title and the tags reports only the title, because the title is checked
    // first.
    missingId: {
      id = R.id.chat_phone_call_rating_bar;
      MaterialRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.chat_phone_call_rating_btn;
      TextView ratingBtn = ViewBindings.findChildViewById(rootView, id);
      if (ratingBtn == null) {
        break missingId;
      }

      id = R.id.chat_phone_call_rating_consume;
      TextView consume = ViewBindings.findChildViewById(rootView, id);
      if (consume == null) {
        break missingId;
      }

      id = R.id.chat_phone_call_rating_duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.chat_phone_call_rating_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.chat_phone_call_tags;
      AutoNextLineLinearLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root of another type fails here
      // with ClassCastException.
      return new ChatPhoneCallRatingBinding((LinearLayout) rootView, ratingBar, ratingBtn, consume,
          duration, title, tags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
