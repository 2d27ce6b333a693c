/*
 * Holds typed references to the views of the chat fragment layout, found once so callers need no
 * repeated id lookups. inflate creates the layout and hands its root to bind, which looks up each
 * required child by id in a fixed order and builds the binding only when all of them are found.
 * The first missing view ends the lookups with a NullPointerException naming its resource id. The
 * root must be a CoordinatorLayout, and three extra fields repeat views that are already held
 * under their id-based names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnovo.fun.emojilibs.EmojiconEditText;
import com.rentalia.app.R;
import com.rentalia.app.base.view.OnlineStatusView;
import com.rentalia.app.ui.chat.AdjustSizeRelativeLayout;
import com.rentalia.pictureservice.view.FCHeadImageView;
import com.rentalia.pictureservice.view.FCImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class ChatFragmentBinding {
  /**
   * The inflated root. coordinatorLayout is assigned the same object, so the two fields refer to
   * one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from R.id.adjust_size_layout, the first lookup in bind, so a layout lacking it fails
   * before any other view is checked.
   */
  @NonNull
  public final AdjustSizeRelativeLayout adjustSizeLayout;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Bound from R.id.call_view; this is a different view from toolbarCallView, which comes from
   * R.id.toolbar_call_view.
   */
  @NonNull
  public final ImageView callView;

  @NonNull
  public final ImageView chatEmojiView;

  @NonNull
  public final FrameLayout chatMain;

  @NonNull
  public final ConstraintLayout chatTextLay;

  @NonNull
  public final ImageView chatToolGallery;

  @NonNull
  public final ImageView chatToolGift;

  @NonNull
  public final LinearLayout chatToolLay;

  @NonNull
  public final CardView countryLayout;

  /**
   * Bound from R.id.country_view; it has the same class as headView, which comes from
   * R.id.head_view.
   */
  @NonNull
  public final FCHeadImageView countryView;

  /**
   * Bound from R.id.edit_input.
   */
  @NonNull
  public final EmojiconEditText editInput;

  /**
   * Bound from R.id.editing_cover and also exposed as overlayView.
   */
  @NonNull
  public final View editingCover;

  @NonNull
  public final ConstraintLayout funcLayout;

  /**
   * Bound from R.id.func_layout_more_layout and also exposed as emojiPanel.
   */
  @NonNull
  public final LinearLayout funcLayoutMoreLayout;

  @NonNull
  public final FCImageView headBackground;

  @NonNull
  public final FCHeadImageView headView;

  @NonNull
  public final RelativeLayout inputMain;

  @NonNull
  public final View inputMaster;

  @NonNull
  public final View line;

  @NonNull
  public final TextView minUnint;

  @NonNull
  public final TextView nameText;

  /**
   * Bound from R.id.online_status and also exposed as statusText; it is a different view from
   * onlineView, which comes from R.id.online_view.
   */
  @NonNull
  public final TextView onlineStatus;

  @NonNull
  public final OnlineStatusView onlineView;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceLay;

  /**
   * Bound from R.id.recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView sendMsg;

  @NonNull
  public final TextView tcpConnecting;

  /**
   * Bound from R.id.toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarCallView;

  @NonNull
  public final LinearLayout toolbarCenterLay;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Bound from R.id.userinfo_layout, the last lookup in bind.
   */
  @NonNull
  public final LinearLayout userinfoLayout;

  /** The panel the emoji keyboard opens in (funcLayoutMoreLayout). */
  @NonNull
  public final LinearLayout emojiPanel;

  /** The cover over the list while typing (editingCover). */
  @NonNull
  public final View overlayView;

  /** The partner's online-status line (onlineStatus). */
  @NonNull
  public final TextView statusText;

  /**
   * Takes one view per field in declaration order, except for the three alias fields, which are
   * filled from parameters already passed. Every argument is non-null because bind calls this only
   * after all lookups succeed.
   */
  private ChatFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AdjustSizeRelativeLayout adjustSizeLayout, @NonNull AppBarLayout appBar,
      @NonNull ImageView callView, @NonNull ImageView chatEmojiView, @NonNull FrameLayout chatMain,
      @NonNull ConstraintLayout chatTextLay, @NonNull ImageView chatToolGallery,
      @NonNull ImageView chatToolGift, @NonNull LinearLayout chatToolLay,
      @NonNull CardView countryLayout, @NonNull FCHeadImageView countryView,
      @NonNull EmojiconEditText editInput, @NonNull View editingCover,
      @NonNull ConstraintLayout funcLayout, @NonNull LinearLayout funcLayoutMoreLayout,
      @NonNull FCImageView headBackground, @NonNull FCHeadImageView headView,
      @NonNull RelativeLayout inputMain, @NonNull View inputMaster, @NonNull View line,
      @NonNull TextView minUnint, @NonNull TextView nameText, @NonNull TextView onlineStatus,
      @NonNull OnlineStatusView onlineView, @NonNull TextView price, @NonNull LinearLayout priceLay,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView sendMsg,
      @NonNull TextView tcpConnecting, @NonNull Toolbar toolbar, @NonNull ImageView toolbarBack,
      @NonNull ImageView toolbarCallView, @NonNull LinearLayout toolbarCenterLay,
      @NonNull TextView toolbarTitle, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout userinfoLayout) {
    this.rootView = rootView;
    this.adjustSizeLayout = adjustSizeLayout;
    this.appBar = appBar;
    this.callView = callView;
    this.chatEmojiView = chatEmojiView;
    this.chatMain = chatMain;
    this.chatTextLay = chatTextLay;
    this.chatToolGallery = chatToolGallery;
    this.chatToolGift = chatToolGift;
    this.chatToolLay = chatToolLay;
    this.countryLayout = countryLayout;
    this.countryView = countryView;
    this.editInput = editInput;
    this.editingCover = editingCover;
    this.funcLayout = funcLayout;
    this.funcLayoutMoreLayout = funcLayoutMoreLayout;
    this.headBackground = headBackground;
    this.headView = headView;
    this.inputMain = inputMain;
    this.inputMaster = inputMaster;
    this.line = line;
    this.minUnint = minUnint;
    this.nameText = nameText;
    this.onlineStatus = onlineStatus;
    this.onlineView = onlineView;
    this.price = price;
    this.priceLay = priceLay;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.sendMsg = sendMsg;
    this.tcpConnecting = tcpConnecting;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarCallView = toolbarCallView;
    this.toolbarCenterLay = toolbarCenterLay;
    this.toolbarTitle = toolbarTitle;
    this.topLayout = topLayout;
    this.userinfoLayout = userinfoLayout;
    // These assignments make the alias fields point at the same view objects as their id-named
    // counterparts, so a change made through either name shows in both.
    this.emojiPanel = funcLayoutMoreLayout;
    this.overlayView = editingCover;
    this.statusText = onlineStatus;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. Attaching is done by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ucomi_layout_fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required view, even when the root was already
    // added to the parent above.
    return bind(root);
  }

  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw below, with id still holding the
    // id that was not found. Only a complete set of views reaches the return inside the block.
    missingId: {
      id = R.id.adjust_size_layout;
      // findChildViewById returns null for an absent id. A view of another class fails the cast
      // into the local variable's type with a ClassCastException instead.
      AdjustSizeRelativeLayout adjustSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (adjustSizeLayout == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.call_view;
      ImageView callView = ViewBindings.findChildViewById(rootView, id);
      if (callView == null) {
        break missingId;
      }

      id = R.id.chat_emoji_view;
      ImageView chatEmojiView = ViewBindings.findChildViewById(rootView, id);
      if (chatEmojiView == null) {
        break missingId;
      }

      id = R.id.chat_main;
      FrameLayout chatMain = ViewBindings.findChildViewById(rootView, id);
      if (chatMain == null) {
        break missingId;
      }

      id = R.id.chat_text_lay;
      ConstraintLayout chatTextLay = ViewBindings.findChildViewById(rootView, id);
      if (chatTextLay == null) {
        break missingId;
      }

      id = R.id.chat_tool_gallery;
      ImageView chatToolGallery = ViewBindings.findChildViewById(rootView, id);
      if (chatToolGallery == null) {
        break missingId;
      }

      id = R.id.chat_tool_gift;
      ImageView chatToolGift = ViewBindings.findChildViewById(rootView, id);
      if (chatToolGift == null) {
        break missingId;
      }

      id = R.id.chat_tool_lay;
      LinearLayout chatToolLay = ViewBindings.findChildViewById(rootView, id);
      if (chatToolLay == null) {
        break missingId;
      }

      id = R.id.country_layout;
      CardView countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.country_view;
      FCHeadImageView countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      id = R.id.edit_input;
      EmojiconEditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.editing_cover;
      View editingCover = ViewBindings.findChildViewById(rootView, id);
      if (editingCover == null) {
        break missingId;
      }

      id = R.id.func_layout;
      ConstraintLayout funcLayout = ViewBindings.findChildViewById(rootView, id);
      if (funcLayout == null) {
        break missingId;
      }

      id = R.id.func_layout_more_layout;
      LinearLayout funcLayoutMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (funcLayoutMoreLayout == null) {
        break missingId;
      }

      id = R.id.head_background;
      FCImageView headBackground = ViewBindings.findChildViewById(rootView, id);
      if (headBackground == null) {
        break missingId;
      }

      id = R.id.head_view;
      FCHeadImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.input_main;
      RelativeLayout inputMain = ViewBindings.findChildViewById(rootView, id);
      if (inputMain == null) {
        break missingId;
      }

      id = R.id.input_master;
      View inputMaster = ViewBindings.findChildViewById(rootView, id);
      if (inputMaster == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.online_status;
      TextView onlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatus == null) {
        break missingId;
      }

      id = R.id.online_view;
      OnlineStatusView onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_lay;
      LinearLayout priceLay = ViewBindings.findChildViewById(rootView, id);
      if (priceLay == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // refresh_layout is the last lookup before the root cast below.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is cast. A root that is not a CoordinatorLayout
      // throws ClassCastException at this point, after the views above were found but before
      // send_msg is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.send_msg;
      ImageView sendMsg = ViewBindings.findChildViewById(rootView, id);
      if (sendMsg == null) {
        break missingId;
      }

      id = R.id.tcp_connecting;
      TextView tcpConnecting = ViewBindings.findChildViewById(rootView, id);
      if (tcpConnecting == null) {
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

      id = R.id.toolbar_call_view;
      ImageView toolbarCallView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCallView == null) {
        break missingId;
      }

      id = R.id.toolbar_center_lay;
      LinearLayout toolbarCenterLay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCenterLay == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Last lookup; passing it means every required id was found.
      id = R.id.userinfo_layout;
      LinearLayout userinfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userinfoLayout == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root argument and the coordinatorLayout
      // argument are the same object.
      return new ChatFragmentBinding((CoordinatorLayout) rootView, adjustSizeLayout, appBar,
          callView, chatEmojiView, chatMain, chatTextLay, chatToolGallery, chatToolGift,
          chatToolLay, countryLayout, countryView, editInput, editingCover, funcLayout,
          funcLayoutMoreLayout, headBackground, headView, inputMain, inputMaster, line, minUnint,
          nameText, onlineStatus, onlineView, price, priceLay, recyclerView, refreshLayout,
          coordinatorLayout, sendMsg, tcpConnecting, toolbar, toolbarBack, toolbarCallView,
          toolbarCenterLay, toolbarTitle, topLayout, userinfoLayout);
    }
    // getResourceName returns the full package:type/entry form; for example, a missing chat_main
    // yields a message ending in id/chat_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
