/*
 * Lists followed users or fans, showing each one's avatar, gender label and icon, nickname, age,
 * city and a follow toggle. Each bind builds new listeners around the current item.
 * FollowToggleListener then calls the server and flips item.isFollow through its callbacks, after
 * which the whole list is redrawn. A tap on the row itself opens that user's homepage.
 */
package com.cydelix.yml.common.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.yml.R;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.common.models.FollowOrFansItem;

import java.util.Calendar;

public class FollowAdapter extends HeaderFooterAdapter {
    Activity activity;

    public FollowAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new FollowViewHolder(this, activity.getLayoutInflater().inflate(R.layout.item_follow, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        FollowViewHolder viewHolder = (FollowViewHolder)holder;
        FollowOrFansItem item = (FollowOrFansItem)items.get(position);

        // Shows the generic avatar until the image loads, and keeps it if the image cannot be
        // loaded.
        ImageLoader.getInstance().displayImage(item.user_img, viewHolder.avatar, R.drawable.ic_avatar);
        String sex;
        Drawable genderDrawable;
        // sex "1" means male and "2" means female. Any other value, including null, gives the
        // "unknown" label but still uses the male icon.
        if ("1".equals(item.sex)) {
            sex = "男";
            genderDrawable = activity.getResources().getDrawable(R.drawable.ic_gender_male);
        } else if ("2".equals(item.sex)) {
            sex = "女";
            genderDrawable = activity.getResources().getDrawable(R.drawable.ic_gender_female);
        } else {
            sex = "未知";
            genderDrawable = activity.getResources().getDrawable(R.drawable.ic_gender_male);
        }

        // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set to the
        // drawable's minimum size here; without them the icon would not appear.
        genderDrawable.setBounds(0, 0, genderDrawable.getMinimumWidth(), genderDrawable.getMinimumHeight());
        viewHolder.genderText.setCompoundDrawables(genderDrawable, null, null, null);
        viewHolder.genderText.setText(sex);
        viewHolder.nicknameText.setText(item.nickname);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Takes the text before the first '-' of birth as the birth year. Age is only the current
        // year minus that year, with no check on month or day. A missing birth field, or a year
        // that is not a number, makes this line throw.
        int birthYear = Integer.parseInt(item.birth.split("-")[0]);
        viewHolder.ageText.setText((year - birthYear) + "岁");
        viewHolder.cityText.setText(item.city);

        // Reset to visible on every bind, because a recycled holder may have hidden the button for
        // the current user's own row.
        viewHolder.checkBox.setVisibility(View.VISIBLE);
        // isFollow 1 shows the followed label. Otherwise the button is hidden when the row is the
        // logged-in user, and shows the follow label for anyone else.
        if (item.isFollow == 1) {
            viewHolder.checkBox.setText("√ 已关注");
        } else {
            String uid = UserSession.getInstance().getUid();
            if (uid.equals(item.uid)) {
                viewHolder.checkBox.setVisibility(View.GONE);
            } else {
                viewHolder.checkBox.setText("+ 关注");
            }
        }

        // New listeners are built on every bind so that a recycled holder acts on the item it now
        // shows, not the one it showed before.
        viewHolder.checkBox.setOnClickListener(new FollowToggleListener(this, item, viewHolder));
        viewHolder.itemView.setOnClickListener(new FollowUserClickListener(this, item));
    }
}
