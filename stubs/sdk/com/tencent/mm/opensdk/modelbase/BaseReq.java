package com.tencent.mm.opensdk.modelbase;

/** Stands in for the WeChat OpenSDK's BaseReq (WeChat can't be had here). */
public abstract class BaseReq {
    public String transaction;
}
