package com.seldelin.pitb.irrigationwatch.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/**
 * File helpers for Compressor.
 */
public class FileUtils {

    /**
     * Name of the folder, under the cache directory, that Compressor writes to.
     */
    public static final String FILES_PATH = "Compressor";

    /**
     * The display name of a content Uri; otherwise, or when the provider has none, the Uri's last
     * path segment.
     */
    public static String getFileName(Context context, Uri uri) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        name = cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        return name;
    }
}
