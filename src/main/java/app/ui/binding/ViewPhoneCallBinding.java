/*
 * Holds typed references to the views of the ucomi_layout_view_phone_call layout. These include an
 * ExoPlayer PlayerView, an SVGAImageView, two LiveGiftItemDisplayView instances, three FCImageView
 * images, two CardViews and a ProgressBar alongside plain text and image views. inflate builds the
 * tree and passes its root to bind; bind resolves each of the 46 required children by ID, casts it
 * and constructs the binding, so every field of an instance is non-null. Unlike
 * ActivityMainBinding, this class has no public field for the root, which is reachable only
 * through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.app.ui.call.view.LiveGiftItemDisplayView;
import com.rentalia.pictureservice.view.FCImageView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.opensource.svgaplayer.SVGAImageView;
import androidx.viewbinding.ViewBindings;

/**
 * Created only through bind, since the constructor is private. The 46 public fields are final and
 * keep the views found at bind time.
 */
public final class ViewPhoneCallBinding {
  /**
   * The root cast to ConstraintLayout in bind. It has no public counterpart, so getRoot is the
   * only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * askGiftIcon, timeImageHead and userHeadVideo are the only FCImageView fields. Their layout
   * elements must be FCImageView or a subclass, or the casts in bind fail with ClassCastException.
   */
  @NonNull
  public final FCImageView askGiftIcon;

  @NonNull
  public final TextView askGiftSend;

  @NonNull
  public final TextView askGiftText;

  @NonNull
  public final TextView callDescVideo;

  @NonNull
  public final ImageView chatGift;

  @NonNull
  public final ConstraintLayout commonToolLay;

  @NonNull
  public final LinearLayout funLayout;

  /**
   * Typed as the SVGA player's SVGAImageView, so callers can use that library's methods on it
   * without casting.
   */
  @NonNull
  public final SVGAImageView giftAnimation;

  /**
   * giftDisplayItem1 and giftDisplayItem2 share a type and differ only by position in the
   * constructor. Exchanging them in bind's argument list would compile and silently swap which
   * layout element each field holds.
   */
  @NonNull
  public final LiveGiftItemDisplayView giftDisplayItem1;

  @NonNull
  public final LiveGiftItemDisplayView giftDisplayItem2;

  @NonNull
  public final LinearLayout giftLay;

  @NonNull
  public final TextView greenText;

  @NonNull
  public final ImageView hangUp;

  @NonNull
  public final ImageView hangUpCenter;

  @NonNull
  public final LinearLayout induceVideoLayout;

  @NonNull
  public final TextView induceVideoText;

  @NonNull
  public final LinearLayout layoutAskGift;

  @NonNull
  public final ConstraintLayout layoutTimeOut60;

  @NonNull
  public final FrameLayout myVideoContainer;

  /**
   * peerVideoContainer and videoViewCard are the two CardView fields, while myVideoContainer is a
   * FrameLayout. Each element must match its own declared class, so changing an element's tag in
   * the layout requires changing the field type here too.
   */
  @NonNull
  public final CardView peerVideoContainer;

  @NonNull
  public final ImageView switchCamera;

  /**
   * Declared as AppCompatTextView rather than TextView, so the element with ID text_recharge must
   * actually be an AppCompatTextView instance for the cast in bind to pass.
   */
  @NonNull
  public final AppCompatTextView textRecharge;

  @NonNull
  public final FCImageView timeImageHead;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final TextView timeNickName;

  @NonNull
  public final ImageView timeOut60Clocks;

  @NonNull
  public final TextView timeOut60Desc;

  @NonNull
  public final TextView timeOut60Remain;

  /**
   * userHeadBgView0, userHeadBgView1 and userHeadBgView2 are same-typed and positional, like the
   * gift display pair. Their order in the constructor call must match their order in the parameter
   * list.
   */
  @NonNull
  public final ImageView userHeadBgView0;

  @NonNull
  public final ImageView userHeadBgView1;

  @NonNull
  public final ImageView userHeadBgView2;

  @NonNull
  public final FCImageView userHeadVideo;

  @NonNull
  public final TextView userNameVideo;

  @NonNull
  public final TextView userPrice;

  @NonNull
  public final LinearLayout userPriceLayout;

  @NonNull
  public final TextView userPricePerMinute;

  @NonNull
  public final TextView videoConnectTime;

  @NonNull
  public final ConstraintLayout videoLay;

  /**
   * ExoPlayer's PlayerView. This class only holds it, and no player is set on it here.
   */
  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final CardView videoViewCard;

