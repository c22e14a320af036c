package com.cydelix.library.app;

import android.app.Application;
import android.content.Context;

import com.cydelix.library.R;
import com.cydelix.library.net.NetManager;
import com.cydelix.library.view.Toaster;
import com.nostra13.universalimageloader.a.b.a.c;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.g;
import com.nostra13.universalimageloader.core.h;
import com.nostra13.universalimageloader.core.j;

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
        // appContext must be set before this call, because ScreenUtils.init reads it through
        // getAppContext(); a null context leaves the screen defaults in place.
        appContext = getApplicationContext();
        ScreenUtils.init(getAppContext());
        //自定义Toast
        Toaster.init(getApplicationContext(), R.layout.view_toast, android.R.id.message);

        initImageLoader(getApplicationContext());

        NetManager.getInstance().init(new InputStream[0]);


    }

    private void initImageLoader(Context context) {
        // The byte sizes work out as 2 * 1024 * 1024 = 2 MB and 50 * 1024 * 1024 = 50 MB. LIFO
        // serves the most recently queued request first.
        h config = new j(context).a(480, 800)
                .a(3)
                .b(3)
                .a()
                .a(new com.nostra13.universalimageloader.a.a.b.c())
                .a(new c(2 * 1024 * 1024))
                .c(50 * 1024 * 1024)
                .a(new com.nostra13.universalimageloader.core.download.a_2(context, 5000, 30000))
                .a(QueueProcessingType.LIFO)
                .b();
        g.a().a(config);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
