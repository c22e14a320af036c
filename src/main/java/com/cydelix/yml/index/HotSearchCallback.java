/*
 * Receives the hot-search response and hands a JSON array to SearchActivity to draw the tags;
 * failures and non-array payloads are dropped without notice.
 */
package com.cydelix.yml.index;

import com.cydelix.library.net.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;

class HotSearchCallback implements ResponseCallback {
    final SearchActivity activity;

    HotSearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String message) {
    }

    @Override
    public void onSuccess(Object o) throws JSONException {
        if (o instanceof JSONArray) {
            JSONArray responseData = (JSONArray) o;
            // A JSONException thrown for an entry with no name string propagates out of onSuccess.
            activity.showHotTags(responseData);
        }
    }
}
