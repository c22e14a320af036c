/*
 * Renders text as a black-and-white QR code bitmap by copying ZXing's module matrix pixel by
 * pixel.
 */
package com.cydelix.library.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 二维码生成
 */
public final class QRCodeEncoder {

    private QRCodeEncoder() {
    }

    /**
     * 生成size*size像素的黑白二维码图片，编码失败返回null
     */
    public static Bitmap encode(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            // The sizes come from the matrix, which ZXing makes larger than the requested size
            // when the code needs more pixels.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major order: pixel (x, y) is stored at y*width+x, which matches
                    // setPixels with stride width.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // Only WriterException is caught here. Empty text or a negative size makes ZXing throw
            // IllegalArgumentException, which passes out to the caller.
            e.printStackTrace();
            return null;
        }
    }
}
