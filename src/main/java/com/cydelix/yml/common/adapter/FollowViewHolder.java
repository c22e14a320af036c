/*
 * Row holder for FollowAdapter. It caches the follow checkbox, the round avatar and the text views
 * for nickname, gender, age and city, so that each bind can fill them and attach new listeners
 * without searching the layout again.
 */
package com.cydelix.yml.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cydelix.library.view.CircleImageView;
import com.cydelix.yml.R;

public class FollowViewHolder extends RecyclerView.ViewHolder {

    final FollowAdapter adapter;

    /**
     * Used as a button: its text, visibility and click listener are all set per row by the
     * adapter, and it is also the view passed to follow and unfollow requests.
     */
    CheckBox checkBox;
    CircleImageView avatar;
    TextView nicknameText;
    TextView genderText;
    TextView ageText;
    TextView cityText;

    public FollowViewHolder(FollowAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        checkBox = (CheckBox)itemView.findViewById(R.id.checkbox);
        avatar = (CircleImageView)itemView.findViewById(R.id.follow_avatar);
        nicknameText = (TextView)itemView.findViewById(R.id.nickname);
        genderText = (TextView)itemView.findViewById(R.id.gender_text);
        ageText = (TextView)itemView.findViewById(R.id.age_text);
        cityText = (TextView)itemView.findViewById(R.id.city_text);
    }
}
