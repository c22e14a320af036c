package com.cydelix.yml.category;

import com.cydelix.library.view.CustomRecyclerView;

class ProjectLoadMoreListener implements CustomRecyclerView.OnLoadMoreListener {
    final CategoryProjectListActivity activity;

    ProjectLoadMoreListener(CategoryProjectListActivity categoryProjectListActivity) {
        activity = categoryProjectListActivity;
    }

    @Override
    public void loadMore() {
        // The page is advanced before the request, so loadProjects reads the next page number.
        activity.pageNumber++;
        activity.loadProjects();
    }
}
