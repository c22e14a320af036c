/*
 * Checks that three screens hand a shop's number to the dialer: the project detail, the shop
 * homepage and the completed-orders list. The helper `dialedAfter` clicks, drains the main looper,
 * optionally confirms the dialog, and then reads the ACTION_DIAL intent the screen started. One
 * test restarts the stub server with a seller that has no phone, to show that no dialog appears at
 * all.
 */
package com.cydelix.yml.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.stub.ApiServer;
import com.cydelix.yml.R;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.order.OrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Phoning a shop from the project detail, the shop homepage and the order list. */
public class PhoneTest extends CatalogueTestBase {

    private ProjectDetailActivity openDetail() throws Exception {
        // Sale 3001 belongs to shop 101, so its detail dials the same number as that shop's
        // homepage.
        return open(ProjectDetailActivity.class, navigate(host -> ActivityNavigator.openProjectDetail(host, "3001", "")));
    }

    /** Taps the view, confirms the dial dialog when one comes up, and returns the number the dialer got. */
    private static String dialedAfter(Activity screen, View tap, boolean confirm) {
        tap.performClick();
        // Idling the main looper runs the click handler and shows any dialog before the test looks
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
        if (confirm) {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Under Robolectric no dialer opens; the shadow only records the started intent, and the
        // next one must be a dial request carrying the tel: URI.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getDataString();
    }

    @Test
    public void theProjectDetailDialsItsSellerAfterConfirming() throws Exception {
        ProjectDetailActivity detail = openDetail();
        assertEquals("tel:021-62880101", dialedAfter(detail, detail.findViewById(R.id.shop_use_phoning), true));
    }

    @Test
    public void aSellerWithoutAPhoneOffersNoDialog() throws Exception {
        server.stop();
        // Restarting on port 0 gives a fresh server whose seed blanks seller 101's tel field.
        server = ApiServer.start(0, seedWithSeller("101", "tel", ""));
        // The property is set to the new base URL so the app's requests reach the restarted server
        // and not the stopped one.
        System.setProperty("api.base", server.baseUrl());
        ProjectDetailActivity detail = openDetail();
        detail.findViewById(R.id.shop_use_phoning).performClick();
        run(500);
        // An empty phone must stop the flow before any confirmation dialog is built.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theShopHomepageDialsTheShopAfterConfirming() throws Exception {
        ShopHomepagectivity shop = open(ShopHomepagectivity.class,
                navigate(host -> ActivityNavigator.openShopHomepage(host, "101", "静安丽格美容中心")));
        assertEquals("tel:021-62880101", dialedAfter(shop, shop.sellerSection.findViewById(R.id.phone), true));
    }

    @Test
    public void aFinishedOrderDialsItsShop() throws Exception {
        login("13800000001");
        OrderActivity orders = open(OrderActivity.class,
                navigate(host -> ActivityNavigator.openOrderList(host, OrderActivity.STATUS_COMPLETED, "服务完成")));
        View call = row((CustomRecyclerView) orders.findViewById(R.id.recycler_view), 0).findViewById(R.id.order_button_center);
        // The centre button of a finished order is tagged CALL, which is what makes it dial rather
        // than do another order action.
        assertEquals(OrderActivity.OrderFounction.CALL, call.getTag());
        // The order list dials straight away, so no dialog is confirmed here.
        assertEquals("tel:021-64330102", dialedAfter(orders, call, false));
    }
}
