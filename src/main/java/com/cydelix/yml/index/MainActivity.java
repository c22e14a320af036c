/*
 * Main screen: a FragmentTabHost with four tabs whose titles, icon names and fragments line up by
 * index. initViews builds the tabs and selects the first, and onTabChanged repaints every
 * indicator so that only the current one uses the selected color. initData enables the push agent,
 * sets the analytics scenario, forwards a pushed URL to the web view screen, watches connectivity
 * only when starting offline, and registers for event 3 on "index_eventsource", which returns to
 * the first tab. Exiting with Back takes two presses within two seconds.
 */
package com.cydelix.yml.index;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.Toast;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.common.event.EventListener;
import android.support.v4.app.FragmentTabHost;
import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.base.BaseWebViewActivity;
import com.cydelix.yml.category.CategoryFragment;
import com.cydelix.yml.community.CommunityFragment;
import com.cydelix.yml.user.MyCenterFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgent.EScenarioType;
import com.umeng.message.PushAgent;

import java.util.Timer;

public class MainActivity extends BaseActivity implements OnClickListener, OnTabChangeListener, EventListener{
	private FragmentTabHost tabHost;
	/**
	 * tabTitles and tabIcons are parallel arrays and must keep the same length, because addTabs
	 * and onTabChanged index both by the same position.
	 */
	private String[] tabTitles = { "首页", "项目", "美圈", "我的" };
	private String[] tabIcons = { "ic_index", "ic_category", "ic_beauty_circle",
			"ic_user" };
	BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
	boolean tabsInitialized = false;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	public void initViews() {
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.fragment_pager_container);
		// setShowDividers exists from API 11; 0 means no dividers between tab indicators.
		if (Build.VERSION.SDK_INT >= 11) {
			tabHost.getTabWidget().setShowDividers(0);
		}
		addTabs();
		// The change listener is set only after tab 0 is selected, so no onTabChanged call paints
		// the first tab; addTabs colors it itself.
		tabHost.setCurrentTab(0);
		tabHost.setOnTabChangedListener(this);
	}

	private void addTabs() {
		for (int index = 0; index < tabTitles.length; index++) {
			String title = tabTitles[index];
			String iconName = tabIcons[index];
			TabSpec tabSpec = tabHost.newTabSpec(title);
			View tabIndicator = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_custom_tab_indicator, null);
			TextView titleView = (TextView) tabIndicator.findViewById(R.id.title);
			ImageView iconView = (ImageView) tabIndicator.findViewById(R.id.icon);
			titleView.setText(title);
			// getIdentifier returns 0 when no drawable has that name, and the icon is then left
			// unset.
			if (getTabIconResId(iconName) != 0) {
				iconView.setImageResource(getTabIconResId(iconName));
			}
			if (index == 0) {
				titleView.setTextColor(getResources().getColor(
						R.color.tab_text_selected));
				iconView.setColorFilter(getResources().getColor(
						R.color.tab_text_selected));
			} 
			tabSpec.setIndicator(tabIndicator);
			tabSpec.setContent(new EmptyTabContentFactory(this));
			Bundle args = new Bundle();
			args.putString("main_to_fragment_page_type", "main");
			// The position picks the fragment class, and a position past 3 would get no tab at
			// all. Every tab gets the same "main" page-type argument.
			switch (index) {
			case 0:
				tabHost.addTab(tabSpec, MainFragment.class, args);
				tabHost.getCurrentTab();
				break;
			case 1:
				tabHost.addTab(tabSpec, CategoryFragment.class, args);
				break;
			case 2:
				tabHost.addTab(tabSpec, CommunityFragment.class, args);
				break;
			case 3:
				tabHost.addTab(tabSpec, MyCenterFragment.class, args);
				break;
			}
		}
	}

	private int getTabIconResId(String iconName) {
		return getResources().getIdentifier(iconName, "drawable",
				getPackageName());
	}

	@Override
	public void initData() {
		PushAgent.getInstance(this).enable();
		MobclickAgent.setScenarioType(this, EScenarioType.E_UM_NORMAL);
		Intent data = getIntent();
		if (data != null) {
			// 从推送进入时打开推送的链接
			String openUrl = data.getStringExtra("intent_from_umeng_push");
			if (!TextUtils.isEmpty(openUrl)) {
				// The launching intent itself is reused, so its extras, including the push URL,
				// travel on to BaseWebViewActivity along with "intent_url".
				Intent startIntent = getIntent();
				startIntent.setClass(this, BaseWebViewActivity.class);
				Bundle bundle = new Bundle();

				bundle.putString("intent_url", openUrl);
				startIntent.putExtras(bundle);
				startActivity(startIntent);
			}
		}
		if (!isNetworkAvailable(false)) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(connectivityReceiver, filter);
		} else {
			// Not registered, so onDestroy must not unregister it.
			connectivityReceiver = null;
		}
		
		// The source and id must match the unregister call in onDestroy.
		EventBus.getInstance().register(this,
				"index_eventsource",
				3);
	}

	@Override
	public void onTabChanged(String tabId) {
		int tabCount = tabHost.getTabWidget().getTabCount();
		for (int index = 0; index < tabCount; index++) {
			View tabView = tabHost.getTabWidget().getChildAt(index);
			// A missing child view stops the loop early, leaving later indicators as they were.
			if (tabView == null) {
				break;
			}
			TextView titleView = (TextView) tabView.findViewById(R.id.title);
			ImageView iconView = (ImageView) tabView.findViewById(R.id.icon);
			titleView.setText(tabTitles[index]);
			iconView.setImageResource(getTabIconResId(tabIcons[index]));
			iconView.setClickable(false);
			if (index == tabHost.getCurrentTab()) {
				titleView.setTextColor(getResources().getColor(
						R.color.tab_text_selected));
				iconView.setColorFilter(getResources().getColor(
						R.color.tab_text_selected));
			} else {
				titleView.setTextColor(getResources().getColor(R.color.tab_text_normal));
				iconView.setColorFilter(null);
			}

		}
	}

	@Override
	public void onBackPressed(){
		exitApp();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (connectivityReceiver != null) {
			unregisterReceiver(connectivityReceiver);
		}
		EventBus.getInstance().unregister(this,
				"index_eventsource",
				3);
	}

	/**
	 * Static, so the pending flag is shared by every MainActivity instance, and a second Back
	 * press while it is true exits. ResetFlagTask is scheduled on a Timer thread 2000 ms after the
	 * first press.
	 */
	static Boolean exitPending = false;

	private void exitApp() {
		if (!exitPending) {
			exitPending = true;
			// Duration 0 is Toast.LENGTH_SHORT.
			Toast.makeText(this, "再按一次退出程序", 0).show();
			new Timer().schedule(new ResetFlagTask(this), 2000L);
		} else {
			finish();
			// After finish, the whole process is killed, ending any other activities and services
			// running in it.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	
	@Override
	public void onEvent(Event event) {
		// Only event 3 from "index_eventsource" is handled. Switching to tab 0 fires onTabChanged
		// when another tab was current.
		if ("index_eventsource".equals(event.eventSource) &&
				event.eventId == 3) {
			tabHost.setCurrentTab(0);
		}
	}
}
