/*
 * Bitmap callback for ApiClient.loadImage that puts the downloaded bitmap into the target
 * ImageView; on error the view is left unchanged.
 */
package com.cydelix.yml.api;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cydelix.library.net.callback.BitmapCallback;

class ImageCallback extends BitmapCallback {
    final ApiClient client;
    final ImageView imageView;

    ImageCallback(ApiClient apiClient, ImageView imageView) {
        this.client = apiClient;
        this.imageView = imageView;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
