/*
 * Gives typed, final references to the lottery view layout: seventeen looked-up children plus the
 * root itself. The root is held privately as rootView and publicly as rootFrame. inflate builds
 * the layout from its resource and passes the root to bind, which searches for the children in a
 * fixed order and builds the instance only when every search succeeds. The first missing view ends
 * the search and is reported by its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class LotteryViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout lotteryBodyContent;

  @NonNull
  public final TextView lotteryBodyContentBtmCountDown;

  @NonNull
  public final TextView lotteryBodyContentBtmDesc;

  @NonNull
  public final TextView lotteryBodyContentBtmGoodLuck;

  @NonNull
  public final ImageView lotteryBodyDecoration1;

  @NonNull
  public final ImageView lotteryBodyDecoration2;

  @NonNull
  public final ImageView lotteryHeadStar1;

  @NonNull
  public final ImageView lotteryHeadStar2;

  @NonNull
  public final ImageView lotteryHeadStar3;

  @NonNull
  public final ImageView lotteryHeadStar4;

  @NonNull
  public final ConstraintLayout lotteryNormal;

  @NonNull
  public final ConstraintLayout lotteryNormalBody;

  @NonNull
  public final ImageView lotteryNormalClose;

  @NonNull
  public final ImageView lotteryNormalHead;

  @NonNull
  public final ImageView lotteryNormalHeadBg;

  @NonNull
  public final RecyclerView lotteryPrizeGrid;

  @NonNull
  public final TextView lotteryPrizeTitle;

  /**
   * Same object as rootView. It is obtained by casting the root rather than by a lookup, so it
   * gives public access to the root under a field name.
   */
  @NonNull
  public final FrameLayout rootFrame;

  /**
   * Private, so instances come only from bind. It receives the root twice, once for getRoot and
   * once as rootFrame.
   */
  private LotteryViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout lotteryBodyContent,
      @NonNull TextView lotteryBodyContentBtmCountDown,
      @NonNull TextView lotteryBodyContentBtmDesc,
      @NonNull TextView lotteryBodyContentBtmGoodLuck, @NonNull ImageView lotteryBodyDecoration1,
      @NonNull ImageView lotteryBodyDecoration2, @NonNull ImageView lotteryHeadStar1,
      @NonNull ImageView lotteryHeadStar2, @NonNull ImageView lotteryHeadStar3,
      @NonNull ImageView lotteryHeadStar4, @NonNull ConstraintLayout lotteryNormal,
      @NonNull ConstraintLayout lotteryNormalBody, @NonNull ImageView lotteryNormalClose,
      @NonNull ImageView lotteryNormalHead, @NonNull ImageView lotteryNormalHeadBg,
      @NonNull RecyclerView lotteryPrizeGrid, @NonNull TextView lotteryPrizeTitle,
      @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.lotteryBodyContent = lotteryBodyContent;
    this.lotteryBodyContentBtmCountDown = lotteryBodyContentBtmCountDown;
    this.lotteryBodyContentBtmDesc = lotteryBodyContentBtmDesc;
    this.lotteryBodyContentBtmGoodLuck = lotteryBodyContentBtmGoodLuck;
    this.lotteryBodyDecoration1 = lotteryBodyDecoration1;
    this.lotteryBodyDecoration2 = lotteryBodyDecoration2;
    this.lotteryHeadStar1 = lotteryHeadStar1;
    this.lotteryHeadStar2 = lotteryHeadStar2;
    this.lotteryHeadStar3 = lotteryHeadStar3;
    this.lotteryHeadStar4 = lotteryHeadStar4;
    this.lotteryNormal = lotteryNormal;
    this.lotteryNormalBody = lotteryNormalBody;
    this.lotteryNormalClose = lotteryNormalClose;
    this.lotteryNormalHead = lotteryNormalHead;
    this.lotteryNormalHeadBg = lotteryNormalHeadBg;
    this.lotteryPrizeGrid = lotteryPrizeGrid;
    this.lotteryPrizeTitle = lotteryPrizeTitle;
    this.rootFrame = rootFrame;
  }

  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object as the public rootFrame field.
    return rootView;
  }

  @NonNull
  public static LotteryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument form exists. parent supplies LayoutParams during inflation without
    // attaching, and it must be non-null when attachToParent is true because addView is called on
    // it.
    View root = inflater.inflate(R.layout.ucomi_layout_view_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryViewBinding bind(@NonNull View rootView) {
    // Look up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lottery_body_content;
      // Lookups run in a fixed order and id is reassigned before each one, so the reported id is
      // always the earliest missing view in this order, even if later ones are also absent.
      ConstraintLayout lotteryBodyContent = ViewBindings.findChildViewById(rootView, id);
      if (lotteryBodyContent == null) {
        break missingId;
      }

      id = R.id.lottery_body_content_btm_count_down;
      TextView lotteryBodyContentBtmCountDown = ViewBindings.findChildViewById(rootView, id);
      if (lotteryBodyContentBtmCountDown == null) {
        break missingId;
      }

      id = R.id.lottery_body_content_btm_desc;
      TextView lotteryBodyContentBtmDesc = ViewBindings.findChildViewById(rootView, id);
      if (lotteryBodyContentBtmDesc == null) {
        break missingId;
      }

      id = R.id.lottery_body_content_btm_good_luck;
      TextView lotteryBodyContentBtmGoodLuck = ViewBindings.findChildViewById(rootView, id);
      if (lotteryBodyContentBtmGoodLuck == null) {
        break missingId;
      }

      id = R.id.lottery_body_decoration1;
      ImageView lotteryBodyDecoration1 = ViewBindings.findChildViewById(rootView, id);
      if (lotteryBodyDecoration1 == null) {
        break missingId;
      }

      id = R.id.lottery_body_decoration2;
      ImageView lotteryBodyDecoration2 = ViewBindings.findChildViewById(rootView, id);
      if (lotteryBodyDecoration2 == null) {
        break missingId;
      }

      id = R.id.lottery_head_star1;
      ImageView lotteryHeadStar1 = ViewBindings.findChildViewById(rootView, id);
      if (lotteryHeadStar1 == null) {
        break missingId;
      }

      id = R.id.lottery_head_star2;
      ImageView lotteryHeadStar2 = ViewBindings.findChildViewById(rootView, id);
      if (lotteryHeadStar2 == null) {
        break missingId;
      }

      id = R.id.lottery_head_star3;
      ImageView lotteryHeadStar3 = ViewBindings.findChildViewById(rootView, id);
      if (lotteryHeadStar3 == null) {
        break missingId;
      }

      id = R.id.lottery_head_star4;
      ImageView lotteryHeadStar4 = ViewBindings.findChildViewById(rootView, id);
      if (lotteryHeadStar4 == null) {
        break missingId;
      }

      id = R.id.lottery_normal;
      // lotteryNormal, lotteryNormalBody and lotteryBodyContent are looked up as ConstraintLayout,
      // so a view with one of these ids but a different class fails with ClassCastException
      // instead of the missing-view exception.
      ConstraintLayout lotteryNormal = ViewBindings.findChildViewById(rootView, id);
      if (lotteryNormal == null) {
        break missingId;
      }

      id = R.id.lottery_normal_body;
      ConstraintLayout lotteryNormalBody = ViewBindings.findChildViewById(rootView, id);
      if (lotteryNormalBody == null) {
        break missingId;
      }

      id = R.id.lottery_normal_close;
      ImageView lotteryNormalClose = ViewBindings.findChildViewById(rootView, id);
      if (lotteryNormalClose == null) {
        break missingId;
      }

      id = R.id.lottery_normal_head;
      ImageView lotteryNormalHead = ViewBindings.findChildViewById(rootView, id);
      if (lotteryNormalHead == null) {
        break missingId;
      }

      id = R.id.lottery_normal_head_bg;
      ImageView lotteryNormalHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (lotteryNormalHeadBg == null) {
        break missingId;
      }

      id = R.id.lottery_prize_grid;
      // Typed as RecyclerView, so callers can set an adapter and layout manager on it directly;
      // binding sets neither.
      RecyclerView lotteryPrizeGrid = ViewBindings.findChildViewById(rootView, id);
      if (lotteryPrizeGrid == null) {
        break missingId;
      }

      id = R.id.lottery_prize_title;
      TextView lotteryPrizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (lotteryPrizeTitle == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, not the root itself, so the root is
      // cast directly instead. This cast, and the one below, throw ClassCastException if the
      // layout's root is not a FrameLayout.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new LotteryViewBinding((FrameLayout) rootView, lotteryBodyContent,
          lotteryBodyContentBtmCountDown, lotteryBodyContentBtmDesc, lotteryBodyContentBtmGoodLuck,
          lotteryBodyDecoration1, lotteryBodyDecoration2, lotteryHeadStar1, lotteryHeadStar2,
          lotteryHeadStar3, lotteryHeadStar4, lotteryNormal, lotteryNormalBody, lotteryNormalClose,
          lotteryNormalHead, lotteryNormalHeadBg, lotteryPrizeGrid, lotteryPrizeTitle, rootFrame);
    }
    // Reached only through a break. For example, if lottery_body_content through
    // lottery_normal_head are found but lottery_normal_head_bg is not, id holds
    // R.id.lottery_normal_head_bg and the message ends with that resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
