/*
 * Loads the next page of posts for the current tab. page is raised before requestTies reads it,
 * and UserHomepageTiesCallback.onFailed lowers it again.
 */
package com.cydelix.yml.community;

import com.cydelix.library.view.CustomRecyclerView;

class UserHomepageLoadMoreListener implements
        CustomRecyclerView.OnLoadMoreListener {
    final UserHomepageActivity activity;

    UserHomepageLoadMoreListener(UserHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.page++;
        activity.requestTies();
    }
}
