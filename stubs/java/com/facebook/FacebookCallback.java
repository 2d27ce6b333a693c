// Stand-in for the Facebook SDK (com.facebook.FacebookCallback): the login result callback. Facebook Login
// can't be had here.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