  @NonNull
  public final TextView videoViewConnecting;

  @NonNull
  public final TextView videoViewCover;

  @NonNull
  public final ImageView videoViewLock;

  @NonNull
  public final ConstraintLayout viewExperienceCard;

  /**
   * callEndView and loadingView come after viewExperienceCard rather than in alphabetical order.
   * The field list, the constructor parameters and bind's argument list all use this declared
   * order, so a new field must go in the same place in all three.
   */
  @NonNull
  public final TextView callEndView;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Takes 47 positional arguments: the root and then each child in declared order. It assigns them
   * without checks and relies on bind to have rejected any null.
   */
  private ViewPhoneCallBinding(@NonNull ConstraintLayout rootView, @NonNull FCImageView askGiftIcon,
      @NonNull TextView askGiftSend, @NonNull TextView askGiftText, @NonNull TextView callDescVideo,
      @NonNull ImageView chatGift, @NonNull ConstraintLayout commonToolLay,
      @NonNull LinearLayout funLayout, @NonNull SVGAImageView giftAnimation,
      @NonNull LiveGiftItemDisplayView giftDisplayItem1,
      @NonNull LiveGiftItemDisplayView giftDisplayItem2, @NonNull LinearLayout giftLay,
      @NonNull TextView greenText, @NonNull ImageView hangUp, @NonNull ImageView hangUpCenter,
      @NonNull LinearLayout induceVideoLayout, @NonNull TextView induceVideoText,
      @NonNull LinearLayout layoutAskGift, @NonNull ConstraintLayout layoutTimeOut60,
      @NonNull FrameLayout myVideoContainer, @NonNull CardView peerVideoContainer,
      @NonNull ImageView switchCamera, @NonNull AppCompatTextView textRecharge,
      @NonNull FCImageView timeImageHead, @NonNull ConstraintLayout timeLayout,
      @NonNull TextView timeNickName, @NonNull ImageView timeOut60Clocks,
      @NonNull TextView timeOut60Desc, @NonNull TextView timeOut60Remain,
      @NonNull ImageView userHeadBgView0, @NonNull ImageView userHeadBgView1,
      @NonNull ImageView userHeadBgView2, @NonNull FCImageView userHeadVideo,
      @NonNull TextView userNameVideo, @NonNull TextView userPrice,
      @NonNull LinearLayout userPriceLayout, @NonNull TextView userPricePerMinute,
      @NonNull TextView videoConnectTime, @NonNull ConstraintLayout videoLay,
      @NonNull PlayerView videoView, @NonNull CardView videoViewCard,
      @NonNull TextView videoViewConnecting, @NonNull TextView videoViewCover,
      @NonNull ImageView videoViewLock, @NonNull ConstraintLayout viewExperienceCard,
      @NonNull TextView callEndView, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.askGiftIcon = askGiftIcon;
    this.askGiftSend = askGiftSend;
    this.askGiftText = askGiftText;
    this.callDescVideo = callDescVideo;
    this.chatGift = chatGift;
    this.commonToolLay = commonToolLay;
    this.funLayout = funLayout;
    this.giftAnimation = giftAnimation;
    this.giftDisplayItem1 = giftDisplayItem1;
    this.giftDisplayItem2 = giftDisplayItem2;
    this.giftLay = giftLay;
    this.greenText = greenText;
    this.hangUp = hangUp;
    this.hangUpCenter = hangUpCenter;
    this.induceVideoLayout = induceVideoLayout;
    this.induceVideoText = induceVideoText;
    this.layoutAskGift = layoutAskGift;
    this.layoutTimeOut60 = layoutTimeOut60;
    this.myVideoContainer = myVideoContainer;
    this.peerVideoContainer = peerVideoContainer;
    this.switchCamera = switchCamera;
    this.textRecharge = textRecharge;
    this.timeImageHead = timeImageHead;
    this.timeLayout = timeLayout;
    this.timeNickName = timeNickName;
    this.timeOut60Clocks = timeOut60Clocks;
    this.timeOut60Desc = timeOut60Desc;
    this.timeOut60Remain = timeOut60Remain;
    this.userHeadBgView0 = userHeadBgView0;
    this.userHeadBgView1 = userHeadBgView1;
    this.userHeadBgView2 = userHeadBgView2;
    this.userHeadVideo = userHeadVideo;
    this.userNameVideo = userNameVideo;
    this.userPrice = userPrice;
    this.userPriceLayout = userPriceLayout;
    this.userPricePerMinute = userPricePerMinute;
    this.videoConnectTime = videoConnectTime;
    this.videoLay = videoLay;
    this.videoView = videoView;
    this.videoViewCard = videoViewCard;
    this.videoViewConnecting = videoViewConnecting;
    this.videoViewCover = videoViewCover;
    this.videoViewLock = videoViewLock;
    this.viewExperienceCard = viewExperienceCard;
    this.callEndView = callEndView;
    this.loadingView = loadingView;
  }

