/*
 * Handles a tap on a main-screen ad slot. It logs an analytics event named after the slot's
 * one-based position, then lets ActivityNavigator choose the destination from the stored type,
 * name and code.
 */
package com.cydelix.yml.index;

import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;
import com.umeng.analytics.MobclickAgent;

class MainFragmentAdClickListener implements View.OnClickListener {
    final MainFragment fragment;
    final int index;
    final int type;
    final String name;
    final String code;

    MainFragmentAdClickListener(MainFragment fragment, int index, int type, String name, String code) {
        this.fragment = fragment;
        this.index = index;
        this.type = type;
        this.name = name;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        // The label is one-based, so index 0 yields Ad1 and index 2 yields Ad3.
        MobclickAgent.a(fragment.context, "Ad" + (index + 1));
        ActivityNavigator.dispatchByType(fragment.getActivity(),type, name, code);
    }
}
