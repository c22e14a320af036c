/*
 * Shows a project's details in three tabs picked by a radio group: project detail and shop or
 * doctor intro are drawn in a WebView from bundled HTML pages, and related diaries are listed in a
 * paged recycler view. Each tab fetches its data from the project.info endpoint only when it has
 * nothing cached, using info code 1, 2 or 3. The two web responses are cached as JSON strings and
 * the diaries stay in the adapter, so switching back to a tab only reloads its local page. When a
 * page finishes loading, the WebView listener pushes the cached JSON into it through a JavaScript
 * function chosen by the checked tab. setIntentData supplies the sale id that every request
 * carries; without it the sale_id parameter is left out.
 */
package com.cydelix.yml.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.jsbridge.OnPageLoadListener;
import com.cydelix.library.jsbridge.ProgressWebView;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.utils.ObjectUtils;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.common.adapter.CommunityAdapter;
import com.cydelix.yml.common.models.CommunityItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomProjectDetailView extends RelativeLayout {

    /**
     * Sent as sale_id on every request; null or empty means the parameter is omitted.
     */
    private String mSaleId;
    private Context mContext;

    ProgressWebView mWebview;
    CustomRecyclerView mCustomRecyclerView;
    CommunityAdapter mCommonAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    private RadioGroup mRadioGroup;
    RadioButton mProjectDetailRadioBtn, mShopDetailRadioBtn, mDiaryRadioBtn;//项目详情，商家详情（店铺介绍、医生介绍），相关日记

    /**
     * Null until the matching request succeeds; a non-empty value makes a tab switch reload only
     * the asset page. The shop JSON is stored after brief and pic have been rewritten as HTML.
     */
    String mWebProjectDetailJson, mWebShopIntroJson;
    /**
     * 1-based diary page; load-more raises it before the request and onFailed lowers it again.
     */
    int mCurrentPage = 1;


    public CustomProjectDetailView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CustomProjectDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CustomProjectDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_custom_project_detail, this, true);
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        mProjectDetailRadioBtn = (RadioButton) findViewById(R.id.project_detail_radio_btn);
        mShopDetailRadioBtn = (RadioButton) findViewById(R.id.shop_detail_radio_btn);
        mDiaryRadioBtn = (RadioButton) findViewById(R.id.diary_radio_btn);
        mWebview = (ProgressWebView) findViewById(R.id.progressWebview);
        mCustomRecyclerView = (CustomRecyclerView) findViewById(R.id.customer_recyclerview);
        // Each branch first swaps which child view is visible and then fetches only when that tab
        // has nothing cached. Reloading the asset page fires onPageFinish, which injects the
        // cached JSON again.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.project_detail_radio_btn) {
                    mWebview.setVisibility(VISIBLE);
                    mCustomRecyclerView.setVisibility(GONE);
                    if (TextUtils.isEmpty(mWebProjectDetailJson)) {
                        getProjectData(1);
                    } else {
                        mWebview.loadUrl("file:///android_asset/project_detail.html");
                    }
                } else if (checkedId == R.id.shop_detail_radio_btn) {
                    mWebview.setVisibility(VISIBLE);
                    mCustomRecyclerView.setVisibility(GONE);
                    if (TextUtils.isEmpty(mWebShopIntroJson)) {
                        getProjectData(2);
                    } else {
                        mWebview.loadUrl("file:///android_asset/project_shop_detail.html");
                    }
                } else if (checkedId == R.id.diary_radio_btn) {
                    mWebview.setVisibility(GONE);
                    mCustomRecyclerView.setVisibility(VISIBLE);
                    // Diaries persist in the adapter, so only an empty adapter triggers a request,
                    // for whatever mCurrentPage holds.
                    if (mCommonAdapter.getDataCount() == 0) {
                        getProjectData(3);
                    }
                }
            }
        });
        initRecyclerView();
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript must be enabled for callJsFunction to reach setData and setShopData inside
        // the local pages.
        webSettings.setJavaScriptEnabled(true);
        mWebview.setOnPageLoadListener(new OnPageLoadListener() {
            @Override
            public void onPageStart() {
            }

            @Override
            public void onPageFinish() {
                // The function is picked from the button checked when loading finishes, not when
                // it started. While the diary tab is checked, nothing is injected.
                if (mProjectDetailRadioBtn.isChecked()) {
                    mWebview.callJsFunction("setData", mWebProjectDetailJson, null);
                } else if (mShopDetailRadioBtn.isChecked()) {
                    mWebview.callJsFunction("setShopData", mWebShopIntroJson, null);
                }
            }
        });
    }


    private void initRecyclerView() {
        mCurrentPage = 1;
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mCustomRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The cast requires the view to be built with an Activity context, or it throws
        // ClassCastException here.
        mCommonAdapter = new CommunityAdapter((Activity) mContext);
        mCommonAdapter.setPreviewImages(false);
        mCustomRecyclerView.setAdapter(mCommonAdapter);
        mCustomRecyclerView.addOnLoadMoreListener(new CustomRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page is advanced before the request. If the request fails, onFailed steps it
                // back, so the next load-more asks for the same page again.
                mCurrentPage++;
                getProjectData(3);
            }
        });
    }

    /**
     * Loads data for whichever tab is checked if it has none yet; when neither web tab is checked,
     * it falls through to the diary case. It does not change view visibility.
     */
    public void showView() {
        if (mProjectDetailRadioBtn.isChecked()) {
            if (TextUtils.isEmpty(mWebProjectDetailJson)) {
                getProjectData(1);
            }
        } else if (mShopDetailRadioBtn.isChecked()) {
            if (TextUtils.isEmpty(mWebShopIntroJson)) {
                getProjectData(2);
            }
        } else {
            if (mCommonAdapter.getDataCount() == 0) {
                getProjectData(3);
            }
        }
    }

    /**
     * A force of "1" labels the second tab as shop intro; any other value, null included, labels
     * it doctor intro. Only the id is stored here; nothing is fetched.
     */
    public void setIntentData(String saleId, String force) {
        mSaleId = saleId;
        if ("1".equals(force)) {
            mShopDetailRadioBtn.setText("店铺介绍");
        } else {
            mShopDetailRadioBtn.setText("医生介绍");
        }
    }

    /**
     * 请求项目相关接口
     *
     * @param info 1,项目详情
     *             2,商家详情
     *             3,相关日记
     */
    final void getProjectData(final int info) {
        // Builds the query parameters; for example, sale id "88" with info 3 on page 2 sends
        // sale_id=88, info=3, page=2.
        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(mSaleId)) {
            map.put("sale_id", "" + mSaleId);
        }
        map.put("info", "" + info);
        if (info == 3) {
            map.put("page", "" + mCurrentPage);
        }
        ApiClient.getInstance().request("/client/?method=project.info", map, new ResponseCallback() {
            @Override
            public void onFailed(String message) {
                Toaster.toast(message);
                // Only the diary pager rolls back, and only above page 1, so the counter never
                // drops below 1.
                if (info == 3 && mCurrentPage > 1) {
                    mCurrentPage--;
                }
            }

            @Override
            public void onSuccess(Object data) throws JSONException {
                // Responses that are not a JSONObject are ignored without any message.
                if (data instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) data;
                    if (info == 1) {
                        //项目详情
                        mWebProjectDetailJson = jsonObject.toString();
                        // The page is loaded only if its tab is still checked; otherwise the JSON
                        // waits in the cache until the tab is chosen.
                        if (mProjectDetailRadioBtn.isChecked()) {
                            mWebview.loadUrl("file:///android_asset/project_detail.html");
                        }
                    } else if (info == 2) {
                        //设置内容
                        jsonObject.put("brief", "<p>" + TextUtils.htmlEncode(jsonObject.getString("brief")) + "</p>");
                        // Each picture URL is HTML-escaped into an img tag, and the array is
                        // replaced by one string. For example, ["a.jpg","b.jpg"] becomes <p><img
                        // src="a.jpg" /><img src="b.jpg" /></p>.
                        JSONArray jsonArray = jsonObject.getJSONArray("pic");
                        if (jsonArray != null) {
                            String shopImgList = "";
                            for (int i = 0; i < jsonArray.length(); i++) {
                                shopImgList = shopImgList + "<img src=\"" + TextUtils.htmlEncode(jsonArray.getString(i)) + "\" />";
                            }
                            jsonObject.put("pic", "<p>" + shopImgList + "</p>");
                        }
                        mWebShopIntroJson = jsonObject.toString();
                        if (mShopDetailRadioBtn.isChecked()) {
                            mWebview.loadUrl("file:///android_asset/project_shop_detail.html");
                        }
                    } else {
                        //相关日记
                        mCustomRecyclerView.setEmptyView(R.drawable.ic_empty_project, "还没有相关日记");
                        // The tab label is refreshed with the server's count on every diary
                        // response, whichever page it is.
                        String relateCount = ObjectUtils.toText(jsonObject.get("count"));
                        mDiaryRadioBtn.setText("相关日记(" + relateCount + ")");
                        if (jsonObject.get("relate") instanceof JSONArray) {
                            JSONArray jsonArray = jsonObject.getJSONArray("relate");
                            List<DisplayableItem> items = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CommunityItem dairyItem = new CommunityItem();
                                dairyItem.decodeObject(jsonArray.getJSONObject(i));
                                dairyItem.type = 1;
                                items.add(dairyItem);
                            }
                            // A page with fewer than 10 items is treated as the last one and stops
                            // further load-more calls.
                            if (items.size() < 10) {
                                mCustomRecyclerView.forbidLoadMore();
                            }
                            // Page 1 replaces the list, so a repeated first load does not
                            // duplicate items; later pages append.
                            if (mCurrentPage == 1) {
                                mCommonAdapter.clear();
                            }
                            mCommonAdapter.addItems(items);
                        }
                    }
                }
            }
        });
    }

    /**
     * Forwards the listener to both children instead of this layout, so touches are reported
     * whichever tab is showing.
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mWebview.setOnTouchListener(l);
        mCustomRecyclerView.setOnTouchListener(l);
    }

    /**
     * Reports the scroll offset of whichever child is visible: the WebView for the two web tabs,
     * the list for diaries.
     */
    public int getViewScrollY() {
        if (mWebview.getVisibility() == View.VISIBLE) {
            return mWebview.getScrollY();
        } else {
            return mCustomRecyclerView.getViewScrollY();
        }
    }

}
