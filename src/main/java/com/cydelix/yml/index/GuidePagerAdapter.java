/*
 * Supplies the four guide pages of the splash screen. Each page inflates a layout and loads its
 * background drawable by a name built from the page position. Only the last page shows the
 * first-boot button, which opens the main screen through OpenMainClickListener.
 */
package com.cydelix.yml.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydelix.library.view.banner.indicator.RecyleAdapter;
import com.cydelix.yml.R;

class GuidePagerAdapter extends RecyleAdapter {
    final SplashActivity activity;

    GuidePagerAdapter(SplashActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public int getRealCount() {
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a fresh page.
        View guideView = LayoutInflater.from(activity).inflate(R.layout.item_splash_guide, null);
        ImageView backgroundView = (ImageView) guideView.findViewById(R.id.item_guide_background);
        ImageView firstboot = (ImageView) guideView.findViewById(R.id.item_guide_firstboot);
        // Looks up the drawable by name, e.g. position 2 gives ic_guide_2; a name that does not
        // exist yields id 0.
        int resourceId = activity.getResources().getIdentifier("ic_guide_" + position, "drawable", activity.getPackageName());
        backgroundView.setImageResource(resourceId);
        // Positions 0 to 2 hide the button, so with a count of 4 only the last page shows it.
        if (position < 3) {
            firstboot.setVisibility(View.GONE);
        } else {
            firstboot.setVisibility(View.VISIBLE);
        }
        firstboot.setOnClickListener(new OpenMainClickListener(this));
        return guideView;
    }
}
