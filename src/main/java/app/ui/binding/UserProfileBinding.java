/*
 * Gathers twenty-seven child views, grouped by name into age, country, gender, nickname,
 * signature, ucode and voice rows, into final fields of one object. There is no inflate method:
 * callers obtain the view themselves and pass it to bind. bind resolves each id in a fixed order
 * and either builds the binding with all of them or throws a NullPointerException naming the first
 * missing id. The root is kept as a plain View with no cast, so bind accepts a root of any view
 * type that holds these children.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCHeadImageView;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the user profile views.<br/><br/>
 * To access this binding, use {@link UserProfileBinding#bind(View)}.
 */
public final class UserProfileBinding {
  /**
   * Stored exactly as passed to bind, with no cast, so the root may be any view type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ageArrow;

  @NonNull
  public final ConstraintLayout ageLayout;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final ImageView countryArrow;

  @NonNull
  public final ConstraintLayout countryLayout;

  @NonNull
  public final LinearLayout countryMainLayout;

  @NonNull
  public final TextView countryText;

  /**
   * An FCHeadImageView rather than a plain ImageView, so the view declared with country_view must
   * be of that type or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final FCHeadImageView countryView;

  @NonNull
  public final ImageView genderArrow;

  @NonNull
  public final ConstraintLayout genderLayout;

  @NonNull
  public final TextView genderText;

  /**
   * Only the gender and signature rows bind a separate title; age and nickname bind just arrow,
   * layout and text.
   */
  @NonNull
  public final TextView genderTitle;

  @NonNull
  public final ImageView nicknameArrow;

  @NonNull
  public final ConstraintLayout nicknameLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final ImageView signatureArrow;

  @NonNull
  public final ConstraintLayout signatureLayout;

  @NonNull
  public final TextView signatureText;

  @NonNull
  public final TextView signatureTitle;

  /**
   * The ucode row has no arrow; its third view is this TextView alongside ucodeLayout and
   * ucodeText.
   */
  @NonNull
  public final TextView ucodeCopy;

  @NonNull
  public final ConstraintLayout ucodeLayout;

  @NonNull
  public final TextView ucodeText;

  @NonNull
  public final ImageView voiceArrow;

  @NonNull
  public final ConstraintLayout voiceLayout;

  /**
   * Country and voice are the only rows with an extra LinearLayout and an image view beside their
   * text.
   */
  @NonNull
  public final LinearLayout voiceMainLayout;

  @NonNull
  public final TextView voiceText;

  /**
   * A plain ImageView, unlike countryView, so any ImageView subclass satisfies this lookup.
   */
  @NonNull
  public final ImageView voiceView;

  /**
   * Private with twenty-eight parameters, the root plus every child, so the only way to get an
   * instance is through bind, which supplies each view only after finding it.
   */
  private UserProfileBinding(@NonNull View rootView, @NonNull ImageView ageArrow,
      @NonNull ConstraintLayout ageLayout, @NonNull TextView ageText,
      @NonNull ImageView countryArrow, @NonNull ConstraintLayout countryLayout,
      @NonNull LinearLayout countryMainLayout, @NonNull TextView countryText,
      @NonNull FCHeadImageView countryView, @NonNull ImageView genderArrow,
      @NonNull ConstraintLayout genderLayout, @NonNull TextView genderText,
      @NonNull TextView genderTitle, @NonNull ImageView nicknameArrow,
      @NonNull ConstraintLayout nicknameLayout, @NonNull TextView nicknameText,
      @NonNull ImageView signatureArrow, @NonNull ConstraintLayout signatureLayout,
      @NonNull TextView signatureText, @NonNull TextView signatureTitle, @NonNull TextView ucodeCopy,
      @NonNull ConstraintLayout ucodeLayout, @NonNull TextView ucodeText,
      @NonNull ImageView voiceArrow, @NonNull ConstraintLayout voiceLayout,
      @NonNull LinearLayout voiceMainLayout, @NonNull TextView voiceText,
      @NonNull ImageView voiceView) {
    this.rootView = rootView;
    this.ageArrow = ageArrow;
    this.ageLayout = ageLayout;
    this.ageText = ageText;
    this.countryArrow = countryArrow;
    this.countryLayout = countryLayout;
    this.countryMainLayout = countryMainLayout;
    this.countryText = countryText;
    this.countryView = countryView;
    this.genderArrow = genderArrow;
    this.genderLayout = genderLayout;
    this.genderText = genderText;
    this.genderTitle = genderTitle;
    this.nicknameArrow = nicknameArrow;
    this.nicknameLayout = nicknameLayout;
    this.nicknameText = nicknameText;
    this.signatureArrow = signatureArrow;
    this.signatureLayout = signatureLayout;
    this.signatureText = signatureText;
    this.signatureTitle = signatureTitle;
    this.ucodeCopy = ucodeCopy;
    this.ucodeLayout = ucodeLayout;
    this.ucodeText = ucodeText;
    this.voiceArrow = voiceArrow;
    this.voiceLayout = voiceLayout;
    this.voiceMainLayout = voiceMainLayout;
    this.voiceText = voiceText;
    this.voiceView = voiceView;
  }

