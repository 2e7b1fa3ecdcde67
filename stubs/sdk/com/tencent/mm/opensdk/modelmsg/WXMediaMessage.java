package com.tencent.mm.opensdk.modelmsg;

/** Stands in for the WeChat OpenSDK's WXMediaMessage (WeChat can't be had here): a shared page. */
public class WXMediaMessage {
    public String title, description;
    public byte[] thumbData;

    public WXMediaMessage(WXWebpageObject page) {
    }
}
