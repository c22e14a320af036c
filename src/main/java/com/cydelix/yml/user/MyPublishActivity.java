/*
 * Lists the logged-in user's own publications in two tabs, publishType 1 and 2, paging through
 * MyPublishLoadMoreListener and MyPublishCallback. A tab switch resets to page 1, scrolls to the
 * top, moves the underline indicator and reloads. While the activity lives it is registered on the
 * event bus for event 515 on my_center_eventsource, and removes the matching item from the list
 * when that event arrives.
 */
package com.cydelix.yml.user;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.common.event.EventListener;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.adapter.CommunityAdapter;
import com.cydelix.yml.common.models.CommunityItem;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.UserSession;

import java.util.HashMap;
import java.util.Map;

public class MyPublishActivity extends BaseActivity
    implements RadioGroup.OnCheckedChangeListener, EventListener {

    CustomRecyclerView recyclerView;

    CommunityAdapter adapter;

    private LinearLayoutManager layoutManager;

    private RadioGroup tabGroup;

    private View tabIndicator;

    /**
     * 1 for tab_publish_work, 2 for tab_publish_hope; sent as the request's type.
     */
    private int publishType;

    protected int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_publish;
    }

    @Override
    public void initViews() {
        CustomTitleBar mTitleBar = (CustomTitleBar) findViewById(R.id.titlebar_my_publish);
        mTitleBar.setTitle("我的发布");
        mTitleBar.setClickRightVisibility(View.GONE);

        recyclerView = (CustomRecyclerView) findViewById(R.id.list_my_publish);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommunityAdapter(this);
        adapter.setPreviewImages(false);
        recyclerView.setAdapter(adapter);

        tabGroup = (RadioGroup) findViewById(R.id.pubGroup);
        tabIndicator = findViewById(R.id.view_publish_tab_indicator);
        // The first tab is checked before the listener is attached at the end of initViews, so
        // this does not trigger onCheckedChanged.
        RadioButton btn = (RadioButton) tabGroup.getChildAt(0);
        btn.setChecked(true);
        float textWidth = btn.getPaint().measureText(btn.getText().toString());
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams((int)textWidth, (int) ScreenUtils.dp(4));
        // Two tabs each take half the screen, so the indicator is centred in the left half: 1080
        // px wide with 120 px of text gives (540 - 120) / 2 = 210.
        int margin = (int) ((ScreenUtils.screenWidth/2-textWidth)/2);
        params.leftMargin = margin;
        tabIndicator.setLayoutParams(params);
        // This registration must stay paired with the unregister in onDestroy, using the same
        // source and id.
        EventBus.getInstance().register(this, "my_center_eventsource", 515);
        tabGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        pageNum = 1;
        // Type 1 matches the first tab checked in initViews.
        publishType = 1;
        recyclerView.addOnLoadMoreListener(new MyPublishLoadMoreListener(this));
        loadData();
    }

    final void loadData() {
        if (isNetworkAvailable()) {
            Map<String, String> params = new HashMap<>();

            String uid = UserSession.getInstance().getUid();
            // other_uid is always the session's own uid, so only the current user's publications
            // are listed.
            params.put("other_uid", uid);
            params.put("type", publishType + "");
            params.put("page", pageNum + "");
            ApiClient.getInstance().request("/client/?method=community.myTies", params, new MyPublishCallback(this));
        } else {
            // Offline, any tab-switch wait dialog is closed, the refresh state ended, and pageNum
            // rolled back above page 1 so load-more retries the same page.
            this.hideWaitDialog();
            recyclerView.refreshComplete();
            recyclerView.setEmptyView(R.drawable.bg_empty_page, "没有网络连接");
            if (pageNum != 1) {
                pageNum-=1;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < this.tabGroup.getChildCount(); i++) {
            if (this.tabGroup.getChildAt(i).getId() == checkedId) {
                // Ids other than the two tabs leave publishType unchanged.
                switch (checkedId) {
                    case R.id.tab_publish_work:
                        publishType = 1;
                        break;
                    case R.id.tab_publish_hope:
                        publishType = 2;
                        break;
                }
                RadioButton btn = (RadioButton) this.tabGroup.getChildAt(i);
                btn.setChecked(true);
                float textWidth = btn.getPaint().measureText(btn.getText().toString());

                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams((int) textWidth, (int) ScreenUtils.dp(4));
                // Centres the indicator under the button's laid-out bounds: left 540, width 540
                // and 120 px of text give 540 + 210 = 750.
                int margin = (int) ((btn.getWidth()-textWidth)/2);
                int left = btn.getLeft();
                params.leftMargin = left + margin;
                this.tabIndicator.setLayoutParams(params);
                ((RadioButton) this.tabGroup.getChildAt(i)).setChecked(true);
                pageNum = 1;
                // Unlike MyMessageActivity, the adapter is not cleared here; the list is scrolled
                // to the top and load-more re-enabled before page 1 of the new type is requested.
                recyclerView.scrollToPosition(0);
                recyclerView.allowLoadMore();
                showWaitDialog("加载中...");
                loadData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this,
            "my_center_eventsource", 515);
    }

    @Override
    public void onEvent(Event event) {
        // 515: a publish was deleted elsewhere; drop it from the list
        if (event.eventId == 515) {
            String pubId = (String) event.data;
            // Linear search by id; only the first match is removed, and nothing happens if none
            // matches. Each item must be a CommunityItem with a non-null id.
            for (int i = 0; i < adapter.getDataCount(); i++) {
                CommunityItem item = (CommunityItem) adapter.getItem(i);
                if (item.id.equals(pubId)) {
                    adapter.removeItem(i);
                    break;
                }
            }
        }
    }
}
