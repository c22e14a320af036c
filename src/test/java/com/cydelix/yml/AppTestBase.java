package com.cydelix.yml;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.imagechoose.MultiImageSelectorActivity;
import com.cydelix.stub.ApiServer;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.UserSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test gets a fresh backend replacement (seeded from stubs/server/seed.json) and a fresh session, then drives
 * the app's screens through AppLauncher as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static NetworkInfo online;
    protected ApiServer server;
    protected final AppLauncher launcher = new AppLauncher();

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("api.base", server.baseUrl());
        // The session is a process-wide singleton: a new test is a new process, so it starts empty.
        Field instance = UserSession.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, new UserSession());
        UserSession.getInstance().setContext(context());
    }

    @After
    public void stopServer() {
        launcher.close();
        server.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens a screen with the given intent as the app does and lets it load. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        intent.setClass(context(), type);
        launcher.start(intent);
        launcher.run(1500);
        return (T) launcher.visible();
    }

    protected <T extends Activity> T open(Class<T> type) throws Exception {
        return open(type, new Intent());
    }

    /** Lets the main looper and the network run for the given time; returns the activity on top. */
    protected Activity run(long millis) throws Exception {
        return launcher.run(millis);
    }

    /** Clicks the view and lets what it started run. */
    protected Activity click(View view) throws Exception {
        assertTrue("not clickable: " + view, view.performClick());
        return launcher.run(1500);
    }

    /** Logs in through the server's user.login and keeps the reply in the session, as the login screen does. */
    protected void login(String phone) throws Exception {
        UserSession.getInstance().saveUserInfo((JSONObject) call("user.login", params("phone", phone, "password", "123456")));
        assertTrue("login failed", UserSession.getInstance().isLoggedIn());
    }

    /** Takes the device off the network, as airplane mode does. */
    protected static void goOffline() {
        ConnectivityManager manager = context().getSystemService(ConnectivityManager.class);
        if (manager.getActiveNetworkInfo() != null) {
            online = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Puts the device back on the network it had before goOffline(). */
    protected static void goOnline() {
        shadowOf(context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online);
    }

    /**
     * Sends one request through the app's ApiClient (with the session's uid/token, as another screen would) and
     * returns the reply's data; fails the test with the server's message when it refuses.
     */
    protected Object call(String method, Map<String, String> params) throws Exception {
        final Object[] reply = new Object[2];
        ApiClient.getInstance().request("/client/?method=" + method, params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                reply[0] = data;
            }

            @Override
            public void onFailed(String msg) {
                reply[1] = msg;
            }
        });
        // The first request of a run can take longer than a second while its classes load.
        for (int i = 0; i < 100 && reply[0] == null && reply[1] == null; i++) {
            launcher.run(100);
        }
        if (reply[0] == null) {
            throw new AssertionError(method + ": " + (reply[1] == null ? "no answer" : reply[1]));
        }
        return reply[0];
    }

    protected static Map<String, String> params(String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    /** The text of the latest toast, also when it is the app's own toast view (Toaster). */
    protected static String toast() {
        Toast latest = ShadowToast.getLatestToast();
        TextView text = latest == null ? null : firstText(latest.getView());
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = firstText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
    /** The intent the given ActivityNavigator call starts from a screen. */
    protected static Intent navigate(Consumer<Activity> nav) {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        nav.accept(from);
        return shadowOf(from).getNextStartedActivity();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The shown view under root with the text, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row view at a list position, scrolling the list to it until it is laid out. */
    protected View row(CustomRecyclerView list, int position) throws Exception {
        for (int i = 0; i < 20 && list.findViewHolderForLayoutPosition(position) == null; i++) {
            list.scrollToPosition(position);
            run(100);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForLayoutPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Places an unpaid order of the signed-in user on the server and returns its id. */
    protected String placeOrder(String saleId, String attrId) throws Exception {
        return ((JSONObject) call("project.makeOrder", params("saleId", saleId, "attrId", attrId, "isHome", "0")))
                .getString("orderId");
    }

    /** Puts 10000.00 in the user's wallet on the server, as a paid recharge would (none pays here). */
    protected void fund(String uid) throws Exception {
        new Backend(server).user(uid).put("balance", "10000.00");
    }

    /** Places and pays an order for the sale (and attr) from the signed-in user's wallet; returns its id. */
    protected String buy(String saleId, String attrId) throws Exception {
        String orderId = placeOrder(saleId, attrId);
        call("project.payOrder", params("orderId", orderId));
        return orderId;
    }

    /** A small PNG photo in the test's cache dir, as the camera or gallery would leave it. */
    protected static File photo(String name) throws IOException {
        File file = new File(context().getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The device's pictures as the media store lists them to the library's picker. */
    public static class Gallery extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Taps what opens the library's picker (MultiImageSelectorActivity) on the screen, chooses the photos there from
     * the device's pictures, taps done and hands the picker's result back to the screen as Android does.
     */
    protected void pick(Activity screen, Runnable tap, File... photos) throws Exception {
        Gallery.paths.clear();
        for (File photo : photos) {
            Gallery.paths.add(photo.getPath());
        }
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        tap.run();
        Activity picker = run(1000);
        assertTrue(String.valueOf(picker), picker instanceof MultiImageSelectorActivity);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup titleBar = (ViewGroup) root.getChildAt(0);
        GridView grid = (GridView) root.getChildAt(1);
        // With the camera shown, the pictures start after its cell.
        int first = grid.getAdapter().getCount() - photos.length;
        for (int i = 0; i < photos.length; i++) {
            grid.performItemClick(null, first + i, first + i);
        }
        click(titleBar.getChildAt(2));
        launcher.returnResult(screen, picker);
    }

    /** Taps the add tile (the last cell) of a photo grid and picks the photos in the library's picker. */
    protected void pickInGrid(Activity screen, AdapterView<?> grid, File... photos) throws Exception {
        int add = grid.getAdapter().getCount() - 1;
        pick(screen, () -> grid.performItemClick(null, add, add), photos);
    }
}
