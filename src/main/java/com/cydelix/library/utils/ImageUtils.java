package com.cydelix.library.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 选择/裁剪图片的常用操作
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * 按目标宽高采样解码图片
     */
    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Same two-pass scheme as BitmapUtils.decodeFile, but with a caller-given target; 0 for
        // either side means full-size decoding.
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * file://的Uri直接取路径，其他返回null
     */
    public static String getPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * 通过ContentResolver查询content://的Uri对应的文件路径，查不到返回null
     */
    public static String resolvePath(Context context, Uri uri) {
        String path = null;
        // Returns null both when the provider gives no cursor and when it returns no rows. A
        // provider without a DATA column makes getColumnIndexOrThrow throw
        // IllegalArgumentException.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
