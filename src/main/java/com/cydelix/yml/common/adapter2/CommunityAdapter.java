/*
 * Binds CommunityItem rows, each inside a SlidingDeleteView, and keeps the single-open-slider rule
 * through openedView. Each bind first resets the row's visibility, then styles it by item.type:
 * types 1 and 2 show text, footer and up to three thumbnails, while type 3 shows one large image
 * with the official avatar. Taps go to CommunityToggleClickListener, which either closes a slider
 * or calls openItemDetail, and to the avatar, image and delete listeners.
 */
package com.cydelix.yml.common.adapter2;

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
import com.cydelix.yml.R;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.CommunityItem;
import com.cydelix.yml.view.SlidingDeleteView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityAdapter extends HeaderFooterAdapter implements SlidingDeleteView.SlidingButtonListener {
    /**
     * Slider most recently touched; the toggle listener closes it, and the delete listener closes
     * it and sets it to null.
     */
    SlidingDeleteView openedView;
    Activity activity;
    /**
     * Number of thumbnail cells the current bind may fill: 3 for types 1 and 2, 1 for type 3.
     * Because it is a field, a type outside 1 to 3 reuses the value left by the previous bind.
     */
    private int itemKind;

    public CommunityAdapter(Activity ctx) {
        super(ctx);
        this.activity = ctx;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = activity.getLayoutInflater().inflate(R.layout.item_collect_community, parent, false);
        return new CommunityViewHolder(this, v);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int viPosition) {
        CommunityViewHolder viewHolder = (CommunityViewHolder) holder;
        final CommunityItem item = (CommunityItem) items.get(viPosition);
        ImageLoader.getInstance().displayImage(item.userImg, viewHolder.avatarView, R.drawable.image_placeholder);
        viewHolder.nicknameView.setText(item.nickname);


        String sexStr;
        Drawable drawableLeft;
        // Only the drawable differs between the cases; any value other than "1" or "2" falls back
        // to ic_gender_male_small.
        if ("1".equals(item.sex)) {
            sexStr = "";
            drawableLeft = activity.getResources().getDrawable(R.drawable.ic_gender_male_small);
        } else if ("2".equals(item.sex)) {
            sexStr = "";
            drawableLeft = activity.getResources().getDrawable(R.drawable.ic_gender_female_small);
        } else {
            sexStr = "";
            drawableLeft = activity.getResources().getDrawable(R.drawable.ic_gender_male_small);
        }

        // setCompoundDrawables only draws drawables whose bounds are already set, so the bounds
        // are set to the drawable's minimum size first.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        viewHolder.genderView.setCompoundDrawables(drawableLeft, null, null, null);
        viewHolder.genderView.setText(sexStr);

        viewHolder.titleView.setText(item.title);
        viewHolder.cityView.setText(item.city);
        // The empty-string concatenation hands setText a String, whatever type age has.
        viewHolder.ageView.setText(item.age + "");
        viewHolder.contentTextView.setText(item.content);
        viewHolder.commentView.setText(item.commentNum);
        viewHolder.praiseView.setText(item.praise);
        viewHolder.tagView.setText(item.tag);

        //重置显示状态
        viewHolder.extraInfoRow.setVisibility(View.GONE);
        // Holders are reused across items, so the divider and the extra-info row are hidden on
        // every bind; only the type 3 branch shows the divider again.
        viewHolder.dividerView.setVisibility(View.GONE);

        //先隐藏全部图片
        viewHolder.picGrid.getChildAt(0).setVisibility(View.INVISIBLE);
        // picGrid must have at least three children, because getChildAt returns null past the end.
        viewHolder.picGrid.getChildAt(1).setVisibility(View.INVISIBLE);
        viewHolder.picGrid.getChildAt(2).setVisibility(View.INVISIBLE);

        //计算图像容器的高度
        int h = 0;

        // Types 1 and 2 share one layout with three thumbnails per row. If the screen is 1080 wide
        // and dp(28.0F) returns 84, each cell is (1080 - 84) / 3 = 332 high.
        if (item.type == 1 || item.type == 2) {

            itemKind = 3;
            viewHolder.contentTextView.setVisibility(View.VISIBLE);

            viewHolder.footerView.setVisibility(View.VISIBLE);
            // Only types 1 and 2 get an avatar listener, which opens the author's homepage by uid.
            viewHolder.avatarView.setOnClickListener(new CommunityUidClickListener(this, item));

            //一排3张
            h = (ScreenUtils.screenWidth - ScreenUtils.dp(28.0F)) / 3;
        }

        // Type 3 shows one wide image. Cells 1 and 2 are GONE, the nickname is cleared, text and
        // footer are hidden, and the official avatar is shown. The height is half of the width
        // less dp(20.0F): for 1080 and 60 that is 510.
        if (item.type == 3) {

            itemKind = 1;

            viewHolder.nicknameView.setText("");
            viewHolder.dividerView.setVisibility(View.VISIBLE);
            viewHolder.picGrid.getChildAt(1).setVisibility(View.GONE);
            viewHolder.picGrid.getChildAt(2).setVisibility(View.GONE);
            viewHolder.contentTextView.setVisibility(View.GONE);

            viewHolder.footerView.setVisibility(View.GONE);
            viewHolder.avatarView.setImageResource(R.drawable.avatar_official);

            //单张大图，高度取可用宽度的一半
            h = (ScreenUtils.screenWidth - ScreenUtils.dp(20.0F)) / 2;
        }

        //设置图片高度
        ((RelativeLayout.LayoutParams) viewHolder.picGrid.getLayoutParams()).height = h;
        ImageView imageView;
        List<Map<String, String>> imageArray = new ArrayList<Map<String, String>>();

        // Fills at most itemKind cells and never more than picsSmall holds, so a type 1 item with
        // two thumbnails leaves the third cell invisible. pics needs at least as many entries as
        // picsSmall.
        for (int i = 0; i < itemKind && i <= item.picsSmall.size() - 1; i++) {
            imageView = (ImageView) viewHolder.picGrid.getChildAt(i);
            imageView.setVisibility(View.VISIBLE);// 恢复被隐藏的图片
            ImageLoader.getInstance().displayImage(item.picsSmall.get(i), imageView, R.drawable.image_placeholder);
            // 添加图片，图片绑定到一个Map对象
            Map<String, String> map = new HashMap<String, String>();
            // Each map carries the full-size URL under the key original_url.
            map.put("original_url", item.pics.get(i));
            imageArray.add(map);
            // Every image listener gets the same list object while it is still growing. The
            // listener made at index 0 therefore sees every entry added later in this loop, and a
            // click opens the whole set starting at i.
            imageView.setOnClickListener(new CommunityImageClickListener(this, imageArray, i));
        }

        // Tapping the content closes an open slider, or opens the detail page if none is open.
        viewHolder.contentView.setOnClickListener(new CommunityToggleClickListener(this, item));

        //删除
        viewHolder.itemRoot.setOnClickListener(new CommunityDeleteClickListener(this, item, viPosition));
    }

    /**
     * Routes by type: 1 to the diary detail, 2 to the forum detail, and every other type,
     * including 3, to the popular detail, all keyed by uid and id.
     */
    void openItemDetail(CommunityItem item) {
        if (item.type == 1) {
            ActivityNavigator.openDiaryDetail(activity, item.uid, item.id);
        } else if (item.type == 2) {
            ActivityNavigator.openForumDetail(activity, item.uid, item.id);
        } else {
            ActivityNavigator.openPopularDetail(activity, item.uid, item.id);
        }
    }

    /**
     * Same rule as the shop and project adapters: touching a new slider closes the previously
     * recorded one.
     */
    @Override
    public void onDownOrMove(SlidingDeleteView slidingDeleteView) {
        if (openedView != null && openedView != slidingDeleteView) {
            //如果要打开的不是当前打开的，则关闭当前打开的
            openedView.close();
        }

        openedView = slidingDeleteView;
    }
}
