/*
 * Paged list of projects for one category, identified by the category_id and category_name extras.
 * initData adds a load-more listener and subscribes to event 3, then loadProjects requests the
 * page held in pageNumber. The listener and ProjectListCallback share pageNumber, isLoading and
 * the adapter with this activity. Event 3 from the index event source closes the screen.
 */
package com.cydelix.yml.category;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.common.event.EventListener;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.adapter.ProjectGridAdapter;

import java.util.HashMap;
import java.util.Map;

public class CategoryProjectListActivity extends BaseActivity implements EventListener {

    private CustomTitleBar titleBar;
    CustomRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    ProjectGridAdapter adapter;
    private String categoryId;
    private String categoryName;
    /**
     * Page number sent with each request, starting at 1; it is rolled back by one when a request
     * cannot be sent.
     */
    protected int pageNumber = 1;
    boolean isLoading=false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_category_list;
    }

    @Override
    public void initViews() {
        titleBar = (CustomTitleBar)this.findViewById(R.id.titlebar_category_list);
        titleBar.setTitle(getResources().getString(R.string.title_category_list));

        recyclerView = (CustomRecyclerView)this.findViewById(R.id.recyclerView_category_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ProjectGridAdapter(this, false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Bundle bundle = this.getIntent().getExtras();
        // Without extras, categoryId stays null and goes into the request map as null, and the
        // title keeps the generic string.
        if(bundle!=null){
            categoryId = bundle.getString("category_id");
            categoryName = bundle.getString("category_name");
            titleBar.setTitle(categoryName);
        }

        recyclerView.addOnLoadMoreListener(new ProjectLoadMoreListener(this));
        EventBus.getInstance().register(this, "index_eventsource", 3);
        loadProjects();
    }

    final void loadProjects() {
        // Sends the request only when online; otherwise checkNetworkAndToast has already shown a
        // toast and rolled the page back.
        if(!checkNetworkAndToast()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("cate_id", categoryId);
            params.put("page", String.valueOf(pageNumber));

            ApiClient.getInstance().request("/client/?method=project.listsByCate", params, createCallback());
        }
    }

    private ResponseCallback createCallback() {
        return new ProjectListCallback(this);
    }

    /**
     * Returns true when offline. Example: pageNumber 3 becomes 2, while pageNumber 1 stays 1, so
     * it never drops below 1.
     */
    private boolean checkNetworkAndToast() {
        boolean noNetwork = !isNetworkAvailable();
        if (noNetwork) {
            Toaster.toast(R.string.network_not_connected);
            if (pageNumber != 1) {
                --pageNumber;
            }
        }
        return noNetwork;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this, "index_eventsource", 3);
    }

    @Override
    public void onEvent(Event event) {
        // Both source and id must match, so event 3 from another source leaves the screen open.
        if("index_eventsource".equals(event.eventSource)&&3==event.eventId){
            finish();
        }
    }
}
