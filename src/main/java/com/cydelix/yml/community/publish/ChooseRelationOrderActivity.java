package com.cydelix.yml.community.publish;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.adapter.OrderAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets the user pick one order from the "wait_cm" tab. Pages start at 1 and are driven by
 * pull-to-refresh and load-more.
 */
public class ChooseRelationOrderActivity extends BaseActivity {

    private CustomTitleBar titleBar;
    CustomRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    OrderAdapter adapter;
    protected int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_order;
    }

    @Override
    public void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.id_choose_order_titlebar);
        recyclerView = (CustomRecyclerView) findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Reset so the first request always asks for page 1.
        page = 1;

        initTitle();
    }


    @Override
    public void initData() {
        adapter = new OrderAdapter(this, true);
        recyclerView.setAdapter(adapter);
        recyclerView.setPtrHandler(new RefreshHandler(this));
        recyclerView.addOnLoadMoreListener(new LoadMoreListener(this));
        loadOrders();
    }

    /**
     * Requests the current page. Offline, it stops the refresh spinner and shows the empty view.
     * It also steps page back to undo the load-more increment, so the same page is retried, but
     * never below 1.
     */
    final void loadOrders() {
        if (isNetworkAvailable()) {
            Map<String, String> params = new HashMap<>();
            params.put("page", page + "");
            params.put("tab", "wait_cm");
            ApiClient.getInstance().request("/client/?method=project.commonOrderList", params, createListCallback());
        } else {
            recyclerView.refreshComplete();
            recyclerView.setEmptyView(R.mipmap.person_no_order, "还没有相关订单");
            if (page != 1)
                page--;
        }
    }

    private ResponseCallback createListCallback() {
        return new OrderCallback(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    private void initTitle() {
        titleBar.setTitle("选择关联订单");
    }

}
