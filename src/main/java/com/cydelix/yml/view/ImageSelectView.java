/*
 * Lets the user build a grid of up to imageCountMax images that mixes server images with local
 * files, followed by an add tile. mSelectImagePath is the ordered list shared with the adapter,
 * and the add tile is kept only at its end and only while fewer than imageCountMax entries exist.
 * Tapping an image opens a browser that can delete images, and tapping the tile opens a
 * multi-image picker. The host Activity must forward onActivityResult so that the returned lists
 * are merged back into the grid. The getters filter the tile out and return plain beans or path
 * lists.
 */
package com.cydelix.yml.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.cydelix.library.view.AutoGridView;
import com.cydelix.library.view.imagechoose.MultiImageSelectorActivity;
import com.cydelix.library.view.imagezoom.ImageBrowserActivity;
import com.cydelix.yml.R;
import com.cydelix.yml.common.adapter.ImageSelectorAdapter;
import com.cydelix.yml.common.models.AddImageBean;
import com.cydelix.yml.common.models.BaseImageBean;
import com.cydelix.yml.common.models.LocalImageBean;
import com.cydelix.yml.common.models.NetImageBean;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectView extends FrameLayout {

    /**
     * 调用相册时的requestCode
     */
    private int REQUEST_IMAGE_CODE;
    /**
     * Both request codes are regenerated randomly at each launch, and onActivityResult tells the
     * two flows apart by comparing against them.
     */
    int REQUEST_IMAGE_DELETE;

    private AddImageBean mAddImageBean;

    /**
     * 允许用户点击网络图片
     */
    boolean netImageClickAble = true;

    Activity mActivity;
    AutoGridView mGvImageSelector;

    ImageSelectorAdapter imageSelectorAdapter;

    /**
     * 图片最大数量
     */
    private int imageCountMax = 5;
    /**
     * This same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    ArrayList<BaseImageBean> mSelectImagePath;

    public ImageSelectView(Context context) {
        this(context, null);
    }

    public ImageSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * An Activity context is needed to launch the browser and picker; any other context leaves
     * mActivity null.
     */
    public ImageSelectView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.view_image_selected, null);
        mGvImageSelector = (AutoGridView) view.findViewById(R.id.gv_image_selector);
        initImageSelected();
        addView(view);
    }

    /**
     * Also updates the adapter's display, but it neither trims existing entries nor adds or
     * removes the tile.
     */
    public void setMaxImageCount(int count) {
        imageCountMax = count;
        imageSelectorAdapter.setDisplayMode(count);
    }

    /**
     * 设置网络图片是否允许点击查看大图
     * <p/>
     * default true
     */
    public void setNetImageClickable(boolean allow) {
        netImageClickAble = allow;
    }

    public void setNetImageBeans(List<NetImageBean> netImageBeans) {
        if (netImageBeans != null) {
            // The add tile, when it is the last entry, is removed, and then re-added only while
            // below the max.
            if (!mSelectImagePath.isEmpty() && mSelectImagePath.get(mSelectImagePath.size() - 1) instanceof AddImageBean) {
                mSelectImagePath.remove(mSelectImagePath.size() - 1);
            }
            // Example with max 5: [add] plus three net beans becomes [n1, n2, n3, add]; with five
            // net beans, no tile is added back.
            mSelectImagePath.addAll(netImageBeans);
            if (mSelectImagePath.size() < imageCountMax) {
                mSelectImagePath.add(mAddImageBean);
            }
        }
        // The adapter is notified even when the argument is null.
        imageSelectorAdapter.notifyDataSetChanged();
    }

    private void initImageSelected() {
        mSelectImagePath = new ArrayList<>();
        mAddImageBean = new AddImageBean();
        mSelectImagePath.add(mAddImageBean);
        imageSelectorAdapter = new ImageSelectorAdapter(mActivity, mSelectImagePath, imageCountMax);
        mGvImageSelector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Net images are ignored while not clickable. Local or net images open the
                // browser, and the add tile opens the picker.
                if (!(mSelectImagePath.get(position) instanceof NetImageBean) || netImageClickAble) {
                    if (mSelectImagePath.get(position) instanceof LocalImageBean || mSelectImagePath.get(position) instanceof NetImageBean) {
                        ArrayList<String> photos = new ArrayList<String>();
                        int startPosition = 0;
                        for (int i = 0; i < mSelectImagePath.size(); i++) {
                            if (i == position) {
                                // Net images left out of photos shift the clicked index.
                                startPosition = photos.size();
                            }
                            if (mSelectImagePath.get(i) instanceof NetImageBean && netImageClickAble) {
                                photos.add(mSelectImagePath.get(i).getImageUrl());
                            } else if (mSelectImagePath.get(i) instanceof LocalImageBean) {
                                photos.add("file://" + mSelectImagePath.get(i).getImageUrl());
                            }
                        }
                        Intent intent = new Intent(mActivity, ImageBrowserActivity.class);
                        intent.putExtra("photos", photos);
                        intent.putExtra("position", startPosition);
                        // The browser returns the paths still kept in select_result, which
                        // imageAddOrDelResult matches against this list.
                        intent.putExtra("intent_show_delete", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        REQUEST_IMAGE_DELETE = getRondomRequestCode();
                        mActivity.startActivityForResult(intent, REQUEST_IMAGE_DELETE);
                        mActivity.overridePendingTransition(R.anim.base_slide_right_in, 0);
                    } else if (mSelectImagePath.get(position) instanceof AddImageBean) {
                        startToImgSelActivity();
                    }
                }
            }
        });
        mGvImageSelector.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                // Two default gaps are subtracted, and the rest is split into three columns; for
                // example, 720 px wide with a 16 px gap gives 688 / 3 = 229 px per item.
                int w = mGvImageSelector.getWidth() - getResources().getDimensionPixelOffset(R.dimen.default_gap) * 2;
                int itemSize = w / 3;
                imageSelectorAdapter.setItemSize(itemSize);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself after the first layout, so the item size is
                    // computed once.
                    mGvImageSelector.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mGvImageSelector.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        mGvImageSelector.setAdapter(imageSelectorAdapter);
        imageSelectorAdapter.notifyDataSetChanged();
        // The list always holds at least the add tile at this point, so the grid is shown.
        if (mSelectImagePath.size() > 0) {
            mGvImageSelector.setVisibility(VISIBLE);
        } else {
            mGvImageSelector.setVisibility(GONE);
        }
    }

    /**
     * The picker's limit is max minus size plus 1, where the +1 discounts the add tile; with max 5
     * and [l1, l2, add], 3 more may be chosen.
     */
    final void startToImgSelActivity() {
        Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 是否显示底部显示预览和完成
        intent.putExtra("show_text", false);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", imageCountMax - mSelectImagePath.size() + 1);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        REQUEST_IMAGE_CODE = getRondomRequestCode();
        mActivity.startActivityForResult(intent, REQUEST_IMAGE_CODE);
    }


    /**
     * The host must call this from its own onActivityResult. Results other than RESULT_OK, or with
     * unmatched codes, are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_CODE) {
                imageAddOrDelResult(data, false);
            } else if (requestCode == REQUEST_IMAGE_DELETE) {
                imageAddOrDelResult(data, true);
            }
        }
    }

    /**
     * 添加图片或删除图片的返回结果
     */
    private void imageAddOrDelResult(Intent data, boolean deleteImage) {
        if (data != null) {
            if (mSelectImagePath == null) {
                mSelectImagePath = new ArrayList<BaseImageBean>();
                mSelectImagePath.add(mAddImageBean);
            }
            if (deleteImage) {
                ArrayList<String> deleteSel = (ArrayList<String>) data.getSerializableExtra("select_result");
                if (deleteSel != null) {
                    // 有变动
                    if (mSelectImagePath.get(mSelectImagePath.size() - 1) instanceof AddImageBean) {
                        mSelectImagePath.remove(mSelectImagePath.size() - 1);
                    }
                    // The list is pruned only when the counts differ; if the sizes match, nothing
                    // is removed.
                    if (mSelectImagePath.size() != deleteSel.size()) {
                        for (int i = mSelectImagePath.size() - 1; i >= 0; i--) {
                            // Net images that were not clickable never reached the browser, so
                            // they are kept as they are.
                            if (!(mSelectImagePath.get(i) instanceof NetImageBean) || netImageClickAble) {
                                // Local paths went to the browser with a "file://" prefix.
                                String url = mSelectImagePath.get(i).getImageUrl();
                                if (!deleteSel.contains(url) && !deleteSel.contains("file://" + url)) {
                                    mSelectImagePath.remove(i);
                                }
                            }
                        }
                    }
                    if (mSelectImagePath.size() < imageCountMax) {
                        mSelectImagePath.add(mAddImageBean);
                    }
                    imageSelectorAdapter.notifyDataSetChanged();
                }
            } else {
                // The add tile is dropped first; the picker opens only from that tile, so it is
                // the last entry.
                mSelectImagePath.remove(mSelectImagePath.size() - 1);
                // 获取返回的图片列表
                ArrayList<String> addSel = data.getStringArrayListExtra("select_result");
                if (addSel != null) {
                    List<LocalImageBean> localImageBeenList = new ArrayList<>();
                    for (int i = 0; i < addSel.size(); i++) {
                        LocalImageBean localImageBean = new LocalImageBean();
                        localImageBean.setImageUrl(addSel.get(i));
                        localImageBeenList.add(localImageBean);
                    }
                    mSelectImagePath.addAll(localImageBeenList);
                }
                // Re-adds the tile only while there is room, keeping it as the single trailing
                // entry.
                if (mSelectImagePath.size() < imageCountMax) {
                    mSelectImagePath.add(mAddImageBean);
                }
                imageSelectorAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns a new list without the tile, so changes by the caller do not reach the grid.
     */
    public List<BaseImageBean> getSelectImagePath() {
        List<BaseImageBean> imageBeens = new ArrayList<BaseImageBean>();
        for (int i = 0; i < mSelectImagePath.size(); i++) {
            if (!(mSelectImagePath.get(i) instanceof AddImageBean)) {
                imageBeens.add(mSelectImagePath.get(i));
            }
        }
        return imageBeens;
    }

    public List<String> getLocalImagePathList() {
        List<String> imageUrlArr = new ArrayList<String>();
        for (int i = 0; i < getSelectImagePath().size(); i++) {
            BaseImageBean imageBean = getSelectImagePath().get(i);
            if (!(imageBean instanceof NetImageBean)) {
                if (imageBean instanceof LocalImageBean) {
                    imageUrlArr.add(imageBean.getImageUrl());
                }
            }
        }
        return imageUrlArr;
    }

    public List<String> getNetImagePathList() {
        List<String> imageUrlArr = new ArrayList<String>();
        for (int i = 0; i < getSelectImagePath().size(); i++) {
            BaseImageBean imageBean = getSelectImagePath().get(i);
            if (!(imageBean instanceof LocalImageBean)) {
                if (imageBean instanceof NetImageBean) {
                    imageUrlArr.add(((NetImageBean) imageBean).getImageUrl());
                }
            }
        }
        return imageUrlArr;
    }

    /**
     * The sum of three values, each from 0 to 9999, so the result lies between 0 and 29997.
     */
    public int getRondomRequestCode() {
        return (int) (Math.random() * 10000) + (int) (Math.random() * 10000) + (int) (Math.random() * 10000);
    }

    /**
     * Leaves the list holding only the add tile while imageCountMax is above 0.
     */
    public void resetData() {
        if (mSelectImagePath != null) {
            mSelectImagePath.clear();
            if (mSelectImagePath.size() < imageCountMax) {
                mSelectImagePath.add(mAddImageBean);
            }
            imageSelectorAdapter.notifyDataSetChanged();
        }
    }

}
