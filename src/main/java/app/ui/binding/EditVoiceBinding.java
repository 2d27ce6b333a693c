/*
 * Binds ten child views of one screen layout to final fields of a single object. Both inflate
 * overloads end in bind: the one-argument form passes a null parent and no attachment, and the
 * three-argument form inflates the layout resource and may add it to a parent. bind resolves the
 * ids in a fixed order and throws a NullPointerException naming the first id it cannot find, so a
 * returned binding always has every field set.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding for views inside the layout file: {@code /res/layout/ucomi_layout_activity_edit_voice.xml}.<br/><br/>
 * To access this binding, use one of: <ul><li>{@link EditVoiceBinding#inflate(LayoutInflater)}</li>
 * <li>{@link EditVoiceBinding#inflate(LayoutInflater, ViewGroup, boolean)}</li>
 * <li>{@link EditVoiceBinding#bind(View)}</li></ul>
 */
public final class EditVoiceBinding {
  /**
   * Top ConstraintLayout of the layout; bind casts the incoming view, so a layout whose root is
   * another type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView playVoiceCount;

  @NonNull
  public final ImageView playVoiceView;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView even though both share this
   * type.
   */
  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final LinearLayout recoderLayout;

  @NonNull
  public final TextView tips;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarSave;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView voiceDelete;

  /**
   * Private so that objects are built only by bind, after every view has been found.
   */
  private EditVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView playVoiceCount,
      @NonNull ImageView playVoiceView, @NonNull ConstraintLayout playerLayout,
      @NonNull LinearLayout recoderLayout, @NonNull TextView tips, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBack, @NonNull TextView toolbarSave, @NonNull TextView toolbarTitle,
      @NonNull ImageView voiceDelete) {
    this.rootView = rootView;
    this.playVoiceCount = playVoiceCount;
    this.playVoiceView = playVoiceView;
    this.playerLayout = playerLayout;
    this.recoderLayout = recoderLayout;
    this.tips = tips;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarSave = toolbarSave;
    this.toolbarTitle = toolbarTitle;
    this.voiceDelete = voiceDelete;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the caller attaches
    // the view returned by getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view yet.
    View root = inflater.inflate(R.layout.ucomi_layout_activity_edit_voice, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditVoiceBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Each null lookup breaks to the throw after this block; the return inside runs only when all
    // ten views were found. Lookups stop at the first miss, so later ids in the order are not
    // checked.
    missingId: {
      id = R.id.play_voice_count;
      TextView playVoiceCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playVoiceCount == null) {
        break missingId;
      }

      id = R.id.play_voice_view;
      ImageView playVoiceView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playVoiceView == null) {
        break missingId;
      }

      id = R.id.player_layout;
      ConstraintLayout playerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.recoder_layout;
      LinearLayout recoderLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recoderLayout == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Cast to the androidx Toolbar, so a platform android.widget.Toolbar declared with this id
      // would fail with ClassCastException rather than the NullPointerException below.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_save;
      TextView toolbarSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSave == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.voice_delete;
      ImageView voiceDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (voiceDelete == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after the child lookups, so a wrong root type
      // is detected only once every child has been found.
      return new EditVoiceBinding((ConstraintLayout) rootView, playVoiceCount, playVoiceView,
          playerLayout, recoderLayout, tips, toolbar, toolbarBack, toolbarSave, toolbarTitle,
          voiceDelete);
    }
    // The message carries the full resource name, for example one ending in id/play_voice_count
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
