package com.cydelix.share.model;

import java.util.HashMap;

/**
 * Result listener; onComplete gets key-value results, such as "code" from a WeChat auth.
 */
public interface ShareCallback {

    void onError(String msg);

    void onCancel();

    void onComplete(HashMap<String, Object> maps);
}
