/*
 * Shows a swipeable, zoomable full-screen gallery of the image paths passed in the launching
 * Intent, with optional thumbnails and an optional delete button. onCreate reads the extras,
 * builds the pager around an ImageBrowserAdapter, then wires the listeners and tints the status
 * bar. The adapter keeps the same list object as mImgUrls and calls back into loadImage for every
 * page. Deleting a page therefore edits that list in place, and the same list is returned as the
 * activity result. On each page change the dot indicator and the "current/total" label are updated
 * to match the pager.
 */
package com.cydelix.library.view.imagezoom;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cydelix.library.R;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.library.manager.TintManager;
import com.cydelix.library.utils.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class ImageBrowserActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * 传进来的urls
     */
    ArrayList<String> mThumbImgUrls;
    private ArrayList<String> mImgUrls;

    public final static String INTENT_IMAGE_THUMBS_URLS = "thumbs";
    public final static String INTENT_IMAGE_URLS = "photos";
    public final static String INTENT_START_POSITION = "position";
    /**
     * True only when the thumbnail list is non-null and non-empty. The adapter reads it directly
     * and assumes thumbnail i belongs to full image i.
     */
    boolean hasThumbs = false;
    /**
     * 是否是native的图片
     */
    public static final String INTENT_IMAGE_NATIVE = "intent_image_form";
    /**
     * Chooses the branch in loadImage: false loads through ImageLoader, true decodes imgUrl as a
     * local file path.
     */
    private Boolean fromNativeImage = false;
    /**
     * 是否显示删除按钮
     */
    public static final String INTENT_SHOW_DELETE = "intent_show_delete";
    /**
     * Switches the footer: false shows the dots, true shows the delete button and the position
     * counter instead.
     */
    private Boolean showDelete = false;
    /**
     * 起始位置
     */
    private int mPosition;

    private HackyViewPager mSvpPager;//自定义的缩放控件
    private PointsHintView mPointsHintView;//点视图
    private ImageBrowserAdapter mAdapter;//适配器
    private ImageView mBackImageView;//返回按钮
    private ImageView mIvDelete;
    private TextView mTvPicturePositionTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before initViews, because the adapter is built from mImgUrls. initViews
        // must run before initEvent, because it assigns mBackImageView and mSvpPager, which
        // initEvent uses.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showpicture);
        init();
        initViews();
        initEvent();
        // The translucent-status flag is only set on API 19 and above; TintManager then paints a
        // black tint behind the status bar.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        TintManager tintManager = new TintManager(this);
        tintManager.setTintEnabled(true);
        tintManager.setTintResource(R.color.black);
    }

    /**
     * Missing extras fall back to position 0 and both flags false, while either URL list stays
     * null if absent.
     */
    private void init() {
        this.mThumbImgUrls = getIntent().getStringArrayListExtra(INTENT_IMAGE_THUMBS_URLS);
        this.mImgUrls = getIntent().getStringArrayListExtra(INTENT_IMAGE_URLS);
        this.mPosition = getIntent().getIntExtra(INTENT_START_POSITION, 0);
        this.fromNativeImage = getIntent().getBooleanExtra(INTENT_IMAGE_NATIVE, false);
        this.showDelete = getIntent().getBooleanExtra(INTENT_SHOW_DELETE, false);
        this.hasThumbs = mThumbImgUrls != null && mThumbImgUrls.size() > 0;
    }


    protected void initViews() {

        mSvpPager = (HackyViewPager) findViewById(R.id.show_picture_pagerview);

        mAdapter = new ImageBrowserAdapter(this, this, mImgUrls);
        mSvpPager.setAdapter(mAdapter);
        // Passing false jumps straight to the start page instead of scrolling to it.
        mSvpPager.setCurrentItem(mPosition, false);
        //移动到指定位置

        initPointsHintView(this, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // initPointsHintView sizes the dots from mAdapter.getCount(), so the adapter has to be
        // created first or the indicator gets 0 dots.
        mPointsHintView.setCurrent(mPosition);


        mBackImageView = (ImageView) findViewById(R.id.show_pictrue_exit);
        mIvDelete = (ImageView) findViewById(R.id.iv_delete_picture);
        mTvPicturePositionTotal = (TextView) findViewById(R.id.tv_picture_position_total);
        // Without delete, only the dots are shown. With delete, the dots are hidden, the counter
        // background is dimmed to alpha 80 of 255, and the counter gets its first text.
        if (!showDelete) {
            mPointsHintView.setVisibility(View.VISIBLE);
            mIvDelete.setVisibility(View.GONE);
            mTvPicturePositionTotal.setVisibility(View.GONE);
        } else {
            mPointsHintView.setVisibility(View.GONE);
            mIvDelete.setOnClickListener(this);
            mTvPicturePositionTotal.getBackground().setAlpha(80);
            updatePicturePositionTotal();
        }

    }

    private void initEvent() {
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registering this activity as the listener lets onPageSelected refresh both indicators
        // after each swipe.
        mSvpPager.addOnPageChangeListener(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int position) {
        // The counter is refreshed even when it is hidden, so it is correct whichever footer is
        // visible.
        mPointsHintView.setCurrent(position);
        updatePicturePositionTotal();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    private void initPointsHintView(Context mContext, int gravity) {
        mPointsHintView = ((PointsHintView) findViewById(R.id.show_picture_pointsHintview));
        // A null adapter gives an indicator with 0 dots rather than failing.
        mPointsHintView.initView(mAdapter == null ? 0 : mAdapter.getCount(), gravity);
    }

    public void updatePicturePositionTotal() {
        // The index is shown one-based; for example, item 0 of 3 paths formats the string with 1
        // and 3.
        mTvPicturePositionTotal.setText(getString(R.string.image_index, mSvpPager.getCurrentItem() + 1, mAdapter.getPaths().size()));
    }

    public int getCurrentItem() {
        return mSvpPager.getCurrentItem();
    }

    @Override
    public void onClick(View v) {
        // Removes the current entry from the adapter's list and the thumbnail at the same index,
        // so the two lists stay aligned. notifyDataSetChanged then rebuilds every page, because
        // getItemPosition returns POSITION_NONE. The result is set after each removal, so the
        // caller receives the remaining list however the screen is closed. Removing the last image
        // closes the browser.
        if (v.getId() == R.id.iv_delete_picture) {
            int currentItem = getCurrentItem();
            mAdapter.getPaths().remove(currentItem);
            if (hasThumbs) {
                mThumbImgUrls.remove(currentItem);
            }
            mAdapter.notifyDataSetChanged();
            nofityDelete();
            if (mAdapter.getPaths().size() == 0) {
                finish();
            } else {
                updatePicturePositionTotal();
            }
        }

    }

    private void nofityDelete() {
        Intent intent = new Intent();
        // mImgUrls already lacks the removed entries, because the adapter removed them from this
        // same list object.
        intent.putExtra("select_result", mImgUrls);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Set after the first failure toast and never cleared, so each instance of this activity shows
     * at most one failure toast.
     */
    boolean isToastShow = false;

    /**
     * Shows the progress bar, then loads either through ImageLoader or from a local file. In the
     * remote case the bar is hidden on completion or cancellation. On failure the bar stays
     * visible and a custom centred toast is shown instead. All listener work is posted with
     * runOnUiThread because it changes views.
     */
    final void loadImage(final String imgUrl, final ImageView view, final ProgressBar bar) {
        bar.setVisibility(View.VISIBLE);
        try {
            if (!fromNativeImage) {
                ImageLoader.getInstance().displayImage(imgUrl, view, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        ImageBrowserActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isToastShow) {
                                    Toast myToast = new Toast(ImageBrowserActivity.this);
                                    View toastView = LinearLayout.inflate(ImageBrowserActivity.this, R.layout.view_toast_fail_image, null);
                                    myToast.setView(toastView);
                                    myToast.setDuration(Toast.LENGTH_SHORT);
                                    myToast.setGravity(Gravity.CENTER, 0, 0);
                                    myToast.show();
                                    isToastShow = true;
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, final Bitmap bitmap) {
                        ImageBrowserActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bar.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onLoadingCancelled(String s, View loadedView) {
                        ImageBrowserActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bar.setVisibility(View.GONE);
                                view.invalidate();
                            }
                        });
                    }
                });
            } else {
                //加载本地图片
                ImageBrowserActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The decoded bitmap is rotated only when BitmapUtils reports a non-zero
                        // degree for this path; it is then shown and the bar hidden.
                        Bitmap bitmap = BitmapUtils.decodeFile(imgUrl, false);
                        int degree = BitmapUtils.getRotationDegree(imgUrl);
                        if (degree != 0) {
                            bitmap = BitmapUtils.rotate(degree, bitmap);
                        }
                        view.setImageBitmap(bitmap);
                        bar.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions thrown while starting a load are only logged, so the page keeps its
            // visible progress bar.
            Log.d("imagebrowser", "ImageBrowserActivity--->>ImageBrowserAdapter-->>instantiateItem error：" + e.toString());
        }

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // The flag bit is ORed in to enable and masked out with its complement to disable;
        // setAttributes applies the changed params.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

}
