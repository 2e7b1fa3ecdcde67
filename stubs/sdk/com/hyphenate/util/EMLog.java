package com.hyphenate.util;

import android.util.Log;

/** Stands in for the Easemob/Hyphenate SDK's logger (see com.hyphenate.chat.ChatClient). */
public class EMLog {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
