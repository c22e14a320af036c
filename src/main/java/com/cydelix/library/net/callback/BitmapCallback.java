/*
 * Decodes the whole response body into a Bitmap on the request thread; a body that cannot be
 * decoded becomes an error instead of a null result.
 */
package com.cydelix.library.net.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.Response;

/**
 * 返回体解码为Bitmap回调
 */
public abstract class BitmapCallback extends Callback<Bitmap> {

    @Override
    public Bitmap parseResponse(Response response) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        // 无法解码时按失败回调，不把null交给onResponse
        if (bitmap == null) {
            throw new IOException("bitmap decode failed");
        }
        return bitmap;
    }
}
