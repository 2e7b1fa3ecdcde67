/*
 * Static helpers for reading, writing and deleting files, decoding bitmaps, unzipping, and running
 * SQL script files against SQLite. The class keeps no state, so each method stands alone. The one
 * chain between methods is image saving: getTempFileName builds a name, getTempFile turns it into
 * an existing empty file on external or internal storage, and saveBitmapToSDCard writes a JPEG
 * into that path. applySQLs and updateSql share one parsing loop that splits a script on lines
 * ending in a semicolon and runs the statements inside a single transaction.
 */
package com.lanvedex.client.kernel.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.lanvedex.client.kernel.Constants;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Random;
import java.util.zip.ZipInputStream;

public class FileUtil {

    // 递归删除文件夹
    public static void clearDir(File file) {
        // Children are removed before their parent because a directory can only be deleted once it
        // is empty; a plain file skips the loop and is deleted directly.
        if (file.isDirectory()) {
            for (File f : file.listFiles()) {
                clearDir(f);
                f.delete();
            }
        }
        file.delete();
    }

    public static File getTempDir(Context context) {
        return context.getExternalCacheDir();
    }


    /**
     * 将byte数组转换成InputStream
     */
    public static InputStream getInputStreamFromByte(byte[] byt) {
        return new ByteArrayInputStream(byt);
    }


    /**
     * 创建文件夹
     */
    public static void makeDir(String filepath) {
        File file = null;
        file = new File(filepath);
        // mkdir creates only the last path level, unlike the mkdirs call in getTempFile, so the
        // parent directory must already exist.
        file.mkdir();
    }

    /**
     * 判断文件是否存在
     */
    public static boolean exited(String filepath) {
        boolean fileExfits = false;
        File file = null;
        file = new File(filepath);
        fileExfits = file.exists();
        return fileExfits;
    }

    public static Bitmap ResultImg(String path) {
        Bitmap result = null;
        try {
            // decodeFile returns null rather than throwing when the file is missing or not an
            // image, so callers must check for null either way.
            result = BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 从输入流中获取字节数组
     */
    public static byte[] getByteFromInputStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int i;
        // Copies one byte per read() call until end of stream (-1); the input stream is left open
        // for the caller to close.
        while ((i=inputStream.read()) !=-1){
            bos.write(i);
        }
        byte[] data = bos.toByteArray();
        bos.close();
        return data;
    }

    /**
     * 从文件中获取字节数组
     */
    public static byte[] getByteFromFile(String fileName) throws IOException {
        File file = new File(fileName);
        // The buffer is sized from the file length cast to int, and a single read fills it.
        byte b[] = new byte[(int) file.length()];
        FileInputStream is=new FileInputStream(fileName);
        try {
            is.read(b);
        } finally {
            is.close();
        }
        return b;
    }

    /**
     * 将二进制转换为文件
     */
    public static void byteToFile(byte[] fb, String fileName) throws IOException {
        // A null array writes nothing and creates no file.
        if (fb != null) {
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(new File(fileName)));
            try {
                bufferedOutputStream.write(fb);
            } finally {
                bufferedOutputStream.close();
            }
        }
    }

