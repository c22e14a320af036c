/*
 * Drives the update check against the backend replacement by editing, in place, the version object
 * the server answers from. A manual check from Settings with nothing published must toast and show
 * no offer. A published build shows an offer dialog; accepting it starts UpdateService, which is
 * run by hand until it stops and hands a package to the installer. A forced flag, seen at home
 * start, hides the decline button and makes the dialog uncancelable.
 */
package com.cydelix.yml.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.Backend;
import com.cydelix.yml.MeTab;
import com.cydelix.yml.R;
import com.cydelix.yml.common.service.UpdateService;
import com.cydelix.yml.index.MainActivity;

import java.io.File;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** Checking for an update (by hand from Settings, or at home start) and installing it. */
public class UpdateTest extends AppTestBase {
    private JSONObject version;

    @Before
    public void readVersion() throws Exception {
        // This is the live object in the server's memory, so later puts change what the server
        // answers without restarting it.
        version = new Backend(server).seed().getJSONObject("version");
    }

    private void publish(int flag, String path) throws Exception {
        // Per the tests, flag 0 yields a declinable offer and flag 1 a forced one; the url points
        // at the same local server, so the download stays in the test.
        version.put("code", 2).put("version", "2.0").put("flag", flag).put("content", "修复已知问题")
                .put("url", server.baseUrl() + path);
    }

    /** Opens Settings (the home start has checked by then), lets the server publish, then taps the version row. */
    private void checkFromSettings(String path) throws Exception {
        // Opening the Me tab starts MainActivity first, so its start check has already run when
        // publish changes the version.
        Activity settings = MeTab.open(this).tap(R.id.id_usercenter_setting);
        // A null path leaves the seed as it is, the case where the app is current.
        if (path != null) {
            publish(0, path);
        }
        click(settings.findViewById(R.id.version));
    }

    /** Runs the started update service as Android would, until it hands a package to the installer or stops. */
    private Intent runUpdateService() throws Exception {
        // The accept button only asks Android to start the service; Robolectric records the intent
        // instead of running it, so it is taken here.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class, start).create();
        service.startCommand(0, 1);
        // The download finishes off the main thread; idling the main looper runs what it posts,
        // and the loop allows about 100 × 50 ms, roughly five seconds, before the assertion below
        // fails.
        for (int i = 0; i < 100 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the service never stopped", shadowOf(service.get()).isStoppedBySelf());
        // Null here would mean the service stopped without starting the installer.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aCheckFromSettingsSaysWhenTheAppIsCurrent() throws Exception {
        checkFromSettings(null);
        assertEquals("已是最新版本了", toast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        checkFromSettings("/img/4caf50/yml-2.apk");
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        // A visible decline button marks an ordinary, optional offer.
        assertEquals(View.VISIBLE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("开始下载", toast());
        Intent install = runUpdateService();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The package is saved under yml/download with the url's last path segment as its file
        // name.
        assertTrue(apk.getPath(), apk.getPath().endsWith("/yml/download/yml-2.apk"));
        assertTrue(apk.length() > 0);
    }

    @Test
    public void aForcedUpdateOfferedAtHomeStartCannotBeDeclined() throws Exception {
        // Published before the home screen opens, so the start check itself finds the forced
        // update.
        publish(1, "/img/4caf50/yml-2.apk");
        open(MainActivity.class);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals(View.GONE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf((Dialog) offer).isCancelable());
    }
}
