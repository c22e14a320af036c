/*
 * Full-width dialog at the bottom of the screen with linked province, city and area wheels, filled
 * from the bundled city.json asset. The constructor parses the asset into a province array and two
 * maps, province to cities and city to areas, and then fills the wheels. Moving a wheel refills
 * the wheels below it and updates the current names. The confirm button sends the joined names to
 * the listener, and every button click dismisses the dialog.
 */
package com.cydelix.yml.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.cydelix.library.view.wheelSelection.OnWheelChangedListener;
import com.cydelix.library.view.wheelSelection.WheelView;
import com.cydelix.library.view.wheelSelection.adapters.ArrayWheelAdapter;
import com.cydelix.yml.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CitySelectDialog extends Dialog implements View.OnClickListener,
		OnWheelChangedListener {
	private Context mContext; // 上下文
	private Button mSureBtn, mCancelBtn;
	private WheelView mProvince, mCity, mArea;
	private String[] mProvinceDatas; // 城市省份
	/**
	 * Province name to its city names; a province without a "c" array has no entry.
	 */
	private Map<String, String[]> mCitisDatasMap;
	/**
	 * Keyed by city name alone, so a later city with the same name replaces the earlier entry;
	 * cities without an "a" array have no entry.
	 */
	private Map<String, String[]> mAreaDatasMap;
	/**
	 * Holds the parsed asset only between initJsonData and initDatas, which sets it back to null.
	 */
	private JSONObject mJsonObj;
	private CitySelectDialog.OnCityChangeListener mCityChangeListener;
	/**
	 * The three current names below are what showChoose reports; updateCities, updateAreas and
	 * onChanged keep them in step with the wheels.
	 */
	private String mCurrentProviceName;
	private String mCurrentCityName;
	private String mCurrentAreaName;
	/**
	 * Makes the area wheel visible and adds the area name to the reported text.
	 */
	private boolean hasArea; // 是否需要选择地区

	public CitySelectDialog(Context context, boolean hasArea) {
		this(context, R.style.dialog, hasArea);
	}

	/**
	 * initView runs here, so the asset is read and parsed when the dialog is constructed, not when
	 * it is shown.
	 */
	private CitySelectDialog(Context context, int themeResId, boolean hasArea) {
		super(context, themeResId);
		this.hasArea = hasArea;
		mContext = context;
		initView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Anchors the window to the bottom and sets its width to the display width in pixels.
		this.getWindow().setGravity(Gravity.BOTTOM);
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = display.getWidth();
		getWindow().setAttributes(params);
	}

	/**
	 * 初始化View
	 */
	public void initView() {
		View view = getLayoutInflater().inflate(
				R.layout.dialog_city_select, null);
		mCitisDatasMap = new HashMap<String, String[]>();
		mAreaDatasMap = new HashMap<String, String[]>();
		mCurrentCityName = "";
		// Area name starts empty and is set by updateAreas once the wheels are filled.
		mCurrentAreaName = "";
		// Parsing must come before the adapters, because mProvinceDatas feeds the province wheel.
		// If the asset failed to load, mJsonObj is null and initDatas throws a
		// NullPointerException, which its JSONException catch does not handle.
		initJsonData();
		initDatas();
		mProvince = (WheelView) view.findViewById(R.id.wl_province);
		mCity = (WheelView) view.findViewById(R.id.wl_city);
		mArea = (WheelView) view.findViewById(R.id.wl_area);

		// Without hasArea the area wheel keeps the layout's visibility, but it is still filled and
		// still notifies onChanged.
		if (hasArea) {
			mArea.setVisibility(View.VISIBLE);
		}
		mProvince
				.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
						mProvinceDatas));
		mProvince.addChangingListener(this);
		mCity.addChangingListener(this);
		mArea.addChangingListener(this);
		mProvince.setVisibleItems(6);
		mCity.setVisibleItems(6);
		mArea.setVisibleItems(6);
		mCancelBtn = (Button) view.findViewById(R.id.btn_cancel);
		mSureBtn = (Button) view.findViewById(R.id.btn_sure);
		mCancelBtn.setOnClickListener(this);
		mSureBtn.setOnClickListener(this);
		// updateCities already ends by calling updateAreas, so the next call refills the area
		// wheel with the same data.
		updateCities();
		updateAreas();

		this.setContentView(view);
	}

	/**
	 * 设置城市选择监听
	 */
	public void setOnCityChangeListener(
			CitySelectDialog.OnCityChangeListener listener) {
		mCityChangeListener = listener;
	}

	/**
	 * 根据当前的市，更新区（镇）WheelView的信息
	 */
	private void updateAreas() {
		// Takes the city at the city wheel's index from the current province's list. Example:
		// index 2 in [A, B, C] gives C, whose areas fill the wheel with item 0 selected. When the
		// province has no cities, or the city has no areas, the name is empty and the wheel gets
		// one blank item.
		int pCurrent = mCity.getCurrentItem();
		mCurrentCityName = (mCitisDatasMap.get(mCurrentProviceName) == null) ? ""
				: mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
		String[] areas = mAreaDatasMap.get(mCurrentCityName);

		if (null == areas) {
			areas = new String[] { "" };
		}
		mArea.setViewAdapter(new ArrayWheelAdapter<String>(mContext, areas));
		mArea.setCurrentItem(0);
		mCurrentAreaName = areas[0];
	}

	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities() {
		// Sets the province name from the province wheel and refills the city wheel, which gets
		// one blank item when the province has no cities. It then resets the city wheel to the
		// first city and calls updateAreas, so all three names match the wheels.
		int pCurrent = mProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent];
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		if (null == cities) {
			cities = new String[] { "" };
		}
		mCity.setViewAdapter(new ArrayWheelAdapter<String>(mContext, cities));
		mCity.setCurrentItem(0);
		updateAreas();
	}

	/**
	 * 解析省市区的JSON数据
	 */
	private void initJsonData() {
		// Joins the asset's lines into one string without line breaks, which JSON parsing
		// tolerates; InputStreamReader uses the default charset, UTF-8 on Android. On an IO or
		// JSON error the stack trace is printed and mJsonObj stays null.
		AssetManager assets = mContext.getAssets();
		BufferedReader reader = null;
		StringBuilder sb = new StringBuilder();
		try {
			reader = new BufferedReader(new InputStreamReader(
					assets.open("city.json")));
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			mJsonObj = new JSONObject(sb.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Closed in finally so the asset stream is released whether parsing succeeded or not.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 初始化数据
	 */
	private void initDatas() {
		// Expects citylist as an array of provinces, each with name "p" and an optional "c" city
		// array. Each city has name "n" and an optional "a" array of objects named by "s". A
		// province without "c" still appears on the wheel, and a city without "a" keeps its slot
		// in its province's list. A JSONException stops the loop and leaves later province slots
		// null.
		try {
			JSONArray jsonArray = mJsonObj.getJSONArray("citylist");
			mProvinceDatas = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonP = jsonArray.getJSONObject(i);// 每个省的json对象
				String province = jsonP.getString("p");// 省名字
				mProvinceDatas[i] = province;
				JSONArray jsonCs = null;
				try {
					jsonCs = jsonP.getJSONArray("c");
				} catch (Exception e1) {
					continue;
				}
				String[] mCityDatas = new String[jsonCs.length()];
				for (int j = 0; j < jsonCs.length(); j++) {
					JSONObject jsonCity = jsonCs.getJSONObject(j);
					String city = jsonCity.getString("n");// 市名字
					mCityDatas[j] = city;
					JSONArray jsonAreas = null;
					try {
						jsonAreas = jsonCity.getJSONArray("a");
					} catch (Exception e) {
						continue;
					}

					String[] mAreasDatas = new String[jsonAreas.length()];
					for (int k = 0; k < jsonAreas.length(); k++) {
						String area = jsonAreas.getJSONObject(k).getString("s");// 区域的名称
						mAreasDatas[k] = area;
					}
					mAreaDatasMap.put(city, mAreasDatas);
				}
				mCitisDatasMap.put(province, mCityDatas);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Only the maps and the array are used after this, so the parsed tree is released.
		mJsonObj = null;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == mProvince) {
			updateCities();
			mCurrentAreaName = (mAreaDatasMap.get(mCurrentCityName) == null) ? "" : mAreaDatasMap
					.get(mCurrentCityName)[0];
		} else if (wheel == mCity) {
			updateAreas();
			mCurrentAreaName = (mAreaDatasMap.get(mCurrentCityName) == null) ? "" : mAreaDatasMap
					.get(mCurrentCityName)[0];
		} else if (wheel == mArea) {
			mCurrentAreaName = (mAreaDatasMap.get(mCurrentCityName) == null) ? "" : mAreaDatasMap
					.get(mCurrentCityName)[newValue];
		}
	}

	/**
	 * 关闭对话框
	 */
	public void closeDialog() {
		this.dismiss();
	}

	/**
	 * 展示选择结果
	 */
	public void showChoose() {
		if (mCityChangeListener != null) {
			String chooseStr = "";
			if (hasArea) {
				chooseStr = mCurrentProviceName + " " + mCurrentCityName + " "
						+ mCurrentAreaName;
			} else {
				chooseStr = mCurrentProviceName + " " + mCurrentCityName;
			}
			mCityChangeListener.getCity(chooseStr);
		}
	}

	public interface OnCityChangeListener {
		public void getCity(String city);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			closeDialog();
			break;

		case R.id.btn_sure:
			showChoose();
			break;
		}
		this.dismiss();
	}

}
