/*
 * Tests registration. The login screen's title-bar button opens a second LoginOrRegisterActivity
 * in register mode. openRegister must run first, because it fills the login and register fields
 * that choose and fillForm act on. fillForm requests a code, reads it from the server and fills
 * every other field through its picker dialog, leaving the agreement box to each test. Success is
 * checked on the session, and then against the server by logging in with the chosen password.
 */
package com.cydelix.yml.user.info;

import static com.cydelix.yml.user.info.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.R;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.common.model.ActivityNavigator;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Registering with a phone and the code the server texts to it. */
public class RegisterTest extends AppTestBase {
    private static final String PHONE = "13900000001";

    private Activity login, register;

    /** From the login screen, the title bar's "注册" opens the register screen. */
    private void openRegister() throws Exception {
        ActivityNavigator.openLogin(context());
        login = run(1500);
        register = click(login.findViewById(R.id.btn_custom_title_right));
        assertTrue(register instanceof LoginOrRegisterActivity);
        // Same class as the login screen but a separate instance, so the two can finish
        // independently.
        assertTrue(register != login);
    }

    /**
     * Taps a field, then a button in the newest dialog, which must be the one that tap opened.
     */
    private void choose(int fieldId, int buttonId) throws Exception {
        click(register.findViewById(fieldId));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(buttonId));
    }

    /** Fills every field but the agreement, the code being the one the server texted. */
    private void fillForm() throws Exception {
        type(register, R.id.input_login_phone, PHONE);
        click(register.findViewById(R.id.btn_send_code));
        assertEquals("验证码已发送", toast());
        assertNotNull(server.smsCode(PHONE));
        type(register, R.id.input_login_code, server.smsCode(PHONE));
        type(register, R.id.input_login_password, "abcdef");
        // Picks the woman option; the session later stores it as "2".
        choose(R.id.tv_sex, R.id.tv_sex_woman);
        // The birthday and city pickers are confirmed on their defaults.
        choose(R.id.tv_birthday, R.id.id_date_sure);
        choose(R.id.tv_city, R.id.btn_sure);
    }

    @Test
    public void registeringWithTheTextedCodeSignsTheNewUserIn() throws Exception {
        openRegister();
        fillForm();
        assertEquals("女", ((TextView) register.findViewById(R.id.tv_sex)).getText().toString());
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        click(register.findViewById(R.id.btn_login_submit));

        assertTrue(register.isFinishing());
        assertTrue("the login screen closes once signed in", login.isFinishing());
        assertEquals(PHONE, UserSession.getInstance().getPhone());
        assertEquals("2", UserSession.getInstance().getSex());
        // The city comes from the picker's default, so only its presence is checked.
        assertFalse(UserSession.getInstance().getCity().isEmpty());
        // The server now knows the account: it logs in with the chosen password.
        UserSession.getInstance().logout(false);
        call("user.login", params("phone", PHONE, "password", "abcdef"));
    }

    @Test
    public void withoutTheAgreementNothingIsSent() throws Exception {
        openRegister();
        fillForm();
        click(register.findViewById(R.id.btn_login_submit));
        assertEquals(register.getString(R.string.tint_agreement), toast());
        assertFalse(register.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        openRegister();
        fillForm();
        String code = server.smsCode(PHONE);
        // Enters a code that cannot match: if the real one is "000000", "111111" is typed, and
        // otherwise "000000".
        type(register, R.id.input_login_code, code.equals("000000") ? "111111" : "000000");
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        click(register.findViewById(R.id.btn_login_submit));
        assertEquals("验证码错误", toast());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void aPhoneNotOfElevenDigitsGetsNoCode() throws Exception {
        openRegister();
        // Ten digits fail the local format check, so no request is made and the button stays
        // enabled.
        type(register, R.id.input_login_phone, "1390000000");
        click(register.findViewById(R.id.btn_send_code));
        assertEquals("手机号码格式有误", toast());
        assertNull(server.smsCode("1390000000"));
        assertTrue(register.findViewById(R.id.btn_send_code).isEnabled());
    }

    @Test
    public void aRegisteredPhoneGetsNoCodeAndTheButtonComesBack() throws Exception {
        openRegister();
        // The phone of the seeded account, which the server reports as registered.
        type(register, R.id.input_login_phone, "13800000001");
        click(register.findViewById(R.id.btn_send_code));
        assertEquals("该手机号已注册", toast());
        assertNull(server.smsCode("13800000001"));
        assertTrue(register.findViewById(R.id.btn_send_code).isEnabled());

        // Leaving before the refusal comes back is no crash.
        register.findViewById(R.id.btn_send_code).performClick();
        register.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(register);
        assertSame(login, run(1500));
    }
}
