/*
 * Lists the follows or fans of one user, page by page, according to the type and uid intent
 * extras. initData reads the extras, sets the title, attaches the adapter plus the refresh and
 * load-more handlers, and fetches the first page; loadData posts page, type and other_uid to the
 * concern-list method with a new MyFollowOrFansCallback each time. pageNum holds the page the next
 * request asks for.
 */
package com.cydelix.yml.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.adapter.FollowAdapter;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.UserSession;

import java.util.HashMap;
import java.util.Map;

public class MyFollowOrFansActivity extends BaseActivity implements CustomTitleBar.OnCustomTitlebarClickListener {

    CustomRecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    /**
     * Sent as the request's type; 2 also gets the follow title, any other value the fans title.
     */
    int type;

    /**
     * Whose list is shown; an empty extra falls back to the logged-in user's uid.
     */
    String uid;

    FollowAdapter adapter;

    /**
     * 1-based page for the next request, reset to 1 in initData.
     */
    protected int pageNum = 1;

    TextView headerText;

    private CustomTitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_follow_or_fans;
    }

    @Override
    public void initViews() {
        headerText = (TextView) findViewById(R.id.tv_my_follow_header);
        titleBar = (CustomTitleBar) findViewById(R.id.titlebar_my_follow);
        titleBar.setOnCustomClickListener(this);

        recyclerView = (CustomRecyclerView) findViewById(R.id.list_my_follow);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void initData() {
        pageNum = 1;
        Bundle bundle = getIntent().getExtras();
        // With no extras, type stays 0, uid stays null (sent as the text null by loadData) and the
        // title keeps its layout text.
        if (bundle != null) {
            type = bundle.getInt("type");
            uid = bundle.getString("uid");
            if (TextUtils.isEmpty(uid)) {
                uid = UserSession.getInstance().getUid();
            }
            if (type == 2) {
                titleBar.setTitle("关注");
            } else {
                titleBar.setTitle("粉丝");
            }
        }
        adapter = new FollowAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setPtrHandler(new MyFollowOrFansRefreshHandler(this));
        recyclerView.addOnLoadMoreListener(new MyFollowOrFansLoadMoreListener(this));
        loadData();
    }


    @Override
    public void onTitlebarLeftClick() {
        finish();
    }

    @Override
    public void onTitlebarRightClick() {

    }

    final void loadData() {
        if (isNetworkAvailable()) {
            Map<String, String> params = new HashMap<>();
            params.put("page", pageNum + "");
            params.put("type", type + "");
            params.put("other_uid", uid + "");
            ApiClient.getInstance().request("/client/?method=community.concernList", params, newLoadCallback());
        } else {
            // Offline, the refresh state is ended and the page rolled back, e.g. a failed page 3
            // leaves pageNum 2 so the next load-more asks for 3 again; page 1 never drops below 1.
            recyclerView.refreshComplete();
            recyclerView.setEmptyView(R.drawable.bg_empty_page, "没有网络连接");
            if (pageNum != 1) {
                pageNum -= 1;
            }
        }
    }

    private ResponseCallback newLoadCallback() {
        return new MyFollowOrFansCallback(this);
    }
}
