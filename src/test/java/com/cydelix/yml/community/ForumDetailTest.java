/*
 * Drives the topic and hot-post detail screen end to end, opening it through ActivityNavigator
 * intents. Every test opens a fresh activity, so a comment, praise, collect or deletion that is
 * still there after reopening must have come back from the server, not from the earlier instance.
 * Logging in as different accounts between opens is how the author and non-author paths are
 * reached. The "more" dialog is read back through Robolectric's latest-dialog shadow.
 */
package com.cydelix.yml.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.yml.R;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.CommentItem;
import com.cydelix.yml.common.models.CommentReplyItem;
import com.cydelix.yml.user.MyPublishActivity;
import com.cydelix.yml.user.info.LoginOrRegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Topics and hot posts: reading, commenting and replying, praise, collect, report and delete. */
public class ForumDetailTest extends CommunityTestBase {

    /**
     * Topics go through openForumDetail and hot posts through openPopularDetail, but both land in
     * the same activity class; the title-bar text is what tells them apart.
     */
    private ForumOrPopularDetailActivity openTopic(String id) throws Exception {
        return open(ForumOrPopularDetailActivity.class, navigate(from -> ActivityNavigator.openForumDetail(from, "1", id)));
    }

    private ForumOrPopularDetailActivity openHotPost(String id) throws Exception {
        return open(ForumOrPopularDetailActivity.class, navigate(from -> ActivityNavigator.openPopularDetail(from, "3", id)));
    }

