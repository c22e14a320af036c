/*
 * Tests the feedback form, reached through Settings from the Me tab without logging in. The send
 * helper fills the contact and content fields, then presses submit. Each test checks the toast,
 * whether the screen finishes, and, through a Backend on the same server, whether a feedback
 * record was stored.
 */
package com.cydelix.yml.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.Backend;
import com.cydelix.yml.MeTab;
import com.cydelix.yml.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Sending feedback, from the Settings row. */
public class FeedBackTest extends AppTestBase {
    private Backend backend;
    private FeedBackActivity feedback;

    @Before
    public void openFeedback() throws Exception {
        backend = new Backend(server);
        Activity settings = MeTab.open(this).tap(R.id.id_usercenter_setting);
        feedback = (FeedBackActivity) click(settings.findViewById(R.id.feedback));
    }

    private void send(String phone, String content) throws Exception {
        ((EditText) feedback.findViewById(R.id.id_feedback_contact)).setText(phone);
        ((EditText) feedback.findViewById(R.id.id_feedback_content)).setText(content);
        click(feedback.findViewById(R.id.id_feedback_submit));
    }

    @Test
    public void feedbackReachesTheServerAndClosesTheForm() throws Exception {
        send("13912345678", "希望增加夜间预约");
        assertEquals("感谢您的反馈", toast());
        assertTrue(feedback.isFinishing());
        // The first stored record must carry the content and the contact number under the keys
        // content and phone.
        JSONObject sent = backend.list("feedback").get(0);
        assertEquals("希望增加夜间预约", sent.getString("content"));
        assertEquals("13912345678", sent.getString("phone"));
    }

    @Test
    public void aPhoneThatIsNotElevenDigitsLongIsRefused() throws Exception {
        // Ten digits is one short of eleven. It is refused before sending, so the form stays open
        // and nothing is stored.
        send("1391234567", "希望增加夜间预约");
        assertEquals("请输入正确的手机号码", toast());
        assertFalse(feedback.isFinishing());
        assertTrue(backend.list("feedback").isEmpty());
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        // A valid phone with empty content is refused with its own toast and also stores nothing.
        send("13912345678", "");
        assertEquals("请输入您的意见反馈", toast());
        assertTrue(backend.list("feedback").isEmpty());
    }
}
