package com.cydelix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Bitmap helpers for the share code: load an image from the network, and convert between bitmaps,
 * streams and bytes.
 */
public class BitmapUtil {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Downloads the image at url in the background and hands its bytes to the callback on the main
     * thread; an invalid url, a failed request or an unsuccessful reply ends in onFail.
     */
    public static void loadImage(String url, final ImageLoadCallback callback) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            postFail(callback);
            return;
        }
        client.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFail(callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        postFail(callback);
                        return;
                    }
                    final byte[] data = response.body().bytes();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoad(new ByteArrayInputStream(data));
                        }
                    });
                } catch (IOException e) {
                    postFail(callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void postFail(final ImageLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFail();
            }
        });
    }

    /**
     * Compresses the bitmap to PNG bytes, recycling it afterwards when recycle is true.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /**
     * Reads the stream to its end and closes it; null when reading fails.
     */
    public static byte[] streamToBytes(InputStream is) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes image bytes; null when there are none or they are not an image.
     */
    public static Bitmap decodeBitmap(byte[] data) {
        if (data == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
