/*
 * Binds the layout ucomi_layout_activity_match to typed fields: inflate builds the view tree, or
 * bind takes a root that was inflated elsewhere, then bind looks up 42 child views by id, one
 * after another. Each view is kept in a public final field. Both inflate overloads end in bind,
 * and bind is the only place an instance is built, because the constructor is private. Every id is
 * required: the first lookup that returns null stops the chain and becomes a NullPointerException
 * naming that id. The root must be a ConstraintLayout, and getRoot hands back that same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCHeadImageView;
import com.rentalia.pictureservice.view.FCImageView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds direct references to the views of one inflated tree. The fields are final and set only in
 * the constructor, so an instance never switches to another tree, and each new inflation needs its
 * own bind call.
 */
public final class ActivityMatchBinding {
   /**
    * animationView1 to animationView4 are four distinct ImageViews, bound to animation_view_1
    * through animation_view_4 and checked first, in that numeric order, inside bind.
    */
   public final ImageView animationView1;
   public final ImageView animationView2;
   public final ImageView animationView3;
   public final ImageView animationView4;
   public final ImageView background;
   public final ImageView btnCancel;
   public final ImageView btnOk;
   /**
    * Typed only as View because bind does no cast for count_down_progress. Any view class the
    * layout uses there is accepted, and callers get just the View API unless they cast it
    * themselves.
    */
   public final View countDownProgress;
   /**
    * countryLayout is held as LinearLayout, so callers reach its orientation and weight API
    * without casting.
    */
   public final LinearLayout countryLayout;
   public final TextView countryText;
   /**
    * countryView is an FCImageView rather than a plain ImageView; a view under country_view that
    * is not that class or a subclass of it makes the cast in bind throw ClassCastException.
    */
   public final FCImageView countryView;
   /**
    * Guideline is a ConstraintLayout helper that draws nothing itself, so this reference is mainly
    * useful for reading or moving its position at run time.
    */
   public final Guideline guideline;
   public final ImageView headAnimCover;
   /**
    * headEnd and headStart share the type FCHeadImageView and are separate views, found under
    * head_end and head_start.
    */
   public final FCHeadImageView headEnd;
   public final FCHeadImageView headStart;
   public final ImageView imgBack;
   public final ImageView imgInviteCallArrow;
   public final ImageView imgLikedStatus;
   public final ImageView imgMute;
   public final ImageView imgMuteLocal;
   /**
    * likeLayout and matchSuccessLayout are MotionLayouts, so callers can drive their scene
    * transitions, for example with transitionToEnd, through these fields.
    */
   public final MotionLayout likeLayout;
   public final ImageView likeMeAnim;
   /**
    * Both CardView fields use the fully qualified class name because CardView is not imported
    * here; localVideoContainer and localVideoContainerBg are distinct cards bound to separate ids.
    */
   public final androidx.cardview.widget.CardView localVideoContainer;
   public final androidx.cardview.widget.CardView localVideoContainerBg;
   public final TextView matchFindBest;
   public final ImageView matchIcon;
   public final ImageView matchIconBg;
   /**
    * matchLayout is a ConstraintLayout found by id beneath the root, so it is a different object
    * from rootView even though both share the class.
    */
   public final ConstraintLayout matchLayout;
   public final TextView matchStop;
   public final MotionLayout matchSuccessLayout;
   public final TextView matchSuccessTitle;
   public final TextView matchWaitingText;
   public final TextView nickname;
   public final LinearLayout priceLay;
   public final TextView priceTxt;
   /**
    * The inflated root, kept private and exposed only through getRoot. It sits in alphabetical
    * order among the fields but comes first in the constructor; bind casts the view it receives to
    * ConstraintLayout when storing it here.
    */
   private final ConstraintLayout rootView;
   public final TextView txtFreeTimes;
   public final TextView txtInviteCall;
   public final TextView txtLikeEachOther;
   public final TextView txtLikedStatus;
   public final TextView txtSkip;
   /**
    * videoView is an ExoPlayer StyledPlayerView, so playback shows in it only after a player is
    * attached, for instance with setPlayer.
    */
   public final StyledPlayerView videoView;
   /**
    * videoViewConnecting is a TextView separate from videoView, found under its own id rather than
    * inside the player view.
    */
   public final TextView videoViewConnecting;

