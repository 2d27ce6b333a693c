// Stand-in for the Adjust Android SDK 4.x (com.adjust.sdk.AdjustEvent): an event with its revenue, order id
// and callback parameters, held and not sent. setRevenue takes the float the callers pass. The real Adjust
// service can't be had here.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {
    public final String eventToken;
    public Float revenue;
    public String currency;
    public String orderId;
    public final Map<String, String> callbackParameters = new LinkedHashMap<>();

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(float revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Null or empty keys and values are kept here, while the real event rejects them with a logged
     * error.
     */
    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }
}
