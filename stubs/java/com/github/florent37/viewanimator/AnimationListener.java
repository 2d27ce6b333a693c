/*
 * Stand-in for ViewAnimator's listeners (com.github.florent37.viewanimator), a library the registry here does not
 * serve. Own code written from the app's callers, which pass Kotlin lambdas and function references: one method each.
 */
package com.github.florent37.viewanimator;

public interface AnimationListener {

    interface Start {
        void onStart();
    }

    interface Stop {
        void onStop();
    }
}