  /**
   * Returns the cast root from bind. It is the only accessor for it, since no public field holds
   * the root.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are ignored and the view is not
   * attached to anything.
   */
  @NonNull
  public static ViewPhoneCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so that it returns this layout's own root even when a parent is
    // given. The parent then only supplies layout parameters, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.ucomi_layout_view_phone_call, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The attach happens before bind, so a failed bind leaves the root
    // already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches the descendants of a
   * ViewGroup root and returns null for a root that is not a ViewGroup. For such a root, the first
   * lookup fails and ask_gift_icon is the ID reported.
   */
  @NonNull
  public static ViewPhoneCallBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one breaks out and is reported by ID.
    int id;
    // Every failed lookup breaks out of this block. Only the return at its end leaves normally, so
    // the code after the block always means a view was missing.
    missingId: {
      id = R.id.ask_gift_icon;
      // Each cast is unchecked until run time. A view that exists under this ID but has another
      // class throws ClassCastException here, before any missing-view check.
      FCImageView askGiftIcon = (FCImageView) ViewBindings.findChildViewById(rootView, id);
      if (askGiftIcon == null) {
        break missingId;
      }

      id = R.id.ask_gift_send;
      TextView askGiftSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (askGiftSend == null) {
        break missingId;
      }

      id = R.id.ask_gift_text;
      TextView askGiftText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (askGiftText == null) {
        break missingId;
      }

      id = R.id.call_desc_video;
      TextView callDescVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callDescVideo == null) {
        break missingId;
      }

