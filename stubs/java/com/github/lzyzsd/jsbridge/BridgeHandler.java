/*
 * Stand-in for JsBridge's BridgeHandler (com.github.lzyzsd.jsbridge), a library the registry here does not serve.
 * Own code written from the app's caller (H5PageAc): a native handler the page calls by name; it answers through
 * function.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