   /**
    * Every parameter is positional and many share a type. Swapping two ImageView or two TextView
    * arguments in the call from bind would still compile but store views in the wrong fields, so
    * the order here must match that call exactly.
    */
   private ActivityMatchBinding(
      ConstraintLayout rootView,
      ImageView animationView1,
      ImageView animationView2,
      ImageView animationView3,
      ImageView animationView4,
      ImageView background,
      ImageView btnCancel,
      ImageView btnOk,
      View countDownProgress,
      LinearLayout countryLayout,
      TextView countryText,
      FCImageView countryView,
      Guideline guideline,
      ImageView headAnimCover,
      FCHeadImageView headEnd,
      FCHeadImageView headStart,
      ImageView imgBack,
      ImageView imgInviteCallArrow,
      ImageView imgLikedStatus,
      ImageView imgMute,
      ImageView imgMuteLocal,
      MotionLayout likeLayout,
      ImageView likeMeAnim,
      androidx.cardview.widget.CardView localVideoContainer,
      androidx.cardview.widget.CardView localVideoContainerBg,
      TextView matchFindBest,
      ImageView matchIcon,
      ImageView matchIconBg,
      ConstraintLayout matchLayout,
      TextView matchStop,
      MotionLayout matchSuccessLayout,
      TextView matchSuccessTitle,
      TextView matchWaitingText,
      TextView nickname,
      LinearLayout priceLay,
      TextView priceTxt,
      TextView txtFreeTimes,
      TextView txtInviteCall,
      TextView txtLikeEachOther,
      TextView txtLikedStatus,
      TextView txtSkip,
      StyledPlayerView videoView,
      TextView videoViewConnecting
   ) {
      // Each argument is stored as is, without null checks; the non-null guarantee comes from
      // bind, which calls this constructor only after all 42 lookups succeed.
      this.rootView = rootView;
      this.animationView1 = animationView1;
      this.animationView2 = animationView2;
      this.animationView3 = animationView3;
      this.animationView4 = animationView4;
      this.background = background;
      this.btnCancel = btnCancel;
      this.btnOk = btnOk;
      this.countDownProgress = countDownProgress;
      this.countryLayout = countryLayout;
      this.countryText = countryText;
      this.countryView = countryView;
      this.guideline = guideline;
      this.headAnimCover = headAnimCover;
      this.headEnd = headEnd;
      this.headStart = headStart;
      this.imgBack = imgBack;
      this.imgInviteCallArrow = imgInviteCallArrow;
      this.imgLikedStatus = imgLikedStatus;
      this.imgMute = imgMute;
      this.imgMuteLocal = imgMuteLocal;
      this.likeLayout = likeLayout;
      this.likeMeAnim = likeMeAnim;
      this.localVideoContainer = localVideoContainer;
      this.localVideoContainerBg = localVideoContainerBg;
      this.matchFindBest = matchFindBest;
      this.matchIcon = matchIcon;
      this.matchIconBg = matchIconBg;
      this.matchLayout = matchLayout;
      this.matchStop = matchStop;
      this.matchSuccessLayout = matchSuccessLayout;
      this.matchSuccessTitle = matchSuccessTitle;
      this.matchWaitingText = matchWaitingText;
      this.nickname = nickname;
      this.priceLay = priceLay;
      this.priceTxt = priceTxt;
      this.txtFreeTimes = txtFreeTimes;
      this.txtInviteCall = txtInviteCall;
      this.txtLikeEachOther = txtLikeEachOther;
      this.txtLikedStatus = txtLikedStatus;
      this.txtSkip = txtSkip;
      this.videoView = videoView;
      this.videoViewConnecting = videoViewConnecting;
   }

