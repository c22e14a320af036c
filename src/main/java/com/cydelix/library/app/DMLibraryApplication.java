/*
 * Sets up process-wide services once, when the application process starts. onCreate first stores
 * the application context in a static field. It then sets up screen metrics, the custom toast, the
 * image loader and the network manager, in that order. Other code reads the stored context through
 * getAppContext, which returns null until onCreate has run.
 */
package com.cydelix.library.app;

import android.app.Application;
import android.content.Context;

import com.cydelix.library.R;
import com.cydelix.library.net.NetManager;
import com.cydelix.library.view.Toaster;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.InputStream;

/**
 * Application
 */
public class DMLibraryApplication extends Application {
    public static final String TAG = DMLibraryApplication.class.getSimpleName();



    protected static Context appContext;


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // This must follow the assignment above. Before it, getAppContext() is still null, and
        // ScreenUtils.init would skip reading metrics and keep its initial values.
        ScreenUtils.init(getAppContext());
        //自定义Toast
        Toaster.init(getApplicationContext(), R.layout.view_toast, android.R.id.message);

        initImageLoader(getApplicationContext());

        NetManager.getInstance().init(new InputStream[0]);


    }

    private void initImageLoader(Context context) {
        // The memory cache holds up to 2 MB (2 * 1024 * 1024 = 2,097,152 bytes) and the disk cache
        // up to 50 MB. Downloads use a 5000 ms connect timeout and a 30000 ms read timeout. LIFO
        // ordering serves the most recently queued request first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .diskCacheSize(50 * 1024 * 1024)
                .imageDownloader(new BaseImageDownloader(context, 5000, 30000))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
