/*
 * Exercises a user's homepage: its profile text, the diary and topic tabs that reload one shared
 * adapter, and the follow checkbox. Follow state and the fan count are checked on the page that
 * was tapped and again on a fresh instance, so both must round-trip through the server. The fan
 * count also opens the fan list.
 */
package com.cydelix.yml.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cydelix.yml.Backend;
import com.cydelix.yml.R;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.CommunityItem;
import com.cydelix.yml.index.MainActivity;
import com.cydelix.yml.user.MyFollowOrFansActivity;
import com.cydelix.yml.user.info.LoginOrRegisterActivity;

import org.junit.Test;

/** A user's homepage: profile and tabs, following, and the fan list behind the count. */
public class UserHomepageTest extends CommunityTestBase {

    private UserHomepageActivity openHomepage(String uid) throws Exception {
        return open(UserHomepageActivity.class, navigate(from -> ActivityNavigator.openUserHomepage(from, uid)));
    }

    /**
     * A one-argument overload for views already found, alongside the base class's activity-and-id
     * form.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void showsTheProfileAndTheDiariesAndTopicsTabs() throws Exception {
        UserHomepageActivity homepage = openHomepage("2");
        assertEquals("眼睛会说话", homepage.titleView.getText().toString());
        assertEquals("简  介：分享我的变美日记。", text(homepage.findViewById(R.id.shop_brief)));
        assertEquals("粉丝 0", homepage.fansView.getText().toString());

        // Both tabs refill the same adapter, so each count is read only after its own tab's run.
        // The diary tab also hides the feed container.
        homepage.findViewById(R.id.user_info_radio_2).performClick();
        run(1500);
        assertEquals(View.GONE, homepage.feedContainer.getVisibility());
        // Two items, with the diary at position 1, so position 0 is not a diary item.
        assertEquals(2, homepage.adapter.getItemCount());
        assertEquals("半个月了", ((CommunityItem) homepage.adapter.getItem(1)).title);
        homepage.recyclerView.scrollToPosition(1);
        run(300);
        // A diary row on the homepage opens the related-diary list, not a diary detail.
        Activity relate = click(homepage.recyclerView.findViewHolderForLayoutPosition(1).itemView);
        assertTrue(relate instanceof RelateDiaryActivity);

        homepage.findViewById(R.id.user_info_radio_3).performClick();
        run(1500);
        // After the topic tab loads, the same adapter holds one item.
        assertEquals(1, homepage.adapter.getItemCount());

        // A user who gave no birth date shows no age.
        new Backend(server).user("2").put("birth", "");
        // The server record is changed and then a new instance is opened, so the age label is
        // rebuilt from fresh data and shows only its prefix.
        assertEquals("年  龄：", text(openHomepage("2").findViewById(R.id.shop_age)));
    }

    @Test
    public void followIsHiddenOnOnesOwnPageAndSeenOnAnothersAfterTheHomePage() throws Exception {
        login("13800000001");
        // The home page fades in its title bar's white background.
        open(MainActivity.class);
        // Uid "1" is the account logged in above, so its own page hides the follow button.
        assertEquals(View.GONE, openHomepage("1").followCheck.getVisibility());
        CheckBox follow = openHomepage("2").followCheck;
        assertEquals(View.VISIBLE, follow.getVisibility());
        // 255 is full alpha: after the home page has run, the follow button's background is fully
        // opaque.
        assertEquals(255, follow.getBackground().getAlpha());
    }

    @Test
    public void followingAddsAFanThatTheFanListShowsAndUnfollowingRemovesIt() throws Exception {
        login("13800000001");
        UserHomepageActivity homepage = openHomepage("2");
        // Following updates the checkbox text and the fan count in place, without reloading.
        click(homepage.followCheck);
        assertEquals("√ 已关注", homepage.followCheck.getText().toString());
        assertEquals("粉丝 1", homepage.fansView.getText().toString());

        homepage = openHomepage("2");
        assertTrue(homepage.followCheck.isChecked());
        // The fan count is tappable; its list's header and row show the single follower.
        Activity fans = click(homepage.fansView);
        assertTrue(fans instanceof MyFollowOrFansActivity);
        assertEquals("关注ta的人：1", text(fans.findViewById(R.id.tv_my_follow_header)));
        assertEquals("小美", text(fans.findViewById(R.id.nickname)));

        // Unfollowing from the older instance still lowers the count. A fresh instance confirms
        // the server now shows the unfollowed label.
        click(homepage.followCheck);
        assertEquals("粉丝 0", homepage.fansView.getText().toString());
        CheckBox follow = openHomepage("2").followCheck;
        assertEquals("+ 关注", follow.getText().toString());
    }

    @Test
    public void followWhenLoggedOutFlipsBackAndOpensLogin() throws Exception {
        UserHomepageActivity homepage = openHomepage("2");
        // When logged out, the tap opens login, the checkbox flips back, and the fan count stays
        // unchanged.
        assertTrue(click(homepage.followCheck) instanceof LoginOrRegisterActivity);
        assertFalse(homepage.followCheck.isChecked());
        assertEquals("粉丝 0", homepage.fansView.getText().toString());
    }
}
