/*
 * Checks the related-diary list reached from a diary detail. Row 0 carries the rating, project
 * name, and links to the project and shop pages; the rows after it are the diary's entries in
 * order. Tapping an entry is followed into its diary detail, while the project and shop taps are
 * checked only through the intents they start.
 */
package com.cydelix.yml.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.cydelix.yml.R;
import com.cydelix.yml.category.ProjectDetailActivity;
import com.cydelix.yml.category.ShopHomepagectivity;
import com.cydelix.yml.common.model.ActivityNavigator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The related row of a diary lists the diary's entries with its project and shop, each opening its page. */
public class RelateDiaryTest extends CommunityTestBase {

    /**
     * click returns the activity started by tapping the relate view on the diary's detail page.
     */
    private RelateDiaryActivity openRelated() throws Exception {
        DiaryDetailActivity diary = open(DiaryDetailActivity.class,
                navigate(from -> ActivityNavigator.openDiaryDetail(from, "2", "6002")));
        return (RelateDiaryActivity) click(diary.findViewById(R.id.diary_detail_relate_view));
    }

    @Test
    public void listsTheDiarysEntriesAndAnEntryOpensItsDetail() throws Exception {
        RelateDiaryActivity relate = openRelated();
        View head = row(relate.recyclerView, 0);
        // getRating returns a float, so it is compared with a 0.01 tolerance.
        assertEquals(4.5f, ((RatingBar) head.findViewById(R.id.score_rating)).getRating(), 0.01f);
        assertEquals("韩式双眼皮", text(head, R.id.project_name));
        assertEquals("双眼皮第一天", text(row(relate.recyclerView, 1), R.id.community_ppp_title));
        assertEquals("半个月了", text(row(relate.recyclerView, 2), R.id.community_ppp_title));

        // An entry row opens DiaryDetailActivity showing that entry's own title.
        Activity entry = click(row(relate.recyclerView, 1));
        assertTrue(entry instanceof DiaryDetailActivity);
        assertEquals("双眼皮第一天", text(entry.getWindow().getDecorView(), R.id.home_diary_title));
    }

    /** The intent a tap starts, taken before the launcher follows it: the pages it opens belong to other jobs. */
    private static Intent started(View view) {
        // performClick returns true only when a click listener handled the tap, so a view with no
        // listener fails here instead of returning a stale intent.
        assertTrue(view.performClick());
        // getNextStartedActivity takes the oldest started intent not yet consumed, or null if
        // there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theProjectAndTheShopOpenTheirPages() throws Exception {
        View head = row(openRelated().recyclerView, 0);
        Intent project = started(head.findViewById(R.id.project_container));
        assertEquals(ProjectDetailActivity.class.getName(), project.getComponent().getClassName());
        // The project page is keyed by the sale_id extra and the shop page by shop_id.
        assertEquals("3001", project.getStringExtra("sale_id"));
        Intent shop = started(head.findViewById(R.id.product_item));
        assertEquals(ShopHomepagectivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("101", shop.getStringExtra("shop_id"));
    }
}
