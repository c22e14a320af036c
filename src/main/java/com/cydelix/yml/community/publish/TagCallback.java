package com.cydelix.yml.community.publish;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

import org.json.JSONArray;
import org.json.JSONException;

class TagCallback implements ResponseCallback {
    final ChooseTagActivity activity;

    TagCallback(ChooseTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String msg) {
        Toaster.toast(msg);
    }

    @Override
    public void onSuccess(Object object) throws JSONException {
        // Only a top-level JSON array is shown; any other response is ignored without a message.
        if (object instanceof JSONArray) {
            JSONArray array = (JSONArray) object;
            activity.showCategories(array);
        }
    }
}
