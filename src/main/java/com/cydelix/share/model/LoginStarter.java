/*
 * Contract for starting a third-party login that reports its outcome through a ShareCallback.
 */
package com.cydelix.share.model;

public interface LoginStarter {
    void startLogin(ShareCallback callback);
}
