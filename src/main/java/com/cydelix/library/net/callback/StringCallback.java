/*
 * Reads the whole body into memory as one string, using the Content-Type charset or UTF-8.
 */
package com.cydelix.library.net.callback;

import okhttp3.Response;

/**
 * 返回体按字符串回调
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseResponse(Response response) throws Exception {
        return response.body().string();
    }
}
