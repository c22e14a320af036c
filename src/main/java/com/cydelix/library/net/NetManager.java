/*
 * Lazily created holder of the one OkHttpClient that RequestCall uses for every request.
 */
package com.cydelix.library.net;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * 网络管理：持有全局共用的OkHttpClient
 */
public class NetManager {
    private static NetManager instance;

    private OkHttpClient mClient = new OkHttpClient();

    public static NetManager getInstance() {
        if (instance == null) {
            synchronized (NetManager.class) {
                if (instance == null) {
                    instance = new NetManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化OkHttpClient
     *
     * @param certificates https信任的证书；调用者不传证书，使用系统默认信任
     */
    public void init(InputStream[] certificates) {
        // Replaces the shared client with one built from default settings. Calls already started
        // keep the old client, and later getClient calls return this one.
        mClient = new OkHttpClient.Builder().build();
    }

    public OkHttpClient getClient() {
        return mClient;
    }
}
