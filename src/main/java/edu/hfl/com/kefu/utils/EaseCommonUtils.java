/*
 * Compares the current external storage state with MEDIA_MOUNTED; read-only or removed storage
 * yields false.
 */
package edu.hfl.com.kefu.utils;

import android.os.Environment;

public class EaseCommonUtils {

    /**
     * 检测 SD 卡是否存在（已挂载可读写）
     */
    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
