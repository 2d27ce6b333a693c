/*
 * Stand-in for JsBridge's CallBackFunction (com.github.lzyzsd.jsbridge), a library the registry here does not
 * serve. Own code written from the app's caller (H5PageAc): receives one answer across the bridge.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
