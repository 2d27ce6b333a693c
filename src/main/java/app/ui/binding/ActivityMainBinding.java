/*
 * Holds typed references to the views of the ucomi_layout_activity_main layout. Both inflate
 * overloads build the view tree and pass its root to bind, which finds each required child by ID,
 * casts it to its declared class and hands them all to the private constructor. Callers can also
 * call bind directly on a tree inflated elsewhere. Because every path goes through bind, an
 * instance exists only when every child was found and had the right class. The root must be a
 * ConstraintLayout and is exposed twice, through getRoot and through the rootLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.rentalia.app.R;
import com.rentalia.app.ui.lottery.LotteryFloatView;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private. Each public field is final and
 * points at the child that bind found, so a view later removed or replaced in the tree is not
 * reflected here.
 */
public final class ActivityMainBinding {
  /**
   * Kept private and reachable through getRoot. In this class it is the same object as rootLayout,
   * because bind passes the cast root for both arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout feedBar;

  @NonNull
  public final RelativeLayout homeBar;

  @NonNull
  public final ImageView homeBarIcon;

  /**
   * Declared with the custom LotteryFloatView type, so the element with ID lottery_lay must be
   * that class or a subclass; any other class makes the cast in bind throw ClassCastException.
   */
  @NonNull
  public final LotteryFloatView lotteryLay;

  @NonNull
  public final ViewPager2 mainViewPager;

  @NonNull
  public final RelativeLayout msgBar;

  @NonNull
  public final ImageView msgBarIcon;

  @NonNull
  public final TextView msgTips;

  @NonNull
  public final RelativeLayout profileBar;

  @NonNull
  public final ImageView profileBarIcon;

  @NonNull
  public final TextView profileTips;

  /**
   * signUpAnimView1, signUpAnimView2 and signUpAnimView3 share one type. Swapping them in the
   * constructor call would still compile but bind the wrong image to each field.
   */
  @NonNull
  public final ImageView signUpAnimView1;

  @NonNull
  public final ImageView signUpAnimView2;

  @NonNull
  public final ImageView signUpAnimView3;

  @NonNull
  public final RelativeLayout signUpBar;

  @NonNull
  public final ImageView signUpEnter;

  @NonNull
  public final TextView signUpFree;

  @NonNull
  public final ImageView videoBarIcon;

