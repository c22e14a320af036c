package com.cydelix.library.view.banner.slideview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * 只显示一张图片的轮播页
 */
public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView imageView = new ImageView(mContext);
        bindEventAndShow(imageView);
        return imageView;
    }
}
