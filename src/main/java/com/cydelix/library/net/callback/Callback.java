/*
 * Base for RequestCall results: a subclass turns the Response into T, then receives that T in
 * onResponse or the failure in onError.
 */
package com.cydelix.library.net.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调基类：parseResponse在请求线程执行，onError/onResponse在主线程回调
 */
public abstract class Callback<T> {

    /**
     * 将返回体解析为回调需要的类型
     */
    public abstract T parseResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
