/*
 * Switches the shop homepage between its four tabs. Each section that exists is hidden first, and
 * then the checked id decides which activity loader runs. The comment tab treats pageIndex 0 as
 * never loaded, so its first opening sets page 1 and fetches it, while later openings only show
 * the list again.
 */
package com.cydelix.yml.category;

import android.view.View;
import android.widget.RadioGroup;

import com.cydelix.yml.R;

class HomepageTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ShopHomepagectivity activity;

    HomepageTabCheckListener(ShopHomepagectivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (this.activity.sellerSection != null) {
            this.activity.sellerSection.setVisibility(View.GONE);
        }

        if (this.activity.doctorSection != null) {
            this.activity.doctorSection.setVisibility(View.GONE);
        }

        if (this.activity.projectSection != null) {
            this.activity.projectSection.setVisibility(View.GONE);
        }

        if (this.activity.commentList != null) {
            this.activity.commentList.setVisibility(View.GONE);
        }

        // An id that matches none of the four tabs leaves every section hidden and loads nothing.
        if (checkedId == R.id.sellerTab) {
            this.activity.loadSellerInfo();
        } else if (checkedId == R.id.doctorTab) {
            this.activity.loadDoctors();
        } else if (checkedId == R.id.projectTab) {
            this.activity.loadProjects();
        } else if (checkedId == R.id.commentButton) {
            if (this.activity.commentList != null) {
                this.activity.commentList.setVisibility(View.VISIBLE);
            }
            // comments are loaded lazily the first time the tab is opened
            if (this.activity.pageIndex == 0) {
                this.activity.pageIndex = 1;
                this.activity.loadComments();
            }
        }
    }
}
