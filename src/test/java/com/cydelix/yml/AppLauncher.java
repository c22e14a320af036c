package com.cydelix.yml;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.cydelix.library.net.NetManager;
import com.cydelix.stub.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app inside Robolectric as Android does: the manifest's Application is already made by the runner, the
 * launcher's activity is started, the main looper runs as time passes and each activity started next is followed.
 */
public final class AppLauncher {
    private static ApiServer server;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private Activity visible;

    /** Starts the backend replacement once and points the app at it. */
    public static synchronized ApiServer startServer() throws IOException {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("api.base", server.baseUrl());
        }
        return server;
    }

    /** Launches the app from its LAUNCHER entry and runs it for the given time; returns the visible activity. */
    public Activity launch(long millis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        return run(millis);
    }

    /** Lets the main looper run for the given time, following each activity that is started meanwhile. */
    public Activity run(long millis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (long passed = 0; passed < millis; passed += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            // The network answers on other threads and posts back to the main looper.
            Thread.sleep(10);
            awaitNetwork();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    start(next);
                }
            }
            returnFromFinished();
        }
        shadowOf(Looper.getMainLooper()).idle();
        returnFromFinished();
        return visible;
    }

    /** Waits (10 s at most) until no request of the app's HTTP client is queued or running, so replies come in order. */
    private static void awaitNetwork() throws InterruptedException {
        Dispatcher dispatcher = NetManager.getInstance().getClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
    }

    /** Once the visible activity has finished, ends it and brings back the one below, as Android does. */
    private void returnFromFinished() {
        while (visible != null && visible.isFinishing() && controllers.size() > 1) {
            ActivityController<? extends Activity> top = controllers.remove(controllers.size() - 1);
            if (!top.get().isDestroyed()) {
                top.pause().stop().destroy();
            }
            ActivityController<? extends Activity> below = controllers.get(controllers.size() - 1);
            visible = below.get();
            if (!visible.isFinishing()) {
                below.restart().resume();
            }
        }
    }

    /** Leaves the top activity with the Back key; once it has finished, the one below comes back. Returns the top. */
    public Activity back() throws Exception {
        Activity top = visible;
        top.onBackPressed();
        run(300);
        assertTrue(top + " did not close", top.isFinishing());
        assertNotSame("no activity under " + top, top, visible);
        return run(500);
    }

    /** Hands the result the finished activity set back to the one that started it for a result, as Android does. */
    public Activity returnResult(Activity caller, Activity opened) throws Exception {
        assertTrue(opened + " is still open", opened.isFinishing());
        shadowOf(caller).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(),
                shadowOf(opened).getResultIntent());
        return run(500);
    }

    /** Ends every activity of this launch, as leaving the app does. */
    public void close() {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        controllers.clear();
        visible = null;
    }

    /** The activity on top. */
    public Activity visible() {
        return visible;
    }

    /** Starts the intent's activity as Android does, pausing the one it covers. */
    @SuppressWarnings("unchecked")
    public void start(Intent intent) throws ClassNotFoundException {
        if (visible != null && !visible.isFinishing()) {
            controllers.get(controllers.size() - 1).pause().stop();
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        // An activity that finishes in onCreate is neither started nor resumed, as on Android.
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        controllers.add(controller);
        visible = controller.get();
    }

    /** Writes what the activity's window shows to a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
