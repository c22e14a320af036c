/*
 * Static entry point whose two factories each return a new RequestBuilder tagged with its HTTP
 * method; requests share no state here.
 */
package com.cydelix.library.net;

/**
 * Http请求入口，基于OkHttp
 * 例：HttpUtils.post().url(url).params(params).build().execute(callback)
 */
public final class HttpUtils {

    private HttpUtils() {
    }

    /**
     * POST表单请求，设置了files时为multipart请求
     */
    public static RequestBuilder post() {
        return new RequestBuilder("POST");
    }

    /**
     * GET请求，params拼接到url的查询串
     */
    public static RequestBuilder get() {
        return new RequestBuilder("GET");
    }
}