   /**
    * Checks that the expected views are present beneath the given root. The lookups run in the
    * order below, so a layout missing several ids reports only the first of them. Example: with
    * img_mute absent, the first eighteen lookups succeed, missingId is set to img_mute, its lookup
    * returns null, every later lookup is skipped, and the method throws with a message ending in
    * id/img_mute.
    */
   public static ActivityMatchBinding bind(View rootView) {
      // missingId always holds the id of the lookup being tried, so it is set before each
      // findChildViewById call; if the assignment came after, the error would name the previous
      // view, which is present.
      int missingId = R.id.animation_view_1;
      // findChildViewById searches beneath rootView rather than matching rootView itself. The cast
      // throws ClassCastException, not the missing-view error, when a view with this id exists but
      // is not an ImageView.
      ImageView animationView1 = (ImageView)ViewBindings.findChildViewById(rootView, R.id.animation_view_1);
      // Each if guards every lookup nested within it, so no later view is searched for once one is
      // null; control then falls out of all the nested blocks to the throw at the end.
      if (animationView1 != null) {
         // The id for the next lookup is recorded only inside the previous success branch, so a
         // failure never leaves missingId pointing past the view that is actually absent.
         missingId = R.id.animation_view_2;
         ImageView animationView2 = (ImageView)ViewBindings.findChildViewById(rootView, R.id.animation_view_2);
         if (animationView2 != null) {
            missingId = R.id.animation_view_3;
            ImageView animationView3 = (ImageView)ViewBindings.findChildViewById(rootView, R.id.animation_view_3);
            if (animationView3 != null) {
               missingId = R.id.animation_view_4;
               ImageView animationView4 = (ImageView)ViewBindings.findChildViewById(rootView, R.id.animation_view_4);
               if (animationView4 != null) {
                  // background is the fifth lookup; reaching it means all four animation views
                  // were found.
                  missingId = R.id.background;
                  ImageView background = (ImageView)ViewBindings.findChildViewById(rootView, R.id.background);
                  if (background != null) {
                     missingId = R.id.btn_cancel;
                     ImageView btnCancel = (ImageView)ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
                     if (btnCancel != null) {
                        missingId = R.id.btn_ok;
                        ImageView btnOk = (ImageView)ViewBindings.findChildViewById(rootView, R.id.btn_ok);
                        if (btnOk != null) {
                           missingId = R.id.count_down_progress;
                           // No cast here: the result is kept as a plain View, so the only failure
                           // this lookup can produce is a null result.
                           View countDownProgress = ViewBindings.findChildViewById(rootView, R.id.count_down_progress);
                           if (countDownProgress != null) {
                              missingId = R.id.country_layout;
                              // The cast requires LinearLayout or a subclass; a different layout
                              // class under country_layout makes bind fail with ClassCastException
                              // before the next id is tried.
                              LinearLayout countryLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.country_layout);
                              if (countryLayout != null) {
                                 missingId = R.id.country_text;
                                 // country_text and country_view follow country_layout in the
                                 // lookup order, but bind does not require them to be its
                                 // children; each is searched for across the whole tree under the
                                 // root.
                                 TextView countryText = (TextView)ViewBindings.findChildViewById(rootView, R.id.country_text);
                                 if (countryText != null) {
                                    missingId = R.id.country_view;
                                    // Like every cast in this chain, this one is checked at run
                                    // time, so a wrong view type in the layout only shows up when
                                    // bind runs.
                                    FCImageView countryView = (FCImageView)ViewBindings.findChildViewById(rootView, R.id.country_view);
                                    if (countryView != null) {
                                       missingId = R.id.guideline;
                                       // A Guideline only has effect as a direct child of a
                                       // ConstraintLayout, but bind does not check where it sits;
                                       // it only needs a view with this id somewhere under the
                                       // root.
                                       Guideline guideline = (Guideline)ViewBindings.findChildViewById(rootView, R.id.guideline);
                                       if (guideline != null) {
                                          missingId = R.id.head_anim_cover;
                                          ImageView headAnimCover = (ImageView)ViewBindings.findChildViewById(rootView, R.id.head_anim_cover);
                                          if (headAnimCover != null) {
                                             missingId = R.id.head_end;
                                             // The ids are checked in alphabetical order, which is
                                             // why head_end comes before head_start; this order
                                             // only decides which id an error names when several
                                             // are missing.
                                             FCHeadImageView headEnd = (FCHeadImageView)ViewBindings.findChildViewById(rootView, R.id.head_end);
                                             if (headEnd != null) {
                                                missingId = R.id.head_start;
                                                // headStart shares its class with headEnd, so a
                                                // layout that swaps the two ids would still bind
                                                // without error, with each field pointing at the
                                                // other's view.
                                                FCHeadImageView headStart = (FCHeadImageView)ViewBindings.findChildViewById(rootView, R.id.head_start);
                                                if (headStart != null) {
                                                   missingId = R.id.img_back;
                                                   ImageView imgBack = (ImageView)ViewBindings.findChildViewById(rootView, R.id.img_back);
                                                   if (imgBack != null) {
                                                      missingId = R.id.img_invite_call_arrow;
                                                      ImageView imgInviteCallArrow = (ImageView)ViewBindings.findChildViewById(rootView, R.id.img_invite_call_arrow);
                                                      if (imgInviteCallArrow != null) {
                                                         missingId = R.id.img_liked_status;
                                                         ImageView imgLikedStatus = (ImageView)ViewBindings.findChildViewById(rootView, R.id.img_liked_status);
                                                         if (imgLikedStatus != null) {
                                                            missingId = R.id.img_mute;
                                                            ImageView imgMute = (ImageView)ViewBindings.findChildViewById(rootView, R.id.img_mute);
                                                            if (imgMute != null) {
                                                               missingId = R.id.img_mute_local;
                                                               ImageView imgMuteLocal = (ImageView)ViewBindings.findChildViewById(rootView, R.id.img_mute_local);
                                                               if (imgMuteLocal != null) {
                                                                  missingId = R.id.like_layout;
                                                                  // The MotionLayout cast accepts only that class or
                                                                  // its subclasses, so a plain ConstraintLayout under
                                                                  // like_layout would make bind throw
                                                                  // ClassCastException here.
                                                                  MotionLayout likeLayout = (MotionLayout)ViewBindings.findChildViewById(rootView, R.id.like_layout);
                                                                  if (likeLayout != null) {
                                                                     missingId = R.id.like_me_anim;
                                                                     ImageView likeMeAnim = (ImageView)ViewBindings.findChildViewById(rootView, R.id.like_me_anim);
                                                                     if (likeMeAnim != null) {
                                                                        missingId = R.id.local_video_container;
                                                                        // Both card lookups cast to the androidx CardView; a
                                                                        // view of any other class under either id fails the
                                                                        // cast.
                                                                        androidx.cardview.widget.CardView localVideoContainer = (androidx.cardview.widget.CardView)ViewBindings.findChildViewById(rootView, R.id.local_video_container);
                                                                        if (localVideoContainer != null) {
                                                                           missingId = R.id.local_video_container_bg;
                                                                           // local_video_container_bg is looked up on its own,
                                                                           // not relative to local_video_container, so this
                                                                           // code does not require one to be nested inside the
                                                                           // other.
                                                                           androidx.cardview.widget.CardView localVideoContainerBg = (androidx.cardview.widget.CardView)ViewBindings.findChildViewById(rootView, R.id.local_video_container_bg);
                                                                           if (localVideoContainerBg != null) {
                                                                              missingId = R.id.match_find_best;
                                                                              TextView matchFindBest = (TextView)ViewBindings.findChildViewById(rootView, R.id.match_find_best);
                                                                              if (matchFindBest != null) {
                                                                                 missingId = R.id.match_icon;
                                                                                 ImageView matchIcon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.match_icon);
                                                                                 if (matchIcon != null) {
                                                                                    missingId = R.id.match_icon_bg;
                                                                                    // match_icon and match_icon_bg are separate
                                                                                    // ImageView lookups; the layout may place them
                                                                                    // anywhere under the root as long as both ids exist.
                                                                                    ImageView matchIconBg = (ImageView)ViewBindings.findChildViewById(rootView, R.id.match_icon_bg);
                                                                                    if (matchIconBg != null) {
                                                                                       missingId = R.id.match_layout;
                                                                                       // match_layout is searched beneath the root, so the
                                                                                       // root's own id is never matched here; a nested
                                                                                       // ConstraintLayout with this id has to exist as a
                                                                                       // descendant.
                                                                                       ConstraintLayout matchLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.match_layout);
                                                                                       if (matchLayout != null) {
                                                                                          missingId = R.id.match_stop;
                                                                                          TextView matchStop = (TextView)ViewBindings.findChildViewById(rootView, R.id.match_stop);
                                                                                          if (matchStop != null) {
                                                                                             missingId = R.id.match_success_layout;
                                                                                             // Like like_layout, match_success_layout must be a
                                                                                             // MotionLayout or a subclass; the two are looked up
                                                                                             // separately, so each needs its own id in the
                                                                                             // layout.
                                                                                             MotionLayout matchSuccessLayout = (MotionLayout)ViewBindings.findChildViewById(rootView, R.id.match_success_layout);
                                                                                             if (matchSuccessLayout != null) {
                                                                                                missingId = R.id.match_success_title;
                                                                                                TextView matchSuccessTitle = (TextView)ViewBindings.findChildViewById(rootView, R.id.match_success_title);
                                                                                                if (matchSuccessTitle != null) {
                                                                                                   missingId = R.id.match_waiting_text;
                                                                                                   TextView matchWaitingText = (TextView)ViewBindings.findChildViewById(rootView, R.id.match_waiting_text);
                                                                                                   if (matchWaitingText != null) {
                                                                                                      missingId = R.id.nickname;
                                                                                                      TextView nickname = (TextView)ViewBindings.findChildViewById(rootView, R.id.nickname);
                                                                                                      if (nickname != null) {
                                                                                                         missingId = R.id.price_lay;
                                                                                                         LinearLayout priceLay = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.price_lay);
                                                                                                         if (priceLay != null) {
                                                                                                            missingId = R.id.price_txt;
                                                                                                            TextView priceTxt = (TextView)ViewBindings.findChildViewById(rootView, R.id.price_txt);
                                                                                                            if (priceTxt != null) {
                                                                                                               missingId = R.id.txt_free_times;
                                                                                                               // Five TextView lookups follow in a row, from
                                                                                                               // txt_free_times to txt_skip; any of them present
                                                                                                               // with another class, such as an ImageView, fails
                                                                                                               // the cast.
                                                                                                               TextView txtFreeTimes = (TextView)ViewBindings.findChildViewById(rootView, R.id.txt_free_times);
                                                                                                               if (txtFreeTimes != null) {
                                                                                                                  missingId = R.id.txt_invite_call;
                                                                                                                  TextView txtInviteCall = (TextView)ViewBindings.findChildViewById(rootView, R.id.txt_invite_call);
                                                                                                                  if (txtInviteCall != null) {
                                                                                                                     missingId = R.id.txt_like_each_other;
                                                                                                                     TextView txtLikeEachOther = (TextView)ViewBindings.findChildViewById(rootView, R.id.txt_like_each_other);
                                                                                                                     if (txtLikeEachOther != null) {
                                                                                                                        missingId = R.id.txt_liked_status;
                                                                                                                        TextView txtLikedStatus = (TextView)ViewBindings.findChildViewById(rootView, R.id.txt_liked_status);
                                                                                                                        if (txtLikedStatus != null) {
                                                                                                                           missingId = R.id.txt_skip;
                                                                                                                           // txt_skip is the last TextView before the two
                                                                                                                           // player views; reaching here means 39 views were
                                                                                                                           // found.
                                                                                                                           TextView txtSkip = (TextView)ViewBindings.findChildViewById(rootView, R.id.txt_skip);
                                                                                                                           if (txtSkip != null) {
                                                                                                                              missingId = R.id.video_view;
                                                                                                                              // StyledPlayerView comes from the ExoPlayer UI
                                                                                                                              // library; the cast fails if video_view is any other
                                                                                                                              // view class, including a plain SurfaceView or
                                                                                                                              // TextureView.
                                                                                                                              StyledPlayerView videoView = (StyledPlayerView)ViewBindings.findChildViewById(rootView, R.id.video_view);
                                                                                                                              if (videoView != null) {
                                                                                                                                 missingId = R.id.video_view_connecting;
                                                                                                                                 // This is the forty-second and last required id.
                                                                                                                                 // Control reaches the constructor call only when it
                                                                                                                                 // is also found, so no path returns a partly filled
                                                                                                                                 // binding.
                                                                                                                                 TextView videoViewConnecting = (TextView)ViewBindings.findChildViewById(rootView, R.id.video_view_connecting);
                                                                                                                                 if (videoViewConnecting != null) {
                                                                                                                                    // The root is cast to ConstraintLayout only here,
                                                                                                                                    // after all lookups, so a root of another class
                                                                                                                                    // passes every child check and then throws
                                                                                                                                    // ClassCastException rather than the missing-view
                                                                                                                                    // error.
                                                                                                                                    return new ActivityMatchBinding(
                                                                                                                                       (ConstraintLayout)rootView,
                                                                                                                                       animationView1,
                                                                                                                                       animationView2,
                                                                                                                                       animationView3,
                                                                                                                                       animationView4,
                                                                                                                                       background,
                                                                                                                                       btnCancel,
                                                                                                                                       btnOk,
                                                                                                                                       countDownProgress,
                                                                                                                                       countryLayout,
                                                                                                                                       countryText,
                                                                                                                                       countryView,
                                                                                                                                       guideline,
                                                                                                                                       headAnimCover,
                                                                                                                                       headEnd,
                                                                                                                                       headStart,
                                                                                                                                       imgBack,
                                                                                                                                       imgInviteCallArrow,
                                                                                                                                       imgLikedStatus,
                                                                                                                                       imgMute,
                                                                                                                                       imgMuteLocal,
                                                                                                                                       likeLayout,
                                                                                                                                       likeMeAnim,
                                                                                                                                       localVideoContainer,
                                                                                                                                       localVideoContainerBg,
                                                                                                                                       matchFindBest,
                                                                                                                                       matchIcon,
                                                                                                                                       matchIconBg,
                                                                                                                                       matchLayout,
                                                                                                                                       matchStop,
                                                                                                                                       matchSuccessLayout,
                                                                                                                                       matchSuccessTitle,
                                                                                                                                       matchWaitingText,
                                                                                                                                       nickname,
                                                                                                                                       priceLay,
                                                                                                                                       priceTxt,
                                                                                                                                       txtFreeTimes,
                                                                                                                                       txtInviteCall,
                                                                                                                                       txtLikeEachOther,
                                                                                                                                       txtLikedStatus,
                                                                                                                                       txtSkip,
                                                                                                                                       videoView,
                                                                                                                                       videoViewConnecting
                                                                                                                                    );
                                                                                                                                 }
                                                                                                                              }
                                                                                                                           }
                                                                                                                        }
                                                                                                                     }
                                                                                                                  }
                                                                                                               }
                                                                                                            }
                                                                                                         }
                                                                                                      }
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null. getResourceName turns missingId into a
      // package:type/entry string, such as one ending in id/btn_ok, which makes the message
      // readable.
      String resourceName = rootView.getResources().getResourceName(missingId);
      // A NullPointerException is thrown instead of returning null, so callers of bind and inflate
      // never receive a binding with missing fields and need no null check on the result.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates with no parent and no attaching, so the root's layout_ attributes have no parent to
    * produce LayoutParams from; setContentView(View) supplies its own in that case.
    */
   public static ActivityMatchBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * parent may be null only when attachToParent is false, since the attach step calls
    * parent.addView without a null check.
    */
   public static ActivityMatchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToRoot false lets the inflater build LayoutParams from the
      // parent's type, while the decision to attach is left to the next step.
      View root = inflater.inflate(R.layout.ucomi_layout_activity_match, parent, false);
      if (attachToParent) {
         // Attaching happens before bind, so if bind throws, the root has already been added to
         // parent.
         parent.addView(root);
      }

      // bind validates the fresh tree; any missing id surfaces here as the NullPointerException
      // thrown by bind.
      return bind(root);
   }

   /**
    * Returns the same root stored at construction on every call; it is the view to pass to
    * setContentView or to add to a container.
    */
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
