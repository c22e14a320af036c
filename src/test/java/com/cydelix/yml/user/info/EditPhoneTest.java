/*
 * Tests the two-step flow for changing the bound phone. The login password is entered first; the
 * same input then takes the new phone, and the texted code goes in a second field. The @Before
 * method logs in and reaches EditPhoneActivity from the profile's phone row. It keeps both screens
 * so tests can check that the profile shows the new phone after the editor closes. Assertions read
 * the activity's own fields (step, codeContainer, phoneInput) to see which step it is on.
 */
package com.cydelix.yml.user.info;

import static com.cydelix.yml.user.info.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.R;
import com.cydelix.yml.api.UserSession;

import org.junit.Before;
import org.junit.Test;

/** Changing the bound phone: the login password first, then the new phone and its texted code. */
public class EditPhoneTest extends AppTestBase {
    /**
     * A phone no account uses, so the server can bind it.
     */
    private static final String NEW_PHONE = "13900000002";

    private UserDetailActivity profile;
    private EditPhoneActivity edit;

    @Before
    public void openFromTheProfile() throws Exception {
        login("13800000001");
        profile = open(UserDetailActivity.class, new Intent());
        Activity next = click(profile.findViewById(R.id.user_info_phone));
        assertTrue(next instanceof EditPhoneActivity);
        edit = (EditPhoneActivity) next;
    }

    /**
     * Input R.id.input_edit_phone takes the password in step 1 and the phone in step 2. It must be
     * empty after the step changes, or the phone would be typed after the password.
     */
    private void passPasswordStep() throws Exception {
        type(edit, R.id.input_edit_phone, "123456");
        click(edit.submitButton);
        assertEquals(2, edit.step);
        assertEquals(View.VISIBLE, edit.codeContainer.getVisibility());
        assertEquals("", edit.phoneInput.getText());
    }

    @Test
    public void theNewPhoneIsBoundAndShownInTheProfile() throws Exception {
        passPasswordStep();
        type(edit, R.id.input_edit_phone, NEW_PHONE);
        click(edit.getCodeButton);
        assertEquals("验证码已发送", toast());
        // Reads the code the server issued for the new phone, so the test enters the right one
        // without receiving an SMS.
        type(edit, R.id.input_edit_phone_code, server.smsCode(NEW_PHONE));
        assertSame(profile, click(edit.submitButton));
        assertEquals("修改成功", toast());

        assertEquals(NEW_PHONE, profile.phoneItem.getRightAreaText());
        // Both the session and the profile row show the new phone. Logging out and then logging in
        // with the new phone and the unchanged password checks the binding on the server itself.
        assertEquals(NEW_PHONE, UserSession.getInstance().getPhone());
        UserSession.getInstance().logout(false);
        call("user.login", params("phone", NEW_PHONE, "password", "123456"));
    }

    @Test
    public void aShortPasswordIsMarkedOnTheField() throws Exception {
        type(edit, R.id.input_edit_phone, "12345");
        click(edit.submitButton);
        // A password under six characters is caught locally: the error is set on the field, not
        // shown in a toast, and step stays 1.
        assertEquals("密码至少由6个字符组成", String.valueOf(edit.phoneInput.getEditText().getError()));
        assertEquals(1, edit.step);
    }

    @Test
    public void aWrongPasswordKeepsTheFirstStep() throws Exception {
        type(edit, R.id.input_edit_phone, "654321");
        click(edit.submitButton);
        // A wrong password is refused by the server; the code section stays hidden.
        assertEquals("密码错误", toast());
        assertEquals(1, edit.step);
        assertEquals(View.GONE, edit.codeContainer.getVisibility());
    }

    @Test
    public void aCodeNotOfSixDigitsIsNotSent() throws Exception {
        passPasswordStep();
        type(edit, R.id.input_edit_phone, NEW_PHONE);
        click(edit.getCodeButton);
        // The code exists on the server before the malformed seven-digit one is submitted.
        assertNotNull(server.smsCode(NEW_PHONE));
        type(edit, R.id.input_edit_phone_code, "1234567");
        click(edit.submitButton);
        assertEquals("验证码格式有误，请重新输入", toast());
        assertFalse(edit.isFinishing());
        assertNotNull("the code is still unused", server.smsCode(NEW_PHONE));
    }
}
