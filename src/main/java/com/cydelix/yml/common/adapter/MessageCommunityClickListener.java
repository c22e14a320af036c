package com.cydelix.yml.common.adapter;

import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.MessageCommunityItem;

class MessageCommunityClickListener implements View.OnClickListener {
    final MessageCommunityAdapter adapter;
    final MessageCommunityItem item;

    MessageCommunityClickListener(MessageCommunityAdapter adapter, MessageCommunityItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Types 1 and 2 open the post: the diary detail when ties_type is 1, otherwise the topic
        // detail (hot posts are official, so only topics have owners to message). Any other type
        // opens the profile of from_uid.
        if (item.type == 1
                || item.type == 2) {
            if (item.ties_type == 1) {
                ActivityNavigator.openDiaryDetail(adapter.activity, item.uid, item.ties_id);
            } else {
                ActivityNavigator.openForumDetail(adapter.activity, item.uid, item.ties_id);
            }
        } else {
            ActivityNavigator.openUserHomepage(adapter.activity, item.from_uid);
        }
    }
}
