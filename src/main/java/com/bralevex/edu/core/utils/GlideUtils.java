/*
 * Loads an image URL into a view through the generated GlideApp, showing a placeholder meanwhile.
 */
package com.bralevex.edu.core.utils;

import android.widget.ImageView;

import com.bralevex.edu.R;

public class GlideUtils {

    public static void loadImage(String url, ImageView imageView) {
        GlideApp.with(imageView).load(url).placeholder(R.mipmap.default_nor).into(imageView);
    }
}
