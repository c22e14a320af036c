package com.cydelix.yml.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.CommunityItem;
import com.cydelix.yml.index.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** J32: the Circle tab with its hot posts, gallery and latest posts, and the rows that open them. */
public class CommunityFeedTest extends CommunityTestBase {

    /** Opens the app's main screen and taps the Circle tab. */
    private CommunityFragment openCircle() throws Exception {
        MainActivity main = open(MainActivity.class);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        run(1500);
        return (CommunityFragment) main.getSupportFragmentManager().findFragmentByTag("美圈");
    }

    private static List<String> titles(CommunityFragment circle) {
        List<String> titles = new ArrayList<>();
        for (DisplayableItem item : circle.adapter.getItems()) {
            titles.add(((CommunityItem) item).title);
        }
        return titles;
    }

    /** A tab of the feed is a radio button: a tap checks it, and no click listener answers. */
    private void chooseTab(CommunityFragment circle, int id) throws Exception {
        circle.getView().findViewById(id).performClick();
        run(1500);
    }

    private Activity clickRow(CommunityFragment circle, int position) throws Exception {
        circle.recyclerView.scrollToPosition(position);
        run(300);
        return click(circle.recyclerView.findViewHolderForLayoutPosition(position).itemView);
    }

    @Test
    public void theCircleShowsHotPostsAndTheLatestPostsAndTheirRowsOpenThem() throws Exception {
        CommunityFragment circle = openCircle();
        assertEquals(List.of("双眼皮术后护理要点", "冬季护肤指南"), titles(circle));
        Activity hot = clickRow(circle, 1);
        assertTrue(hot instanceof ForumOrPopularDetailActivity);
        assertEquals("冬季护肤指南", ((TextView) hot.findViewById(R.id.title)).getText().toString());

        chooseTab(circle, R.id.rb_new);
        assertEquals(List.of("光子嫩肤做几次合适？", "半个月了", "双眼皮第一天"), titles(circle));
        Activity topic = clickRow(circle, 0);
        assertTrue(topic instanceof ForumOrPopularDetailActivity);
        assertEquals("话题详情", ((TextView) topic.findViewById(R.id.tv_custom_title)).getText().toString());
        Activity diary = clickRow(circle, 2);
        assertTrue(diary instanceof DiaryDetailActivity);
        assertEquals("双眼皮第一天", ((TextView) diary.findViewById(R.id.home_diary_title)).getText().toString());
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
    public void theGalleryPutsTheMostPraisedPostFirst() throws Exception {
        login("13800000002");
        request("community.praise", "target_id", "6001", "type", "1", "cancel", "0");
        CommunityFragment circle = openCircle();
        chooseTab(circle, R.id.rb_gallery);
        assertEquals("双眼皮第一天", titles(circle).get(0));
        chooseTab(circle, R.id.rb_new);
        assertEquals("光子嫩肤做几次合适？", titles(circle).get(0));
    }

    @Test
    public void offlineTheCircleShowsTheNoNetworkView() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CommunityFragment circle = openCircle();
        assertEquals(0, circle.adapter.getItemCount());
        TextView empty = circle.getView().findViewById(R.id.customempty_text);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("网络不给力，请稍后重试", empty.getText().toString());
    }
}
