/*
 * Lists the user's refundable orders in a paged recycler view, starting at page 1. initViews
 * builds the list and its RefundAdapter; initData then registers a RefundOrderLoadMoreListener
 * and, only if the user is logged in, calls loadOrders. The page counter is shared state: the
 * load-more listener increments it before loading, and RefundOrderCallback clears the adapter on
 * page 1 or steps the counter back on failure.
 */
package com.cydelix.yml.order.refund;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventListener;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.adapter.RefundAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 *申请退款-选择订单
 */

public class ChooseRefundOrderActivity extends BaseActivity implements EventListener {

    private CustomTitleBar titleBar;
    CustomRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    RefundAdapter adapter;

    /**
     * Current page number; RefundOrderLoadMoreListener raises it before a load, and a failed load
     * lowers it again so the next request asks for the same page.
     */
    protected int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_refund_order;
    }

    @Override
    public void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.id_refund_order_titlebar);
        titleBar.setTitle("申请退款");
        titleBar.setClickRightVisibility(View.GONE);

        recyclerView = (CustomRecyclerView) findViewById(R.id.list_view);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RefundAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Reset so the first response replaces the adapter's rows; this relies on initViews having
        // already created recyclerView.
        page = 1;
        recyclerView.addOnLoadMoreListener(new RefundOrderLoadMoreListener(this));
        if (UserSession.getInstance().isLoggedIn()) {
            loadOrders();
        }
    }

    final void loadOrders() {
        if (isNetworkAvailable()) {
            Map<String, String> params = new HashMap<>();
            params.put("page", String.valueOf(page));
            ApiClient.getInstance().request("/client/?method=project.CommonOrderRefund", params,
                    createOrderCallback());
        } else {
            hideWaitDialog();
            // Undo the load-more increment, e.g. page 3 goes back to 2 so the next scroll asks for
            // 3 again; page 1 is never lowered to 0.
            if (page != 1) {
                page--;
            }
            recyclerView.setEmptyView(R.drawable.no_wifi, "没有网络连接");
        }
    }

    private ResponseCallback createOrderCallback() {
        return new RefundOrderCallback(this);
    }


    @Override
    public void onEvent(Event event) {

    }
}
