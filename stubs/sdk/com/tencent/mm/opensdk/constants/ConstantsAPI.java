package com.tencent.mm.opensdk.constants;

/** Stands in for the WeChat OpenSDK's ConstantsAPI (WeChat can't be had here): the pay command's type. */
public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
