/*
 * Tests the publish screen opened from the first child of the Me tab's shortcut row. A signed-in
 * user's list starts on the diary tab, and checking the topic radio button reloads it with their
 * topics. Rows are read through the title helper, which needs the row to be laid out. Logged out,
 * the same shortcut leads to login.
 */
package com.cydelix.yml.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.MeTab;
import com.cydelix.yml.R;
import com.cydelix.yml.user.info.LoginOrRegisterActivity;

import org.junit.Test;

/** My published diaries and topics, by tab. */
public class MyPublishTest extends AppTestBase {

    /** The Me tab's first shortcut, "我的发布". */
    private static ViewGroup shortcuts(MeTab me) {
        return me.main.findViewById(R.id.id_main_service_container);
    }

    private static String title(MyPublishActivity screen, int position) {
        RecyclerView.ViewHolder holder = screen.recyclerView.findViewHolderForLayoutPosition(position);
        // A missing holder means the row was not laid out; failing here names the position instead
        // of throwing a NullPointerException below.
        assertNotNull("no row " + position, holder);
        // The post's title sits in the row's time_text view.
        return ((TextView) holder.itemView.findViewById(R.id.time_text)).getText().toString();
    }

    @Test
    public void myDiariesAndMyTopicsAreListedByTab() throws Exception {
        login("13800000001");
        MeTab me = MeTab.open(this);
        MyPublishActivity screen = (MyPublishActivity) click(shortcuts(me).getChildAt(0));
        // This user keeps no diary, only a topic.
        assertEquals(0, screen.adapter.getItems().size());
        // With no diaries, the list shows its empty view with the no-diary text.
        assertEquals("您还没有发布过相关日记",
                ((TextView) screen.recyclerView.findViewById(R.id.customempty_text)).getText().toString());

        ((RadioButton) screen.findViewById(R.id.tab_publish_hope)).setChecked(true);
        // Checking the topic tab starts a new load; run(1000) waits for it before counting.
        run(1000);
        assertEquals(1, screen.adapter.getItems().size());
        assertEquals("光子嫩肤做几次合适？", title(screen, 0));
    }

    @Test
    public void aDiaryKeepersTabShowsTheDiary() throws Exception {
        // User 2 has one diary, shown on the default tab.
        login("13800000002");
        MeTab me = MeTab.open(this);
        MyPublishActivity screen = (MyPublishActivity) click(shortcuts(me).getChildAt(0));
        assertEquals(1, screen.adapter.getItems().size());
        assertEquals("半个月了", title(screen, 0));
    }

    @Test
    public void loggedOutTheShortcutOpensLogin() throws Exception {
        MeTab me = MeTab.open(this);
        assertTrue(click(shortcuts(me).getChildAt(0)) instanceof LoginOrRegisterActivity);
    }
}
