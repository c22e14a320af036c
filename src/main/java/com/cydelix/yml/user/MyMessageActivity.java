/*
 * Shows messages in three tabs, with messageType 0, 1 and 2 selecting the community, activity and
 * notify lists, or only the activity list for a logged-out user. Each tab has its own adapter;
 * loadData picks the endpoint from messageType and hands the reply to MyMessageCallback.
 * Unread-count badges sit over the tabs, and an underline indicator is moved under the checked
 * tab.
 */
package com.cydelix.yml.user;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.adapter.MessageActivityAdapter;
import com.cydelix.yml.common.adapter.MessageCommunityAdapter;
import com.cydelix.yml.common.adapter.MessageNoticeAdapter;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.UserSession;

import java.util.HashMap;
import java.util.Map;

public class MyMessageActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    CustomRecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    private RadioGroup tabGroup;

    private View tabBar;

    private View tabIndicator;

    TextView communityBadge;
    View activityBadge;
    View notifyBadge;

    int messageType;
    private MessageCommunityAdapter communityAdapter;
    private MessageActivityAdapter activityAdapter;
    private MessageNoticeAdapter notifyAdapter;

    /**
     * The adapter on screen; switching tabs clears it and replaces it with that tab's adapter.
     */
    HeaderFooterAdapter currentAdapter;

    /**
     * 1-based page of the current tab; reset on each tab switch.
     */
    protected int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    public void initViews() {
        CustomTitleBar mTitleBar = (CustomTitleBar) findViewById(R.id.titlebar_my_message);
        mTitleBar.setTitle("消息中心");
        mTitleBar.setClickRightVisibility(View.GONE);

        recyclerView = (CustomRecyclerView) findViewById(R.id.list_my_message);

        tabGroup = (RadioGroup) findViewById(R.id.myGroup);
        tabBar = findViewById(R.id.view_tab);
        tabIndicator = findViewById(R.id.view_message_tab_indicator);
        communityBadge = (TextView) findViewById(R.id.community_badge);
        activityBadge = findViewById(R.id.activity_badge);
        notifyBadge = findViewById(R.id.notify_badge);

        // Badges sit over the middle of each third of the screen, nudged right: with a 1080 px
        // width the lefts are 180, 540 and 900 px plus the dp offset, and integer division makes
        // 1000 px give 830, not 833, for the third.
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) communityBadge.getLayoutParams();
        params1.leftMargin = ScreenUtils.screenWidth/6 + ScreenUtils.dp(8);
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) activityBadge.getLayoutParams();
        params2.leftMargin = ScreenUtils.screenWidth/2 + ScreenUtils.dp(10);
        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) notifyBadge.getLayoutParams();
        params3.leftMargin = ScreenUtils.screenWidth/6*5 + ScreenUtils.dp(10);

        tabGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        pageNum = 1;
        recyclerView.addOnLoadMoreListener(new MyMessageLoadMoreListener(this));
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Logged out, the tabs and indicator are hidden and only activity messages (type 1) load,
        // so communityAdapter and notifyAdapter stay null.
        if (!UserSession.getInstance().isLoggedIn()) {
            tabGroup.setVisibility(View.GONE);
            tabIndicator.setVisibility(View.GONE);
            tabBar.setVisibility(View.GONE);
            messageType = 1;
            activityAdapter = new MessageActivityAdapter(this);
            currentAdapter = activityAdapter;
        } else {
            messageType = 1;
            communityAdapter = new MessageCommunityAdapter(this);
            currentAdapter = communityAdapter;
            // The type extra must be 0, 1 or 2, since it picks both the radio button and the
            // loadData endpoint; without it the activity tab opens.
            int type = getIntent().getIntExtra("type", -1);
            if (type != -1) {
                messageType = type;
            }
            // Tabs are separated by divider views, so the radio buttons sit at even child indexes
            RadioButton btn = (RadioButton) tabGroup.getChildAt((messageType)*2);
            // Checking a button in a RadioGroup notifies the group's listener, so if
            // onCheckedChanged is already attached this also runs it for that tab.
            btn.setChecked(true);
            float textWidth = btn.getPaint().measureText(btn.getText().toString());
            FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams((int)textWidth, (int) ScreenUtils.dp(4));
            // The indicator is centred in a one-third-screen slot shifted by messageType
            // thirds. With a 1080 px width, 100 px of text and messageType 2, that is 720 + (360 -
            // 100)/2 = 850.
            int margin = (int) ((ScreenUtils.screenWidth/3-textWidth)/2.0f);
            int indicatorMargin = ScreenUtils.screenWidth/3*messageType;
            params.leftMargin = indicatorMargin + margin;
            tabIndicator.setLayoutParams(params);
        }
        recyclerView.setAdapter(currentAdapter);
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unread counts are requested on every resume while the network is up, so they are fetched
        // again each time the screen returns to the front.
        loadUnreadCount();
    }

    final void loadData() {
        if (isNetworkAvailable()) {
            String method = null;
            Map<String, String> params = new HashMap<>();
            // Only 0, 1 and 2 choose an endpoint; any other messageType leaves method null. The
            // chosen tab's badge is hidden as its list is requested.
            switch (messageType) {
                case 0:
                    method = "/client/?method=msg.community";
                    communityBadge.setVisibility(View.GONE);
                    break;
                case 1:
                    method = "/client/?method=msg.activity";
                    // Of the three lists, only the activity list sends type=1.
                    params.put("type", "1");
                    activityBadge.setVisibility(View.GONE);
                    break;
                case 2:
                    method = "/client/?method=msg.notify";
                    notifyBadge.setVisibility(View.GONE);
                    break;
            }
            params.put("page", pageNum + "");
            ApiClient.getInstance().request(method, params, new MyMessageCallback(this));
        } else {
            // Closes the wait dialog a tab switch may have opened, ends the refresh state, and
            // rolls pageNum back by one above page 1 so the same page is asked for again.
            this.hideWaitDialog();
            recyclerView.refreshComplete();
            recyclerView.setEmptyView(R.drawable.bg_empty_page, "没有网络连接");
            if (pageNum != 1) {
                pageNum-=1;
            }
        }
    }

    private void loadUnreadCount() {
        if (isNetworkAvailable()) {
            HashMap<String, String> params = new HashMap<>();
            ApiClient.getInstance().request("/client/?method=msg.readNum",
                params, new MyMessageCountCallback(this));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Scans the children for the checked id so that i is the button's child index, used below
        // to fetch the button for the indicator.
        for (int i = 0; i < this.tabGroup.getChildCount(); i++) {
            if (this.tabGroup.getChildAt(i).getId() == checkedId) {
                // Load-more is re-enabled and the old tab's rows cleared before the adapter
                // changes, so the new tab starts from an empty list.
                recyclerView.allowLoadMore();
                currentAdapter.clear();
                switch (checkedId) {
                    // communityAdapter exists only after a logged-in initData, which is the only
                    // case in which the tabs are visible.
                    case R.id.tab_left:
                        messageType = 0;
                        currentAdapter = communityAdapter;
                        break;
                    case R.id.tab_middle:
                        messageType = 1;
                        // Activity and notify adapters are created on first visit and reused
                        // afterwards.
                        if (activityAdapter == null) {
                            activityAdapter = new MessageActivityAdapter(this);
                        }
                        currentAdapter = activityAdapter;
                        break;
                    case R.id.tab_right:
                        messageType = 2;
                        if (notifyAdapter == null) {
                            notifyAdapter = new MessageNoticeAdapter(this);
                        }
                        currentAdapter = notifyAdapter;
                        break;
                }
                recyclerView.setAdapter(currentAdapter);
                RadioButton btn = (RadioButton) this.tabGroup.getChildAt(i);
                btn.setChecked(true);
                float textWidth = btn.getPaint().measureText(btn.getText().toString());

                FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams((int) textWidth, (int) ScreenUtils.dp(4));
                // Uses the button's laid-out left and width, unlike initData's screen-third
                // estimate: left 360, width 360 and 100 px of text give 360 + 130 = 490.
                int margin = (int) ((btn.getWidth()-textWidth)/2);
                int left = btn.getLeft();
                params.leftMargin = left + margin;
                this.tabIndicator.setLayoutParams(params);
                ((RadioButton) this.tabGroup.getChildAt(i)).setChecked(true);
                // Each switch reloads from page 1 behind a wait dialog.
                pageNum = 1;
                this.showWaitDialog("加载中...");
                this.loadData();
            }
        }
    }
}
