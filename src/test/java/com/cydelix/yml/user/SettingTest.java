/*
 * Tests Settings, About and the user agreement. Settings opens from the Me tab without login, and
 * the register screen is launched directly with an intent. Both agreement paths go through
 * assertAgreement. It checks the web view's title, then downloads the loaded address itself, so
 * the check passes only if the server really serves the agreement page.
 */
package com.cydelix.yml.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.MeTab;
import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseWebViewActivity;
import com.cydelix.yml.user.info.LoginOrRegisterActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** Settings and About, the user agreement (from Settings and from the register screen). */
public class SettingTest extends AppTestBase {
    private SettingActivity settings() throws Exception {
        return (SettingActivity) MeTab.open(this).tap(R.id.id_usercenter_setting);
    }

    /** The agreement page the browser shows: its title, and the page the server serves at the loaded address. */
    private static void assertAgreement(Activity page) throws Exception {
        assertTrue(String.valueOf(page), page instanceof BaseWebViewActivity);
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_custom_title)).getText().toString());
        // The shadow WebView keeps the last address it was given. Fetching that address here reads
        // the page text for the check.
        String url = shadowOf((WebView) page.findViewById(R.id.webview_html_content)).getLastLoadedUrl();
        // try-with-resources closes the stream even when the assertion fails; readAllBytes needs
        // Java 9 or later.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("使用本应用即表示同意本协议"));
        }
    }

    @Test
    public void settingsShowTheVersionAndOpenAbout() throws Exception {
        SettingActivity settings = settings();
        // The version row shows its value as the first child of its right area.
        ViewGroup right = settings.findViewById(R.id.version).findViewById(R.id.right_area_container);
        assertEquals("V1.0", ((TextView) right.getChildAt(0)).getText().toString());

        Activity about = click(settings.findViewById(R.id.aboutApp));
        assertTrue(String.valueOf(about), about instanceof AboutActivity);
        String version = ((TextView) about.findViewById(R.id.id_about_version)).getText().toString();
        // " V1.0" is five characters, so a length above 5 shows some text comes before the
        // version.
        assertTrue(version, version.endsWith(" V1.0") && version.length() > 5);
    }

    @Test
    public void theUserAgreementOpensInTheBrowser() throws Exception {
        assertAgreement(click(settings().findViewById(R.id.userAgreement)));
    }

    @Test
    public void theRegisterScreenLinksTheSameAgreement() throws Exception {
        Intent intent = new Intent();
        // The register screen is opened directly, with the extra type set to 1, instead of through
        // the Me tab.
        intent.putExtra("type", 1);
        LoginOrRegisterActivity register = open(LoginOrRegisterActivity.class, intent);
        assertAgreement(click(register.findViewById(R.id.tv_agreement)));
    }
}
