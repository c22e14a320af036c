/*
 * Handles a tap on a main-screen category icon. It records an analytics event labelled by the
 * icon's one-based position and opens the category's project list with the stored name and code.
 */
package com.cydelix.yml.index;

import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;
import com.umeng.analytics.MobclickAgent;

class MainFragmentIconClickListener implements View.OnClickListener {
    final MainFragment fragment;
    final int index;
    final String name;
    final String code;

    MainFragmentIconClickListener(MainFragment fragment, int index, String name, String code) {
        this.fragment = fragment;
        this.index = index;
        this.name = name;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        // Index 0 yields the label icon1.
        MobclickAgent.a(fragment.context, "icon" + (index + 1));
        ActivityNavigator.openCategoryProjectList(fragment.getActivity(),name, code);
    }
}
