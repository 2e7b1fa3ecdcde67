package com.tencent.mm.opensdk.modelmsg;

/** Stands in for the WeChat OpenSDK's WXWebpageObject (WeChat can't be had here): a page's address. */
public class WXWebpageObject {
    public String webpageUrl;
}
