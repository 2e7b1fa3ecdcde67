package com.umeng.socialize.bean;

/** Stands in for the Umeng share SDK's platform names (the SDK is not served). */
public enum SHARE_MEDIA {
    WEIXIN
}
