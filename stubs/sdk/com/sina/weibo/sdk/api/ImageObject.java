// Stand-in for the Sina Weibo SDK's image share object (com.sina.weibo.sdk.api.ImageObject), which no
// registry serves.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject {

    public byte[] imageData;

    /**
     * Sets the image from a bitmap, kept as JPEG data (obfuscated name); a null bitmap leaves no image.
     */
    public void b(Bitmap bitmap) {
        if (bitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            imageData = out.toByteArray();
        }
    }
}
