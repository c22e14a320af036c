/*
 * Common base for the app's activities. onCreate sets the layout from getLayoutId, fills
 * @InjectView fields, then calls initViews and initData in that order, so initData can rely on
 * views found earlier. It reports resume and pause to the analytics agent, records app start with
 * the push agent, and closes the screen on the toolbar home item. It also offers wait-dialog,
 * network-check and lenient JSON-read helpers.
 */
package com.cydelix.yml.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.cydelix.library.utils.NetworkUtils;
import com.cydelix.library.utils.annotation.InjectView;
import com.cydelix.library.view.dialog.DialogHelper;
import com.cydelix.yml.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
	public static int defaultFlag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(getLayoutId());
		// Must follow setContentView, because injection looks views up in the inflated layout.
		injectViews();
		initViews();
		initData();

		PushAgent.getInstance(BaseActivity.this).onAppStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		// The home item finishes the activity but still falls through to the superclass handler.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 获得布局ID
	 */
	public abstract int getLayoutId();

	/**
	 * 初始化布局
	 */
	public abstract void initViews();

	/**
	 * 初始化数据
	 */
	public abstract void initData();

	@Override
	public void onClick(View v) {
	}

	@Override
	public void finish() {
		super.finish();
	}

	public ProgressDialog showDefaultWaitDialog() {
		// Resolves the loading string resource, then goes through the String overload to
		// DialogHelper.
		return showWaitDialog(R.string.info_loading);
	}

	public ProgressDialog showWaitDialog(int info) {
		String strInfo = this.getString(info);
		return this.showWaitDialog(strInfo);
	}

	public ProgressDialog showWaitDialog(String info) {
		return DialogHelper.showWaitDialog(this, info);
	}

	public void hideWaitDialog() {
		DialogHelper.hideWaitDialog();
	}

	public boolean isNetworkAvailable() {
		// This form always passes true for forceDetect.
		return NetworkUtils.isNetworkAvailable(this, true);
	}

	public boolean isNetworkAvailable(boolean forceDetect) {
		return NetworkUtils.isNetworkAvailable(this, forceDetect);
	}

	/**
	 * Only fields declared on the concrete subclass are scanned, not inherited ones. Fields whose
	 * annotation id is zero or negative are left as they are. An access or type error is logged
	 * and ends the scan, so later fields stay unset.
	 */
	public void injectViews() {
		try {
			Field[] fields = getClass().getDeclaredFields();
			for (Field field : fields) {
				if (field.isAnnotationPresent(InjectView.class)) {
					InjectView inject = field.getAnnotation(InjectView.class);
					int id = inject.id();
					if (id > 0) {
						field.setAccessible(true);
						field.set(this, this.findViewById(id));
					}
				}
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	public static String getStringOrEmpty(JSONObject object,
			String name) throws JSONException {
		// A missing key gives an empty string; a present key follows getString's conversion rules.
		return object.has(name) ? object.getString(name) : "";
	}

	public long getLongOrDefault(JSONObject object, String name)
			throws JSONException {
		// A missing key gives 0L.
		return object.has(name) ? object.getLong(name) : 0L;
	}

	public static int getIntOrDefault(JSONObject object, String name)
			throws JSONException {
		// A missing key gives -1, so a stored -1 cannot be told apart from an absent key.
		return object.has(name) ? object.getInt(name) : -1;
	}

	public static JSONArray getJSONArrayOrNull(JSONObject object, String name)
			throws JSONException {
		// Returns null both when the key is absent and when its value is not an array, so callers
		// get no type error for a wrong value.
		return object.has(name) &&
				object.get(name) instanceof JSONArray ? object.getJSONArray(name) : null;
	}
}
