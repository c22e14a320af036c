/*
 * Callbacks that deliver a login or share outcome: an error message, a cancellation, or a result
 * map.
 */
package com.cydelix.share.model;

import java.util.Map;

public interface ShareCallback {

    void onError(String msg);

    void onCancel();

    void onComplete(Map<String, Object> maps);
}
