/*
 * Stand-in for JsBridge's Message (com.github.lzyzsd.jsbridge), a library the registry here does not serve. Own
 * code: one message across the bridge, as JSON. A call names handlerName and carries data, plus callbackId when it
 * wants an answer; an answer carries responseId (the call's callbackId) and responseData.
 */
package com.github.lzyzsd.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

public class Message {

    String handlerName;
    String data;
    String callbackId;
    String responseId;
    String responseData;

    String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("handlerName", handlerName);
            json.putOpt("data", data);
            json.putOpt("callbackId", callbackId);
            json.putOpt("responseId", responseId);
            json.putOpt("responseData", responseData);
        } catch (JSONException e) {
            // putOpt with string values does not throw
        }
        return json.toString();
    }

    static Message fromJson(JSONObject json) {
        Message message = new Message();
        message.handlerName = text(json, "handlerName");
        message.data = text(json, "data");
        message.callbackId = text(json, "callbackId");
        message.responseId = text(json, "responseId");
        message.responseData = text(json, "responseData");
        return message;
    }

    /** A value the page sent as an object or number arrives as its JSON text. */
    private static String text(JSONObject json, String key) {
        Object value = json.opt(key);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }
}
