package com.lanvedex.client.kernel;

import android.app.Application;

import java.io.File;

/**
 * 基础 Application: keeps the running instance and sets the kernel's storage paths.
 */
public class QuickApplication extends Application {

    private static QuickApplication instance;

    public static QuickApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Constants.DATA_PATH = getFilesDir().getPath() + "/";
        File sd = getExternalFilesDir(null);
        Constants.SDCARD_PATH = sd == null ? Constants.DATA_PATH : sd.getPath() + "/";
    }
}
