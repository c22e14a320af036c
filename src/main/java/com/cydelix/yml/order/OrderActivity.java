/*
 * Shows the signed-in user's orders of one type, paging through results from the
 * project.commonOrderList request. initData reads the type and title from the intent extras,
 * attaches the load-more listener, subscribes to two event bus events and loads page 1 when logged
 * in, while onDestroy unsubscribes the same pairs. loadOrders sends the current page and type, and
 * OrderListCallback receives the reply. Events either reload from page 1 or remove the order at
 * the adapter's current position.
 */
package com.cydelix.yml.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.common.event.EventListener;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.adapter.OrderAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 项目中的我的订单
 */
public class OrderActivity extends BaseActivity implements EventListener {
    /**
     * Action kinds stored as view tags on the order detail buttons; OrderDetailActivity.onClick
     * switches on them to decide what a tap does.
     */
    public enum OrderFounction {
        CALL,           //联系商家
        CANCEL_ORDER,   //取消订单
        PAY,            //立即付款
        PUBLISH_DIARY,  //发表美丽日记
        ADD_DIARY,      //追加日记
        DELETE,         //删除订单
        SERVICE_CODE    //查看服务码
    }

    /**
     * The values 1, 3, 4 and 6 match the int status cases handled in
     * OrderDetailActivity.updateStatus.
     */
    public static String STATUS_PENDING_PAYMENT = "1"; //待付款
    public static String STATUS_PENDING_SERVICE = "3"; //待服务
    public static String STATUS_IN_SERVICE = "4";      //服务中
    public static String STATUS_COMPLETED = "6";       //完成

    private LinearLayoutManager layoutManager;
    /**
     * One-based page number sent with each list request; initData and event 513 reset it to 1.
     */
    protected int page = 1;

    /**
     * Sent as the status parameter of the list request; stays null when the intent has no extras.
     */
    private String orderType;

    private CustomTitleBar titleBar;
    CustomRecyclerView recyclerView;

    OrderAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.order_titlebar);
        titleBar.setClickRightVisibility(View.GONE);

        recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new OrderAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        page = 1;

        // 获取类型
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderType = extras.getString("type");
            String title = extras.getString("title");
            // Relies on titleBar having already been found in initViews.
            titleBar.setTitle(title);
        }

        recyclerView.addOnLoadMoreListener(new OrderLoadMoreListener(this));

        // 注册几个事件监听
        EventBus.getInstance().register(this, "my_center_eventsource", 513);
        // Each source and id pair here must match an unregister call in onDestroy, or the activity
        // stays subscribed after it is destroyed.
        EventBus.getInstance().register(this, "order_eventsource", 1282);

        // When signed out nothing is loaded here; onResume shows the sign-in prompt instead.
        if (UserSession.getInstance().isLoggedIn()) {
            loadOrders();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // 未登录要求用户登录
        if (!UserSession.getInstance().isLoggedIn()) {
            // Clearing first drops orders left from an earlier session before the sign-in prompt
            // replaces the list.
            adapter.clear();
            recyclerView.setNoLoginView(new OrderActivityClickListener(this));
        }
    }

    /**
     * 加载订单列表
     */
    final void loadOrders() {
        if (isNetworkAvailable()) {
            Map<String, String> params = new HashMap<>();
            params.put("status", orderType);
            params.put("page", String.valueOf(page));

            ApiClient.getInstance().request("/client/?method=project.commonOrderList", params, createOrderListCallback());
        } else {
            // 没有网络连接
            hideWaitDialog();

            // 恢复 page 计数
            if (page != 1) {
                // Rolls back one page so a later attempt asks for the same page again, e.g. 3
                // becomes 2; page 1 is left alone so the count never reaches 0.
                page--;
            }

            recyclerView.setEmptyView(R.drawable.empty_no_network, "没有网络连接");
        }
    }

    private ResponseCallback createOrderListCallback() {
        return new OrderListCallback(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消事件监听
        EventBus.getInstance().unregister(this, "my_center_eventsource", 513);
        EventBus.getInstance().unregister(this, "order_eventsource", 1282);
    }

    @Override
    public void onEvent(Event event) {
        if ("my_center_eventsource".equals(event.eventSource) && event.eventId == 513) {
            // Event 513 restarts the list: page back to 1, the empty view reset to the no-orders
            // message, then a fresh load.
            page = 1;
            recyclerView.setEmptyView(R.drawable.empty_order, "您还没有相关订单");
            loadOrders();
        }

        // 订单列表有删除订单，刷新订单列表的事件
        if ("order_eventsource".equals(event.eventSource) && event.eventId == 1282 &&
                adapter.getPosition() < adapter.getDataCount()) {
            // Removes the row at the adapter's recorded position, and only when that index is
            // below the data count, so an out-of-range position is ignored.
            adapter.removeItem(adapter.getPosition());
        }
    }
}
