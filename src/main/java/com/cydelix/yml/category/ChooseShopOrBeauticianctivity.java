/*
 * Lets the user pick either a beauty shop or a beautician for one project from a paged, sortable
 * list. Two radio groups drive it through onCheckedChanged. The tab group switches shopType, swaps
 * adapters and moves the underline indicator, then forces a sort pass. The sort group sets
 * sortField and sortBy, clears the current adapter, resets pageNumber and reloads. The refresh
 * handler, load-more listener and ShopListCallback share pageNumber, shopType, the adapters and
 * the list with this activity, and event 3 from the index event source closes the screen.
 */
package com.cydelix.yml.category;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.common.event.EventListener;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.adapter.BeautShopAdapter;
import com.cydelix.yml.common.adapter.BeauticianAdapter;

import java.util.HashMap;
import java.util.Map;

public class ChooseShopOrBeauticianctivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, EventListener {

    private RadioGroup tabGroup;
    private ImageView backButton;
    private TextView filterButton;//筛选按钮
    private RadioGroup filterGroup;
    private RadioButton defaultSortButton;//默认
    private RadioButton distanceSortButton;//离我最近
    private View indicator;
    CustomRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    BeautShopAdapter sellerAdapter; // 项目美容院适配器
    BeauticianAdapter beauticianAdapter; // 项目美容师适配器
    private String projectId;

    /**
     * sortField is one of multiple, sales, score or distance, and sortBy is asc or desc. The
     * direction changes only when the field changes.
     */
    private String sortBy;
    private String sortField;
    private final String ascOrder = "asc";//升序
    private final String descOrder = "desc";//降序
    /**
     * Page to request; reset to 1 on every tab or sort change.
     */
    protected int pageNumber = 1;

