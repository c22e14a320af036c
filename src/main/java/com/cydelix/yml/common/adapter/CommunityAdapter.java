/*
 * Binds community posts into one shared row layout. The post type and ownerMode decide which extra
 * views show, how many of the three photo slots are used and how tall the photo strip is. Taps on
 * the row go to openItem, and so do taps on the avatar or a photo unless previewImages routes them
 * to the user page and image browser. previewImages starts true and ownerMode false, and both
 * setters take effect at the next bind.
 */
package com.cydelix.yml.common.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.yml.R;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.CommunityItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityAdapter extends HeaderFooterAdapter {
    /**
     * Number of photo slots used by the row being bound; it is reset and set again on every bind.
     */
    private int picCount;
    Activity activity;
    private boolean ownerMode;
    boolean previewImages;

    public CommunityAdapter(Activity context) {
        super(context);
        this.activity = context;
        this.previewImages = true;
    }

    public void setOwnerMode(boolean ownerMode) {
        this.ownerMode = ownerMode;
    }

    public void setPreviewImages(boolean previewImages) {
        this.previewImages = previewImages;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder2(this, this.activity.getLayoutInflater()
                .inflate(R.layout.item_community, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder2 commentHolder = (CommentViewHolder2) holder;
        CommunityItem item = (CommunityItem) this.items.get(position);
        ImageLoader.getInstance().displayImage(item.userImg, commentHolder.avatar, R.drawable.user_head_default);
        commentHolder.nameText.setText(item.nickname);
        String sex;
        Drawable genderDefault;
        if ("1".equals(item.sex)) {
            sex = "男";
            genderDefault = this.activity.getResources().getDrawable(R.drawable.male_icon);
        } else if ("2".equals(item.sex)) {
            sex = "女";
            genderDefault = this.activity.getResources().getDrawable(R.drawable.female_icon);
        } else {
            sex = "未知";
            genderDefault = this.activity.getResources().getDrawable(R.drawable.male_icon);
        }
        genderDefault.setBounds(0, 0, genderDefault.getMinimumWidth(), genderDefault.getMinimumHeight());
        commentHolder.contentText.setCompoundDrawables(genderDefault, null, null, null);
        commentHolder.contentText.setText(sex);
        // Holder fields are filled from item fields with different names: gender goes into
        // contentText, title into timeText, city into discountText, age into priceText, content
        // into statusText, and comment count, praise and tag into addressText, phoneText and
        // remarkText.
        commentHolder.timeText.setText(item.title);
        commentHolder.discountText.setText(item.city);
        commentHolder.priceText.setText(item.age + "岁");
        commentHolder.statusText.setText(item.content);
        commentHolder.addressText.setText(item.commentNum);
        commentHolder.phoneText.setText(item.praise);
        commentHolder.remarkText.setText(item.tag);
        // item.date is cast to long before the multiply, so the seconds-to-milliseconds product is
        // computed in long arithmetic; a date of 1500000000 becomes the string "1500000000000"
        // passed to formatTime.
        commentHolder.countText.setText(StringUtils.formatTime("" + (((long) item.date) * 1000)));
        // The tag area, header, rating bar and all three photo slots are hidden first, so a
        // recycled row starts from the same state; the branches below show only what their type
        // uses.
        commentHolder.tagContainer.setVisibility(View.GONE);
        commentHolder.headerView.setVisibility(View.GONE);
        commentHolder.ratingBar.setVisibility(View.INVISIBLE);
        commentHolder.photoContainer.getChildAt(0).setVisibility(View.INVISIBLE);
        commentHolder.photoContainer.getChildAt(1).setVisibility(View.INVISIBLE);
        commentHolder.photoContainer.getChildAt(2).setVisibility(View.INVISIBLE);
        // picCount and the photo height depend on the kind of post
        int size = 0;
        this.picCount = 0;
        // Type 1 in owner mode is checked before the general type 1 case, so owners get the rated
        // two-photo layout; with a 1080-pixel screen and dp(24) returning 72, the photo height is
        // (1080 - 72) / 2 = 504.
        if (item.type == 1 && this.ownerMode) {
            this.picCount = 2;
            commentHolder.avatar.setOnClickListener(null);
            commentHolder.ratingBar.setVisibility(View.VISIBLE);
            commentHolder.statusText.setVisibility(View.VISIBLE);
            commentHolder.divider.setVisibility(View.VISIBLE);
            commentHolder.tagContainer.setVisibility(View.VISIBLE);
            commentHolder.photoContainer.getChildAt(2).setVisibility(View.GONE);
            size = (ScreenUtils.screenWidth - ScreenUtils.dp(12 + 12)) / 2;
            if (!StringUtils.isEmpty(item.score)) {
                commentHolder.ratingBar.setRating(Float.parseFloat(item.score));
            } else {
                commentHolder.ratingBar.setRating(0);
            }
        } else if (item.type == 1 || item.type == 2) {
            this.picCount = 3;
            commentHolder.statusText.setVisibility(View.VISIBLE);
            commentHolder.divider.setVisibility(View.VISIBLE);
            commentHolder.avatar.setOnClickListener(new CommunityAvatarClickListener(this, item));
            size = (ScreenUtils.screenWidth - ScreenUtils.dp(12 + 12 + 4)) / 3;
        } else if (item.type == 3) {
            this.picCount = 1;
            commentHolder.nameText.setText("示例官方");
            commentHolder.ratingBar.setVisibility(View.GONE);
            commentHolder.headerView.setVisibility(View.VISIBLE);
            commentHolder.photoContainer.getChildAt(1).setVisibility(View.GONE);
            commentHolder.photoContainer.getChildAt(2).setVisibility(View.GONE);
            commentHolder.statusText.setVisibility(View.GONE);
            commentHolder.divider.setVisibility(View.GONE);
            commentHolder.avatar.setImageResource(R.drawable.avatar_official);
            commentHolder.avatar.setOnClickListener(null);
            size = (ScreenUtils.screenWidth - ScreenUtils.dp(10 + 10)) / 2;
        }
        // Any other type leaves picCount and size at 0, so the photo strip gets height 0 and no
        // photo is loaded.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commentHolder.photoContainer.getLayoutParams();
        params.height = size;
        List photos = new ArrayList();
        // Shows min(picCount, picsSmall.size()) photos: picCount 3 with two thumbnails fills slots
        // 0 and 1 and leaves slot 2 invisible. pics is read at the same index as picsSmall.
        for (int i = 0; i < this.picCount && i <= item.picsSmall.size() - 1; i++) {
            ImageView photoView = (ImageView) commentHolder.photoContainer.getChildAt(i);
            photoView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(item.picsSmall.get(i), photoView, R.drawable.user_head_default);
            Map photoInfo = new HashMap();
            photoInfo.put("original_url", item.pics.get(i));
            photoInfo.put("thumbnail_url", item.picsSmall.get(i));
            photos.add(photoInfo);
            // Every listener in this row holds the same photos list, which keeps growing during
            // the loop, so after binding each tap sees all of the row's photos and opens at its
            // own index.
            photoView.setOnClickListener(new CommunityPhotoClickListener(this, photos, i, item));
        }

        commentHolder.itemView.setOnClickListener(new CommunityDetailClickListener(this, item));
    }

    /**
     * Owner mode sends every post to the related-diary screen. Otherwise type 1 opens diary
     * detail, type 2 forum detail, and anything else, type 3 included, the popular detail screen,
     * each with the post's uid and id.
     */
    void openItem(CommunityItem item) {
        if (this.ownerMode) {
            ActivityNavigator.openRelateDiary(this.activity, item.uid, item.id);
        } else if (item.type == 1) {
            ActivityNavigator.openDiaryDetail(this.activity, item.uid, item.id);
        } else if (item.type == 2) {
            ActivityNavigator.openForumDetail(this.activity, item.uid, item.id);
        } else {
            ActivityNavigator.openPopularDetail(this.activity, item.uid, item.id);
        }
    }
}
