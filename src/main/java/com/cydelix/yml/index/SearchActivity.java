/*
 * Runs the keyword search screen: a suggestion panel with stored history and server hot tags sits
 * over a paged, pull-to-refresh result list. A search starts from the keyboard action, a history
 * or hot tag, or a type change. All of these go through startSearch into performSearch, which may
 * save the keyword, then resets to page one and calls loadResults. The package listener classes
 * share its fields: searchType and currentPage feed every request, currentAdapter receives the
 * results, and the closing handlers null the two tag containers. initData uses resultList, which
 * initViews assigns.
 */
package com.cydelix.yml.index;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.utils.PreferenceUtils;
import com.cydelix.library.utils.annotation.InjectView;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.LinearFlagLayout;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.adapter.BeautShopAdapter;
import com.cydelix.yml.common.adapter.BeauticianAdapter;
import com.cydelix.yml.common.adapter.ProjectGridAdapter;
import com.cydelix.yml.view.SearchTypePopWindow;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {
    @InjectView(id = R.id.id_search_cancel)
    private View backButton;
    @InjectView(id = R.id.id_search_type_select)
    TextView typeLabel;
    EditText keywordInput;
    CustomRecyclerView resultList;
    private LinearLayoutManager layoutManager;
    HeaderFooterAdapter currentAdapter;
    ProjectGridAdapter projectAdapter;
    BeautShopAdapter beautShopAdapter;
    BeauticianAdapter beauticianAdapter;
    private View suggestionPanel;
    ViewGroup hotTagsContainer;
    ViewGroup historyContainer;
    SearchTypePopWindow typePopWindow;
    /**
     * SearchTypeItemClickListener sets this to the picker index plus one, and SearchResultCallback
     * uses it to choose the item model for each result.
     */
    int searchType;
    /**
     * Page of the next request. Load-more raises it before loading, and a failed load lowers it
     * again, but never below 1.
     */
    protected int currentPage = 1;

    /**
     * Static entry point that lets the package listener classes reach the private performSearch.
     */
    static void startSearch(SearchActivity activity, boolean saveHistory) {
        activity.performSearch(saveHistory);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index_search;
    }

    @Override
    public void initViews() {
        keywordInput = (EditText) this.findViewById(R.id.index_search_input);
        keywordInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        keywordInput.setOnClickListener(new SearchFieldClickListener(this));
        keywordInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        keywordInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        typeLabel.setOnClickListener(new SearchTypeClickListener(this));
        backButton.setOnClickListener(new SearchCloseClickListener(this));
        // The picker offers two entries, so only types 1 and 2 can be chosen from it.
        String[] items = new String[]{"项目", "店铺"};
        typePopWindow = new SearchTypePopWindow(this, items);
        typePopWindow.setOnItemClickListener(new SearchTypeItemClickListener(this, items));
        resultList = (CustomRecyclerView) this.findViewById(R.id.index_search_result_list);
        layoutManager = new LinearLayoutManager(this);
        resultList.setLayoutManager(layoutManager);
        resultList.setItemAnimator(null);
    }

    @Override
    public void initData() {
        // Starts on type 1 with the project adapter, which matches the picker's first entry. The
        // shop and beautician adapters are created only when their type is picked.
        searchType = 1;
        currentPage = 1;
        projectAdapter = new ProjectGridAdapter(this);
        currentAdapter = projectAdapter;
        resultList.setAdapter(currentAdapter);
        // Pull-to-refresh resets to page 1 and load-more advances the page; both end in
        // loadResults.
        resultList.setPtrHandler(new SearchRefreshHandler(this));
        resultList.addOnLoadMoreListener(new SearchLoadMoreListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds history and hot tags on resume while the panel is shown, so a history cleared
        // or added elsewhere shows up.
        if (suggestionPanel == null || suggestionPanel.getVisibility() == View.VISIBLE) {
            // This also covers the first resume, when the panel has not been looked up yet and is
            // null.
            showSearchPanel();
        }
    }

    /**
     * Looks up the panel and its containers once, then on every call shows the panel and rebuilds
     * history and hot tags. The hot tags arrive later, through HotSearchCallback.
     */
    final void showSearchPanel() {
        if (suggestionPanel == null) {
            suggestionPanel = findViewById(R.id.index_search_layout);
            // Passing null still marks the panel clickable, so the panel consumes its own taps.
            suggestionPanel.setOnClickListener(null);
            hotTagsContainer = (ViewGroup) findViewById(R.id.search_hot_tags_container);
            historyContainer = (ViewGroup) findViewById(R.id.search_history_container);
        }
        suggestionPanel.setVisibility(View.VISIBLE);
        loadHistoryOrEmpty();
        loadHotSearch();
    }

    /**
     * Does nothing before the panel has been looked up; otherwise it hides the panel and takes
     * focus from the input.
     */
    private void hideSuggestions() {
        if (suggestionPanel != null) {
            suggestionPanel.setVisibility(View.GONE);
            keywordInput.clearFocus();
        }
    }

    /**
     * An empty keyword does nothing at all: the keyboard stays up, no request is sent and the page
     * is unchanged.
     */
    private void performSearch(boolean saveHistory) {
        String keyword = keywordInput.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            m.hideSoftInputFromWindow(keywordInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            hideSuggestions();
            // History is a JSON array of strings kept in preferences, and the keyword is appended
            // only when it is absent. E.g. ["a","b"] plus "c" becomes ["a","b","c"], while
            // ["a","b"] plus "a" stays unchanged.
            if (saveHistory) {
                String historyJSON = PreferenceUtils.getString(this, "sp_file_common", "sp_index_search_history");
                try {
                    JSONArray historyKeywords;
                    if (TextUtils.isEmpty(historyJSON)) {
                        historyKeywords = new JSONArray();
                    } else {
                        historyKeywords = new JSONArray(historyJSON);
                    }
                    if (historyKeywords.length() > 0) {
                        // The append fires at the last index only when no earlier entry matched,
                        // because a match breaks out of the loop first.
                        for (int index = 0; index < historyKeywords.length(); ++index) {
                            if (keyword.equals(historyKeywords.getString(index))) {
                                break;
                            }
                            if (index == historyKeywords.length() - 1) {
                                historyKeywords.put(keyword);
                            }
                        }
                    } else {
                        historyKeywords.put(keyword);
                    }
                    PreferenceUtils.putString(this, "sp_file_common", "sp_index_search_history", historyKeywords.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A new keyword always starts from page 1, so SearchResultCallback clears the adapter
            // before adding the results.
            currentPage = 1;
            loadResults();
        }
    }

    /**
     * Builds the request from the current input text, the page and the type, and adds the location
     * only when a longitude is stored.
     */
    final void loadResults() {
        if (isNetworkAvailable()) {
            Map<String, String> params = new HashMap<>();
            params.put("page", String.valueOf(currentPage));
            params.put("keyword", keywordInput.getText().toString());
            // 搜索类型 1-项目 2-店铺 3-美容师
            params.put("type", "" + searchType);
            // Latitude is sent whenever longitude is non-empty; latitude itself is not checked.
            if (!TextUtils.isEmpty(UserSession.getInstance().getLng())) {
                params.put("current_lng", UserSession.getInstance().getLng());
                params.put("current_lat", UserSession.getInstance().getLat());
            }
            ApiClient.getInstance().request("/client/?method=search.Search", params, createSearchCallback());
        } else {
            // When offline, the refresh indicator stops and the list shows the network tip. A
            // failed load-more is undone, e.g. page 3 goes back to 2, so the next attempt asks for
            // the same page.
            resultList.refreshComplete();
            resultList.setEmptyView(R.drawable.tips_network, getResources().getString(R.string.tips_network));
            if (currentPage != 1) {
                currentPage--;
            }
        }
    }

    /**
     * Replaces the history area with one centred hint line. It shows a login prompt when
     * requireLogin(false) is false, and the no-history text otherwise.
     */
    final void showEmptyHistory() {
        if (historyContainer == null) {
            historyContainer = (ViewGroup) findViewById(R.id.search_history_container);
            historyContainer.setOnClickListener(null);
        }
        if (historyContainer != null) {
            historyContainer.removeAllViews();
            TextView textView = new TextView(this);
            textView.setTextSize(12.0F);
            textView.setGravity(17);

            if (!UserSession.getInstance().requireLogin(false)) {
                textView.setText("登录后可查看搜索历史");
            } else {
                textView.setText("暂无搜索历史,");
            }
            textView.setSingleLine(true);
            textView.setTextColor(getResources().getColorStateList(R.color.theme_color));
            textView.setPadding(ScreenUtils.dp(20.0F), 5, ScreenUtils.dp(20.0F), 5);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = ScreenUtils.dp(10.0F);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            historyContainer.addView(textView, layoutParams);
        }
    }

    /**
     * Requests hot searches with no parameters; the result arrives in HotSearchCallback, which
     * calls showHotTags.
     */
    private void loadHotSearch() {
        ApiClient.getInstance().request("/client/?method=search.hotSearch", null, new HotSearchCallback(this));
    }

    /**
     * 加载搜索历史
     */
    private void loadHistoryOrEmpty() {
        // History is shown only when the network is up and the user passes requireLogin(false).
        // Otherwise, or when the stored array is empty, the placeholder is shown. History that
        // cannot be parsed is only logged, and the container stays as it was.
        if (isNetworkAvailable() && UserSession.getInstance().requireLogin(false)) {
            String historyJSON = PreferenceUtils.getString(this, "sp_file_common", "sp_index_search_history");
            try {
                JSONArray historyKeywords = TextUtils.isEmpty(historyJSON) ? new JSONArray() : new JSONArray(historyJSON);
                if (historyKeywords != null && historyKeywords.length() > 0) {
                    this.showHistoryTags(historyKeywords);
                } else {
                    showEmptyHistory();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showEmptyHistory();
        }
    }

    /**
     * Builds a titled flag layout with one tag for each entry's name field; tapping a tag searches
     * that name and saves it to history. If any entry throws a JSONException, the container is
     * left emptied but not refilled.
     */
    public void showHotTags(JSONArray data) throws JSONException {
        if (hotTagsContainer != null) {
            hotTagsContainer.removeAllViews();
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = ScreenUtils.dp(10.0F);
        layoutParams.rightMargin = ScreenUtils.dp(10.0F);
        LinearFlagLayout linearFlagLayout = new LinearFlagLayout(this);
        linearFlagLayout.setLayoutParams(layoutParams);
        linearFlagLayout.setTitle("大家都在搜");
        for (int index = 0; index < data.length(); ++index) {
            JSONObject object = data.getJSONObject(index);
            String name = object.getString("name");
            TextView textView = new TextView(this);
            textView.setTextSize(12.0F);
            textView.setGravity(Gravity.CENTER);
            textView.setText(name);
            textView.setSingleLine(true);
            textView.setBackgroundResource(R.drawable.shape_tag_bg);
            textView.setTextColor(getResources().getColorStateList(R.color.theme_color));
            textView.setPadding(ScreenUtils.dp(8.0F), 0, ScreenUtils.dp(8.0F), 0);
            textView.setOnClickListener(new SearchHotTagClickListener(this, name));
            linearFlagLayout.fillChild(textView);
        }
        // the container is released when the page is closed before the response arrives
        if (hotTagsContainer != null) {
            hotTagsContainer.addView(linearFlagLayout);
        }
    }

    /**
     * Rebuilds the history area: a titled flag layout with one tag per stored keyword, followed by
     * a centred button that clears the history. Tapping a keyword tag searches it without saving
     * it again.
     */
    public void showHistoryTags(JSONArray data) throws JSONException {
        if (historyContainer != null) {
            historyContainer.removeAllViews();
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = ScreenUtils.dp(10.0F);
        layoutParams.rightMargin = ScreenUtils.dp(10.0F);
        LinearFlagLayout linearFlagLayout = new LinearFlagLayout(this);
        linearFlagLayout.setLayoutParams(layoutParams);
        linearFlagLayout.setTitle("历史搜索");
        for (int index = 0; index < data.length(); ++index) {
            String name = data.getString(index);
            TextView textView = new TextView(this);
            textView.setTextSize(12.0F);
            textView.setGravity(Gravity.CENTER);
            textView.setText(name);
            textView.setSingleLine(true);
            textView.setBackgroundResource(R.drawable.shape_tag_bg);
            textView.setTextColor(getResources().getColorStateList(R.color.theme_color));
            textView.setPadding(ScreenUtils.dp(8.0F), 0, ScreenUtils.dp(8.0F), 0);
            textView.setOnClickListener(new SearchHistoryItemClickListener(this, name));
            linearFlagLayout.fillChild(textView);
        }
        historyContainer.addView(linearFlagLayout);
        TextView textView = new TextView(this);
        textView.setTextSize(12.0F);
        textView.setGravity(Gravity.CENTER);
        textView.setText("清除搜索历史");
        textView.setSingleLine(true);
        textView.setBackgroundResource(R.drawable.shape_tag_bg);
        textView.setTextColor(getResources().getColorStateList(R.color.theme_color));
        textView.setPadding(ScreenUtils.dp(20.0F), 5, ScreenUtils.dp(20.0F), 5);
        textView.setOnClickListener(new ClearSearchHistoryClickListener(this));
        layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ScreenUtils.dp(10.0F);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        historyContainer.addView(textView, layoutParams);
    }

    private ResponseCallback createSearchCallback() {
        return new SearchResultCallback(this);
    }

    /**
     * Empties and drops the history container before finishing. Unlike SearchCloseClickListener,
     * it leaves the hot tag container in place.
     */
    @Override
    public void onBackPressed() {
        if (historyContainer != null) {
            historyContainer.removeAllViews();
            historyContainer = null;
        }
        this.finish();
    }
}
