/*
 * Drives diary publishing from order choice to a submitted entry, then reads that entry back from
 * the author's homepage. A finished order goes straight to the after step. An unfinished order
 * passes through the before step, whose photos and rating carry into the after step. Both success
 * tests share fillAndSubmit and openNewestDiary, so they check published data the same way.
 */
package com.cydelix.yml.community.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.yml.R;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.OrderItem;
import com.cydelix.yml.common.models.PublishItem;
import com.cydelix.yml.community.CommunityTestBase;
import com.cydelix.yml.community.RelateDiaryActivity;
import com.cydelix.yml.community.UserHomepageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Publishing a treatment diary. A finished order adds an entry (after step only); an order not yet finished
 * starts the diary with photos and a rating first. Photos come from the library's picker.
 */
public class PublishDiaryTest extends CommunityTestBase {

    /** Fills the after step: title, text, a photo in each effect slot and one more in the grid, then submits. */
    private void fillAndSubmit(PublishDiaryAfterActivity after, String title) throws Exception {
        ((EditText) after.findViewById(R.id.titleEdit)).setText(title);
        ((EditText) after.findViewById(R.id.contentEdit)).setText("效果很自然。");
        // One photo is picked for each child of photoContainer, so the number of picks follows the
        // layout's slot count.
        ViewGroup slots = after.findViewById(R.id.photoContainer);
        for (int i = 0; i < slots.getChildCount(); i++) {
            View slot = slots.getChildAt(i);
            pick(after, slot::performClick, photo("effect" + i));
        }
        // The grid sits inside the pic-selector include; it takes one extra photo beyond the
        // effect slots.
        pickInGrid(after, after.findViewById(R.id.id_publish_after_pic_selector).findViewById(R.id.gv_image_selector), photo("extra"));
        click(after.findViewById(R.id.btn_custom_title_right));
        // Submission is asynchronous; run lets it finish before the toast and the finishing state
        // are read.
        run(2000);
    }

    /** The user's newest diary as the related-diary page of his homepage's diary tab shows it. */
    private RelateDiaryActivity openNewestDiary(String uid) throws Exception {
        UserHomepageActivity homepage = open(UserHomepageActivity.class,
                navigate(from -> ActivityNavigator.openUserHomepage(from, uid)));
        // The tab loads before the scroll, and the scroll plus run binds row 1 so its view holder
        // is not null.
        homepage.findViewById(R.id.user_info_radio_2).performClick();
        run(1500);
        CustomRecyclerView list = homepage.findViewById(R.id.recycler_view);
        list.scrollToPosition(1);
        run(300);
        return (RelateDiaryActivity) click(list.findViewHolderForLayoutPosition(1).itemView);
    }

    @Test
    public void aFinishedOrderAddsAnEntryWithItsPhotos() throws Exception {
        login("13800000001");
        click(openCircle().getView().findViewById(R.id.btn_custom_title_right));
        Dialog publishDialog = ShadowDialog.getLatestDialog();
        // The diary option in the Circle's publish dialog opens the order list, which here holds
        // exactly one order.
        ChooseRelationOrderActivity orders = (ChooseRelationOrderActivity) click(publishDialog.findViewById(R.id.diary_tv));
        assertEquals(1, orders.adapter.getItemCount());
        View order = row(orders.recyclerView, 0);
        assertEquals("光子嫩肤", text(order, R.id.item_name));
        // Tapping the order opens the after step and finishes the order list.
        PublishDiaryAfterActivity after = (PublishDiaryAfterActivity) click(order);
        assertTrue(orders.isFinishing());
        assertEquals("光子嫩肤", text(after.getWindow().getDecorView(), R.id.id_publish_after_name));

        fillAndSubmit(after, "做完一周");
        assertEquals("发布成功", toast());
        assertTrue(after.isFinishing());

        RelateDiaryActivity diary = openNewestDiary("1");
        CustomRecyclerView entries = diary.findViewById(R.id.recyclerview);
        View entry = row(entries, 1);
        assertEquals("做完一周", text(entry, R.id.community_ppp_title));
        // Four pictures are expected: one per effect slot plus the grid's extra photo. This count
        // holds only while the layout has three slots.
        assertEquals(4, ((ViewGroup) entry.findViewById(R.id.community_pic)).getChildCount());
    }