    private void copyFile(String inFile, String outFile) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(new File(inFile));
            out = new FileOutputStream(new File(outFile));
            byte[] bytes = new byte[512];
            for (int len = -1; (len = in.read(bytes)) != -1; ) {
                out.write(bytes, 0, len);
            }
        } catch (Exception e) {
        } finally {
            try {
                in.close();
                out.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 读取文件内容
     */
    private static String getFileContext(String fileName) throws Exception {
        BufferedReader input = new BufferedReader(new FileReader(fileName));
        String strLine = input.readLine();
        String fileContext = "";
        while (strLine != null) {
            fileContext += strLine + "\n";
            strLine = input.readLine();
        }
        input.close();
        return fileContext;
    }

    /**
     * 获得随机的临时文件路径，并确保该文件存在
     *
     * @return 临时目录 + yyyyMMddhhmmss + 0~99随机数 + .jpg
     */
    public static String getTempFile() {
        String fileName = getTempFileName();
        // External storage is used only when its state is MEDIA_MOUNTED; otherwise the file goes
        // under the app data path, in a "temp/" subfolder either way.
        String dirPath = (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) ? Constants.SDCARD_PATH
                + "temp/"
                : Constants.DATA_PATH + "temp/";

        File destDir = new File(dirPath);
        if (!destDir.exists()) {
            // mkdirs creates any missing parent levels as well, so createNewFile below has a
            // directory to write into.
            destDir.mkdirs();
        }

        File tempFile = new File(dirPath + fileName);
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The returned path is built the same way as tempFile, so it names the file just created,
        // or an existing one with the same name.
        return dirPath + fileName;
    }

    public static String getTempFileName() {
        // "hh" is the hour on a 12-hour clock, and the suffix is a random 0 to 99 with no zero
        // padding, so names are not fixed width.
        return DateFormat.format("yyyyMMddhhmmss", new Date()).toString() + new Random().nextInt(100) + ".jpg";
    }

    // 把压缩包解压到文件
    public static File unzipFile(String sourcedir) throws Exception {
        //解压文件的存放路径
        String savePath = Environment.getExternalStorageDirectory().getPath() + File.separator + System.currentTimeMillis();
        File file1 = new File(savePath);
        // The output file is opened before the try, so it is created even if the source archive
        // cannot be opened; the outer finally still closes it then.
        FileOutputStream fileOutputStream = new FileOutputStream(file1);
        FileInputStream inputStream = null;
        ZipInputStream zipInputStream = null;
        try {
            inputStream = new FileInputStream(sourcedir);
            zipInputStream = new ZipInputStream(inputStream);
            // Every entry's bytes are appended to the same output in archive order, so a zip with
            // several entries becomes one concatenated file; a directory entry adds no bytes.
            while (zipInputStream.getNextEntry() != null) {
                byte b[] = new byte[10240];
                int a;
                while ((a = zipInputStream.read(b, 0, 10240)) != -1) {
                    fileOutputStream.write(b, 0, a);
                }
            }
        } finally {
            try {
                if (zipInputStream != null) zipInputStream.close();
                if (inputStream != null) inputStream.close();
            } finally {
                fileOutputStream.close();
            }
        }
        return file1;
    }

    /**
     * 在一个事务中逐条执行SQL文件中以分号结尾的语句
     */
    public static void applySQLs(SQLiteDatabase db, String sqlFileName)
            throws Exception {
        // Any exception is logged and rethrown wrapped in a RuntimeException, and endTransaction
        // always runs in the outer finally.
        try {
            InputStream input = null;
            InputStreamReader ir = null;
            BufferedReader br = null;
            StringBuffer sqlToBeExecuted = new StringBuffer();
            db.beginTransaction();
            input = new FileInputStream(sqlFileName);
            try {
                ir = new InputStreamReader(input, "utf-8");
                br = new BufferedReader(ir);
                String sql = "";
                while ((sql = br.readLine()) != null) {
                    sqlToBeExecuted.append(sql).append('\n');
                    // A statement ends only at a line whose trimmed text ends in ";", and lines
                    // are collected with newlines, so "CREATE TABLE t (\n id INT\n);" runs as one
                    // execSQL call; trailing text without a semicolon is never run.
                    if (sql.trim().endsWith(";")) {
                        db.execSQL(sqlToBeExecuted.toString());
                        sqlToBeExecuted = new StringBuffer();
                    }
                }
            } finally {
                if (br != null) br.close();
                if (ir != null) ir.close();
                input.close();
            }
            // Reached only after every statement succeeded; endTransaction then commits, while any
            // earlier exception skips this call and the transaction is rolled back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(FileUtil.class.getName(), "", e);
            throw new RuntimeException(
                    "Database create error! Please contact the support or developer.",
                    e);
        } finally {
            db.endTransaction();
        }
    }


    /**
     * Runs a script exactly like applySQLs but returns how many statements ran; a file with three
     * semicolon-terminated statements returns 3, and the count comes back only after a commit.
     */
    public static int updateSql(SQLiteDatabase db, String sqlFileName)
            throws Exception {
        try {
            InputStream input = null;
            InputStreamReader ir = null;
            BufferedReader br = null;
            StringBuffer sqlToBeExecuted = new StringBuffer();
            db.beginTransaction();
            input = new FileInputStream(sqlFileName);
            int i = 0;
            try {
                ir = new InputStreamReader(input, "utf-8");
                br = new BufferedReader(ir);
                String sql = "";
                while ((sql = br.readLine()) != null) {
                    sqlToBeExecuted.append(sql).append('\n');
                    if (sql.trim().endsWith(";")) {
                        db.execSQL(sqlToBeExecuted.toString());
                        sqlToBeExecuted = new StringBuffer();
                        ++i;
                    }
                }
            } finally {
                if (br != null) br.close();
                if (ir != null) ir.close();
                input.close();
            }
            db.setTransactionSuccessful();
            return i;
        } catch (Exception e) {
            Log.e(FileUtil.class.getName(), "", e);
            throw new RuntimeException(
                    "Database create error! Please contact the support or developer.",
                    e);
        } finally {
            db.endTransaction();
        }
    }

    public static String saveBitmapToSDCard(final Bitmap bitmap) {
        // getTempFile has already created an empty file at this path, and the stream below
        // overwrites it.
        String path = FileUtil.getTempFile();
        try {
            FileOutputStream fos = null;
            fos = new FileOutputStream(path);
            // Quality 100 JPEG. On failure the file is deleted and null is returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            new File(path).delete();
            return null;
        }
        return path;
    }



    public static Uri getFileProvider(Context mContext, File file){
        // The authority is the package name plus ".fileprovider", so it must match a FileProvider
        // declared with that authority, and the file must lie under one of its configured paths or
        // getUriForFile throws.
        return  FileProvider.getUriForFile(mContext,
                mContext.getPackageName() + ".fileprovider", file);
    }
}
