/*
 * Static file helpers. They turn a bitmap into PNG bytes, check whether a file exists, build a
 * download path under the app's private data directory, format byte counts as K or M text, delete
 * files, and check external storage. Every member is static. Loading the class builds the download
 * path from the application's package name.
 */
package com.jalsalia.vswlx.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.jalsalia.vswlx.base.TravelBaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;

public class FileHelper {

    private final static File DATADIRECTORY = Environment
            .getDataDirectory();
    /**
     * Evaluated once, when the class first initializes. It calls
     * TravelBaseApplication.getAppContext() at that point, so the application context must already
     * be available.
     */
    private static final String BASE_DATA_DIR = "/data/"
            + TravelBaseApplication.getAppContext().getPackageName()
            + "/download";
    private static final String DATA_DATA_DIR = BASE_DATA_DIR;

    /**
     * 获取byte
     *
     * @param bm
     * @return
     */
    public static byte[] resBitmap(Bitmap bm) {
        // A null bitmap yields null rather than an empty array. PNG is lossless, so the quality
        // value 100 has no effect on the output.
        ByteArrayOutputStream baos = null;
        if (bm != null) {
            baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }
        return baos != null ? baos.toByteArray() : null;
    }

    /**
     * 文件是否存在
     *
     * @param file
     * @return
     */
    public static boolean isExists(File file) {
        // Returns false for null, for missing files, for directories and for zero-length files.
        return file != null && file.exists() && !file.isDirectory()
                && file.length() != 0;
    }

    /**
     * 在私有目录的下载目录
     *
     * @param context
     * @return File
     */
    public static File getApkFilePath(Context context) {
        File file = null;
        try {
            // DATADIRECTORY is joined through its path string, giving the data directory, then
            // /data/package/download, then a trailing separator. The directory is not created
            // here.
            file = new File(DATADIRECTORY + DATA_DATA_DIR + File.separator + "/");
        } catch (Exception e) {
        }
        return file;
    }

    public static String getFileFormatSize(long byteSize) {
        String unitString;
        // Zero and negative sizes give "0" with no unit.
        if (byteSize <= 0) {
            unitString = "0";
        } else {
            DecimalFormat formater = new DecimalFormat("##.##");
            // Example: 1536 bytes gives 1.5, shown as "1.5K". 2097152 bytes gives 2048, which
            // reaches 1024, so it becomes 2 and is shown as "2M". There is no unit above M.
            float unitFloat = byteSize / 1024f;
            String appendString = "K";
            if (unitFloat >= 1024) {
                unitFloat = unitFloat / 1024f;
                appendString = "M";
            }
            unitString = formater.format(unitFloat) + appendString;
        }
        return unitString;
    }

    /**
     * Always reports in K and has no zero guard, so negative input gives negative text.
     */
    public static String getFileKB(long byteSize) {
        String unitString;
        DecimalFormat formater = new DecimalFormat("##.##");
        float unitFloat = byteSize / 1024f;
        String appendString = "K";

        unitString = formater.format(unitFloat) + appendString;
        return unitString;
    }

    /**
     * 删除文件
     *
     * @param file
     * @return
     */
    public static boolean removeFile(File file) {
        if (file != null) {
            return file.delete();
        }
        return false;
    }

    /**
     * 删除目录
     *
     * @param file
     */
    public static void removeDir(File file) {
        try {
            // Deletes only the direct children, not the directory itself. File.delete fails on
            // non-empty subdirectories. A null file, or a null listFiles result, throws inside the
            // try and is silently swallowed.
            if (file.isDirectory()) {
                File[] fs = file.listFiles();
                for (File f : fs) {
                    if (f.exists()) {
                        removeFile(f);
                    }
                }
            }
        } catch (Exception e) {
        } catch (Error e) {
        }
    }

    /**
     * 删除目录下所有文件
     *
     * @param file
     */
    public static void deleteAll(File file) {
        // Same one-level behavior as removeDir.
        removeDir(file);
    }

    /**
     * 检查是否安装外部SD卡
     * @return
     */
    public static boolean isSDCardAvaiable() {
        String status = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(status);

    }

    /**
     * 得到外部下的当前目录
     * @return
     */
    public static String getSdCardDir() {
        File sdCardDir = Environment.getExternalStorageDirectory();
        return sdCardDir.getPath();

    }


}