    @Test
    public void anOrderNotYetFinishedStartsTheDiaryWithPhotosAndARating() throws Exception {
        login("13800000001");
        // Funds the account and buys a second item, giving a not-yet-finished order whose id is
        // kept.
        fund("1");
        String orderId = buy("3002", "");

        ChooseRelationOrderActivity orders = open(ChooseRelationOrderActivity.class,
                navigate(ActivityNavigator::openChooseRelationOrder));
        assertEquals(2, orders.adapter.getItemCount());
        // The order list's row order is not relied on, so the new order's row is found by its id.
        int position = ((OrderItem) orders.adapter.getItem(0)).id.equals(orderId) ? 0 : 1;
        View order = row(orders.recyclerView, position);
        assertEquals("内切祛眼袋", text(order, R.id.item_name));
        PublishDiaryBeforeActivity before = (PublishDiaryBeforeActivity) click(order);

        pickInGrid(before, before.findViewById(R.id.id_publish_before_pic_selector).findViewById(R.id.gv_image_selector),
                photo("start0"), photo("start1"));
        ((RatingBar) before.findViewById(R.id.id_publish_before_score)).setRating(4);
        // Submitting the before step finishes it and opens the after step with the rating already
        // set.
        PublishDiaryAfterActivity after = (PublishDiaryAfterActivity) click(before.findViewById(R.id.btn_custom_title_right));
        assertTrue(before.isFinishing());
        assertEquals(4f, ((RatingBar) after.findViewById(R.id.id_publish_after_score)).getRating(), 0.01f);

        fillAndSubmit(after, "术前记录");
        assertEquals("发布成功", toast());

        RelateDiaryActivity diary = openNewestDiary("1");
        View head = row(diary.findViewById(R.id.recyclerview), 0);
        assertEquals(4f, ((RatingBar) head.findViewById(R.id.score_rating)).getRating(), 0.01f);
        // The before step's two photos and rating end up on the diary's head row, and the after
        // step's entry sits at row 1.
        assertEquals(2, ((LinearLayout) head.findViewById(R.id.diary_pictures_container)).getChildCount());
        assertEquals("术前记录", text(row(diary.findViewById(R.id.recyclerview), 1), R.id.community_ppp_title));
    }

    @Test
    public void aMissingTitleTextOrEffectPhotoIsRefused() throws Exception {
        login("13800000001");
        // A hand-built item opens the after step directly, so validation is tested without going
        // through the order list.
        PublishItem item = new PublishItem();
        item.type = 2;
        item.orderId = "2024120100000002";
        item.name = "光子嫩肤";
        PublishDiaryAfterActivity after = open(PublishDiaryAfterActivity.class,
                navigate(from -> ActivityNavigator.openPublishDiaryAfter(from, item)));
        View submit = after.findViewById(R.id.btn_custom_title_right);
        // Checks run in a fixed order (title, content, effect photos). Each refusal shows a toast
        // and leaves the page open.
        click(submit);
        assertEquals("请输入标题", toast());
        ((EditText) after.findViewById(R.id.titleEdit)).setText("做完一周");
        click(submit);
        assertEquals("请输入日记内容", toast());
        ((EditText) after.findViewById(R.id.contentEdit)).setText("效果很自然。");
        ViewGroup slots = after.findViewById(R.id.photoContainer);
        // Filling only the first slot is still refused, so every effect slot must hold a photo.
        pick(after, slots.getChildAt(0)::performClick, photo("effect0"));
        click(submit);
        assertEquals("请先选择效果图", toast());
        assertFalse(after.isFinishing());
    }
}
