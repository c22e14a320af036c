/*
 * Supplies one page per image path to the browser's ViewPager, inflating a layout that holds a
 * PhotoView and a progress bar. When thumbnails exist and the full image is not in the cache, a
 * page first shows the thumbnail and starts the full load through activity.loadImage once the
 * thumbnail completes or fails. Otherwise the page loads the full image directly. Returning
 * POSITION_NONE makes every page rebuild after the activity removes a path, so indexes shift
 * correctly.
 */
package com.cydelix.library.view.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cydelix.library.R;
import com.cydelix.library.image.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.ref.WeakReference;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

class ImageBrowserAdapter extends PagerAdapter {

    final ImageBrowserActivity activity;
    /**
     * Held by reference, so edits through getPaths change the same list the activity read from its
     * Intent.
     */
    List<String> paths;
    private LayoutInflater inflater;


    public ImageBrowserAdapter(final ImageBrowserActivity activity, Context context, List paths) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.paths = paths;
    }

    public List<String> getPaths() {
        return paths;
    }

    @Override
    public int getCount() {
        // The count follows the live list, so it drops by one after each deletion.
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        //使用xml,为了控制progress bar
        View imageLayout = inflater.inflate(R.layout.item_show_picture, container, false);
        final WeakReference<PhotoView> photoView = new WeakReference<PhotoView>((PhotoView) imageLayout.findViewById(R.id.show_picttrue_photoview));
        // A tap on the image closes the browser with the zoomout exit animation and no enter
        // animation.
        photoView.get().setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float v, float v2) {
                activity.finish();
                activity.overridePendingTransition(0, R.anim.zoomout);
            }
        });

        photoView.get().setScaleType(ImageView.ScaleType.FIT_CENTER);
        final ProgressBar bar = (ProgressBar) imageLayout.findViewById(R.id.progress);
        // The thumbnail-first path is taken only when thumbs exist and displayCachedImage returns
        // false. Otherwise the else branch loads the full image straight away.
        if (activity.hasThumbs && !ImageLoader.getInstance().displayCachedImage(paths.get(position), photoView.get())) {
            try {
                // Uses the same index as paths; an index missing from the thumbnail list throws,
                // which is caught and logged below.
                String thumbImgUrl = activity.mThumbImgUrls.get(position);
                final String fullImgUrl = paths.get(position);
                ImageLoader.getInstance().displayImage(thumbImgUrl, photoView.get(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        String imgUrl = fullImgUrl;
                        // A failed thumbnail still moves on to the full image, so the page is not
                        // left with nothing to show.
                        activity.loadImage(imgUrl, photoView.get(), bar);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        String imgUrl = fullImgUrl;
                        activity.loadImage(imgUrl, photoView.get(), bar);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                    }
                });
            } catch (Exception e) {
                Log.d("imagebrower", "ImageBrowserActivity--->>ImageBrowserAdapter-->>instantiateItem error：缩略图出问题：" + e.toString());
            }
        } else {
            String imgUrl = paths.get(position);
            activity.loadImage(imgUrl, photoView.get(), bar);
        }

        // The page must be added to the container before it is returned; destroyItem removes the
        // same view.
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing page keeps its place, forcing every page
        // to be recreated.
        return POSITION_NONE;
    }
}
