/*
 * Tests the collections screen from row 10 of the Me tab, signed in as the first user. Collections
 * are created and read back through the API helpers collect and collected, using type 4 for
 * projects and type 5 for shops. The screen is checked against both. Deleting is done as a user
 * would: a synthetic leftward drag opens the row's sliding view, then a click on the row's
 * item_container removes the entry from the server and the list.
 */
package com.cydelix.yml.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.MeTab;
import com.cydelix.yml.R;
import com.cydelix.yml.view.SlidingDeleteView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;

/** Browsing my collections by tab and removing one with the swipe-out delete button. */
public class MyCollectTest extends AppTestBase {

    @Before
    public void logIn() throws Exception {
        login("13800000001");
    }

    private void collect(String type, String id) throws Exception {
        call("community.collect", params("type", type, "target_id", id));
    }

    private JSONArray collected(String type) throws Exception {
        // The API answers with an array of the collected items of that type; the cast fails if it
        // returns anything else.
        return (JSONArray) call("community.myCollect", params("type", type));
    }

    /** Me row 10 opens the collections. */
    private MyCollectActivity openCollections() throws Exception {
        MeTab me = MeTab.open(this);
        MyCollectActivity screen = (MyCollectActivity) me.row(10);
        // Gives the first list load time to arrive before the screen is returned.
        run(500);
        return screen;
    }

    private View row(MyCollectActivity screen, int position) throws Exception {
        return row(screen.recyclerView, position);
    }

    /** Drags the row leftwards as a finger does to bring out its delete button. */
    private void swipe(View sliding) throws Exception {
        // All events share one down time, and each later event's time grows with the distance
        // dragged.
        long now = SystemClock.uptimeMillis();
        sliding.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 20, 0));
        // x runs 280, 260 and so on down to 100. That is ten moves of 20 pixels at y 20, stamped
        // 20 ms to 200 ms after the down, for a 200-pixel drag to the left.
        for (int x = 280; x >= 100; x -= 20) {
            sliding.dispatchTouchEvent(MotionEvent.obtain(now, now + 300 - x, MotionEvent.ACTION_MOVE, x, 20, 0));
        }
        // The up comes at 250 ms at the final x, and run(300) lets the slide settle open.
        sliding.dispatchTouchEvent(MotionEvent.obtain(now, now + 250, MotionEvent.ACTION_UP, 100, 20, 0));
        run(300);
    }

    @Test
    public void collectedProjectsAreListedAndTheDeleteButtonRemovesOne() throws Exception {
        collect("4", "3001");
        collect("4", "3003");
        MyCollectActivity screen = openCollections();
        assertEquals(2, screen.adapter.getItems().size());
        // Newest first.
        assertEquals("光子嫩肤", text(row(screen, 0), R.id.project_name));
        assertEquals("韩式双眼皮", text(row(screen, 1), R.id.project_name));

        // The first row is swiped, then the sliding view must report itself open before the delete
        // click.
        swipe(row(screen, 0).findViewById(R.id.project_sld));
        assertTrue(((SlidingDeleteView) row(screen, 0).findViewById(R.id.project_sld)).isOpen());
        // With the row open, this click deletes the collection of project 3003, the newest one.
        click(row(screen, 0).findViewById(R.id.item_container));

        // Only 3001 is left on the server, and the list has dropped the deleted row.
        JSONArray left = collected("4");
        assertEquals(1, left.length());
        assertEquals("3001", left.getJSONObject(0).getString("sale_id"));
        assertEquals(1, screen.adapter.getItems().size());
        assertEquals("韩式双眼皮", text(row(screen, 0), R.id.project_name));
    }

    @Test
    public void theShopTabListsCollectedShopsAndRemovesOne() throws Exception {
        collect("4", "3001");
        collect("5", "101");
        MyCollectActivity screen = openCollections();
        ((RadioButton) screen.findViewById(R.id.id_my_collect_shop)).setChecked(true);
        // Checking the shop radio button switches the list to shops; run(1000) waits for that
        // load, which holds only shop 101.
        run(1000);
        assertEquals(1, screen.adapter.getItems().size());
        assertEquals("静安丽格美容中心", text(row(screen, 0), R.id.shop_name));

        swipe(row(screen, 0).findViewById(R.id.shop_sld));
        click(row(screen, 0).findViewById(R.id.item_container));
        assertEquals(0, collected("5").length());
        assertEquals(0, screen.adapter.getItems().size());
        // Deleting the shop touches only type 5.
        assertEquals("the project stays collected", 1, collected("4").length());
    }

    @Test
    public void offlineTheListSaysSo() throws Exception {
        collect("4", "3001");
        MeTab me = MeTab.open(this);
        // The network goes down after the Me tab is up, so only the collection list's load fails.
        // The list stays empty with the no-network text visible.
        goOffline();
        MyCollectActivity screen = (MyCollectActivity) me.row(10);
        assertEquals(0, screen.adapter.getItems().size());
        assertEquals("没有网络连接", text(screen.recyclerView, R.id.customempty_text));
        assertTrue(screen.recyclerView.findViewById(R.id.customempty_text).isShown());
    }
}
