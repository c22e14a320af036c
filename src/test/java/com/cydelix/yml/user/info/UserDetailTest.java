/*
 * Tests the profile screen: changing the avatar and editing nickname, sex, birthday, city and bio.
 * The @Before method logs in, keeps the server's record for user "1" in user, and opens the
 * profile. Tests read that record after each action to see what the server stored. The avatar flow
 * is driven through ShadowActivity: the gallery result, then the crop request, a crop output
 * written by the test, and finally the upload. The result is checked against the session, the
 * record and the bytes the server serves back.
 */
package com.cydelix.yml.user.info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.cydelix.library.view.CustomInputBar;
import com.cydelix.library.view.wheelSelection.WheelView;
import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.Backend;
import com.cydelix.yml.R;
import com.cydelix.yml.api.UserSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Changing the avatar (gallery or camera, then crop, then upload) and editing the profile fields. */
public class UserDetailTest extends AppTestBase {
    private UserDetailActivity profile;
    private JSONObject user;

    @Before
    public void openProfile() throws Exception {
        login("13800000001");
        user = new Backend(server).user("1");
        profile = open(UserDetailActivity.class, new Intent());
    }

    /** Taps the avatar row and picks the source at index (0 gallery, 1 camera) in its list. */
    private void chooseAvatarSource(int index) throws Exception {
        click(profile.findViewById(R.id.user_info_avatar));
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(sources).performItemClick(index);
        run(500);
    }

    /**
     * Writes a 40×40 PNG of a single color, creating the parent directory first. The two avatar
     * files get different colors, so the uploaded bytes can only match the cropped one.
     */
    private static void writePng(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void anAvatarPickedAndCroppedIsUploadedAndSaved() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        chooseAvatarSource(0);
        ShadowActivity shadow = shadowOf(profile);
        // receiveResult must be given this same started intent, so the profile gets the request
        // code it used.
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(2, gallery.requestCode);

        File picked = new File(context().getCacheDir(), "picked.png");
        writePng(picked, 0xff336699);
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop is asked to work on the picked file's URI.
        assertEquals(Uri.fromFile(picked), crop.intent.getData());

        // The crop app writes its square result where it was asked to.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        writePng(cropped, 0xffcc3366);
        // The result intent is empty; the crop output is already on disk where the crop request
        // pointed.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        run(1500);

        String url = UserSession.getInstance().getUserImg();
        // The uploaded URL is both in the session and in the server's record.
        assertTrue(url, url.contains("/upload/"));
        assertEquals(url, user.getString("user_img"));
        // The server serves back the cropped file as it was sent.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void aCancelledPickStartsNoCrop() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        chooseAvatarSource(0);
        ShadowActivity shadow = shadowOf(profile);
        // A cancelled pick with no data starts nothing further.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void withoutAnSdCardTheCameraIsNotStarted() throws Exception {
        // With storage removed, choosing the camera only shows the toast and starts no activity.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        chooseAvatarSource(1);
        assertEquals("无法保存照片，请检查SD卡是否挂载", toast());
        assertNull(shadowOf(profile).getNextStartedActivityForResult());
    }

    @Test
    public void aNewNicknameIsSavedAndShown() throws Exception {
        Activity editor = click(profile.findViewById(R.id.user_info_nickname));
        assertTrue(editor instanceof ModifyNicknameActivity);
        EditText input = ((CustomInputBar) editor.findViewById(R.id.input_edit)).getEditText();
        assertEquals("小美", input.getText().toString());
        // The surrounding spaces are trimmed before the nickname is sent, as the stored value
        // shows.
        input.setText("  美美  ");
        assertSame(profile, click(editor.findViewById(R.id.btn_custom_title_right)));

        assertEquals("美美", user.getString("nickname"));
        assertEquals("美美", UserSession.getInstance().getNickname());
        assertEquals("美美", profile.nicknameItem.getRightAreaText());
    }

    @Test
    public void anUnchangedNicknameIsNotSent() throws Exception {
        Activity editor = click(profile.findViewById(R.id.user_info_nickname));
        click(editor.findViewById(R.id.btn_custom_title_right));
        // Submitting the prefilled nickname unchanged is refused locally, and the editor stays
        // open.
        assertEquals("昵称未修改", toast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void sexBirthdayAndCityAreSavedFromTheirPickers() throws Exception {
        click(profile.findViewById(R.id.user_info_sex));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sex_man));
        // Choosing the man option shows "男" and stores "1" on the server and in the session.
        assertEquals("男", profile.sexItem.getRightAreaText());
        assertEquals("1", user.getString("sex"));
        assertEquals("1", UserSession.getInstance().getSex());

        // The date picker opens on the stored birthday (1993-5-18), years newest first; one year earlier is picked.
        click(profile.findViewById(R.id.user_info_birth));
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView years = picker.findViewById(R.id.id_year);
        years.setCurrentItem(years.getCurrentItem() + 1);
        click(picker.findViewById(R.id.id_date_sure));
        // Stored as year-month-day without zero padding.
        assertEquals("1992-5-18", user.getString("birth"));
        assertEquals("1992-5-18", UserSession.getInstance().getBirth());

        click(profile.findViewById(R.id.user_info_city));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        // The profile's city picker yields two names and no district, confirmed on its default.
        assertEquals("北京市 北京市", profile.cityItem.getRightAreaText());
        assertEquals("北京市 北京市", user.getString("city"));
        assertEquals("北京市 北京市", UserSession.getInstance().getCity());
    }

    @Test
    public void theBioIsSavedFromItsEditor() throws Exception {
        Activity editor = click(profile.findViewById(R.id.user_info_brief));
        assertTrue(editor instanceof UserDescActivity);
        EditText content = editor.findViewById(R.id.content_edit);
        assertEquals("爱美的上海姑娘。", content.getText().toString());
        content.setText("喜欢旅行。");
        click(editor.findViewById(R.id.btn_custom_title_right));
        // A saved bio closes the editor; the server and the session both hold the new text.
        assertTrue(editor.isFinishing());
        assertEquals("喜欢旅行。", user.getString("brief"));
        assertEquals("喜欢旅行。", UserSession.getInstance().getDesc());
    }

    @Test
    public void anEmptyBioIsNotSent() throws Exception {
        Activity editor = click(profile.findViewById(R.id.user_info_brief));
        ((EditText) editor.findViewById(R.id.content_edit)).setText("");
        click(editor.findViewById(R.id.btn_custom_title_right));
        // An empty bio is refused locally; the editor stays and the server keeps the old text.
        assertEquals("请输入您的个人简介", toast());
        assertFalse(editor.isFinishing());
        assertEquals("爱美的上海姑娘。", user.getString("brief"));
    }
}
