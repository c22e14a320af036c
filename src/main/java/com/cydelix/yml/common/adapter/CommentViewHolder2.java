/*
 * Row holder for a review-style entry in CommunityAdapter, with a header, rating bar, avatar,
 * photo and tag containers, and text fields for name, time, content, price, discount, status,
 * address, phone, remark and count. It looks every view up once in the constructor so that binding
 * code can use the fields directly. It also sets the horizontal position of the second tag.
 */
package com.cydelix.yml.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.view.CircleImageView;
import com.cydelix.yml.R;

public class CommentViewHolder2 extends RecyclerView.ViewHolder {

    /**
     * The owning adapter, kept so code working through this holder can reach it; the holder never
     * reads it itself.
     */
    final CommunityAdapter adapter;

    View headerView;
    RatingBar ratingBar;
    CircleImageView avatar;
    View divider;
    ViewGroup photoContainer;
    ViewGroup tagContainer;
    TextView nameText;
    TextView timeText;
    TextView contentText;
    TextView priceText;
    TextView discountText;
    TextView statusText;
    TextView addressText;
    TextView phoneText;
    TextView remarkText;
    TextView countText;

    public CommentViewHolder2(CommunityAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        headerView = itemView.findViewById(R.id.header);
        ratingBar = (RatingBar)itemView.findViewById(R.id.rating_bar);
        avatar = (CircleImageView)itemView.findViewById(R.id.avatar);
        divider = itemView.findViewById(R.id.divider);
        photoContainer = (ViewGroup)itemView.findViewById(R.id.photo_container);
        tagContainer = (ViewGroup)itemView.findViewById(R.id.tag_container);
        nameText = (TextView)itemView.findViewById(R.id.name_text);
        timeText = (TextView)itemView.findViewById(R.id.time_text);
        contentText = (TextView)itemView.findViewById(R.id.content_text);
        priceText = (TextView)itemView.findViewById(R.id.price_text);
        discountText = (TextView)itemView.findViewById(R.id.discount_text);
        statusText = (TextView)itemView.findViewById(R.id.status_text);
        addressText = (TextView)itemView.findViewById(R.id.address_text);
        phoneText = (TextView)itemView.findViewById(R.id.phone_text);
        remarkText = (TextView)itemView.findViewById(R.id.remark_text);
        countText = (TextView) itemView.findViewById(R.id.count_text);

        // photoSize is half the screen width after removing 24dp. With a 1080px screen where
        // dp(24) is 72px, it is (1080 - 72) / 2 = 504, and the margin becomes 504 + dp(4). The
        // layout must give tagContainer at least two children, and the second must be a TextView
        // with FrameLayout params, or this cast or lookup fails while the holder is being built.
        int photoSize = (ScreenUtils.screenWidth - ScreenUtils.dp(24)) / 2;
        // second child of the tag container starts at the middle of the row
        ((FrameLayout.LayoutParams) ((TextView) tagContainer.getChildAt(1)).getLayoutParams()).leftMargin = photoSize + ScreenUtils.dp(4);
    }
}
