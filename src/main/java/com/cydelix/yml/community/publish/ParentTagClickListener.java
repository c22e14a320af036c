package com.cydelix.yml.community.publish;

import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;

import org.json.JSONArray;
import org.json.JSONException;

class ParentTagClickListener implements View.OnClickListener {
    final ChooseTagActivity activity;
    final JSONArray childArr;
    final String cate_id;
    final String name;

    ParentTagClickListener(ChooseTagActivity activity, JSONArray childArr, String cate_id, String name) {
        this.activity = activity;
        this.childArr = childArr;
        this.cate_id = cate_id;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        // A category with no children is used as the tag itself: the forum opens with its id and
        // name, and the picker closes.
        if (childArr == null || childArr.length() == 0) {
            ActivityNavigator.openPublishForum(activity, cate_id, name);
            activity.finish();
        } else {
            activity.showChildPanel();
            try {
                // On a parse error the child panel is already shown and stays partly filled or
                // empty.
                activity.showChildTags(childArr, name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
