/*
 * Screen for choosing a city. initViews finds the views and builds a list header holding the
 * search bar, the located city and a grid of recently visited cities. initData then attaches the
 * full-list and search adapters and requests the open cities from the server through
 * CityListCallback. Recent visits are kept as a JSON array string in the "sp_file_common"
 * preferences, read by loadRecentCities and written by saveRecentCity. selectCity stores the
 * choice in UserSession and posts event 1 on "index_eventsource".
 */
package com.cydelix.yml.index;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.utils.PreferenceUtils;
import com.cydelix.library.view.CustomInputBar;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.location.LocationHelper;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.models.CityItem;
import com.cydelix.yml.view.citylist.MyLetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 切换城市
 *
 */
public class CityListActivity extends BaseActivity {
	private CustomTitleBar titleBar;
	ListView cityListView;
	ListView searchResultListView;
	TextView sectionTitleView;
	MyLetterListView letterListView;
	View headerView;

	/**
	 * 城市搜索选择框
	 */
	CustomInputBar searchBar;
	TextView emptyView;

	private View recentVisitLayout;

	ArrayList<CityItem> allCities;
	/**
	 * 搜索结果
	 */
	ArrayList<CityItem> searchResults;

	CityNameAdapter searchAdapter;
	IndexedCityAdapter cityAdapter;

	Comparator<CityItem> cityComparator;
	LayoutInflater inflater;
	HashMap<String, Integer> letterIndexMap;

	/**
	 * Handler on the main looper, so tasks posted to it run on the UI thread.
	 */
	Handler mainHandler;
	HideLetterTask locationCallback;

	@Override
	public int getLayoutId() {
		return R.layout.activity_city_list;
	}

	@Override
	public void initViews() {
		titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle(getResources().getString(R.string.choice_city));

		cityListView = (ListView) findViewById(R.id.lv_city_list);
		searchResultListView = (ListView) findViewById(R.id.lv_city_list_search_result);

		sectionTitleView = (TextView) findViewById(R.id.section);
		emptyView = (TextView) findViewById(R.id.emptyView);

		letterListView = (MyLetterListView) findViewById(R.id.ll_contact_list);
		letterListView
				.setOnTouchingLetterChangedListener(new LetterTouchListener(
						this));

		letterIndexMap = new HashMap<String, Integer>();

		mainHandler = new Handler(Looper.getMainLooper());
		locationCallback = new HideLetterTask(this);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Must come after the inflater is set above, since initHeaderView inflates the header with
		// it.
		initHeaderView();

		searchResults = new ArrayList<CityItem>();
	}

	@Override
	public void initData() {

		// initData relies on initViews having run first: searchBar, cityListView and searchResults
		// are all created there.
		allCities = new ArrayList<CityItem>();
		cityAdapter = new IndexedCityAdapter(this, this, allCities);
		cityListView.setAdapter(cityAdapter);

		searchBar.setOnTextChangeListener(new CityListTextChangeListener(this));
		cityListView.setOnItemClickListener(new CityAdapterClickListener(this));

		searchAdapter = new CityNameAdapter(this, this, searchResults);
		searchResultListView.setAdapter(searchAdapter);
		searchResultListView
				.setOnItemClickListener(new CityListClickListener(this));

		cityComparator = new CityHeadComparator(this);

		loadCityList();
	}

	private void initHeaderView() {
		headerView = inflater.inflate(R.layout.header_city_list, null);
		recentVisitLayout = headerView.findViewById(R.id.recent_visit_layout);
		searchBar = (CustomInputBar) headerView
				.findViewById(R.id.search_input_bar);
		TextView currentCityView = (TextView) headerView
				.findViewById(R.id.tv_current_city);
		String currentCityName = LocationHelper.getInstance(this).getCityName();
		// When the location helper has no city name yet, placeholder text is shown instead.
		if (!TextUtils.isEmpty(currentCityName)) {
			currentCityView.setText(currentCityName);
		} else {
			currentCityView.setText("定位中");
		}
		currentCityView.setOnClickListener(new CurrentCityClickListener(this));
		searchBar.getEditText().setOnFocusChangeListener(
				new ScrollToTopOnFocusListener(this));

		loadRecentCities();
		cityListView.addHeaderView(headerView);
	}

	private void loadCityList() {
		// When isNetworkAvailable() returns false, nothing is requested and the list stays empty.
		if (isNetworkAvailable()) {
			ApiClient.getInstance().request(
					"/client/?method=other.cityOpen", null,
					new CityListCallback(this));
		}
	}

	/**
	 * Width of one recent-city cell: the screen width, less three 10dp gaps and a 25dp allowance,
	 * split three ways. Example: on a 1080px screen where dp(10) is 30 and dp(25) is 75, this
	 * gives (1080 - 90 - 75) / 3 = 305.
	 */
	private int getItemWidth() {
		int width = ScreenUtils.screenWidth;
		width = width - 3 * ScreenUtils.dp(10.0F) - ScreenUtils.dp(25.0F);
		width = width / 3;
		return width;
	}

