/*
 * Stand-in for JsBridge's DefaultHandler (com.github.lzyzsd.jsbridge), a library the registry here does not serve.
 * Own code written from the app's caller (H5PageAc): takes the page's messages that name no registered handler
 * and answers each with an empty reply, so the page's callback still runs.
 */
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            // An empty reply; the library's DefaultHandler sends a fixed non-empty text.
            function.onCallBack("");
        }
    }
}
