/*
 * Covers the Circle tab of the main screen. Its radio sub-tabs switch the feed between hot posts,
 * a gallery sorted by praise and the latest posts. The tests read the adapter's CommunityItem
 * titles and click rows, checking which detail screen each one opens. They also check avatar
 * clicks, what the feed shows after leaving the tab and coming back, the offline empty view, and
 * paging. That last check uses posts the test creates through `call`, taking the feed past its
 * first page.
 */
package com.cydelix.yml.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.CommunityItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The Circle tab with its hot posts, gallery and latest posts, and the rows that open them. */
public class CommunityFeedTest extends CommunityTestBase {

    private static List<String> titles(CommunityFragment circle) {
        List<String> titles = new ArrayList<>();
        // The adapter also holds items that are not CommunityItem, which are skipped, so the list
        // has only post titles in display order.
        for (DisplayableItem item : circle.adapter.getItems()) {
            if (item instanceof CommunityItem) {
                titles.add(((CommunityItem) item).title);
            }
        }
        return titles;
    }

    /** A tab of the feed is a radio button: a tap checks it, and no click listener answers. */
    private void chooseTab(CommunityFragment circle, int id) throws Exception {
        circle.getView().findViewById(id).performClick();
        run(1500);
    }

    private Activity clickRow(CommunityFragment circle, int position) throws Exception {
        // Scrolling first makes sure a holder exists for the position, since
        // findViewHolderForLayoutPosition returns null for rows not laid out.
        circle.recyclerView.scrollToPosition(position);
        run(300);
        return click(circle.recyclerView.findViewHolderForLayoutPosition(position).itemView);
    }

    @Test
    public void theCircleShowsHotPostsAndTheLatestPostsAndTheirRowsOpenThem() throws Exception {
        CommunityFragment circle = openCircle();
        // The hot tab is the default and lists two posts.
        assertEquals(List.of("双眼皮术后护理要点", "冬季护肤指南"), titles(circle));
        Activity hot = clickRow(circle, 1);
        assertTrue(hot instanceof ForumOrPopularDetailActivity);
        assertEquals("冬季护肤指南", ((TextView) hot.findViewById(R.id.title)).getText().toString());

        chooseTab(circle, R.id.rb_new);
        // The latest tab lists a topic first and the diary last, and the two kinds open different
        // screens.
        assertEquals(List.of("光子嫩肤做几次合适？", "半个月了", "双眼皮第一天"), titles(circle));
        Activity topic = clickRow(circle, 0);
        assertTrue(topic instanceof ForumOrPopularDetailActivity);
        assertEquals("话题详情", ((TextView) topic.findViewById(R.id.tv_custom_title)).getText().toString());
        Activity diary = clickRow(circle, 2);
        assertTrue(diary instanceof DiaryDetailActivity);
        assertEquals("双眼皮第一天", ((TextView) diary.findViewById(R.id.home_diary_title)).getText().toString());
    }

    @Test
    public void backOnTheCircleTabTheCheckedSubTabAndItsPostsAgree() throws Exception {
        CommunityFragment circle = openCircle();
        chooseTab(circle, R.id.rb_new);
        TabHost tabs = circle.getActivity().findViewById(android.R.id.tabhost);
        // Leaving for tab 0 and returning to tab 2 rebuilds the Circle view, and afterwards the
        // hot sub-tab is checked and the feed shows hot posts again.
        tabs.setCurrentTab(0);
        run(1000);
        tabs.setCurrentTab(2);
        run(1500);
        RadioGroup subTabs = circle.getView().findViewById(R.id.id_forum_radiogroup);
        assertEquals(R.id.rb_coptic, subTabs.getCheckedRadioButtonId());
        assertEquals(List.of("双眼皮术后护理要点", "冬季护肤指南"), titles(circle));
    }

    @Test
    public void theAvatarOfALatestPostOpensItsAuthorsHomepage() throws Exception {
        CommunityFragment circle = openCircle();
        chooseTab(circle, R.id.rb_new);
        View row = circle.recyclerView.findViewHolderForLayoutPosition(0).itemView;
        Activity homepage = click(row.findViewById(R.id.avatar));
        assertTrue(homepage instanceof UserHomepageActivity);
        assertEquals("小美", ((UserHomepageActivity) homepage).titleView.getText().toString());
    }

    @Test
    public void theAvatarOfAHotPostOpensNothingAfterTheLatestPostsWereShown() throws Exception {
        CommunityFragment circle = openCircle();
        chooseTab(circle, R.id.rb_new);
        chooseTab(circle, R.id.rb_coptic);
        View row = circle.recyclerView.findViewHolderForLayoutPosition(0).itemView;
        // Hot rows recycled after the latest list was shown must not keep the avatar listener that
        // latest rows set.
        assertFalse(row.findViewById(R.id.avatar).hasOnClickListeners());
    }

    @Test
    public void theGalleryPutsTheMostPraisedPostFirst() throws Exception {
        login("13800000002");
        // User 2 praises post 6001 before the feed opens, so the gallery sorts that diary first.
        call("community.praise", params("target_id", "6001", "type", "1", "cancel", "0"));
        CommunityFragment circle = openCircle();
        chooseTab(circle, R.id.rb_gallery);
        assertEquals("双眼皮第一天", titles(circle).get(0));
        chooseTab(circle, R.id.rb_new);
        // Returning to the latest tab restores newest-first order, unaffected by the gallery's
        // praise order.
        assertEquals("光子嫩肤做几次合适？", titles(circle).get(0));
    }

    @Test
    public void offlineTheCircleShowsTheNoNetworkView() throws Exception {
        goOffline();
        CommunityFragment circle = openCircle();
        // Offline, the adapter is empty and the shared empty view shows the weak-network message.
        assertEquals(0, circle.adapter.getItemCount());
        TextView empty = circle.getView().findViewById(R.id.customempty_text);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("网络不给力，请稍后重试", empty.getText().toString());
    }

    /** Scrolls the feed to its last row and lets the scroll settle, which asks for the next page. */
    private void scrollToEnd(CommunityFragment circle) throws Exception {
        RecyclerView list = circle.getView().findViewById(R.id.customrecyclerview_recyclerview);
        // smoothScrollToPosition on the last index drives the scroll listener the way a user fling
        // would.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        run(2000);
    }

    @Test
    public void aPageThatFailedOfflineIsAskedForAgain() throws Exception {
        login("13800000001");
        for (int i = 1; i <= 10; i++) {
            // Ten new topics push the three seeded posts off the first page of the latest tab.
            call("community.postTopic", params("cate_id", "31", "title", "话题" + i, "content", "内容" + i, "pic", ""));
        }
        CommunityFragment circle = openCircle();
        chooseTab(circle, R.id.rb_new);
        assertEquals(10, titles(circle).size());

        goOffline();
        scrollToEnd(circle);
        // The request for page 2 failed offline, so currentPage stays at 1 and the next scroll
        // asks for page 2 again.
        assertEquals(1, circle.currentPage);
        goOnline();
        scrollToEnd(circle);
        assertEquals(2, circle.currentPage);
        List<String> titles = titles(circle);
        // Page 2 adds the three seeded posts to the ten new ones, giving 13, and the oldest, the
        // diary, comes last at index 12.
        assertEquals(13, titles.size());
        assertEquals("双眼皮第一天", titles.get(12));
    }
}
