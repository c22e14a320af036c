/*
 * Drives the picker screen for project 1004 against the stub server in `server`: one radio tab
 * lists the shops that sell the project, the other lists the beauticians. Each test opens the
 * picker through ActivityNavigator, so the intent is built the way the app builds it, and then
 * reads row texts. The tests also click rows and check which sale id the detail screen receives,
 * and they exercise row rebinding, the sort popup and the offline empty state.
 */
package com.cydelix.yml.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydelix.yml.Backend;
import com.cydelix.yml.R;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.common.model.ActivityNavigator;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** Picking a shop or a beautician that offers a project (光子嫩肤: two shops, one with a beautician). */
public class ChooseShopOrBeauticianTest extends CatalogueTestBase {

    private ChooseShopOrBeauticianctivity openPicker() throws Exception {
        // The picker is reached through the navigator's own call, so the project id travels in
        // whatever extra the app uses, not one the test guesses.
        return open(ChooseShopOrBeauticianctivity.class,
                navigate(host -> ActivityNavigator.openChooseShopOrBeautician(host, "1004")));
    }

    /** A radio button reports its tap to its group, not through a click listener. */
    private void tap(View radio) throws Exception {
        radio.performClick();
        // The pause after the tap lets the group's change handling, and any reload it posts,
        // finish before the caller reads rows.
        run(1500);
    }

    @Test
    public void shopsAndBeauticiansOpenTheirSaleOfTheProject() throws Exception {
        ChooseShopOrBeauticianctivity picker = openPicker();
        assertEquals(Arrays.asList("徐汇悦颜皮肤管理", "静安丽格美容中心"), texts(picker.recyclerView, R.id.beautician_store_name));

        // Row 1 is the second shop, and its row must open that shop's own sale of the project,
        // 3005, not another sale.
        Activity detail = click(row(picker.recyclerView, 1));
        assertTrue(detail instanceof ProjectDetailActivity);
        assertEquals("3005", detail.getIntent().getStringExtra("sale_id"));

        // Checking the beautician radio button swaps the list for beauticians, and the single row
        // opens sale 3003.
        tap(picker.findViewById(R.id.radioButton_category_beautician));
        assertEquals(Collections.singletonList("陈静"), texts(picker.recyclerView, R.id.beautician_item_name));
        detail = click(row(picker.recyclerView, 0));
        assertTrue(detail instanceof ProjectDetailActivity);
        assertEquals("3003", detail.getIntent().getStringExtra("sale_id"));
    }

    @Test
    public void aRowBoundAgainToAShopWithoutAScoreShowsNone() throws Exception {
        // The score is blanked on the stub backend before the screen loads, so the seller shown in
        // row 0 has no score while row 1 keeps 4.5.
        new Backend(server).list("sellers").get(1).put("score", "");
        ChooseShopOrBeauticianctivity picker = openPicker();
        // The second row shows a score; a recycled row is bound to the first shop in the same way.
        RecyclerView.ViewHolder scored = picker.recyclerView.findViewHolderForLayoutPosition(1);
        assertEquals("4.5", text(scored.itemView, R.id.id_shop_item_score_text));
        // Binding the holder that showed 4.5 to position 0 proves that binding clears the score
        // text rather than leaving the previous shop's value.
        picker.sellerAdapter.onBindViewHolder(scored, 0);
        assertEquals("", text(scored.itemView, R.id.id_shop_item_score_text));
    }

    @Test
    public void withoutALocationTheDistanceSortIsNotOffered() throws Exception {
        ChooseShopOrBeauticianctivity picker = openPicker();
        click(picker.findViewById(R.id.imageButton_shop_address_filter));
        // With no saved location, the popup still opens but the distance option inside it stays
        // hidden.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.radioGroup_popup_shop_sort).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.radioButton_shop_sort_distance).getVisibility());
    }

    @Test
    public void theDistanceSortPutsTheNearestShopFirst() throws Exception {
        // Standing beside the Jing'an shop.
        UserSession.getInstance().saveLocation("31.2290", "121.4500");
        ChooseShopOrBeauticianctivity picker = openPicker();
        click(picker.findViewById(R.id.imageButton_shop_address_filter));
        tap(picker.findViewById(R.id.radioButton_shop_sort_distance));
        // Picking a sort closes the popup, and the shop near the saved point moves ahead of the
        // one that led the default order.
        assertEquals(View.GONE, picker.findViewById(R.id.radioGroup_popup_shop_sort).getVisibility());
        assertEquals(Arrays.asList("静安丽格美容中心", "徐汇悦颜皮肤管理"), texts(picker.recyclerView, R.id.beautician_store_name));
    }

    @Test
    public void offlineTheListSaysTheNetworkIsDown() throws Exception {
        goOffline();
        ChooseShopOrBeauticianctivity picker = openPicker();
        assertEquals("网络中断", emptyText(picker.recyclerView));
        // Offline, the adapter holds no rows and the list's empty view carries the network-down
        // message.
        assertEquals(0, picker.sellerAdapter.getDataCount());
    }
}
