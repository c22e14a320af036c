/*
 * Routes a tap on one my-center item to the screen matching the fixed index it was built with,
 * after the login gate below; indexes with no case, such as 1 or 12, do nothing.
 */
package com.cydelix.yml.user;

import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.api.UserSession;
import com.umeng.analytics.MobclickAgent;

class MyCenterItemClickListener implements View.OnClickListener {

    final int index;
    final MyCenterFragment fragment;

    MyCenterItemClickListener(MyCenterFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        UserSession session = UserSession.getInstance();
        // Items below 11 require a logged-in user
        if (!session.requireLogin(false) && index < 11) {
            ActivityNavigator.openLogin(fragment.getActivity());
            return;
        }
        switch (index) {
            case 0:
                ActivityNavigator.openUserDetail(fragment.getActivity());
                break;
            case 5:
                MobclickAgent.a(fragment.getActivity(), "walletNumber");
                ActivityNavigator.openWallet(fragment.getActivity());
                break;
            case 7:
                ActivityNavigator.openMyCard(fragment.getActivity());
                break;
            case 9:
                ActivityNavigator.openMyCoupon(fragment.getActivity());
                break;
            case 10:
                ActivityNavigator.openMyCollect(fragment.getActivity());
                break;
            // 11 is the first index the gate lets through, so customer service opens even for a
            // logged-out user.
            case 11:
                ActivityNavigator.openCustomerService(fragment.getActivity());
                break;
            case 13:
                // Index 13 also passes the gate, then checks isLoggedIn itself: a logged-out user
                // gets the store-application web page, a logged-in one gets a progress dialog
                // while fragment.loadUserInfo(true) runs.
                if (!UserSession.getInstance().isLoggedIn()) {
                    ActivityNavigator.openWebView(fragment.getActivity(),
                            "https://m.clinic.example/wechat/client/#/applyStore",
                            "申请入驻医美店");
                } else {
                    fragment.showDefaultProgressDialog();
                    fragment.loadUserInfo(true);
                }
                break;

        }
    }
}
