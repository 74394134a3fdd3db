/*
 * Storage figures for the download screens: size of the download folder, free space on the
 * external storage, and both as display text.
 */
package com.talrivel.saas.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Locale;

public class StorageUtils {
    public static long getFolderSize(File file) {
        return FileUtil.getFolderSize(file);
    }

    /** Free bytes on the external storage (or the data partition when none is mounted). */
    public static long checkStorage() {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        try {
            StatFs stat = new StatFs(dir.getPath());
            return stat.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return dir.getUsableSpace();
        }
    }

    /** For example 1572864 gives "1.5MB". */
    public static String convertFileSize(long size) {
        long kb = 1024, mb = kb * 1024, gb = mb * 1024;
        if (size >= gb) return String.format(Locale.getDefault(), "%.1fGB", (float) size / gb);
        if (size >= mb) return String.format(Locale.getDefault(), "%.1fMB", (float) size / mb);
        if (size >= kb) return String.format(Locale.getDefault(), "%.1fKB", (float) size / kb);
        return size + "B";
    }
}
