/*
 * Collects original and thumbnail image URLs from a list of maps and opens ImageBrowserActivity on
 * them at a chosen index. The constructor builds two parallel URL lists and holds the context
 * weakly. startToViewPager then picks a launch method, and each launch method puts the lists and
 * position into Intent extras and starts the activity with a fade-in.
 */
package com.cydelix.library.view.imagezoom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cydelix.library.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImageBroseListener {

    /**
     * Held weakly so this listener does not keep the context alive; get() returns null once the
     * context has been collected.
     */
    private final WeakReference<Context> mContext;
    private int startPosition;
    // 原始图片
    private ArrayList<String> imgUrls;
    // 缩略图
    private ArrayList<String> thumbImgUrls;

    public ImageBroseListener(Context context, List<Map<String, Object>> data, int startPostion) {
        mContext = new WeakReference<>(context);
        imgUrls = new ArrayList<>();
        thumbImgUrls = new ArrayList<>();
        // Entry i of each list comes from map i. A missing key adds a null rather than being
        // skipped, so both lists always end up the size of data.
        for (int i = 0; i < data.size(); i++) {
            imgUrls.add((String) data.get(i).get("original_url"));
            thumbImgUrls.add((String) data.get(i).get("thumbnail_url"));
        }
        this.startPosition = startPostion;
    }
    
    /**
     * 开始浏览图片
     */
    public void startToViewPager() {
        if ((imgUrls != null && imgUrls.size() > 0)) {
            if (thumbImgUrls != null && thumbImgUrls.size() > 0)
                startImageBrowserWithThumbs(mContext.get(), imgUrls, thumbImgUrls,
                        startPosition);
            else
                startImageBrowser(mContext.get(), imgUrls, startPosition);
        }
    }

    /**
     * 通过传入的图片地址list和点击图片的索引启动ImageBrowserActivity
     * 
     * @param context
     *            Context
     * @param pics
     *            图片地址list
     * @param position
     *            索引 0...n-1
     */
    public void startImageBrowser(Context context, ArrayList<String> pics, int position) {
        Intent intent = new Intent(context, ImageBrowserActivity.class);
        intent.putStringArrayListExtra("photos", pics);
        intent.putExtra("position", position);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The cast below requires the caller to pass an Activity. SINGLE_TOP reuses the browser if
        // it is already on top of the task instead of stacking a second copy.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.alpha_in, 0);
    }

    /**
     * 通过传入的图片地址和缩略图列表和点击图片的索引启动ImageBrowserActivity
     * 
     * @param context
     * @param pics
     * @param thumbnails
     * @param position
     */
    public void startImageBrowserWithThumbs(Context context, ArrayList<String> pics,
            ArrayList<String> thumbnails, int position) {
        Intent intent = new Intent(context, ImageBrowserActivity.class);
        intent.putStringArrayListExtra("photos", pics);
        intent.putStringArrayListExtra("thumbs", thumbnails);
        intent.putExtra("position", position);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.alpha_in, 0);
    }
}
