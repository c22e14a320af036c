package com.cydelix.library.view.banner.slideview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cydelix.library.image.ImageLoader;

/**
 * 轮播图的一页
 * Holds the image address, placeholders, scale type and click listener of one slide; subclasses
 * build the page view in getView.
 */
public abstract class BaseSliderView {

    protected Context mContext;

    private String mUrl;
    private int mEmptyPlaceHolderRes;
    private int mErrorPlaceHolderRes;
    private ScaleType mScaleType;

    private OnSliderClickListener mOnSliderClickListener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    /**
     * 设置图片地址
     */
    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    /**
     * 图片地址为空时显示的图片
     */
    public BaseSliderView showImageResForEmpty(int resId) {
        mEmptyPlaceHolderRes = resId;
        return this;
    }

    /**
     * 加载中和加载失败时显示的图片
     */
    public BaseSliderView showImageResForError(int resId) {
        mErrorPlaceHolderRes = resId;
        return this;
    }

    public void setScaleType(ScaleType type) {
        mScaleType = type;
    }

    public void setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
    }

    /**
     * Builds a new page view each time, because a looping pager may show one slide twice.
     */
    public abstract View getView();

    /**
     * Applies the scale type, routes clicks to the listener set at click time and loads the
     * image into target.
     */
    protected void bindEventAndShow(ImageView target) {
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        if (mScaleType != null) {
            target.setScaleType(mScaleType.mImageScaleType);
        }
        ImageLoader.getInstance().displayImage(mUrl, target,
                TextUtils.isEmpty(mUrl) ? mEmptyPlaceHolderRes : mErrorPlaceHolderRes);
    }

    /**
     * 图片缩放方式
     */
    public enum ScaleType {
        CenterCrop(ImageView.ScaleType.CENTER_CROP);

        final ImageView.ScaleType mImageScaleType;

        ScaleType(ImageView.ScaleType imageScaleType) {
            mImageScaleType = imageScaleType;
        }
    }

    /**
     * 轮播图点击回调
     */
    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }
}