  /**
   * Stores its arguments and does no checks of its own; the non-null guarantee comes from bind,
   * which rejects any missing view before calling here.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull ConstraintLayout rootLayout, @NonNull RelativeLayout feedBar,
      @NonNull RelativeLayout homeBar, @NonNull ImageView homeBarIcon,
      @NonNull LotteryFloatView lotteryLay, @NonNull ViewPager2 mainViewPager,
      @NonNull RelativeLayout msgBar, @NonNull ImageView msgBarIcon, @NonNull TextView msgTips,
      @NonNull RelativeLayout profileBar, @NonNull ImageView profileBarIcon,
      @NonNull TextView profileTips, @NonNull ImageView signUpAnimView1,
      @NonNull ImageView signUpAnimView2, @NonNull ImageView signUpAnimView3,
      @NonNull RelativeLayout signUpBar, @NonNull ImageView signUpEnter,
      @NonNull TextView signUpFree, @NonNull ImageView videoBarIcon) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.rootLayout = rootLayout;
    this.feedBar = feedBar;
    this.homeBar = homeBar;
    this.homeBarIcon = homeBarIcon;
    this.lotteryLay = lotteryLay;
    this.mainViewPager = mainViewPager;
    this.msgBar = msgBar;
    this.msgBarIcon = msgBarIcon;
    this.msgTips = msgTips;
    this.profileBar = profileBar;
    this.profileBarIcon = profileBarIcon;
    this.profileTips = profileTips;
    this.signUpAnimView1 = signUpAnimView1;
    this.signUpAnimView2 = signUpAnimView2;
    this.signUpAnimView3 = signUpAnimView3;
    this.signUpBar = signUpBar;
    this.signUpEnter = signUpEnter;
    this.signUpFree = signUpFree;
    this.videoBarIcon = videoBarIcon;
  }

  /**
   * Returns the top of the bound tree, the same object as the public rootLayout field.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the view is left unattached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the inflater returns the layout's own root rather than the
    // parent. A non-null parent still supplies the root's layout parameters, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.ucomi_layout_activity_main, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent, addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a tree with a missing child has already been added to parent by
    // the time bind throws.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry every listed ID. The id variable is assigned before
   * each lookup, so after a break it still holds the ID that failed. A view that is found but has
   * a different class throws ClassCastException at its cast, not the NullPointerException below.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one breaks out and is reported by ID.
    int id;
    // The labelled block acts as the failure path. Its only normal exit is the return at its end,
    // so reaching the code after the block means some lookup came back null.
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The root cast comes after the bottom_bar lookup. A tree missing bottom_bar therefore
      // reports that ID even when its root is not a ConstraintLayout, while any later failure
      // happens only after this cast has succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.feed_bar;
      RelativeLayout feedBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedBar == null) {
        break missingId;
      }

      id = R.id.home_bar;
      RelativeLayout homeBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeBar == null) {
        break missingId;
      }

      id = R.id.home_bar_icon;
      ImageView homeBarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeBarIcon == null) {
        break missingId;
      }

      id = R.id.lottery_lay;
      LotteryFloatView lotteryLay = (LotteryFloatView) ViewBindings.findChildViewById(rootView, id);
      if (lotteryLay == null) {
        break missingId;
      }

      id = R.id.main_view_pager;
      ViewPager2 mainViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      id = R.id.msg_bar;
      RelativeLayout msgBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (msgBar == null) {
        break missingId;
      }

      id = R.id.msg_bar_icon;
      ImageView msgBarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (msgBarIcon == null) {
        break missingId;
      }

      id = R.id.msg_tips;
      TextView msgTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (msgTips == null) {
        break missingId;
      }

      id = R.id.profile_bar;
      RelativeLayout profileBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileBar == null) {
        break missingId;
      }

      id = R.id.profile_bar_icon;
      ImageView profileBarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileBarIcon == null) {
        break missingId;
      }

      id = R.id.profile_tips;
      TextView profileTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileTips == null) {
        break missingId;
      }

      id = R.id.sign_up_anim_view_1;
      ImageView signUpAnimView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (signUpAnimView1 == null) {
        break missingId;
      }

      id = R.id.sign_up_anim_view_2;
      ImageView signUpAnimView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (signUpAnimView2 == null) {
        break missingId;
      }

      id = R.id.sign_up_anim_view_3;
      ImageView signUpAnimView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (signUpAnimView3 == null) {
        break missingId;
      }

      id = R.id.sign_up_bar;
      RelativeLayout signUpBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (signUpBar == null) {
        break missingId;
      }

      id = R.id.sign_up_enter;
      ImageView signUpEnter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (signUpEnter == null) {
        break missingId;
      }

      id = R.id.sign_up_free;
      TextView signUpFree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signUpFree == null) {
        break missingId;
      }

      id = R.id.video_bar_icon;
      ImageView videoBarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoBarIcon == null) {
        break missingId;
      }

      // rootLayout fills both the private root and the public rootLayout parameter. Arguments are
      // positional and must follow the constructor's parameter order exactly.
      return new ActivityMainBinding(rootLayout, bottomBar, rootLayout, feedBar,
          homeBar, homeBarIcon, lotteryLay, mainViewPager, msgBar, msgBarIcon, msgTips, profileBar,
          profileBarIcon, profileTips, signUpAnimView1, signUpAnimView2, signUpAnimView3, signUpBar,
          signUpEnter, signUpFree, videoBarIcon);
    }
    // getResourceName gives the full package:type/entry form, so a missing msg_tips produces a
    // message ending in :id/msg_tips. NullPointerException is unchecked, so callers of bind and
    // inflate need no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
