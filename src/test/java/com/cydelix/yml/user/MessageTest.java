/*
 * Tests the message screen, reached from the Me tab's message icon or the home screen's bell.
 * Logged out, only activity messages show and the tab group is hidden. Signed in, the community
 * tab lists praises, comments and follows that other accounts created through API calls before the
 * test switched back to the reader's account. Each row opens the page its message points to, and
 * opening the community tab clears its badge.
 */
package com.cydelix.yml.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.MeTab;
import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseWebViewActivity;
import com.cydelix.yml.community.DiaryDetailActivity;
import com.cydelix.yml.community.ForumOrPopularDetailActivity;
import com.cydelix.yml.community.UserHomepageActivity;
import com.cydelix.yml.index.MainActivity;
import com.cydelix.yml.user.info.LoginOrRegisterActivity;

import org.junit.Test;

/** Reading my messages, opening what a message points to. */
public class MessageTest extends AppTestBase {

    /**
     * Narrows the base class's row lookup to this screen's list.
     */
    private View row(MyMessageActivity messages, int position) throws Exception {
        return row(messages.recyclerView, position);
    }

    @Test
    public void loggedOutOnlyActivitiesAreListedAndOpenTheirPage() throws Exception {
        MyMessageActivity messages = (MyMessageActivity) MeTab.open(this).tap(R.id.id_usercenter_msg);
        // Logged out, the tab group is hidden, leaving only the activity list.
        assertEquals(View.GONE, messages.findViewById(R.id.myGroup).getVisibility());
        assertEquals(2, messages.currentAdapter.getDataCount());
        assertEquals("春季特惠", text(row(messages, 0), R.id.activity_title_text));

        Activity page = click(row(messages, 0));
        assertTrue(String.valueOf(page), page instanceof BaseWebViewActivity);
        assertEquals("春季特惠", text(page.getWindow().getDecorView(), R.id.tv_custom_title));
        String url = shadowOf((WebView) page.findViewById(R.id.webview_html_content)).getLastLoadedUrl();
        // The page must be served from the test server, and its address must end with the
        // activity's own query.
        assertTrue(url, url.startsWith(server.baseUrl()) && url.endsWith("ac=activity2"));
    }

    @Test
    public void theHomeBellAsksToLogInFirst() throws Exception {
        MainActivity main = open(MainActivity.class);
        // Logged out, the home bell leads to the login screen instead of the messages.
        Activity top = click(main.findViewById(R.id.rightIcon));
        assertTrue(String.valueOf(top), top instanceof LoginOrRegisterActivity);
    }

    @Test
    public void aPraiseOfADiaryShowsAsAnIconAndOpensTheDiary() throws Exception {
        login("13800000001");
        // User 1 praises item 6001. The test then signs in as user 2 and reads the messages there.
        call("community.praise", params("target_id", "6001", "cancel", "0"));
        login("13800000002");

        MyMessageActivity messages = (MyMessageActivity) MeTab.open(this).tap(R.id.id_usercenter_msg);
        messages.findViewById(R.id.tab_left).performClick();
        // Switching tabs starts a new load; run(1500) lets it arrive before the rows are read.
        run(1500);
        View praise = row(messages, 0);
        // A praise row carries no text and shows the icon instead.
        assertEquals("", text(praise, R.id.community_content_text));
        assertEquals(View.VISIBLE, praise.findViewById(R.id.video_icon).getVisibility());
        Activity diary = click(praise);
        assertTrue(String.valueOf(diary), diary instanceof DiaryDetailActivity);
        assertEquals("6001", diary.getIntent().getStringExtra("target_id"));
    }

    @Test
    public void commentsAndFollowsAreCountedListedAndOpenWhatTheyPointTo() throws Exception {
        login("13800000002");
        // User 2 comments on item 6003 and then follows user 1, so the follow is the newer of the
        // two messages.
        call("community.tiesComment", params("target_id", "6003", "type", "2", "content", "三次左右就有效果"));
        call("community.concern", params("to_uid", "1"));
        login("13800000001");

        MainActivity main = open(MainActivity.class);
        MyMessageActivity messages = (MyMessageActivity) click(main.findViewById(R.id.rightIcon));
        assertEquals(View.VISIBLE, messages.communityBadge.getVisibility());
        // The badge counts both new messages: the comment and the follow.
        assertEquals("2", messages.communityBadge.getText().toString());

        // A radio tab has no click listener of its own: the group hears it change.
        messages.findViewById(R.id.tab_left).performClick();
        run(1500);
        assertEquals(View.GONE, messages.communityBadge.getVisibility());
        assertEquals(2, messages.currentAdapter.getDataCount());
        // Rows come newest first, so the follow is row 0 and the comment is row 1.
        assertEquals("ta关注了你", text(row(messages, 0), R.id.community_content_text));
        assertEquals("三次左右就有效果", text(row(messages, 1), R.id.community_content_text));
        assertEquals("眼睛会说话", text(row(messages, 1), R.id.nickname_text));

        // The comment row opens the post it was written on; the follow row opens the follower's
        // homepage.
        Activity post = click(row(messages, 1));
        assertTrue(String.valueOf(post), post instanceof ForumOrPopularDetailActivity);
        assertEquals("6003", post.getIntent().getStringExtra("target_id"));
        Activity author = click(row(messages, 0));
        assertTrue(String.valueOf(author), author instanceof UserHomepageActivity);
        assertEquals("2", author.getIntent().getStringExtra("user_id"));

        // Read on the server: the bell's count no longer includes them.
        launcher.close();
        // A new home screen is opened and its bell followed, so the badge comes from a fresh
        // request rather than the screen above.
        messages = (MyMessageActivity) click(open(MainActivity.class).findViewById(R.id.rightIcon));
        assertFalse(messages.communityBadge.getVisibility() == View.VISIBLE);
    }
}