	private void loadRecentCities() {
		String json = PreferenceUtils.getString(this,
				"sp_file_common", "recent_visit_city_list");
		// No stored value means no history, and the header is left as inflated.
		if (TextUtils.isEmpty(json)) {
			return;
		}
		LinearLayout listWrapper = (LinearLayout) headerView
				.findViewById(R.id.recent_visit_city_list_wrapper);
		// Old cells are cleared first so that a second call does not add duplicate rows.
		listWrapper.removeAllViews();
		try {
			JSONArray array = new JSONArray(json);
			// An empty array returns after the clear without changing the section's visibility.
			if (array == null || array.length() == 0) {
				return;
			}
			recentVisitLayout.setVisibility(View.VISIBLE);
			LinearLayout columnItemWrapper = new LinearLayout(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = ScreenUtils.dp(10.0F);
			listWrapper.addView(columnItemWrapper, params);
			int i = 0;
			// i is the column within the current row, and reaching 3 starts a new row. Five cities
			// give rows of 3 and 2.
			for (int index = 0; index < array.length(); index++) {
				if (i == 3) {
					// 创建新的一行
					i = 0;
					columnItemWrapper = new LinearLayout(this);
					listWrapper.addView(columnItemWrapper, params);
				}
				View cell = inflater.inflate(R.layout.layout_city_list_item,
						null, false);
				TextView cityView = (TextView) cell
						.findViewById(R.id.tv_city_name);
				// Each entry needs "name", "head" and "code". A missing key throws, which ends the
				// loop and keeps the cells added so far.
				JSONObject object = array.getJSONObject(index);
				String name = object.getString("name");
				String letter = object.getString("head");
				String code = object.getString("code");
				cityView.setText(name);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				param.width = getItemWidth();
				// Only the third column (i == 2) gets no right margin, so gaps appear between
				// cells but not after the last one.
				if (i != (3 - 1)) {
					param.setMargins(0, 0, ScreenUtils.dp(10.0F), 0);
				} else {
					param.setMargins(0, 0, 0, 0);
				}
				cityView.setLayoutParams(param);
				cell.setOnClickListener(new CityPickClickListener(this, name,
						letter, code));
				columnItemWrapper.addView(cell);
				i++;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves a city to the end of the stored recent list. Entries with the same code are removed
	 * first, and when six remain the oldest (index 0) is dropped, so the list holds at most six,
	 * newest last. A null item changes nothing.
	 */
	void saveRecentCity(CityItem item) {
		if (item != null) {
			String json = PreferenceUtils.getString(this,
					"sp_file_common", "recent_visit_city_list");
			// If any JSON step throws, newJson stays empty and the empty string is stored, which
			// loadRecentCities reads as no history.
			String newJson = "";
			JSONArray array = null;
			try {
				if (TextUtils.isEmpty(json)) {
					array = new JSONArray();
					JSONObject newRecord = new JSONObject(item.toJsonString());
					array.put(newRecord);
					newJson = array.toString();
				} else {
					array = new JSONArray(json);
					for (int index = 0; index < array.length(); index++) {
						JSONObject object = array.getJSONObject(index);
						if (item.code.equals(object.getString("code"))) {
							array.remove(index);
						}
					}
					if (array.length() == 6) {
						array.remove(0);
					}
					JSONObject newRecord = new JSONObject(item.toJsonString());
					array.put(newRecord);
					newJson = array.toString();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			PreferenceUtils.putString(this, "sp_file_common",
					"recent_visit_city_list", newJson);
		}
	}

	/**
	 * Stores the city in the session and posts event 1 on "index_eventsource" for its listeners.
	 * It neither records the city as recent nor closes this screen.
	 */
	void selectCity(CityItem city) {
		UserSession.getInstance().setCityItem(city);
		EventBus.getInstance().post(
				new Event("index_eventsource", 1, null));
	}

	/**
	 * 搜索城市列表
	 *
	 */
	void searchCity(String s) {
		// Appends to searchResults without clearing it, so callers must empty it before a new
		// search. Matching is a case-sensitive substring test, and the results are then sorted
		// with cityComparator.
		for (int i = 0; i < allCities.size(); i++) {
			CityItem city = allCities.get(i);
			if (city.name.contains(s)) {
				searchResults.add(city);
			}
		}
		Collections.sort(searchResults, cityComparator);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	/**
	 * 获取排序用的首字母
	 */
	final String getSortLetter(String str) {
		// Null or blank input sorts under "#".
		if (str == null) {
			return "#";
		}

		if (str.trim().length() == 0) {
			return "#";
		}

		// A leading Latin letter gives its uppercase form, so "beijing" gives "B". Otherwise only
		// the exact untrimmed strings "0" to "3" map to the fixed section labels, and anything
		// else, such as a name starting with a Chinese character, gives "#".
		char c = str.trim().substring(0, 1).charAt(0);
		// 正则表达式，判断首字母是否是英文字母
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		if (pattern.matcher(c + "").matches()) {
			return (c + "").toUpperCase();
		} else {
			if (str.equals("0")) {
				return "定位";
			} else if (str.equals("1")) {
				return "最近";
			} else if (str.equals("2")) {
				return "热门";
			} else if (str.equals("3")) {
				return "全部";
			}
		}
		return "#";
	}
}
