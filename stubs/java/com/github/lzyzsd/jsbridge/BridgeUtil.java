/*
 * Stand-in for JsBridge's BridgeUtil (com.github.lzyzsd.jsbridge), a library the registry here does not serve.
 * Own code written from the app's caller (H5PageAc reads YY_OVERRIDE_SCHEMA by reflection and keeps a "yy://"
 * default): the bridge's URL scheme and the script BridgeWebView puts into each page.
 */
package com.github.lzyzsd.jsbridge;

public class BridgeUtil {

    /** URLs the page loads with this scheme are bridge signals, never pages. */
    public static final String YY_OVERRIDE_SCHEMA = "yy://";

    /**
     * The page side: window.WebViewJavascriptBridge with registerHandler(name, fn(data, respond)),
     * callHandler(name, data, callback) and send(data, callback). Outgoing messages wait in a queue; loading a
     * yy:// URL in a hidden frame tells the native side to take the queue (_fetchQueue). The native side delivers
     * calls and answers through _handleMessageFromNative. A WebViewJavascriptBridgeReady event marks it ready.
     */
    static final String BRIDGE_JS = "(function() {\n"
            + "  if (window.WebViewJavascriptBridge) { return; }\n"
            + "  var queue = [], handlers = {}, callbacks = {}, seq = 0;\n"
            + "  var frame = document.createElement('iframe');\n"
            + "  frame.style.display = 'none';\n"
            + "  document.documentElement.appendChild(frame);\n"
            + "  function post(message) {\n"
            + "    queue.push(message);\n"
            + "    frame.src = '" + YY_OVERRIDE_SCHEMA + "queue/' + (++seq);\n"
            + "  }\n"
            + "  function responder(callbackId) {\n"
            + "    return function(responseData) {\n"
            + "      if (callbackId) { post({responseId: callbackId, responseData: responseData}); }\n"
            + "    };\n"
            + "  }\n"
            + "  var bridge = {\n"
            + "    registerHandler: function(name, handler) { handlers[name] = handler; },\n"
            + "    callHandler: function(name, data, callback) {\n"
            + "      var message = {handlerName: name, data: data};\n"
            + "      if (callback) {\n"
            + "        var id = 'js_' + (++seq) + '_' + Date.now();\n"
            + "        callbacks[id] = callback;\n"
            + "        message.callbackId = id;\n"
            + "      }\n"
            + "      post(message);\n"
            + "    },\n"
            + "    send: function(data, callback) { bridge.callHandler(null, data, callback); },\n"
            + "    _fetchQueue: function() { var text = JSON.stringify(queue); queue = []; return text; },\n"
            + "    _handleMessageFromNative: function(text) {\n"
            + "      var message = JSON.parse(text);\n"
            + "      if (message.responseId) {\n"
            + "        var callback = callbacks[message.responseId];\n"
            + "        delete callbacks[message.responseId];\n"
            + "        if (callback) { callback(message.responseData); }\n"
            + "        return;\n"
            + "      }\n"
            + "      var handler = handlers[message.handlerName];\n"
            + "      if (handler) { handler(message.data, responder(message.callbackId)); }\n"
            + "      else { responder(message.callbackId)(); }\n"
            + "    }\n"
            + "  };\n"
            + "  window.WebViewJavascriptBridge = bridge;\n"
            + "  var event = document.createEvent('Events');\n"
            + "  event.initEvent('WebViewJavascriptBridgeReady');\n"
            + "  event.bridge = bridge;\n"
            + "  document.dispatchEvent(event);\n"
            + "})();";

    private BridgeUtil() {
    }
}
