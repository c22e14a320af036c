/*
 * Handles a tap on one banner slide by passing the fragment's host activity and the captured
 * index, name and code to ActivityNavigator.dispatchByType. getActivity() is read at tap time, so
 * the call uses whatever activity hosts the fragment then.
 */
package com.cydelix.yml.index;

import com.cydelix.library.view.banner.slideview.BaseSliderView;
import com.cydelix.yml.common.model.ActivityNavigator;

class BannerClickListener implements BaseSliderView.OnSliderClickListener {
    final MainFragment fragment;
    final int index;
    final String name;
    final String code;

    BannerClickListener(MainFragment frag, int i, String c, String ty) {
        fragment = frag;
        index = i;
        name = c;
        code = ty;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        ActivityNavigator.dispatchByType(fragment.getActivity(), index, name, code);
    }
}
