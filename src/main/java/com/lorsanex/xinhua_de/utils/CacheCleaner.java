/*
 * Measures the total size of a file or folder in a chosen unit and empties the app's internal and
 * external cache folders. Both work recursively through folders.
 */
package com.lorsanex.xinhua_de.utils;

import android.content.Context;

import java.io.File;

/**
 * 缓存大小与清理
 */
public class CacheCleaner {
    /**
     * 文件或文件夹的大小，sizeType：1 B，2 KB，3 MB，4 GB，保留两位小数
     */
    public static double getFileSize(String path, int sizeType) {
        // sizeType selects the power of 1024: for example 1572864 bytes with sizeType 3 is 1572864
        // / 1024² = 1.5 MB.
        double size = sizeOf(new File(path)) / Math.pow(1024, sizeType - 1);
        // Rounds to two decimals: 0.9765625 becomes 97.65625, rounds to 98, giving 0.98.
        return Math.round(size * 100) / 100.0;
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file or an unreadable folder; a file counts its
        // length and anything else counts 0.
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /** 清空内部与外部缓存目录 */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        // The external cache directory can be null, which deleteChildren treats as nothing to
        // delete.
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Empties a child folder first, because a folder must be empty before delete can
                // remove it.
                deleteChildren(child);
                child.delete();
            }
        }
    }
}