  /**
   * Does not inflate anything; the caller must pass a view that already contains all twenty-seven
   * ids, for example one it inflated itself.
   */
  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Ids are checked in alphabetical order and each miss breaks straight to the throw, so if both
    // gender_text and voice_view are absent, only gender_text is reported. A root that is not a
    // ViewGroup has no children, so the first lookup, age_arrow, fails.
    missingId: {
      id = R.id.age_arrow;
      ImageView ageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ageArrow == null) {
        break missingId;
      }

      id = R.id.age_layout;
      ConstraintLayout ageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ageLayout == null) {
        break missingId;
      }

      id = R.id.age_text;
      TextView ageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.country_arrow;
      ImageView countryArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (countryArrow == null) {
        break missingId;
      }

      id = R.id.country_layout;
      ConstraintLayout countryLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.country_main_layout;
      LinearLayout countryMainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (countryMainLayout == null) {
        break missingId;
      }

      id = R.id.country_text;
      TextView countryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      // Cast to FCHeadImageView; a view of another type at this id throws ClassCastException
      // instead of the NullPointerException below.
      id = R.id.country_view;
      FCHeadImageView countryView = (FCHeadImageView) ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      id = R.id.gender_arrow;
      ImageView genderArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (genderArrow == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      ConstraintLayout genderLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.gender_text;
      TextView genderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.gender_title;
      TextView genderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genderTitle == null) {
        break missingId;
      }

      id = R.id.nickname_arrow;
      ImageView nicknameArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nicknameArrow == null) {
        break missingId;
      }

      id = R.id.nickname_layout;
      ConstraintLayout nicknameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.signature_arrow;
      ImageView signatureArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (signatureArrow == null) {
        break missingId;
      }

      id = R.id.signature_layout;
      ConstraintLayout signatureLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (signatureLayout == null) {
        break missingId;
      }

      id = R.id.signature_text;
      TextView signatureText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signatureText == null) {
        break missingId;
      }

      id = R.id.signature_title;
      TextView signatureTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signatureTitle == null) {
        break missingId;
      }

      // Looked up as a TextView, so the view with ucode_copy must be a TextView or subclass.
      id = R.id.ucode_copy;
      TextView ucodeCopy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ucodeCopy == null) {
        break missingId;
      }

      id = R.id.ucode_layout;
      ConstraintLayout ucodeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ucodeLayout == null) {
        break missingId;
      }

      id = R.id.ucode_text;
      TextView ucodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ucodeText == null) {
        break missingId;
      }

      id = R.id.voice_arrow;
      ImageView voiceArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (voiceArrow == null) {
        break missingId;
      }

      id = R.id.voice_layout;
      ConstraintLayout voiceLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.voice_main_layout;
      LinearLayout voiceMainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (voiceMainLayout == null) {
        break missingId;
      }

      id = R.id.voice_text;
      TextView voiceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (voiceText == null) {
        break missingId;
      }

      id = R.id.voice_view;
      ImageView voiceView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      // rootView is passed on as given; this is the only branch that returns, reached after all
      // twenty-seven lookups succeed.
      return new UserProfileBinding(rootView, ageArrow, ageLayout, ageText, countryArrow,
          countryLayout, countryMainLayout, countryText, countryView, genderArrow, genderLayout,
          genderText, genderTitle, nicknameArrow, nicknameLayout, nicknameText, signatureArrow,
          signatureLayout, signatureText, signatureTitle, ucodeCopy, ucodeLayout, ucodeText,
          voiceArrow, voiceLayout, voiceMainLayout, voiceText, voiceView);
    }
    // The full resource name goes into the message, for example one ending in id/voice_view when
    // that lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
