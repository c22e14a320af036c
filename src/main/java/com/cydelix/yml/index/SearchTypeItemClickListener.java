/*
 * Applies a choice from the search type picker. It stores the type as index plus one, relabels the
 * type, clears the old results, swaps in the adapter for that type and runs the search again.
 */
package com.cydelix.yml.index;

import com.cydelix.yml.common.adapter.BeautShopAdapter;
import com.cydelix.yml.common.adapter.BeauticianAdapter;
import com.cydelix.yml.view.SearchTypePopWindow;

class SearchTypeItemClickListener implements SearchTypePopWindow.OnItemClickListener {
    final SearchActivity activity;
    final String[] typeNames;

    SearchTypeItemClickListener(SearchActivity activity, String[] strings) {
        this.activity = activity;
        typeNames = strings;
    }

    @Override
    public void onItemClick(int index) {
        // Index 0 gives type 1 and index 1 gives type 2, matching the two picker entries.
        activity.searchType = index + 1;
        activity.typeLabel.setText(typeNames[index]);
        // Clearing before the swap leaves the outgoing adapter empty, so switching back to it
        // later shows no stale rows.
        activity.currentAdapter.clear();
        switch (activity.searchType) {
            // 搜索类型 1-项目 2-店铺 3-美容师
            case 1:
                activity.currentAdapter = activity.projectAdapter;
                break;
            case 2:
                // The shop and beautician adapters are created on their first selection and reused
                // afterwards.
                if (activity.beautShopAdapter == null) activity.beautShopAdapter = new BeautShopAdapter(activity);
                activity.currentAdapter = activity.beautShopAdapter;
                break;
            case 3:
                if (activity.beauticianAdapter == null) activity.beauticianAdapter = new BeauticianAdapter(activity);
                activity.currentAdapter = activity.beauticianAdapter;
                break;
        }
        activity.resultList.setAdapter(activity.currentAdapter);
        // This search saves the keyword, and it does nothing when the input is empty.
        SearchActivity.startSearch(activity, true);
    }
}
