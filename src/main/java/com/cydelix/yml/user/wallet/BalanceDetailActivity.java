/*
 * Shows the balance bill as a paged list. initViews sets up the title bar and a linear
 * RecyclerView, and initData attaches the adapter and the pull-to-refresh and load-more handlers
 * before loading page 1. Every load goes through loadPage, which sends the shared pageIndex as the
 * page parameter. The refresh and load-more handlers set or advance pageIndex before calling
 * loadPage, and BalanceDetailCallback reads it to choose between replacing and appending.
 */
package com.cydelix.yml.user.wallet;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.adapter.BalanceDetailAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：余额账单
 * <p/>
 */
public class BalanceDetailActivity extends BaseActivity {
    private CustomTitleBar titleBar;
    CustomRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    BalanceDetailAdapter adapter;
    /**
     * One-based page number shared with the callback and both listeners; the value 1 means the
     * list is replaced rather than appended.
     */
    protected int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_detail;
    }

    @Override
    public void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.balance_detail_title_bar);
        recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);

        //初始化RecyclerView
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        pageIndex = 1;

        initTitleBar();
    }

    /**
     * 初始化RecyclerView
     */
    @Override
    public void initData() {
        adapter = new BalanceDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        //下拉刷新
        recyclerView.setPtrHandler(new BalanceDetailRefreshHandler(this));
        //上拉加载更多
        recyclerView.addOnLoadMoreListener(new BalanceDetailLoadMoreListener(this));
        loadPage();
    }

    /**
     * 加载页面数据
     */
    final void loadPage() {
        // Only when a network is available is a request sent, and its reply goes to
        // BalanceDetailCallback.
        if (isNetworkAvailable()) {
            Map<String, String> params = new HashMap<>();
            params.put("page", "" + pageIndex);
            ApiClient.getInstance().request("/client/?method=balance.balanceDetail", params, createDetailCallback());
        } else {
            recyclerView.refreshComplete();
            recyclerView.setEmptyView(R.drawable.image_empty_network_error, "\u5f53\u524d\u7f51\u7edc\u672a\u8fde\u63a5");
            // Load-more raises pageIndex before calling, so it is stepped back here when there is
            // no network. For example, failing to fetch page 3 leaves pageIndex at 2, and the next
            // load-more asks for page 3 again.
            if (pageIndex != 1) {
                pageIndex--;
            }
        }
    }

    /**
     * 创建详情回调
     */
    private ResponseCallback createDetailCallback() {
        return new BalanceDetailCallback(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void initTitleBar() {
        titleBar.setTitle("");
    }
}
