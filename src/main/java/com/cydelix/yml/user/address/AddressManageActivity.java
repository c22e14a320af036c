/*
 * Lists the user's saved addresses in a pull-to-refresh CustomRecyclerView backed by
 * AddressAdapter. Every onResume requests project.address again, so the list is fetched on first
 * show and again on returning from the add screen. Pull-to-refresh and load-more go through the
 * same loadAddresses. The "from" extra picks the title and is handed to both the adapter and the
 * add screen. pageNumber is shared with the load callback to decide between clearing and
 * appending.
 */
package com.cydelix.yml.user.address;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventListener;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.adapter.AddressAdapter;

/**
 * 地址管理
 *
 */
public class AddressManageActivity extends BaseActivity implements EventListener,
        CustomTitleBar.OnCustomTitlebarClickListener {


    CustomRecyclerView recyclerView;
    private CustomTitleBar titleBar;
    private View addButton;
    private LinearLayoutManager layoutManager;

    /**
     * Null when the screen was started without extras; otherwise whatever string the caller put
     * under "from".
     */
    String from;
    AddressAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manage;
    }

    @Override
    public void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.address_manage_header_bar);
        titleBar.setOnCustomClickListener(this);
        recyclerView = (CustomRecyclerView) findViewById(R.id.address_manage_list_view);
        addButton = findViewById(R.id.address_manage_add_tv);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        pageNumber = 1;

        addButton.setOnClickListener(new AddressManageAddClickListener(this));
    }

    /**
     * Read by AddressManageLoadCallback: 1 means replace the list, any other value means append.
     */
    protected int pageNumber = 1;

    @Override
    public void initData() {
        initTitle();
        adapter = new AddressAdapter(this, from);
        recyclerView.setAdapter(adapter);
        recyclerView.setPtrHandler(new AddressManageRefreshHandler(this));
        recyclerView.addOnLoadMoreListener(new AddressManageLoadMoreListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAddresses();
    }

    /**
     * With extras present, only "order" changes the title and other values keep the layout's
     * title; with no extras the mine title is used and from stays null.
     */
    private void initTitle() {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            from = data.getString("from");
            if ("order".equals(from)) {
                titleBar.setTitle(R.string.address_manage_order_title);
            }
        } else {
            titleBar.setTitle(R.string.address_manage_mine_title);
        }
    }

    /**
     * Sends no paging parameters. When offline, it ends any running refresh, shows the offline
     * empty view, and lowers pageNumber by one unless it is already 1, so 2 goes back to 1.
     */
    final void loadAddresses() {
        if (isNetworkAvailable()) {
            ApiClient.getInstance().request("/client/?method=project.address", null, createLoadCallback());
        } else {
            recyclerView.refreshComplete();
            recyclerView.setEmptyView(R.drawable.ic_game_error, getResources().getString(
                    R.string.tip_error_offline));
            if (pageNumber != 1) {
                --pageNumber;
            }
        }
    }

    private ResponseCallback createLoadCallback() {
        return new AddressManageLoadCallback(this);
    }

    @Override
    public void onTitlebarRightClick() {

    }

    @Override
    public void onTitlebarLeftClick() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onEvent(Event event) {
    }
}
