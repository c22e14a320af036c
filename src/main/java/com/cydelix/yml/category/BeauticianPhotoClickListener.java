/*
 * Opens ImageBrowserActivity on the tapped beautician photo, passing every pics URL and the tapped
 * position, with the delete control turned off.
 */
package com.cydelix.yml.category;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cydelix.library.view.imagezoom.ImageBrowserActivity;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.BeauticianInfoItem;

import java.util.ArrayList;

class BeauticianPhotoClickListener implements AdapterView.OnItemClickListener {
    final ShopHomepagectivity activity;
    final BeauticianInfoItem beautician;

    BeauticianPhotoClickListener(ShopHomepagectivity activity, BeauticianInfoItem beautician) {
        this.activity = activity;
        this.beautician = beautician;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The URLs are copied into a new ArrayList so that the intent extra carries a serializable
        // ArrayList whatever list type pics is.
        ArrayList urlPaths = new ArrayList();
        for (int i = 0; i < this.beautician.pics.size(); i++) {
            urlPaths.add(this.beautician.pics.get(i));
        }

        Intent intent = new Intent(this.activity, ImageBrowserActivity.class);
        intent.putExtra("photos", urlPaths);
        intent.putExtra("position", position);
        intent.putExtra("intent_show_delete", false);
        intent.addFlags(536870912);
        this.activity.startActivity(intent);
        // The image-zoom animation is used for the incoming screen, and 0 means no animation for
        // the outgoing one.
        this.activity.overridePendingTransition(R.anim.activity_imgzoom_close, 0x0);
    }
}
