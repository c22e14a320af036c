/*
 * Category screen that fetches all projects with their categories from the API and lists them in a
 * recycler view beside a category list view. With no network it subscribes to event 2 from the
 * index event source and retries when that event arrives. The response callback passes results to
 * onProjectsLoaded, which replaces the adapter's items and moves the category selection to the
 * given index. onDestroy removes the subscription.
 */
package com.cydelix.yml.category;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ListView;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.common.event.EventListener;
import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.common.adapter.CategoryAdapter;
import com.cydelix.yml.common.adapter.ProjectGridAdapter;
import com.cydelix.yml.common.models.ProjectItem;
import com.cydelix.yml.index.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends BaseFragment implements EventListener {

    private CustomTitleBar titleBar;
    ListView listView;
    CustomRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    CategoryAdapter pager;
    private ProjectGridAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public void initView(View view) {
        titleBar = (CustomTitleBar) view.findViewById(R.id.customTitlebar_category);
        titleBar.setTitle(getResources().getString(R.string.title_category));
        titleBar.setBackButtonVisibility(View.GONE);
        listView = (ListView)view.findViewById(R.id.listView_category);
        recyclerView = (CustomRecyclerView)view.findViewById(R.id.recyclerView_project);
        // The context comes from the base fragment and is cast to Activity for the adapter.
        layoutManager = new LinearLayoutManager(this.context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ProjectGridAdapter((Activity) context);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(R.drawable.ic_error, getResources().getString(R.string.error_loading_failed));
    }

    @Override
    public void initData() {
        // Paging is switched off; loadProjects sends no page parameter.
        recyclerView.forbidLoadMore();

        loadProjects();
    }

    private void loadProjects() {
        if(this.isNetworkAvailable()){
            ApiClient.getInstance().request("/client/?method=project.allAndCate", null, createCallback());
        }
        else {
            // Offline, no retry happens now; the fragment waits for event 2, and each offline
            // attempt registers again.
            EventBus.getInstance().register(this, "index_eventsource", 2);
        }
    }

    private ResponseCallback createCallback() {
        return new CategoryListCallback(this);
    }

    /**
     * Each array element is decoded into a ProjectItem, and a non-object element makes
     * getJSONObject throw before the adapter is touched. The adapter is cleared even for an empty
     * array, then the category selection and list scroll move to index. A null array changes
     * nothing.
     */
    final void onProjectsLoaded(int index, JSONArray data) throws JSONException {
        if (data != null) {
            List<DisplayableItem> items = new ArrayList<DisplayableItem>();
            for (int i = 0; i < data.length(); i++) {
                DisplayableItem item = new ProjectItem();
                JSONObject obj = data.getJSONObject(i);
                item.decodeObject(obj);
                items.add(item);
            }
            adapter.clear();
            if(items.size()>0) {
                adapter.addItems(items);
            }

            pager.setSelectedPosition(index);
            listView.smoothScrollToPosition(index);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this, "index_eventsource", 2);
    }

    @Override
    public void onEvent(Event event) {
        if (event.eventId == 2) {
            // Event 2 repeats the fetch; any other id is ignored.
            loadProjects();
        }
    }
}
