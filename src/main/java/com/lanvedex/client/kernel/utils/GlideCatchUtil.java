/*
 * Reports and clears Glide's image cache through one shared instance, always using the application
 * instance as context. The size is summed recursively over the photo cache directory and divided
 * by 1024 into a readable unit; memory is cleared on the calling thread and the disk cache on a
 * new thread.
 */
package com.lanvedex.client.kernel.utils;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.QuickApplication;

import java.io.File;
import java.util.Locale;

/**
 * Glide 图片缓存: size and clearing.
 */
public class GlideCatchUtil {

    private static final GlideCatchUtil INSTANCE = new GlideCatchUtil();

    public static GlideCatchUtil getInstance() {
        return INSTANCE;
    }

    /** 磁盘缓存大小, e.g. "1.25MB" */
    public String getCacheSize() {
        double size = sizeOf(Glide.getPhotoCacheDir(QuickApplication.getInstance()));
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // The bound on i keeps anything past 1024 GB in GB; for example 1310720 bytes is divided
        // twice to 1.25 and printed as 1.25MB.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[i]);
    }

    /** 清除内存缓存 (on the main thread) */
    public void clearCacheMemory() {
        Glide.get(QuickApplication.getInstance()).clearMemory();
    }

    /** 清除磁盘缓存 (on a worker thread, as Glide requires) */
    public void cleanCatchDisk() {
        new Thread(() -> Glide.get(QuickApplication.getInstance()).clearDiskCache()).start();
    }

    private long sizeOf(File file) {
        // A missing directory counts as zero bytes rather than failing.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        for (File f : file.listFiles()) size += sizeOf(f);
        return size;
    }
}
