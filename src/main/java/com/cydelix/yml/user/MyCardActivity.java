/*
 * Paged card list with pull-to-refresh and load-more. initData resets the page to 1, installs a
 * CardAdapter plus refresh and load-more handlers that receive this activity, and then loads.
 * loadCards sends the current page to the VIP order list endpoint and passes the reply to a
 * MyCardLoadCallback.
 */
package com.cydelix.yml.user;

import android.support.v7.widget.LinearLayoutManager;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.adapter.CardAdapter;

import java.util.HashMap;

public class MyCardActivity extends BaseActivity {
    CustomRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    CardAdapter adapter;
    /**
     * One-based page number that loadCards sends as a string.
     */
    protected int page = 1;

    public MyCardActivity() {
    }

    public int getLayoutId() {
        return R.layout.activity_my_card;
    }

    public void initViews() {
        CustomTitleBar titleBar = (CustomTitleBar)this.findViewById(R.id.id_card_titlebar);
        titleBar.setTitle("卡包");
        // 8 is View.GONE, which hides the title bar's right-hand control.
        titleBar.setClickRightVisibility(8);
        this.recyclerView = (CustomRecyclerView)this.findViewById(R.id.id_card_recyclerview);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
    }

    public void initData() {
        this.page = 1;
        this.adapter = new CardAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setPtrHandler(new MyCardRefreshHandler(this));
        this.recyclerView.addOnLoadMoreListener(new MyCardLoadMoreListener(this));
        // The first load runs only after the adapter and both handlers are attached.
        this.loadCards();
    }

    final void loadCards() {
        if(this.isNetworkAvailable()) {
            HashMap params = new HashMap();
            params.put("page", String.valueOf(this.page));
            ApiClient.getInstance().request("/client/?method=project.VipOrderList", params, this.createCallback());
        } else {
            // Offline, any open wait dialog is closed and the list shows the no-network empty
            // view.
            this.hideWaitDialog();
            // The page is stepped back by one, so page 3 becomes 2; page 1 stays at 1 and never
            // drops to 0.
            if(this.page != 1) {
                --this.page;
            }

            this.recyclerView.setEmptyView(R.drawable.empty_no_network, "没有网络连接");
        }

    }

    private ResponseCallback createCallback() {
        return new MyCardLoadCallback(this);
    }
}
