/*
 * Collects the URL, parameters, headers and upload files through chained setters, then build turns
 * them into an OkHttp Request wrapped in a RequestCall. GET puts the parameters in the query
 * string. Every other method is sent as POST with a url-encoded form body, or with a multipart
 * body once files are set. Each setter replaces what an earlier call stored, so the maps are used
 * as given and never merged.
 */
package com.cydelix.library.net;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 请求参数构建
 */
public class RequestBuilder {
    private final String mMethod;
    private String mUrl;
    private Map<String, String> mParams;
    private Map<String, String> mHeaders;
    private String mFileKey;
    private Map<String, File> mFiles;

    RequestBuilder(String method) {
        mMethod = method;
    }

    public RequestBuilder url(String url) {
        mUrl = url;
        return this;
    }

    public RequestBuilder params(Map<String, String> params) {
        mParams = params;
        return this;
    }

    public RequestBuilder headers(Map<String, String> headers) {
        mHeaders = headers;
        return this;
    }

    /**
     * 上传的文件
     *
     * @param key   文件的表单字段名
     * @param files key:文件名，value:文件
     */
    public RequestBuilder files(String key, Map<String, File> files) {
        mFileKey = key;
        mFiles = files;
        return this;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder();
        if (mHeaders != null) {
            for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
                // header() replaces any earlier value under the same name, so each header name
                // appears once.
                builder.header(entry.getKey(), entry.getValue());
            }
        }

        if ("GET".equals(mMethod)) {
            // HttpUrl.get throws IllegalArgumentException for a URL that is not valid http or
            // https. addQueryParameter encodes each name and value before appending it.
            HttpUrl.Builder urlBuilder = HttpUrl.get(mUrl).newBuilder();
            if (mParams != null) {
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            builder.url(urlBuilder.build()).get();
        } else {
            // Any method other than GET ends up here and is sent as POST.
            builder.url(mUrl).post(buildBody());
        }
        return new RequestCall(builder.build());
    }

    private RequestBody buildBody() {
        // With no files, or an empty files map, a plain form is sent; it is an empty form when
        // there are no params.
        if (mFiles == null || mFiles.isEmpty()) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (mParams != null) {
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    formBuilder.add(entry.getKey(), entry.getValue());
                }
            }
            return formBuilder.build();
        }

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (mParams != null) {
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry<String, File> entry : mFiles.entrySet()) {
            String fileName = entry.getKey();
            // The type is guessed from the file name key: photo.jpg gives image/jpeg, and an
            // unknown extension falls back to application/octet-stream.
            String contentType = URLConnection.guessContentTypeFromName(fileName);
            if (contentType == null) {
                contentType = "application/octet-stream";
            }
            // All files share the one field name mFileKey and differ only by file name. The file
            // is read when the request body is written, not here.
            multipartBuilder.addFormDataPart(mFileKey, fileName,
                    RequestBody.create(MediaType.get(contentType), entry.getValue()));
        }
        return multipartBuilder.build();
    }
}
