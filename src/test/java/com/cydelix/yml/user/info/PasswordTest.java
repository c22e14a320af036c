/*
 * Tests password reset by SMS from the login screen, and the profile's entry to the change screen.
 * openReset stores the login screen in a field so a test can type on it after the reset screen
 * closes. The same EditPwdActivity serves both modes, and the title helper tells them apart. The
 * reset test then logs in with the old and the new password to prove the server changed it.
 */
package com.cydelix.yml.user.info;

import static com.cydelix.yml.user.info.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.R;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.common.model.ActivityNavigator;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Resetting the password by SMS from the login screen, and changing it from the profile. */
public class PasswordTest extends AppTestBase {
    private static final String PHONE = "13800000001";

    private Activity login;

    /** The login screen's "找回密码" opens the reset screen. */
    private EditPwdActivity openReset() throws Exception {
        ActivityNavigator.openLogin(context());
        // Kept so a test can log in on this screen once the reset screen has finished.
        login = run(1500);
        Activity reset = click(login.findViewById(R.id.tv_open_register));
        assertTrue(reset instanceof EditPwdActivity);
        return (EditPwdActivity) reset;
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_custom_title)).getText().toString();
    }

    @Test
    public void aResetPasswordIsTheOneThatLogsIn() throws Exception {
        EditPwdActivity reset = openReset();
        assertEquals("找回密码", title(reset));
        type(reset, R.id.input_phone, PHONE);
        click(reset.findViewById(R.id.tv_get_code));
        assertEquals("验证码已发送", toast());
        type(reset, R.id.input_code, server.smsCode(PHONE));
        type(reset, R.id.input_password, "newpass1");
        // Submitting the reset closes it and returns to the login screen.
        assertSame(login, click(reset.findViewById(R.id.btn_submit)));
        assertEquals("修改成功", toast());
        assertTrue(reset.isFinishing());

        // The old password is now refused and the new one logs in, so the change reached the
        // server.
        type(login, R.id.input_login_phone, PHONE);
        type(login, R.id.input_login_password, "123456");
        click(login.findViewById(R.id.btn_login_submit));
        assertEquals("密码错误", toast());
        type(login, R.id.input_login_password, "newpass1");
        click(login.findViewById(R.id.btn_login_submit));
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aCodeNotOfSixDigitsIsNotSent() throws Exception {
        EditPwdActivity reset = openReset();
        type(reset, R.id.input_phone, PHONE);
        click(reset.findViewById(R.id.tv_get_code));
        // A five-digit code is refused locally, after a real code was requested.
        type(reset, R.id.input_code, "12345");
        type(reset, R.id.input_password, "newpass1");
        click(reset.findViewById(R.id.btn_submit));
        assertEquals("验证码格式有误", toast());
        assertFalse(reset.isFinishing());
        // The code is still unused on the server: nothing was submitted.
        assertTrue(server.smsCode(PHONE) != null);
    }

    @Test
    public void anUnknownPhoneGetsNoCode() throws Exception {
        EditPwdActivity reset = openReset();
        type(reset, R.id.input_phone, "13900000009");
        click(reset.findViewById(R.id.tv_get_code));
        // The server refuses an unregistered phone: no code exists for it and the button is
        // enabled again.
        assertEquals("该手机号未注册", toast());
        assertNull(server.smsCode("13900000009"));
        assertTrue(reset.getCodeText.isEnabled());

        // Leaving before the refusal comes back is no crash.
        reset.getCodeText.performClick();
        reset.finish();
        // onDestroy is driven explicitly, so the reply to the second request arrives after the
        // screen is destroyed.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(reset);
        assertSame(login, run(1500));
    }

    @Test
    public void theProfilesPasswordRowOpensTheChangeScreen() throws Exception {
        login(PHONE);
        Activity profile = open(UserDetailActivity.class, new Intent());
        Activity change = click(profile.findViewById(R.id.user_info_password));
        assertTrue(change instanceof EditPwdActivity);
        // Opened from the profile, the same screen comes up in change mode, as its title shows.
        assertEquals("修改密码", title(change));
    }

    @Test
    public void withoutABoundPhoneTheProfileOnlyExplains() throws Exception {
        login(PHONE);
        // With the session's phone emptied, the password row does not navigate and only shows the
        // explanation dialog.
        UserSession.getInstance().setPhone("");
        Activity profile = open(UserDetailActivity.class, new Intent());
        assertSame(profile, click(profile.findViewById(R.id.user_info_password)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您还未绑定手机，请先绑定手机",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
