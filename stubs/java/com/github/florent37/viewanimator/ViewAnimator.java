/*
 * Stand-in for ViewAnimator (com.github.florent37.viewanimator), a library the registry here does not serve. Own
 * code written from the app's callers (MatchFragment, LiveGiftItemDisplayView, LotteryFloatView,
 * UcomiPhoneCallNotifyActivity, UcomiPromotionalCallActivity): the steps of a chain, each built by an
 * AnimationBuilder, play one after another on Android's AnimatorSet; onStart runs as the first step starts and
 * onStop once the last step has ended.
 */
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

    private final List<AnimationBuilder> steps = new ArrayList<>();
    private AnimationListener.Start startListener;
    private AnimationListener.Stop stopListener;

    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator().addStep(views);
    }

    AnimationBuilder addStep(View... views) {
        AnimationBuilder step = new AnimationBuilder(this, views);
        steps.add(step);
        return step;
    }

    void setStartListener(AnimationListener.Start startListener) {
        this.startListener = startListener;
    }

    void setStopListener(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
    }

    void start() {
        List<Animator> animators = new ArrayList<>();
        for (AnimationBuilder step : steps) {
            animators.add(step.createAnimatorSet());
        }
        AnimatorSet chain = new AnimatorSet();
        chain.playSequentially(animators);
        chain.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) {
                    startListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        });
        chain.start();
    }
}
