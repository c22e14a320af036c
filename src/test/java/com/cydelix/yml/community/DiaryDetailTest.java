/*
 * Exercises the diary detail screen, opened through ActivityNavigator with an author id of 2 and a
 * chosen entry id. It covers the diary's fields and input bar, comments and replies sent through
 * the input bar, and empty input. It also checks that praise and collect survive reopening and can
 * be undone, that logged-out taps bounce to login, and that the share dialog reports the diary.
 * Adapter item 0 is the diary itself, so the first comment sits at index 1.
 */
package com.cydelix.yml.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.cydelix.yml.R;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.CommentItem;
import com.cydelix.yml.user.info.LoginOrRegisterActivity;
import com.cydelix.yml.view.ShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A diary: reading it, commenting and replying, praise, collect and report. */
public class DiaryDetailTest extends CommunityTestBase {

    /** Opens entry 6002 of user 2's diary as a feed row does. */
    private DiaryDetailActivity openDiary(String id) throws Exception {
        // The author id is fixed at 2 while the entry id varies, matching how a feed row opens a
        // diary.
        return open(DiaryDetailActivity.class, navigate(from -> ActivityNavigator.openDiaryDetail(from, "2", id)));
    }

    @Test
    public void showsTheDiaryWithItsAuthorProjectAndInputBar() throws Exception {
        DiaryDetailActivity diary = openDiary("6002");
        assertEquals("半个月了", text(diary, R.id.home_diary_title));
        assertEquals("第15天", text(diary, R.id.home_diary_day));
        assertEquals("眼睛会说话", text(diary, R.id.home_diary_user_nickname));
        assertEquals("基本消肿，线条很自然。", text(diary, R.id.home_diary_content));
        // The input bar shows only once a diary has loaded.
        assertEquals(View.VISIBLE, diary.commentBar.getVisibility());
    }

    @Test
    public void aRemovedDiaryShowsNoDetailAndNoInputBar() throws Exception {
        DiaryDetailActivity diary = openDiary("9999");
        assertEquals(0, diary.adapter.getItemCount());
        // For an entry the server lacks, the adapter stays empty and the input bar is hidden, so
        // no comment can be sent.
        assertEquals(View.GONE, diary.commentBar.getVisibility());
    }

    @Test
    public void aCommentAppearsUnderTheDiaryAndAReplyUnderTheComment() throws Exception {
        login("13800000001");
        DiaryDetailActivity diary = openDiary("6002");
        send(diary.commentInput, "恢复得真好");
        assertEquals("评论成功", toast());
        // The comment counter rises from 0 to 1 once the server accepts the comment.
        assertEquals("1", text(diary, R.id.home_diary_discuss));
        // Index 1 is the first comment, because index 0 holds the diary.
        CommentItem comment = (CommentItem) diary.adapter.getItem(1);
        assertEquals("恢复得真好", comment.content);
        assertEquals("小美", comment.nickname);

        login("13800000002");
        // Reopening as user 2 loads the comment from the server, since it is not carried over from
        // the first screen.
        diary = openDiary("6002");
        diary.recyclerView.scrollToPosition(1);
        run(300);
        View row = diary.recyclerView.findViewHolderForLayoutPosition(1).itemView;
        // Tapping a comment's text turns the input into a reply to that comment's author, as the
        // hint shows.
        click(row.findViewById(R.id.content));
        assertEquals("回复 小美", diary.commentInput.getHint().toString());
        send(diary.commentInput, "谢谢");
        comment = (CommentItem) diary.adapter.getItem(1);
        // The reply is attached to the comment, with user 2 as author and user 1 as the one
        // replied to.
        assertEquals(1, comment.replyItems.size());
        assertEquals("眼睛会说话", comment.replyItems.get(0).nickname);
        assertEquals("小美", comment.replyItems.get(0).to_nickname);
        assertEquals("谢谢", comment.replyItems.get(0).content);
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        login("13800000001");
        DiaryDetailActivity diary = openDiary("6002");
        send(diary.commentInput, "");
        // Empty input is refused on the client side: the counter stays 0 and the adapter keeps
        // only the diary.
        assertEquals("请输入评论内容", toast());
        assertEquals("0", text(diary, R.id.home_diary_discuss));
        assertEquals(1, diary.adapter.getItemCount());
    }

    @Test
    public void praiseAndCollectAreKeptByTheServerAndUndone() throws Exception {
        login("13800000001");
        DiaryDetailActivity diary = openDiary("6002");
        click(diary.findViewById(R.id.diary_img_praise));
        click(diary.findViewById(R.id.diary_img_collection));
        // Praise raises the praise counter, while collect has no counter of its own.
        assertEquals("1", text(diary, R.id.home_diary_praise));

        // A fresh open shows both boxes checked, which proves the server kept them.
        diary = openDiary("6002");
        CheckBox praise = diary.findViewById(R.id.diary_img_praise);
        CheckBox collect = diary.findViewById(R.id.diary_img_collection);
        assertTrue(praise.isChecked());
        assertTrue(collect.isChecked());
        assertEquals("1", text(diary, R.id.home_diary_praise));
        click(praise);
        click(collect);
        // Unchecking praise brings the counter back to 0, and a further open shows both boxes
        // cleared.
        assertEquals("0", text(diary, R.id.home_diary_praise));

        diary = openDiary("6002");
        assertFalse(((CheckBox) diary.findViewById(R.id.diary_img_praise)).isChecked());
        assertFalse(((CheckBox) diary.findViewById(R.id.diary_img_collection)).isChecked());
    }

    @Test
    public void praiseAndCollectWhenLoggedOutFlipBackAndOpenLogin() throws Exception {
        DiaryDetailActivity diary = openDiary("6002");
        CheckBox praise = diary.findViewById(R.id.diary_img_praise);
        CheckBox collect = diary.findViewById(R.id.diary_img_collection);
        // Each logged-out tap opens the login screen, unchecks the box and leaves the praise count
        // unchanged.
        assertTrue(click(praise) instanceof LoginOrRegisterActivity);
        assertTrue(click(collect) instanceof LoginOrRegisterActivity);
        assertFalse(praise.isChecked());
        assertFalse(collect.isChecked());
        assertEquals("0", text(diary, R.id.home_diary_praise));
    }

    @Test
    public void theShareDialogOffersReportButNotDelete() throws Exception {
        DiaryDetailActivity diary = openDiary("6002");
        click(diary.findViewById(R.id.btn_custom_title_right));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        // For a diary opened this way the dialog hides delete, and reporting toasts success and
        // closes the dialog.
        assertEquals(View.GONE, share.findViewById(R.id.remove_btn).getVisibility());
        click(share.findViewById(R.id.report_btn));
        assertEquals("举报成功", toast());
        assertFalse(share.isShowing());
    }
}
