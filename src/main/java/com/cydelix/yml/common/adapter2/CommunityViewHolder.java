/*
 * Looks up the views of one item_collect_community row once, so that CommunityAdapter can restyle
 * them on every bind. The constructor registers the adapter as the slider's listener, sizes the
 * content area to the screen width, and sets a fixed left margin on the second child of the
 * extra-info row. These sizes are computed once per holder, not per bind.
 */
package com.cydelix.yml.common.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.view.CircleImageView;
import com.cydelix.yml.R;
import com.cydelix.yml.view.SlidingDeleteView;

public class CommunityViewHolder extends RecyclerView.ViewHolder {
    final CommunityAdapter adapter;
    View itemRoot;
    CircleImageView avatarView;
    TextView titleView;
    SlidingDeleteView slidingView;
    View footerView;
    View dividerView;
    View contentView;
    TextView commentView;
    TextView praiseView;
    TextView tagView;
    TextView contentTextView;
    ViewGroup extraInfoRow;
    ViewGroup picGrid;
    TextView genderView;
    TextView ageView;
    TextView cityView;
    TextView nicknameView;

    public CommunityViewHolder(CommunityAdapter newAdapter, View view) {
        super(view);
        this.adapter = newAdapter;
        this.itemRoot = view.findViewById(R.id.item_container);
        this.slidingView = (SlidingDeleteView) view.findViewById(R.id.sld);
        // Lets the adapter record this slider on touch and close the previously opened one.
        slidingView.setSlidingButtonListener(newAdapter);

        //内容区域
        this.contentView = view.findViewById(R.id.item_content_container);
        // The content area is as wide as the screen, so it fills the visible row on its own.
        this.contentView.getLayoutParams().width = ScreenUtils.screenWidth;
        this.dividerView = view.findViewById(R.id.divider);
        this.avatarView = (CircleImageView) view.findViewById(R.id.img_person_item);
        this.footerView = view.findViewById(R.id.item_div);
        this.picGrid = (ViewGroup) view.findViewById(R.id.img_list);
        this.extraInfoRow = (ViewGroup) view.findViewById(R.id.ly_top);
        this.nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        this.genderView = (TextView) view.findViewById(R.id.txt_gender);
        this.ageView = (TextView) view.findViewById(R.id.txt_age);
        this.cityView = (TextView) view.findViewById(R.id.txt_city);
        this.contentTextView = (TextView) view.findViewById(R.id.tv_content);
        this.commentView = (TextView) view.findViewById(R.id.tv_comment);
        this.praiseView = (TextView) view.findViewById(R.id.tv_praise);
        this.tagView = (TextView) view.findViewById(R.id.tv_tag);

        //设置第二个子视图的左边距
        int w = (ScreenUtils.screenWidth - ScreenUtils.dp(24.0F)) / 2;
        // extraInfoRow needs a TextView at index 1 whose layout params are
        // FrameLayout.LayoutParams, or the casts throw. Its left margin becomes half of the width
        // less dp(24.0F), plus dp(4.0F): with a width of 1080, dp(24.0F) returning 72 and dp(4.0F)
        // returning 12, that is 504 + 12 = 516.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((TextView) extraInfoRow.getChildAt(1)).getLayoutParams();
        layoutParams.leftMargin = w + ScreenUtils.dp(4.0F);
    }
}
