/*
 * Community tab with three radio tabs over one recycler list: two tabs load the ties feed with a
 * sort value, and the third loads the coptic feed without one. Switching tabs moves an underline
 * indicator under the tab text, resets paging and clears the list before fetching page 1. Each
 * request goes through ApiClient with a fresh CommunityCallback, and the refresh and load-more
 * handlers get this fragment so they can drive further loads. It also listens on the event bus for
 * event 1793 and reloads page 1 while the gallery tab is active.
 */
package com.cydelix.yml.community;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.common.event.EventListener;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.common.adapter.CommunityAdapter;
import com.cydelix.yml.index.BaseFragment;
import com.cydelix.yml.view.PublishDialog;

import java.util.HashMap;
import java.util.Map;

public class CommunityFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener,
        EventListener,CustomTitleBar.OnCustomTitlebarClickListener {

    private RadioGroup radioGroup;
    // 选中标签下方的指示条
    private View indicatorView;
    CustomRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    CommunityAdapter adapter;
    /**
     * 0 for gallery, 1 for new, 2 for coptic; loadTies also sends it as is_top.
     */
    int sortType;
    /**
     * 1-based page to request next; it is reset to 1 on tab change, on reload events and in
     * initData.
     */
    protected int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void initView(View view) {
        CustomTitleBar customTitleBar = (CustomTitleBar) view.findViewById(R.id.community_customTitleBar);
        customTitleBar.setTitle(getResources().getString(R.string.title_community));
        customTitleBar.setOnCustomClickListener(this);
        customTitleBar.setBackButtonVisibility(View.GONE);
        customTitleBar.setClickRightVisibility(View.VISIBLE);
        customTitleBar.setClickRightCompoundDrawables(getResources().getDrawable(R.drawable.ic_titlebar_publish));
        recyclerView = (CustomRecyclerView) view.findViewById(R.id.id_forum_recyclerview);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommunityAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        radioGroup = (RadioGroup) view.findViewById(R.id.id_forum_radiogroup);
        indicatorView = view.findViewById(R.id.id_forum_flag_bar);
        RadioButton firstButton = (RadioButton) radioGroup.getChildAt(0);
        // This is checked before the listener is attached below, so it does not fire
        // onCheckedChanged or a load; initData makes the first fetch.
        firstButton.setChecked(true);
        float textWidth = firstButton.getPaint().measureText(firstButton.getText().toString());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) textWidth, ScreenUtils.dp(4.0f));
        // 指示条居中于三等分屏幕宽度的第一格
        layoutParams.leftMargin = (int) ((ScreenUtils.screenWidth / 3 - textWidth) / 2f);
        indicatorView.setLayoutParams(layoutParams);
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        currentPage = 1;
        // Starts in coptic mode, matching the loadPosts call below.
        sortType = 2;
        recyclerView.setPtrHandler(new CommunityRefreshHandler(this));
        recyclerView.addOnLoadMoreListener(new CommunityLoadMoreListener(this));
        // Paired with the unregister in onDestroy.
        EventBus.getInstance().register(this, "community_eventsource", 1793);
        loadPosts();
    }

    final void loadTies() {
        if (isNetworkAvailable()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("is_top", String.valueOf(sortType));
            params.put("page", String.valueOf(currentPage));
            ApiClient.getInstance().request("/client/?method=community.ties", params, createCallback());
        } else {
            // Offline: steps the page back by one, never below 1, so the counter does not run
            // ahead of loaded data, then shows the no-network empty view.
            if (currentPage != 1) {
                currentPage -= 1;
            }
            recyclerView.setEmptyView(R.mipmap.py_img_no_web, getResources().getString(R.string.network_not_good));
            recyclerView.refreshComplete();
        }
    }

    final void loadPosts() {
        if (isNetworkAvailable()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("page", String.valueOf(currentPage));
            // Sends only the page, with no sort value.
            ApiClient.getInstance().request("/client/?method=community.coptic", params, createCallback());
        } else {
            if (currentPage != 1) {
                currentPage -= 1;
            }
            recyclerView.setEmptyView(R.mipmap.py_img_no_web, getResources().getString(R.string.network_not_good));
        }
    }

    private ResponseCallback createCallback() {
        // A new callback for each request, bound to this fragment.
        return new CommunityCallback(this);
    }

    // 单选按钮状态改变
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Scans the tabs for the one that matches checkedId, because the id alone does not give
        // its position.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (radioGroup.getChildAt(i).getId() == checkedId) {
                RadioButton tabButton = (RadioButton) radioGroup.getChildAt(i);
                tabButton.setChecked(true);
                float textWidth = tabButton.getPaint().measureText(tabButton.getText().toString());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) textWidth, ScreenUtils.dp(4));
                int leftPadding = tabButton.getLeft();
                int centerPadding = (int) ((tabButton.getWidth() - textWidth) / 2f);

                // A tab with left 360 and width 360 holding 100px of text gets a margin of 360 +
                // 130 = 490, which centres the bar under the text.
                layoutParams.leftMargin = leftPadding + centerPadding;
                indicatorView.setLayoutParams(layoutParams);
                ((RadioButton) radioGroup.getChildAt(i)).setChecked(true);

                // 重置所有状态
                currentPage = 1;
                // Resets the scroll position and load-more and clears the adapter before the
                // fetch, so the new tab starts from page 1 on an empty list.
                recyclerView.scrollToPosition(0);
                recyclerView.allowLoadMore();
                recyclerView.startLoading();
                adapter.clear();

                // 处理事件
                switch (checkedId) {
                    // The two ties tabs show image previews; the coptic tab does not.
                    case R.id.rb_gallery:
                        sortType = 0;
                        adapter.setPreviewImages(true);
                        loadTies();
                        break;
                    case R.id.rb_new:
                        sortType = 1;
                        adapter.setPreviewImages(true);
                        loadTies();
                        break;
                    case R.id.rb_coptic:
                        sortType = 2;
                        adapter.setPreviewImages(false);
                        loadPosts();
                        break;
                }
            }
        }
    }

    @Override
    public void onEvent(Event event) {
        // 处理事件
        if ("order_eventsource".equals(event.eventSource)
                || "community_eventsource".equals(event.eventSource)) {
            // Only the gallery tab reloads on these events; the other tabs ignore them.
            if (sortType == 0) {
                switch (event.eventId) {
                    case 1793:
                        currentPage = 1;
                        loadTies();
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this, "community_eventsource", 1793);
    }

    /**
     * Left empty because initView hides the back button.
     */
    @Override
    public void onTitlebarLeftClick() {

    }

    @Override
    public void onTitlebarRightClick() {
       // The right button, which initView gives the publish icon, opens PublishDialog.
       new PublishDialog(getActivity()).show();
    }
}
