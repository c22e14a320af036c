package com.cydelix.yml.community.publish;

import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;

class LeafTagClickListener implements View.OnClickListener {
    final ChooseTagActivity activity;
    final String cate_id;
    final String parentName;
    final String name;

    LeafTagClickListener(ChooseTagActivity activity, String cate_id, String parentName, String name) {
        this.activity = activity;
        this.cate_id = cate_id;
        this.parentName = parentName;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        // Combines the parent and child names, e.g. "A" and "B" give "A【B】". The id sent is the
        // child's cate_id.
        String tag = parentName + "【" + name + "】";
        ActivityNavigator.openPublishForum(activity, cate_id, tag);
        activity.finish();
    }
}
