/*
 * Tests the follow and fan lists opened from the shortcut row of the Me tab. Setup makes two
 * follow calls through the API under two accounts, so user 1 has one follow and one fan. Each test
 * opens a shortcut by child index and reads the first row. Unfollowing needs a confirm dialog,
 * following back does not, and reopening a list reloads it from the server.
 */
package com.cydelix.yml.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.MeTab;
import com.cydelix.yml.R;
import com.cydelix.yml.community.UserHomepageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** My follows and fans from the Me tab, and following or unfollowing in a row. */
public class FollowListTest extends AppTestBase {

    /** User 3 follows user 1, and user 1 follows user 2; user 1 stays signed in. */
    @Before
    public void follow() throws Exception {
        login("13800000003");
        call("community.concern", params("to_uid", "1", "cancel", "0"));
        login("13800000001");
        call("community.concern", params("to_uid", "2", "cancel", "0"));
    }

    /** Taps a shortcut of the Me tab: 2 is "my follows", 4 is "my fans". */
    private MyFollowOrFansActivity openShortcut(int index) throws Exception {
        ViewGroup shortcuts = MeTab.open(this).main.findViewById(R.id.id_main_service_container);
        // Both shortcuts open the same activity type; what it lists depends on which shortcut was
        // tapped.
        return (MyFollowOrFansActivity) click(shortcuts.getChildAt(index));
    }

    @Test
    public void theMeShortcutsListMyFollowsAndMyFansAndARowOpensTheUser() throws Exception {
        // User 1 follows only user 2. So the header counts 1, the row shows user 2's nickname, and
        // its button reads as already followed.
        MyFollowOrFansActivity follows = openShortcut(2);
        assertEquals("关注", text(follows, R.id.tv_custom_title));
        assertEquals("我关注的人：1", text(follows, R.id.tv_my_follow_header));
        assertEquals("眼睛会说话", text(follows, R.id.nickname));
        assertEquals("√ 已关注", text(follows, R.id.checkbox));

        // The only fan is user 3, whom user 1 does not follow back, so the button offers to
        // follow.
        MyFollowOrFansActivity fans = openShortcut(4);
        assertEquals("粉丝", text(fans, R.id.tv_custom_title));
        assertEquals("关注我的人：1", text(fans, R.id.tv_my_follow_header));
        assertEquals("美丽小编", text(fans, R.id.nickname));
        assertEquals("+ 关注", text(fans, R.id.checkbox));
        Activity user = click(fans.recyclerView.findViewHolderForLayoutPosition(0).itemView);
        assertTrue(user instanceof UserHomepageActivity);
        assertEquals("美丽小编", ((TextView) user.findViewById(R.id.top_title)).getText().toString());
    }

    @Test
    public void unfollowingInARowAsksFirst() throws Exception {
        MyFollowOrFansActivity follows = openShortcut(2);
        // The tap only opens a confirm dialog. The button keeps its followed state until the
        // positive button is pressed.
        click(follows.findViewById(R.id.checkbox));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("√ 已关注", text(follows, R.id.checkbox));
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("+ 关注", text(follows, R.id.checkbox));

        // A freshly opened list comes from the server, so an empty list with the empty-view
        // message shows the unfollow was sent.
        follows = openShortcut(2);
        assertEquals(0, follows.adapter.getDataCount());
        assertEquals("您还没有关注任何人", text(follows, R.id.customempty_text));
    }

    @Test
    public void followingBackInTheFanListNeedsNoConfirmation() throws Exception {
        MyFollowOrFansActivity fans = openShortcut(4);
        // Following back takes effect at once, with no dialog. The follow list then counts two:
        // user 2 and user 3.
        click(fans.findViewById(R.id.checkbox));
        assertEquals("√ 已关注", text(fans, R.id.checkbox));

        MyFollowOrFansActivity follows = openShortcut(2);
        assertEquals("我关注的人：2", text(follows, R.id.tv_my_follow_header));
    }
}
