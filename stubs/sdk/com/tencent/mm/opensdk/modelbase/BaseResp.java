package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

/**
 * Stands in for the WeChat OpenSDK's BaseResp (WeChat can't be had here): an answer, carried to the
 * app's callback activity in the intent's extras.
 */
public abstract class BaseResp {
    static final String TYPE = "_wxapi_command_type", ERR = "_wxapi_baseresp_errcode";

    public int errCode;

    public abstract int getType();

    public void toBundle(Bundle b) {
        b.putInt(TYPE, getType());
        b.putInt(ERR, errCode);
    }

    public void fromBundle(Bundle b) {
        errCode = b.getInt(ERR);
    }

    /** The command type an intent's extras carry, 0 for none. */
    public static int typeOf(Bundle b) {
        return b == null ? 0 : b.getInt(TYPE);
    }

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
