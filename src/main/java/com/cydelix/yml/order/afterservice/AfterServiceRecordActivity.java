/*
 * Lists after-sale records one page at a time in a recycler view. initData resets page to 1 and
 * registers RecordLoadMoreListener, which increments page and calls requestOrders. It requests the
 * first page only when a user is logged in. requestOrders posts the current page number to the
 * after-sale endpoint, and RecordResponseCallback then fills the adapter or steps page back on
 * failure.
 */
package com.cydelix.yml.order.afterservice;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventListener;
import com.cydelix.library.net.RequestCallback;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.adapter.OrderAdapter2;

import java.util.HashMap;
import java.util.Map;

public class AfterServiceRecordActivity extends BaseActivity implements
		EventListener {

	private CustomTitleBar titleBar;
	CustomRecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	OrderAdapter2 adapter;
	/**
	 * Page to request next, shared with the load-more listener that raises it and with the offline
	 * branch and response callback that lower it.
	 */
	protected int page = 1;

	@Override
	public int getLayoutId() {
		return R.layout.activity_after_service_record_layout;
	}

	@Override
	public void initViews() {
		titleBar = (CustomTitleBar) findViewById(R.id.titlebar);
		titleBar.setTitle("售后记录");
		titleBar.setClickRightVisibility(View.GONE);
		recyclerView = (CustomRecyclerView) findViewById(R.id.recyclerView);
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new OrderAdapter2(this);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		page = 1;
		recyclerView.addOnLoadMoreListener(new RecordLoadMoreListener(this));
		if (UserSession.getInstance().isLoggedIn()) {
			requestOrders();
		}
	}

	/**
	 * Package-private because the load-more listener calls it. Offline, a load-more request for
	 * page 3 is stepped back to 2, so the next scroll asks for 3 again, and the list shows the
	 * no-network placeholder.
	 */
	final void requestOrders() {
		if (isNetworkAvailable()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("page", String.valueOf(page));
			ApiClient.getInstance().request("/client/?method=project.afterSale",
					params, createOrderCallback());
		} else {
			hideWaitDialog();
			// roll back the page that was requested for loading more
			if (page != 1) {
				page--;
			}
			recyclerView.setEmptyView(R.drawable.bg_no_network, "没有网络连接");
		}
	}

	private RequestCallback createOrderCallback() {
		return new RecordResponseCallback(this);
	}

	@Override
	public void onEvent(Event event) {

	}

}
