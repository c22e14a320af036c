/*
 * Favorites screen where four tabs share one list. Each tab maps to a type code and its own
 * adapter; the project adapter is made in initViews and the others are created on first selection.
 * Switching tabs clears and reattaches the adapter, moves the underline indicator, resets page and
 * scroll, and reloads the new type through MyCollectCallback.
 */
package com.cydelix.yml.user;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.utils.annotation.InjectView;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.adapter.BeauticianAdapter;
import com.cydelix.yml.common.adapter2.BeautShopAdapter;
import com.cydelix.yml.common.adapter2.CommunityAdapter;
import com.cydelix.yml.common.adapter2.ProjectAdapter;

import java.util.HashMap;

public class MyCollectActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * InjectView fields are used in initView without findViewById, so they must already be filled
     * when it runs.
     */
    @InjectView(id = R.id.id_my_collect_titlebar)
    private CustomTitleBar titleBar;
    @InjectView(id = R.id.id_my_collect_radiogroup)
    private RadioGroup tabGroup;
    @InjectView(id = R.id.id_my_collect_flag_bar)
    private View indicator;
    @InjectView(id = R.id.id_my_collect_recyclerview)
    CustomRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Adapter currently attached to the list; it always refers to one of the four adapters below.
     */
    HeaderFooterAdapter adapter;
    private ProjectAdapter defaultAdapter;
    private CommunityAdapter typeTwoAdapter;
    private BeautShopAdapter typeThreeAdapter;
    private BeauticianAdapter typeFourAdapter;
    /**
     * Type code sent as the type parameter: 4 for project, 7 for community, 5 for shop and 6 for
     * beautician, as set in onCheckedChanged.
     */
    int collectType;
    /**
     * loadCollections does not send this value; it only resets it on tab switches and steps it
     * back when offline.
     */
    protected int page = 1;
    /**
     * Set to true on every tab switch and never reset in this class.
     */
    boolean tabChanged = false;

    public MyCollectActivity() {
    }

    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    public void initViews() {
        this.titleBar.setTitle("我的收藏");
        // 8 is View.GONE.
        this.titleBar.setClickRightVisibility(8);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.defaultAdapter = new ProjectAdapter(this);
        this.adapter = this.defaultAdapter;
        this.recyclerView.setAdapter(this.adapter);
        // The first button is checked before the listener is attached at the end, so this does not
        // fire onCheckedChanged or start a second load.
        RadioButton radioButton = (RadioButton)this.tabGroup.getChildAt(0);
        radioButton.setChecked(true);
        // The indicator matches the first label's width, is 4dp tall, and is centred in a third of
        // the screen width. Example: screen 1080 and text 120 give leftMargin (360 - 120) / 2 =
        // 120.
        float textWidth = radioButton.getPaint().measureText(radioButton.getText().toString());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)textWidth, ScreenUtils.dp(4.0F));
        params.leftMargin = (int)((ScreenUtils.screenWidth / 3 - textWidth) / 2.0F);
        // 80 is Gravity.BOTTOM, which puts the bar at the bottom of its FrameLayout.
        params.gravity = 80;
        this.indicator.setLayoutParams(params);
        this.tabGroup.setOnCheckedChangeListener(this);
    }

    public void initData() {
        this.page = 1;
        // Starts on type 4, matching the project tab checked in initViews.
        this.collectType = 4;
        // Load-more is turned off; each request asks for the whole type with no page number.
        this.recyclerView.forbidLoadMore();
        this.loadCollections();
    }

    private void loadCollections() {
        if(this.isNetworkAvailable()) {
            HashMap params = new HashMap();
            params.put("type", String.valueOf(this.collectType));
            ApiClient.getInstance().request("/client/?method=community.myCollect", params, this.createCallback());
        } else {
            // Offline, the wait dialog is closed, the page steps back by one but never below 1,
            // and the no-network empty view is shown.
            this.hideWaitDialog();
            if(this.page != 1) {
                --this.page;
            }

            this.recyclerView.setEmptyView(R.drawable.empty_no_network, "没有网络连接");
        }

    }

    private ResponseCallback createCallback() {
        return new MyCollectCallback(this);
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id that matches no case leaves the type and adapter unchanged, but the list is still
        // cleared and reloaded.
        switch(checkedId) {
            case R.id.id_my_collect_project:
                this.collectType = 4;
                this.adapter = this.defaultAdapter;
                break;
            case R.id.id_my_collect_community:
                this.collectType = 7;
                if(this.typeTwoAdapter == null) {
                    this.typeTwoAdapter = new CommunityAdapter(this);
                }

                this.adapter = this.typeTwoAdapter;
                break;
            case R.id.id_my_collect_shop:
                this.collectType = 5;
                if(this.typeThreeAdapter == null) {
                    this.typeThreeAdapter = new BeautShopAdapter(this);
                }

                this.adapter = this.typeThreeAdapter;
                break;
            case R.id.id_my_collect_beautician:
                this.collectType = 6;
                if(this.typeFourAdapter == null) {
                    this.typeFourAdapter = new BeauticianAdapter(this);
                }

                this.adapter = this.typeFourAdapter;
        }

        // The newly chosen adapter is emptied before it is attached, so rows left from that tab's
        // earlier visit do not show while the new load runs.
        this.adapter.clear();
        this.recyclerView.setAdapter(this.adapter);

        // Move the indicator under the checked tab
        for(int i = 0; i < this.tabGroup.getChildCount(); ++i) {
            if(this.tabGroup.getChildAt(i).getId() == this.tabGroup.getCheckedRadioButtonId()) {
                RadioButton radioButton = (RadioButton)this.tabGroup.getChildAt(i);
                float textWidth = radioButton.getPaint().measureText(radioButton.getText().toString());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)textWidth, ScreenUtils.dp(4.0F));
                // Offset is half the button width per index, plus the centring margin. Example:
                // width 360, text 120 and index 2 give 360 * 2 / 2 = 360, so leftMargin is 120 +
                // 360 = 480.
                int marginLeft = radioButton.getWidth() * i / 2;
                params.leftMargin = (int)((radioButton.getWidth() - textWidth) / 2.0F) + marginLeft;
                params.gravity = 80;
                this.indicator.setLayoutParams(params);
            }
        }

        this.tabChanged = true;
        this.page = 1;
        // The scroll to the top and the wait dialog come before the request; offline,
        // loadCollections closes the dialog again.
        this.recyclerView.scrollToPosition(0);
        this.showWaitDialog("加载中...");
        this.loadCollections();
    }
}
