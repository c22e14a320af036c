/*
 * On click, logs an analytics event numbered from the shop's position and opens that shop's
 * homepage.
 */
package com.cydelix.yml.index;

import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.BeautShopItem;
import com.umeng.analytics.MobclickAgent;

class HotShopClickListener implements View.OnClickListener {
    final MainFragment fragment;
    final int position;
    final BeautShopItem shop;

    HotShopClickListener(MainFragment frag, int pos, BeautShopItem sh) {
        fragment = frag;
        position = pos;
        shop = sh;
    }

    @Override
    public void onClick(View v) {
        // The event id is one-based: position 0 logs "hotShop1" and position 2 logs "hotShop3".
        MobclickAgent.onEvent(fragment.context, "hotShop" + (position + 1));
        ActivityNavigator.openShopHomepage(fragment.getActivity(), shop.shop_id, shop.name);
    }
}
