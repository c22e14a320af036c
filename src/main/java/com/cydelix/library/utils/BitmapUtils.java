/*
 * Decodes, samples and rotates bitmaps from local files. decodeFile here and
 * ImageUtils.decodeBitmap both run calculateInSampleSize after a bounds-only decode, so large
 * photos load at a reduced power-of-two scale.
 */
package com.cydelix.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.cydelix.library.app.ScreenUtils;

import java.io.IOException;

/**
 * Bitmap常用操作
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * 解码本地图片
     * @param compress true时按屏幕宽高采样缩小，false时原图解码
     */
    public static Bitmap decodeFile(String path, boolean compress) {
        if (!compress) {
            return BitmapFactory.decodeFile(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight, with no pixel memory. For an
        // unreadable file both stay -1, the sampling loop never runs, and the second decode
        // returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // If either screen size is 0 or less, sampling is skipped and the image is decoded at full
        // size.
        options.inSampleSize = calculateInSampleSize(options, ScreenUtils.screenWidth, ScreenUtils.screenHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 采样率：宽高都不小于目标宽高的最大2的幂
     */
    static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            // Example: 4000x3000 with a 1000x700 target. Factor 2 gives 2000x1500 and factor 4
            // gives 1000x750, both still large enough. Factor 8 gives 500x375, which is too small,
            // so 4 is returned.
            while (options.outWidth / (inSampleSize * 2) >= reqWidth
                    && options.outHeight / (inSampleSize * 2) >= reqHeight) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 读取图片EXIF中的旋转角度
     */
    public static int getRotationDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Mirrored orientations and a missing tag fall to 0, as does a read error below.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotate(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The result is sized to the rotated bounds, so 90 degrees turns 400x300 into 300x400.
        // filter=true smooths the resampled pixels, and the source bitmap is not recycled.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
