/*
 * Reads a whole asset file into a string through an 8 KB buffer.
 */
package com.bralevex.edu.core.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtil {

    /** 读取 assets 文本 (UTF-8); "" when the asset can't be read */
    public static String readAssert(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies until read returns -1; try-with-resources closes the asset stream on both
            // success and failure.
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