      id = R.id.chat_gift;
      ImageView chatGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatGift == null) {
        break missingId;
      }

      id = R.id.common_tool_lay;
      ConstraintLayout commonToolLay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (commonToolLay == null) {
        break missingId;
      }

      id = R.id.fun_layout;
      LinearLayout funLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (funLayout == null) {
        break missingId;
      }

      id = R.id.gift_animation;
      // Cast to the third-party SVGAImageView type; the element with ID gift_animation must be
      // that class or a subclass.
      SVGAImageView giftAnimation = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftAnimation == null) {
        break missingId;
      }

      id = R.id.gift_display_item1;
      // Looked up by its own ID, gift_display_item1. Its pair uses gift_display_item2, so each
      // field gets a distinct view only while the layout keeps the two IDs distinct.
      LiveGiftItemDisplayView giftDisplayItem1 =
          (LiveGiftItemDisplayView) ViewBindings.findChildViewById(rootView, id);
      if (giftDisplayItem1 == null) {
        break missingId;
      }

      id = R.id.gift_display_item2;
      LiveGiftItemDisplayView giftDisplayItem2 =
          (LiveGiftItemDisplayView) ViewBindings.findChildViewById(rootView, id);
      if (giftDisplayItem2 == null) {
        break missingId;
      }

      id = R.id.gift_lay;
      LinearLayout giftLay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftLay == null) {
        break missingId;
      }

      id = R.id.green_text;
      TextView greenText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (greenText == null) {
        break missingId;
      }

      id = R.id.hang_up;
      ImageView hangUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.hang_up_center;
      ImageView hangUpCenter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hangUpCenter == null) {
        break missingId;
      }

      id = R.id.induce_video_layout;
      LinearLayout induceVideoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (induceVideoLayout == null) {
        break missingId;
      }

      id = R.id.induce_video_text;
      TextView induceVideoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (induceVideoText == null) {
        break missingId;
      }

      id = R.id.layout_ask_gift;
      LinearLayout layoutAskGift = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAskGift == null) {
        break missingId;
      }

      id = R.id.layout_time_out_60;
      ConstraintLayout layoutTimeOut60 =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeOut60 == null) {
        break missingId;
      }

      id = R.id.my_video_container;
      FrameLayout myVideoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (myVideoContainer == null) {
        break missingId;
      }

      id = R.id.peer_video_container;
      CardView peerVideoContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (peerVideoContainer == null) {
        break missingId;
      }

      id = R.id.switch_camera;
      ImageView switchCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.text_recharge;
      // Requires the exact AppCompatTextView type declared on the field; a plain TextView found
      // under text_recharge fails this cast.
      AppCompatTextView textRecharge = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textRecharge == null) {
        break missingId;
      }

      id = R.id.time_image_head;
      FCImageView timeImageHead = (FCImageView) ViewBindings.findChildViewById(rootView, id);
      if (timeImageHead == null) {
        break missingId;
      }

      id = R.id.time_layout;
      ConstraintLayout timeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_nick_name;
      TextView timeNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeNickName == null) {
        break missingId;
      }

      id = R.id.time_out_60_clocks;
      ImageView timeOut60Clocks = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (timeOut60Clocks == null) {
        break missingId;
      }

      id = R.id.time_out_60_desc;
      TextView timeOut60Desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeOut60Desc == null) {
        break missingId;
      }

      id = R.id.time_out_60_remain;
      TextView timeOut60Remain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeOut60Remain == null) {
        break missingId;
      }

      id = R.id.user_head_bg_view_0;
      ImageView userHeadBgView0 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHeadBgView0 == null) {
        break missingId;
      }

      id = R.id.user_head_bg_view_1;
      ImageView userHeadBgView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHeadBgView1 == null) {
        break missingId;
      }

      id = R.id.user_head_bg_view_2;
      ImageView userHeadBgView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHeadBgView2 == null) {
        break missingId;
      }

      id = R.id.user_head_video;
      FCImageView userHeadVideo = (FCImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHeadVideo == null) {
        break missingId;
      }

      id = R.id.user_name_video;
      TextView userNameVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userNameVideo == null) {
        break missingId;
      }

      id = R.id.user_price;
      TextView userPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userPrice == null) {
        break missingId;
      }

      id = R.id.user_price_layout;
      LinearLayout userPriceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userPriceLayout == null) {
        break missingId;
      }

      id = R.id.user_price_per_minute;
      TextView userPricePerMinute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userPricePerMinute == null) {
        break missingId;
      }

      id = R.id.video_connect_time;
      TextView videoConnectTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoConnectTime == null) {
        break missingId;
      }

      id = R.id.video_lay;
      ConstraintLayout videoLay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoLay == null) {
        break missingId;
      }

      id = R.id.video_view;
      // Cast to ExoPlayer's PlayerView; a different player view class under video_view throws
      // ClassCastException.
      PlayerView videoView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.video_view_card;
      CardView videoViewCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (videoViewCard == null) {
        break missingId;
      }

      id = R.id.video_view_connecting;
      TextView videoViewConnecting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoViewConnecting == null) {
        break missingId;
      }

      id = R.id.video_view_cover;
      TextView videoViewCover = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoViewCover == null) {
        break missingId;
      }

      id = R.id.video_view_lock;
      ImageView videoViewLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoViewLock == null) {
        break missingId;
      }

      id = R.id.view_experience_card;
      ConstraintLayout viewExperienceCard =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewExperienceCard == null) {
        break missingId;
      }

      // Checks run in the order written, so when several views are absent, the earliest one is
      // reported. For example, a tree lacking both hang_up and loading_view reports hang_up,
      // because it is checked first.
      id = R.id.call_end_view;
      TextView callEndView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callEndView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast only here, after all 46 lookups succeed. A ViewGroup root of another
      // class with every child present throws ClassCastException, while one with a missing child
      // reports the NullPointerException first.
      return new ViewPhoneCallBinding((ConstraintLayout) rootView, askGiftIcon, askGiftSend,
          askGiftText, callDescVideo, chatGift, commonToolLay, funLayout, giftAnimation,
          giftDisplayItem1, giftDisplayItem2, giftLay, greenText, hangUp, hangUpCenter,
          induceVideoLayout, induceVideoText, layoutAskGift, layoutTimeOut60, myVideoContainer,
          peerVideoContainer, switchCamera, textRecharge, timeImageHead, timeLayout, timeNickName,
          timeOut60Clocks, timeOut60Desc, timeOut60Remain, userHeadBgView0, userHeadBgView1,
          userHeadBgView2, userHeadVideo, userNameVideo, userPrice, userPriceLayout,
          userPricePerMinute, videoConnectTime, videoLay, videoView, videoViewCard,
          videoViewConnecting, videoViewCover, videoViewLock, viewExperienceCard, callEndView, loadingView);
    }
    // getResourceName returns package:type/entry, so a missing loading_view gives a message ending
    // in :id/loading_view. The id variable always holds the last ID tried, which is the one that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
