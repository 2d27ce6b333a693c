/*
 * Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge), a library the registry here does not serve.
 * Own code written from the app's callers (H5PageAc on the web page activity's webView): a WebView that routes the
 * page's bridge calls to the handlers registered by name (or the default handler) and sends their answers back,
 * and calls the page's handlers, passing their answers to the given callback. Messages wait until the page's
 * bridge script is in (BridgeUtil), which happens when each page finishes loading.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final List<Message> pendingMessages = new ArrayList<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private boolean pageReady;
    private long callbackSeq;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Takes the page's messages that name no registered handler. */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Calls the page's handler handlerName with data; its answer goes to callBack. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        runOnUi(() -> {
            Message message = new Message();
            message.handlerName = handlerName;
            message.data = data;
            if (callBack != null) {
                message.callbackId = "java_" + (++callbackSeq) + "_" + System.currentTimeMillis();
                responseCallbacks.put(message.callbackId, callBack);
            }
            send(message);
        });
    }

    void onPageStarting() {
        pageReady = false;
    }

    void onPageReady() {
        evaluateJavascript(BridgeUtil.BRIDGE_JS, null);
        pageReady = true;
        List<Message> waiting = new ArrayList<>(pendingMessages);
        pendingMessages.clear();
        for (Message message : waiting) {
            send(message);
        }
    }

    /** The page signalled that it has messages: take its queue and handle each. */
    void fetchQueue() {
        evaluateJavascript("window.WebViewJavascriptBridge && WebViewJavascriptBridge._fetchQueue();", value -> {
            try {
                Object queue = new JSONTokener(value == null ? "" : value).nextValue();
                if (!(queue instanceof String)) {
                    return;
                }
                JSONArray messages = new JSONArray((String) queue);
                for (int i = 0; i < messages.length(); i++) {
                    receive(Message.fromJson(messages.getJSONObject(i)));
                }
            } catch (JSONException e) {
                // not a queue from the bridge script: nothing to handle
            }
        });
    }

    private void receive(Message message) {
        if (message.responseId != null) {
            CallBackFunction callBack = responseCallbacks.remove(message.responseId);
            if (callBack != null) {
                callBack.onCallBack(message.responseData);
            }
            return;
        }
        String callbackId = message.callbackId;
        CallBackFunction answer = callbackId == null ? data -> { } : data -> runOnUi(() -> {
            Message response = new Message();
            response.responseId = callbackId;
            response.responseData = data;
            send(response);
        });
        BridgeHandler handler = message.handlerName == null ? null : handlers.get(message.handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler != null) {
            handler.handler(message.data, answer);
        }
    }

    private void send(Message message) {
        if (!pageReady) {
            pendingMessages.add(message);
            return;
        }
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toJson())
                + ");", null);
    }

    private void runOnUi(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            post(action);
        }
    }
}
