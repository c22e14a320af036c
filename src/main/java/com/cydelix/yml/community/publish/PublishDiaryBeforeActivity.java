package com.cydelix.yml.community.publish;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cydelix.library.utils.StringUtils;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.NetImageBean;
import com.cydelix.yml.common.models.OrderItem;
import com.cydelix.yml.common.models.PublishItem;
import com.cydelix.yml.view.ImageSelectView;

import java.util.ArrayList;

/**
 * First diary step. It shows the order from the "data" extra with its server start pictures and
 * accepts up to 5 images and a rating. It then passes a PublishItem to the second step.
 */
public class PublishDiaryBeforeActivity extends BaseActivity implements CustomTitleBar.OnCustomTitlebarClickListener {



    private CustomTitleBar titleBar;
    private ImageSelectView imageSelectView;
    private TextView nameView;
    private TextView tagView;
    private TextView dateView;
    private RatingBar ratingBar;

    private OrderItem orderItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_diary_before;
    }

    @Override
    public void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.id_publish_before_titlebar);
        imageSelectView = (ImageSelectView) findViewById(R.id.id_publish_before_pic_selector);
        nameView = (TextView) findViewById(R.id.id_publish_before_name);
        tagView = (TextView) findViewById(R.id.id_publish_before_tag);
        dateView = (TextView) findViewById(R.id.id_publish_before_date);
        ratingBar = (RatingBar) findViewById(R.id.id_publish_before_score);
        initTitleBar();
    }

    @Override
    public void initData() {
        imageSelectView.setMaxImageCount(5);
        // Server start pictures are shown but cannot be clicked.
        imageSelectView.setNetImageClickable(false);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderItem = (OrderItem) bundle.getSerializable("data");
        }
        if (orderItem != null) {
            nameView.setText(orderItem.name);
            tagView.setText(orderItem.tag);
            // last_time is in seconds; multiplying by 1000L gives milliseconds.
            dateView.setText(StringUtils.formatTime("yyyy年MM月dd日", orderItem.last_time * 1000L));
            if (orderItem.startPic != null) {
                ArrayList<NetImageBean> netBeans = new ArrayList<>();
                for (int i = 0; i < orderItem.startPic.size(); i++) {
                    NetImageBean bean = new NetImageBean();
                    bean.setImageUrl(orderItem.startPic.get(i));
                    netBeans.add(bean);
                }
                imageSelectView.setNetImageBeans(netBeans);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to the image selector.
        imageSelectView.onActivityResult(requestCode, resultCode, data);
    }

    private void initTitleBar() {
        titleBar.setTitle("填写内容");
        titleBar.setClickRightText("下一步");
        titleBar.setOnCustomClickListener(this);
    }

    @Override
    public void onTitlebarLeftClick() {
        finish();
    }

    @Override
    public void onTitlebarRightClick() {
        // Without an order from the extras, the next button does nothing.
        if (orderItem != null) {
            PublishItem item = new PublishItem();
            // Type 1 makes the second step post to project.comment, including start_pic and score.
            item.type = 1;
            item.orderId = orderItem.id;
            item.name = orderItem.name;
            item.tag = orderItem.tag;
            item.date = orderItem.last_time;
            // Only local paths are passed on; the server start pictures shown here are not part of
            // pics.
            item.pics = imageSelectView.getLocalImagePathList();
            item.score = ratingBar.getRating();
            ActivityNavigator.openPublishDiaryAfter(this, item);
            // Closed so that back from the second step skips this screen.
            finish();
        }
    }

}
