/*
 * Handles taps on the my-center shortcuts, each bound to a fixed index, and sends the user to
 * login first whenever requireLogin(false) returns false. Index 0 opens the user's publications, 2
 * the fans list and 4 the follow list; other indexes do nothing.
 */
package com.cydelix.yml.user;

import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.api.UserSession;

class MyCenterShortcutClickListener implements View.OnClickListener {

    final MyCenterFragment fragment;
    final int index;

    MyCenterShortcutClickListener(MyCenterFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (!UserSession.getInstance().requireLogin(false)) {
            ActivityNavigator.openLogin(fragment.getActivity());
            return;
        }
        switch (index) {
            case 0:
                ActivityNavigator.openMyPublish(fragment.getActivity());
                break;
            case 2:
                // Both lists get the session's own uid, so they show the current user's lists.
                ActivityNavigator.openFansList(fragment.getActivity(),
                        UserSession.getInstance().getUid());
                break;
            case 4:
                ActivityNavigator.openFollowList(fragment.getActivity(),
                        UserSession.getInstance().getUid());
                break;
        }
    }
}
