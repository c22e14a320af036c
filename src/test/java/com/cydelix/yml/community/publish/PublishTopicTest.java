/*
 * Covers topic publishing. The path runs from the Circle's publish dialog to the tag picker (a
 * category, then optionally a child tag), then to the publish screen and its submit. A topic
 * posted from the Circle must then head the Circle's gallery feed with its title, tag and photos.
 * The tag-only, validation and logged-out tests open the screens directly or stop at the dialog.
 */
package com.cydelix.yml.community.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.yml.R;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.community.CommunityFragment;
import com.cydelix.yml.community.CommunityTestBase;
import com.cydelix.yml.community.ForumOrPopularDetailActivity;
import com.cydelix.yml.user.info.LoginOrRegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Publishing a topic from the Circle tab, through the tag picker, with photos from the library's picker. */
public class PublishTopicTest extends CommunityTestBase {

    /** Taps the Circle's title-bar publish button and returns the dialog it shows. */
    private Dialog openPublishDialog(CommunityFragment circle) throws Exception {
        // getLatestDialog returns the last dialog shown, so this relies on the tap showing the
        // dialog synchronously.
        click(circle.getView().findViewById(R.id.btn_custom_title_right));
        return ShadowDialog.getLatestDialog();
    }

    private PublishForumActivity openPublishForum(String cateId, String cateName) throws Exception {
        return open(PublishForumActivity.class, navigate(from -> ActivityNavigator.openPublishForum(from, cateId, cateName)));
    }

    private void submit(PublishForumActivity publish) throws Exception {
        click(publish.findViewById(R.id.btn_custom_title_right));
        // Submission uploads before finishing; run lets it complete so the toast and the finishing
        // state can be read.
        run(1500);
    }

    @Test
    public void aTopicPostedFromTheCircleShowsInTheGalleryWithItsTagAndPhotos() throws Exception {
        login("13800000001");
        CommunityFragment circle = openCircle();
        // The gallery tab is selected first, so the feed checked after publishing is that tab's
        // list.
        circle.getView().findViewById(R.id.rb_gallery).performClick();
        run(1500);
        Dialog publishDialog = openPublishDialog(circle);
        ChooseTagActivity tags = (ChooseTagActivity) click(publishDialog.findViewById(R.id.topic_tv));
        // A category that has child tags reveals the child container instead of opening the
        // publish screen.
        click(withText(tags.findViewById(R.id.categoryContainer), "皮肤"));
        assertEquals(View.VISIBLE, tags.findViewById(R.id.childContainer).getVisibility());
        // A child tag opens the publish screen and finishes the picker; the label combines
        // category and child as 皮肤【美白】.
        PublishForumActivity publish = (PublishForumActivity) click(withText(tags.findViewById(R.id.childContainer), "美白"));
        assertTrue(tags.isFinishing());
        assertEquals("皮肤【美白】", text(publish, R.id.categoryNameView));

        ((EditText) publish.findViewById(R.id.postTitleEdit)).setText("美白针有用吗");
        ((EditText) publish.findViewById(R.id.postContentEdit)).setText("想听听大家的经验。");
        pickInGrid(publish, publish.findViewById(R.id.gv_image_selector), photo("a"), photo("b"));
        submit(publish);
        assertEquals("发布成功", toast());
        assertTrue(publish.isFinishing());

        // The fragment's feed shows the new topic at row 0 without being reopened.
        CustomRecyclerView feed = circle.getView().findViewById(R.id.id_forum_recyclerview);
        View first = feed.findViewHolderForLayoutPosition(0).itemView;
        // The topic title is read from the view with id time_text, and the tag from remark_text.
        assertEquals("美白针有用吗", ((TextView) first.findViewById(R.id.time_text)).getText().toString());
        assertEquals("美白", ((TextView) first.findViewById(R.id.remark_text)).getText().toString());
        ForumOrPopularDetailActivity topic = (ForumOrPopularDetailActivity) click(first);
        // Both picked photos reach the detail's picture container.
        assertEquals(2, ((ViewGroup) topic.findViewById(R.id.pictures_container)).getChildCount());
    }

    @Test
    public void aCategoryWithoutChildTagsIsTheTagItself() throws Exception {
        login("13800000001");
        ChooseTagActivity tags = open(ChooseTagActivity.class, navigate(ActivityNavigator::openChooseTag));
        // A category with no child tags opens the publish screen directly, labelled with the
        // category name alone.
        PublishForumActivity publish = (PublishForumActivity) click(withText(tags.findViewById(R.id.categoryContainer), "注射"));
        assertEquals("注射", text(publish, R.id.categoryNameView));
    }

    @Test
    public void aMissingTitleTextOrPhotoIsRefused() throws Exception {
        login("13800000001");
        PublishForumActivity publish = openPublishForum("31", "皮肤【美白】");
        // Validation order is title, then content, then photos; every refusal keeps the screen
        // open.
        submit(publish);
        assertEquals("请输入帖子标题", toast());
        ((EditText) publish.findViewById(R.id.postTitleEdit)).setText("美白针有用吗");
        submit(publish);
        assertEquals("请完善帖子内容", toast());
        ((EditText) publish.findViewById(R.id.postContentEdit)).setText("想听听大家的经验。");
        submit(publish);
        assertEquals("请选择帖子图片", toast());
        assertFalse(publish.isFinishing());
    }

    @Test
    public void publishingWhenLoggedOutOpensLogin() throws Exception {
        CommunityFragment circle = openCircle();
        // The dialog is opened anew for each option, and both options lead to login when logged
        // out.
        assertTrue(click(openPublishDialog(circle).findViewById(R.id.topic_tv)) instanceof LoginOrRegisterActivity);
        assertTrue(click(openPublishDialog(circle).findViewById(R.id.diary_tv)) instanceof LoginOrRegisterActivity);
    }
}