    // 1 取美容院 2 取美容师
    int shopType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_category_beautyshoporbeautician;
    }

    @Override
    public void initViews() {
        tabGroup = (RadioGroup) findViewById(R.id.radioGroup_beauty_or_beautician_tab);
        tabGroup.setOnCheckedChangeListener(this);

        filterGroup = (RadioGroup) findViewById(R.id.radioGroup_popup_shop_sort);
        filterGroup.setOnCheckedChangeListener(this);
        // A click on the group itself closes the sort menu in onClick.
        filterGroup.setOnClickListener(this);

        backButton = (ImageView)findViewById(R.id.imageView_shop_address_back);
        backButton.setOnClickListener(this);
        filterButton = (TextView)findViewById(R.id.imageButton_shop_address_filter);
        filterButton.setOnClickListener(this);

        defaultSortButton = (RadioButton)findViewById(R.id.radioButton_shop_sort_default);
        distanceSortButton = (RadioButton)findViewById(R.id.radioButton_shop_sort_distance);
        // Distance sorting is offered only when the session holds a longitude.
        if(TextUtils.isEmpty(UserSession.getInstance().getLng())){
            distanceSortButton.setVisibility(View.GONE);
        }
        indicator = findViewById(R.id.view_category_beauty_or_beautician_indicator);
        recyclerView = (CustomRecyclerView) findViewById(R.id.recyclerView_shop_address);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // RecyclerView 防刷新
        recyclerView.setItemAnimator(null);

        RadioButton beautyButton = (RadioButton) tabGroup.getChildAt(0);
        beautyButton.setChecked(true);
        // The indicator is as wide as the first tab's text and 4 dp high, and its centre sits 32.5
        // dp left of the screen middle. Example: a 720 px screen at 2x density with 150 px of text
        // gives 360 − 65 − 75 = 220.
        float textWidth = beautyButton.getPaint().measureText(beautyButton.getText().toString());
        RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams((int) textWidth, ScreenUtils.dp(4.0f));
        params0.leftMargin = (int) (ScreenUtils.screenWidth / 2 - ScreenUtils.dp(32.5f) - textWidth / 2.0f);
        params0.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicator.setLayoutParams(params0);

        // The starting sort matches the default radio button: multiple, ascending.
        sortBy = ascOrder;
        sortField = "multiple";

        // Shops show first; the beautician adapter is created only when its tab is first picked.
        sellerAdapter = new BeautShopAdapter(this);
        recyclerView.setAdapter(sellerAdapter);
    }

    @Override
    public void initData() {
        Intent intent = this.getIntent();
        if(intent!=null)
            projectId = intent.getStringExtra("project_id");


        recyclerView.setPtrHandler(new RefreshHandler(this));
        recyclerView.addOnLoadMoreListener(new ChooseLoadMoreListener(this));

        // Starts on page 1 of the shop list.
        pageNumber = 1;
        shopType = 1;
        EventBus.getInstance().register(this, "index_eventsource", 3);
        loadSellers();
    }

    /**
     * Sends project, type, sort and page, adding lat and lng only when stored. Offline, it rolls
     * the page back by one (never below 1), ends any pull-to-refresh and shows a failure view
     * instead.
     */
    final void loadSellers() {
        boolean networkAvailable = isNetworkAvailable();
        if (networkAvailable) {
            String latitude = UserSession.getInstance().getLat();
            String longitude = UserSession.getInstance().getLng();

            Map<String, String> params = new HashMap<String, String>();
            params.put("project_id", projectId);
            params.put("type", "" + shopType);
            params.put("order", sortField);  // 排序方式，综合(multiple), 销量(sales), 评分(score)，距离(distance)
            params.put("by", sortBy); // 排序规则，按照升序(asc)， 降序(desc)排列
            if (!TextUtils.isEmpty(latitude)) {
                params.put("lat", latitude);
            }
            if (!TextUtils.isEmpty(longitude)) {
                params.put("lng", longitude);
            }
            params.put("page", "" + this.pageNumber);

            ApiClient.getInstance().request("/client/?method=project.sellerByProject", params, createCallback());
        } else {
            if (pageNumber != 1) {
                --pageNumber;
            }

            recyclerView.refreshComplete();
            recyclerView.setEmptyView(R.drawable.ic_failed, "网络中断");
        }
    }

    /**
     * Fades the menu in only when it is hidden, so a repeated call starts no second animation.
     */
    private void showFilterMenu(){
        if(filterGroup.getVisibility() == View.GONE){
            Animation enter = AnimationUtils.loadAnimation(this, R.anim.fade_only_enter);
            filterGroup.setVisibility(View.VISIBLE);
            filterGroup.startAnimation(enter);
        }
    }

    /**
     * Acts only when the menu is visible; visibility is set to GONE before the exit animation
     * starts.
     */
    private void hideFilterMenu(){
        if(filterGroup.getVisibility() == View.VISIBLE){
            Animation exit = AnimationUtils.loadAnimation(this, R.anim.fade_only_exit);
            filterGroup.setVisibility(View.GONE);
            filterGroup.startAnimation(exit);
        }
    }

    /**
     * The filter button toggles the sort menu, and tapping the sort group itself closes it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_shop_address_back:
                finish();
                break;
            case R.id.imageButton_shop_address_filter:
                if(filterGroup.getVisibility() ==View.VISIBLE){
                    hideFilterMenu();
                }
                else {
                    showFilterMenu();
                }
                break;
            case R.id.radioGroup_popup_shop_sort:
                hideFilterMenu();
                break;
        }
    }

    private ResponseCallback createCallback() {
        return new ShopListCallback(this);
    }

    /**
     * Both radio groups share this listener; the tab group is recognised by its id, and any other
     * group is treated as the sort menu.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(group.getId()==R.id.radioGroup_beauty_or_beautician_tab) {
            RadioButton tabButton = (RadioButton) tabGroup.findViewById(checkedId);
            float width = tabButton.getPaint().measureText(tabButton.getText().toString());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) width, ScreenUtils.dp(4.0f));
            // The second tab starts 13 × 5 = 65 dp from the tab group's left edge.
            final int morMargin = 13; // 单位为:DP
            switch (checkedId) {
                case R.id.radioButton_category_beauty_shop:
                    shopType = 1;
                    recyclerView.setAdapter(sellerAdapter);
                    // For shops, distance sorting reappears only when a longitude exists; the
                    // beautician branch always hides it.
                    distanceSortButton.setVisibility(TextUtils.isEmpty(UserSession.getInstance().getLng()) ? View.GONE : View.VISIBLE);
                    int beautyFix = tabGroup.getLeft();
                    // Centres the indicator under the tab text. Example: group left 100, button
                    // 200, text 120 gives 100 + (200 − 120) / 2 = 140.
                    params.leftMargin = beautyFix + (int) ((tabButton.getWidth() - width) / 2.0f);
                    break;
                case R.id.radioButton_category_beautician:
                    shopType = 2;
                    if (beauticianAdapter == null) {
                        beauticianAdapter = new BeauticianAdapter(this);
                    }
                    recyclerView.setAdapter(beauticianAdapter);

                    distanceSortButton.setVisibility(View.GONE);
                    // Example at 2x density: 100 + 130 + (200 − 120) / 2 = 270.
                    int beauticianFix = tabGroup.getLeft() + ScreenUtils.dp(morMargin * 5);
                    params.leftMargin = beauticianFix + (int) ((tabButton.getWidth() - width) / 2.0f);
                    break;
            }
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            indicator.setLayoutParams(params);

            // Every tab switch reloads. When default sort is already checked, setChecked(true)
            // would fire no change, so the sort branch is called directly; otherwise checking the
            // button triggers it.
            if (defaultSortButton.isChecked()) {
                this.onCheckedChanged(filterGroup, R.id.radioButton_shop_sort_default);
            }
            else
            {
                defaultSortButton.setChecked(true);
            }
        }
        else{
            hideFilterMenu();
            switch (checkedId){
                case R.id.radioButton_shop_sort_default:
                    // Each option carries a fixed direction, applied only when the field actually
                    // changes.
                    if(!"multiple".equals(sortField)){
                        sortField = "multiple";
                        sortBy= ascOrder;
                    }
                    break;
                case R.id.radioButton_shop_sort_sales:
                    if(!"sales".equals(sortField)){
                        sortField = "sales";
                        sortBy= descOrder;
                    }
                    break;
                case R.id.radioButton_shop_sort_praise:
                    if(!"score".equals(sortField)){
                        sortField = "score";
                        sortBy= descOrder;
                    }
                    break;
                case R.id.radioButton_shop_sort_distance:
                    if(!"distance".equals(sortField)){
                        sortField = "distance";
                        sortBy= ascOrder;
                    }
                    break;
            }

            // Clears whichever adapter matches shopType; for type 2 this relies on the tab branch
            // having created beauticianAdapter.
            if (this.shopType == 1) {
                sellerAdapter.clear();
            } else {
                beauticianAdapter.clear();
            }
            // Every sort pick, even the current one again, restarts at page 1, and the loading
            // dialog is shown before the request.
            pageNumber = 1;
            showWaitDialog(getResources().getString(R.string.info_loading));
            loadSellers();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this, "index_eventsource", 3);
    }

    @Override
    public void onEvent(Event event) {
        // Same source-and-id check as the category project list, so event 3 closes both screens.
        if("index_eventsource".equals(event.eventSource)&&3==event.eventId){
            finish();
        }
    }
}
