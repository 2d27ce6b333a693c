// Stand-in for the Adjust Android SDK 4.x (com.adjust.sdk.AdjustAttribution): the attribution fields the app
// reads. The stand-in makes none, since the real Adjust service can't be had here.
package com.adjust.sdk;

public class AdjustAttribution {
    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;
    public String adid;
    public String costType;
    public Double costAmount;
    public String costCurrency;
}
