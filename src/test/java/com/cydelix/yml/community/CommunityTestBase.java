package com.cydelix.yml.community;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.imagechoose.MultiImageSelectorActivity;
import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.UserSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the community tests share: the intent a navigator call builds and the text of the app's toast. */
public abstract class CommunityTestBase extends AppTestBase {

    /** The intent the given ActivityNavigator call starts from a screen. */
    protected static Intent navigate(Consumer<Activity> nav) {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        nav.accept(from);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Arranges server state as the signed-in user through one api call, e.g. request("community.praise", "target_id", "6001"). */
    protected Object request(String method, String... keysAndValues) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        final List<Object> answers = new ArrayList<>();
        ApiClient.getInstance().request("/client/?method=" + method, params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                answers.add(data);
            }

            @Override
            public void onFailed(String msg) {
                throw new AssertionError(method + ": " + msg);
            }
        });
        // The first request of a run may take a while: wait for the answer rather than a fixed time.
        for (int waited = 0; answers.isEmpty() && waited < 30000; waited += 100) {
            run(100);
        }
        assertEquals(method, 1, answers.size());
        return answers.get(0);
    }

    /** Signs in as AppTestBase does, waiting for the server's answer however long the first request takes. */
    @Override
    protected void login(String phone) throws Exception {
        UserSession.getInstance().saveUserInfo((JSONObject) request("user.login", "phone", phone, "password", "123456"));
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
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        run(300);
    }

    /** Toaster shows its text in its own view, which ShadowToast's text does not see. */
    protected static String toastText() {
        Toast latest = ShadowToast.getLatestToast();
        return latest == null ? null : ((TextView) latest.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
