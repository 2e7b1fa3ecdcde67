package com.hyphenate.util;

import android.content.Context;

import java.io.File;

/**
 * Stands in for the Easemob/Hyphenate SDK's media folders (see com.hyphenate.chat.ChatClient):
 * the app's own external files folders "image" and "video", set up by ChatClient.init.
 */
public class PathUtil {

    private static final PathUtil INSTANCE = new PathUtil();
    private File imagePath;
    private File videoPath;

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public void initDirs(Context context) {
        imagePath = context.getExternalFilesDir("image");
        videoPath = context.getExternalFilesDir("video");
    }

    public File getImagePath() {
        return imagePath;
    }

    public File getVideoPath() {
        return videoPath;
    }
}
