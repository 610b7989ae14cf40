/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize walks
 * both trees recursively and formats the byte total; clearAllCache deletes everything inside both
 * directories but keeps the directories themselves.
 */
package com.zensaza.allhouseagent.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

//缓存大小的计算和清除（内部缓存目录和外部缓存目录）
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // counts that as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // A plain file lists as null, which stops the recursion. Children are emptied before
        // deletion, because File.delete removes only empty directories.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    //格式化单位：B、KB、MB、GB
    private static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB"};
        // Under 1024 bytes the double is printed as is: 500 gives "500.0B".
        if (size < 1024) {
            return size + "B";
        }
        int i = -1;
        // Divides until below 1024 or at GB: 1,572,864 bytes gives 1536 with i=0, then 1.5 with
        // i=1, printed as "1.50MB".
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
