/*
 * Tests the login screen: phone and password, the guard on an empty password, the server's
 * refusal, and the social buttons. The screen is opened either through the Me tab or through
 * ActivityNavigator.openLogin, after which run lets it start and returns it. Results are checked
 * on the UserSession singleton and on the Me tab's views. The static type helper here is shared
 * with the other tests in this package.
 */
package com.cydelix.yml.user.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cydelix.library.view.CustomInputBar;
import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.MeTab;
import com.cydelix.yml.R;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.index.MainActivity;

import org.json.JSONObject;
import org.junit.Test;

/** Logging in with phone and password, the social sign-ins that sign nobody in. */
public class LoginTest extends AppTestBase {

    /**
     * Writes into the EditText inside a CustomInputBar. It is package-visible because
     * EditPhoneTest, PasswordTest and RegisterTest import it.
     */
    static void type(Activity screen, int inputId, String text) {
        ((CustomInputBar) screen.findViewById(inputId)).getEditText().setText(text);
    }

    /** The login screen as the login gate opens it. */
    private Activity openLogin() throws Exception {
        ActivityNavigator.openLogin(context());
        // openLogin only starts the screen; run(1500) lets it come up and returns the activity in
        // front.
        Activity login = run(1500);
        assertTrue(login instanceof LoginOrRegisterActivity);
        return login;
    }

    @Test
    public void loggingInFromTheMeTabShowsTheUsersName() throws Exception {
        MeTab tab = MeTab.open(this);
        MainActivity main = tab.main;
        View me = main.findViewById(R.id.id_usercenter_container);
        // The login prompt shows while logged out and must be gone after the login.
        assertEquals(View.VISIBLE, me.findViewById(R.id.id_usercenter_login).getVisibility());

        Activity login = tab.row(0);
        assertTrue(login instanceof LoginOrRegisterActivity);
        type(login, R.id.input_login_phone, "13800000001");
        type(login, R.id.input_login_password, "123456");
        // Submitting returns to the main screen, which then shows the user's name from the server.
        assertSame(main, click(login.findViewById(R.id.btn_login_submit)));

        assertTrue(login.isFinishing());
        // The same id that UserDetailTest reads from the backend for this phone.
        assertEquals("1", UserSession.getInstance().getUid());
        assertEquals(View.GONE, me.findViewById(R.id.id_usercenter_login).getVisibility());
        assertEquals("小美", ((TextView) me.findViewById(R.id.id_usercenter_name)).getText().toString());
    }

    @Test
    public void anEmptyPasswordIsNotSent() throws Exception {
        Activity login = openLogin();
        type(login, R.id.input_login_phone, "13800000001");
        click(login.findViewById(R.id.btn_login_submit));
        // A phone with no password is stopped before any request: the toast asks for the password
        // and the session stays empty.
        assertEquals("请输入密码", toast());
        assertFalse(login.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void aWrongPasswordShowsTheServersAnswerAndStaysLoggedOut() throws Exception {
        Activity login = openLogin();
        type(login, R.id.input_login_phone, "13800000001");
        type(login, R.id.input_login_password, "654321");
        click(login.findViewById(R.id.btn_login_submit));
        // The toast carries the server's refusal text.
        assertEquals("密码错误", toast());
        assertFalse(login.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void theLoginScreenClosesItselfWhenAlreadyLoggedIn() throws Exception {
        MainActivity main = open(MainActivity.class);
        // The session exists before the login screen is asked for, so the screen finishes at once
        // and main stays in front.
        login("13800000001");
        ActivityNavigator.openLogin(main);
        assertSame(main, run(1500));
    }

    /** The QQ, WeChat and Weibo buttons start their sign-ins, which sign nobody in and say so. */
    @Test
    public void qqWechatAndWeiboButtonsSignNobodyIn() throws Exception {
        Activity login = openLogin();
        click(login.findViewById(R.id.btn_login_qq));
        assertEquals("QQ sign-in is not available", toast());
        click(login.findViewById(R.id.btn_login_wechat));
        assertEquals("请先安装微信", toast());
        // The Weibo tap leaves the login screen in front.
        assertSame(login, click(login.findViewById(R.id.btn_login_weibo)));
        assertEquals("Weibo sign-in is not available", toast());
        // A QQ reply arriving at the login screen signs nobody in either.
        Intent reply = new Intent().putExtra("key_response", new JSONObject()
                .put("openid", "x").put("access_token", "y").toString());
        ((LoginOrRegisterActivity) login).onActivityResult(11101, Activity.RESULT_OK, reply);

        // After the QQ-style reply is posted, the login screen is still in front and open, and no
        // session exists.
        assertSame(login, run(1000));
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
    }
}