    /**
     * getLatestDialog returns whichever dialog was shown last, so if the tap showed no dialog, an
     * older one would be returned.
     */
    private Dialog openMore(ForumOrPopularDetailActivity post) throws Exception {
        click(post.findViewById(R.id.btn_custom_title_right));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aTopicShowsItsTextTagAndAuthor() throws Exception {
        ForumOrPopularDetailActivity topic = openTopic("6003");
        assertEquals("话题详情", text(topic, R.id.tv_custom_title));
        assertEquals("光子嫩肤做几次合适？", text(topic, R.id.title));
        assertEquals("第一次做光子，想问问大家一般做几次效果明显。", text(topic, R.id.content));
        assertEquals("小美", text(topic, R.id.name));
        assertEquals(1, ((android.view.ViewGroup) topic.findViewById(R.id.pictures_container)).getChildCount());
        assertEquals(View.VISIBLE, topic.bottomBar.getVisibility());
    }

    @Test
    public void aHotPostShowsItsHtmlAsText() throws Exception {
        ForumOrPopularDetailActivity post = openHotPost("6004");
        // The hot post's body is HTML rendered as text after a delay. The checks use contains, so
        // only each paragraph's presence is asserted, not the spacing between paragraphs.
        run(1500);
        assertEquals("帖子详情", text(post, R.id.tv_custom_title));
        assertEquals("冬季护肤指南", text(post, R.id.title));
        String content = text(post, R.id.content);
        assertTrue(content, content.contains("冬季空气干燥，保湿是第一步。"));
        assertTrue(content, content.contains("注意防晒，温和清洁。"));
    }

    @Test
    public void anOtherTypeLoadsNothing() throws Exception {
        Intent intent = navigate(from -> ActivityNavigator.openForumDetail(from, "1", "6003"));
        // Overwrites the type extra that the navigator set. The activity then loads no comments
        // and keeps the bottom bar hidden.
        intent.putExtra("type", 1);
        ForumOrPopularDetailActivity post = open(ForumOrPopularDetailActivity.class, intent);
        assertEquals(0, post.commentAdapter.getItemCount());
        assertEquals(View.GONE, post.bottomBar.getVisibility());
    }

    @Test
    public void aRemovedTopicShowsTheDeletedView() throws Exception {
        // For this id the screen must show the deleted-post empty view, and it hides the bottom
        // bar so nothing can be commented on.
        ForumOrPopularDetailActivity topic = openTopic("9999");
        assertEquals("该帖子已被删除", text(topic, R.id.customempty_text));
        assertEquals(View.GONE, topic.bottomBar.getVisibility());
    }

    @Test
    public void aCommentAppearsUnderTheTopicAndTheAuthorRepliesToIt() throws Exception {
        login("13800000002");
        ForumOrPopularDetailActivity topic = openTopic("6003");
        send(topic.commentInput, "做三到五次");
        assertEquals("1", text(topic, R.id.comment_cnt));
        // The new comment sits at adapter position 1, so position 0 is not a comment.
        assertEquals("做三到五次", ((CommentItem) topic.commentAdapter.getItem(1)).content);

        login("13800000001");
        // Reopening as another account reads the comment back from the server. The scroll followed
        // by run lets the list bind row 1, because findViewHolderForLayoutPosition returns null
        // for unbound rows.
        topic = openTopic("6003");
        topic.recyclerView.scrollToPosition(1);
        run(300);
        // Tapping a comment's content switches the input into reply mode, shown by a hint naming
        // the commenter. The next send then becomes a reply nested in that comment's replyItems
        // instead of a new comment.
        click(topic.recyclerView.findViewHolderForLayoutPosition(1).itemView.findViewById(R.id.content));
        assertEquals("回复 眼睛会说话", topic.commentInput.getHint().toString());
        send(topic.commentInput, "多谢");
        CommentReplyItem reply = ((CommentItem) topic.commentAdapter.getItem(1)).replyItems.get(0);
        assertEquals("小美", reply.nickname);
        assertEquals("眼睛会说话", reply.to_nickname);
        assertEquals("多谢", reply.content);
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        login("13800000002");
        ForumOrPopularDetailActivity topic = openTopic("6003");
        // An empty comment is refused before anything is posted: a toast appears and the comment
        // count stays at 0.
        send(topic.commentInput, "");
        assertEquals("评论内容不能为空", toast());
        assertEquals("0", text(topic, R.id.comment_cnt));
    }

    @Test
    public void praiseAndCollectAreKeptByTheServer() throws Exception {
        login("13800000002");
        ForumOrPopularDetailActivity post = openHotPost("6004");
        click(post.findViewById(R.id.praise_checkbox));
        click(post.findViewById(R.id.collect_checkbox));
        // Only praise shows a count, so collect is checked after reopening through its checkbox
        // state alone.
        assertEquals("1", text(post, R.id.praise_cnt));

        post = openHotPost("6004");
        assertTrue(((CheckBox) post.findViewById(R.id.praise_checkbox)).isChecked());
        assertTrue(((CheckBox) post.findViewById(R.id.collect_checkbox)).isChecked());
        assertEquals("1", text(post, R.id.praise_cnt));
    }

    @Test
    public void praiseAndCollectWhenLoggedOutFlipBackAndOpenLogin() throws Exception {
        ForumOrPopularDetailActivity topic = openTopic("6003");
        CheckBox praise = topic.findViewById(R.id.praise_checkbox);
        CheckBox collect = topic.findViewById(R.id.collect_checkbox);
        // click returns the activity the tap started. When logged out, each checkbox opens login
        // instead of toggling, flips back to unchecked, and leaves the count at 0.
        assertTrue(click(praise) instanceof LoginOrRegisterActivity);
        assertTrue(click(collect) instanceof LoginOrRegisterActivity);
        assertFalse(praise.isChecked());
        assertFalse(collect.isChecked());
        assertEquals("0", text(topic, R.id.praise_cnt));
    }

    @Test
    public void theAuthorDeletesHisTopicFromMyPublishAndItsRowGoes() throws Exception {
        login("13800000001");
        // The topic is reached through My Publish so the test can also see its row vanish from
        // that list after deletion.
        Activity myPublish = open(MyPublishActivity.class, navigate(ActivityNavigator::openMyPublish));
        myPublish.findViewById(R.id.tab_publish_hope).performClick();
        run(1500);
        CustomRecyclerView list = myPublish.findViewById(R.id.list_my_publish);
        ForumOrPopularDetailActivity topic = (ForumOrPopularDetailActivity) click(list.findViewHolderForLayoutPosition(0).itemView);
        assertEquals("光子嫩肤做几次合适？", text(topic, R.id.title));
        Dialog more = openMore(topic);
        assertEquals(View.VISIBLE, more.findViewById(R.id.remove_btn).getVisibility());
        // Remove is shown only to the author. Tapping it toasts, finishes the detail screen, and
        // drops the list's row 0, so no view holder is bound at that position.
        click(more.findViewById(R.id.remove_btn));
        assertEquals("删除成功", toast());
        assertTrue(topic.isFinishing());
        assertNull(list.findViewHolderForLayoutPosition(0));

        // Reopening by id shows the deleted view, which proves the deletion reached the server.
        topic = openTopic("6003");
        assertEquals("该帖子已被删除", text(topic, R.id.customempty_text));
    }

    @Test
    public void othersAndHotPostsOfferOnlyReport() throws Exception {
        login("13800000002");
        // A non-author gets a hidden remove button, and report answers with a success toast.
        Dialog more = openMore(openTopic("6003"));
        assertEquals(View.GONE, more.findViewById(R.id.remove_btn).getVisibility());
        click(more.findViewById(R.id.report_btn));
        assertEquals("举报成功", toast());

        login("13800000003");
        // A third account on a hot post also gets no remove button.
        more = openMore(openHotPost("6004"));
        assertEquals(View.GONE, more.findViewById(R.id.remove_btn).getVisibility());
    }
}
