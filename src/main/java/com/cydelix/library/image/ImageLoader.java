/*
 * Shows remote or local images in ImageViews by handing each request to Universal Image Loader's
 * own singleton, with memory and disk caching on by default. The overloads that take a resource id
 * build a fresh copy of the shared default options for each call. A caller's cache choice or
 * placeholder therefore never changes mDefaultOptions. displayCachedImage looks only in the
 * library's caches and reports whether it found the image, with no network fetch.
 */
package com.cydelix.library.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.util.List;

/**
 * 图片加载，基于universal-image-loader(在DMLibraryApplication中初始化)
 */
public class ImageLoader {
    private static ImageLoader instance;

    /**
     * Shared base options that are never changed after construction; each per-call builder starts
     * from a clone of them.
     */
    private final DisplayImageOptions mDefaultOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 显示图片
     * @param uri 图片地址(http://、file://...)
     * @param imageView 显示的控件
     * @param defaultResId 加载中、地址为空和加载失败时显示的图片，0为不显示
     */
    public void displayImage(String uri, ImageView imageView, int defaultResId) {
        displayImage(uri, imageView, defaultResId, true);
    }

    /**
     * 显示图片
     * @param cache 是否缓存到内存和磁盘，false时每次重新下载
     */
    public void displayImage(String uri, ImageView imageView, int defaultResId, boolean cache) {
        // cloneFrom copies the defaults first, then the argument overwrites both cache flags, so
        // cache=false turns off memory and disk caching together for this request only.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cloneFrom(mDefaultOptions)
                .cacheInMemory(cache)
                .cacheOnDisk(cache)
                .showImageOnLoading(defaultResId)
                .showImageForEmptyUri(defaultResId)
                .showImageOnFail(defaultResId)
                .build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView, options);
    }

    /**
     * 显示图片，加载过程回调给listener
     */
    public void displayImage(String uri, ImageView imageView, ImageLoadingListener listener) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView, mDefaultOptions, listener);
    }

    /**
     * 图片已在内存或磁盘缓存中时显示它
     * @return 是否已缓存并显示
     */
    public boolean displayCachedImage(String uri, ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // A memory hit is shown at once on the calling thread. The memory cache can hold several
        // decoded sizes of one uri, and the first match is used.
        List<Bitmap> bitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(uri, loader.getMemoryCache());
        if (!bitmaps.isEmpty()) {
            imageView.setImageBitmap(bitmaps.get(0));
            return true;
        }
        File file = DiskCacheUtils.findInCache(uri, loader.getDiskCache());
        // A disk hit is not decoded here: the normal display path loads the cached file
        // asynchronously, so true means the image will appear, not that it already has.
        if (file != null) {
            loader.displayImage(uri, imageView, mDefaultOptions);
            return true;
        }
        return false;
    }
}
