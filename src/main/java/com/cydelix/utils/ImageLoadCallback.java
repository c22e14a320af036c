package com.cydelix.utils;

import java.io.InputStream;

/**
 * Result of BitmapUtil.loadImage, delivered on the main thread.
 */
public interface ImageLoadCallback {

    void onLoad(InputStream is);

    void onFail();
}
