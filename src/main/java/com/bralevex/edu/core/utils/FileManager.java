package com.bralevex.edu.core.utils;

import android.content.Context;

import com.bralevex.edu.core.LocalData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地数据文件: each LocalData class is kept in its own file (named after the class) in the app's
 * files folder.
 */
public class FileManager {

    private static File fileOf(Context context, Class<?> clazz) {
        return new File(context.getFilesDir(), clazz.getName());
    }

    public static void saveData(Context context, LocalData data) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileOf(context, data.getClass())))) {
            out.writeObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** null when nothing is stored or the file can't be read back */
    public static <T extends LocalData> T loadData(Context context, Class<T> clazz) {
        File file = fileOf(context, clazz);
        if (!file.exists()) return null;
        try (FileInputStream fileIn = new FileInputStream(file);
             ObjectInputStream in = new ObjectInputStream(fileIn)) {
            return clazz.cast(in.readObject());
        } catch (Exception e) {
            return null;
        }
    }

    public static void clearData(Context context, Class<?> clazz) {
        fileOf(context, clazz).delete();
    }
}
