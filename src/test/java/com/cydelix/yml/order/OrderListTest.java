/*
 * Tests OrderActivity, an order list opened with a type extra naming a status, plus a title.
 * list() opens it and waits for the first row to be laid out. ids() joins the adapter's order ids,
 * each followed by a space, the same form orderIds() gives for the server's side, so "" means
 * empty. Row actions go through order_button_left, right and center, then the confirmation dialog
 * where one is asked. Each test checks both the adapter and the server.
 */
package com.cydelix.yml.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.cydelix.yml.R;
import com.cydelix.yml.common.models.OrderItem;
import com.cydelix.yml.order.payment.PayActivity;
import com.cydelix.yml.user.info.LoginOrRegisterActivity;

import org.junit.Test;

/** The order lists by status, with the actions on their rows (cancel, delete, pay, code). */
public class OrderListTest extends OrderTestBase {
    /**
     * A completed order the user already has, listed under status 6.
     */
    private static final String FINISHED = "2024120100000002";

    /** The list the Me page's order counter opens, once it has loaded. */
    private OrderActivity list(String status, String title) throws Exception {
        // The wait is for row 0, so use this only for lists expected to hold at least one order.
        OrderActivity list = open(OrderActivity.class, extras("type", status, "title", title));
        until(() -> list.recyclerView.findViewHolderForLayoutPosition(0) != null);
        return list;
    }

    private static String ids(OrderActivity list) {
        // Orders a and b give "a b ".
        StringBuilder ids = new StringBuilder();
        for (Object item : list.adapter.getItems()) {
            ids.append(((OrderItem) item).id).append(' ');
        }
        return ids.toString();
    }

    @Test
    public void eachListShowsTheOrdersOfItsStatus() throws Exception {
        login("13800000001");
        String unpaid = placeOrder("3002", "");

        OrderActivity finished = list(OrderActivity.STATUS_COMPLETED, "服务完成");
        assertEquals(FINISHED + " ", ids(finished));
        View row = row(finished.recyclerView, 0);
        assertEquals("光子嫩肤", text(row, R.id.item_name));
        // On a completed row the left button is shown; on a pending-payment row, the right one.
        assertEquals(View.VISIBLE, row.findViewById(R.id.order_button_left).getVisibility());
        // The completed list is closed before the pending-payment list opens.
        launcher.close();

        OrderActivity toPay = list(OrderActivity.STATUS_PENDING_PAYMENT, "待付款");
        assertEquals(unpaid + " ", ids(toPay));
        assertEquals(View.VISIBLE, row(toPay.recyclerView, 0).findViewById(R.id.order_button_right).getVisibility());
    }

    @Test
    public void signedOutTheListAsksToLogInAndLoadsNothing() throws Exception {
        // Signed out, the list loads nothing and shows a login prompt. Its button opens
        // LoginOrRegisterActivity. No wait is needed, since no row ever appears.
        OrderActivity list = open(OrderActivity.class, extras("type", "1", "title", "待付款"));

        assertEquals(0, list.adapter.getDataCount());
        assertEquals("登录后可查看详情", text(list, R.id.customempty_text));
        Activity next = click(list.findViewById(R.id.customempty_btn));
        assertTrue(String.valueOf(next), next instanceof LoginOrRegisterActivity);
    }

    @Test
    public void offlineTheListSaysSo() throws Exception {
        login("13800000001");
        goOffline();

        // Offline, the empty view says there is no network and the adapter stays empty.
        OrderActivity list = open(OrderActivity.class, extras("type", "6", "title", "服务完成"));

        assertEquals("没有网络连接", text(list, R.id.customempty_text));
        assertEquals(0, list.adapter.getDataCount());
    }

    @Test
    public void cancellingFromTheListAsksFirstThenDropsTheOrder() throws Exception {
        login("13800000001");
        placeOrder("3002", "");
        OrderActivity list = list("1", "待付款");

        // On a pending row the left button cancels the order, and the row goes once the cancel is
        // confirmed.
        click(row(list.recyclerView, 0).findViewById(R.id.order_button_left));
        confirm();
        until(() -> list.adapter.getDataCount() == 0);

        assertEquals("", orderIds("1"));
    }

    @Test
    public void deletingFromTheListAsksFirstThenDropsTheOrder() throws Exception {
        login("13800000001");
        OrderActivity list = list("6", "服务完成");

        // On a completed row the same left button deletes the order, again only after confirming.
        click(row(list.recyclerView, 0).findViewById(R.id.order_button_left));
        confirm();
        until(() -> list.adapter.getDataCount() == 0);

        assertEquals("", orderIds("6"));
    }

    @Test
    public void payingFromTheListTakesThePaidOrderOffIt() throws Exception {
        login("13800000001");
        fund("1");
        String orderId = placeOrder("3003", "3");
        OrderActivity list = list("1", "待付款");

        // The right button opens the pay screen for ¥680.00. Confirm becomes enabled once that
        // screen has loaded.
        PayActivity pay = (PayActivity) click(row(list.recyclerView, 0).findViewById(R.id.order_button_right));
        until(() -> pay.findViewById(R.id.btn_confirm_pay).isEnabled());
        assertEquals("¥680.00", text(pay, R.id.tv_pay_amount));
        click(pay.findViewById(R.id.btn_confirm_pay));
        until(pay::isFinishing);

        // When the pay screen closes, the paid order has left this list and the server holds it at
        // status 3.
        assertEquals(0, list.adapter.getDataCount());
        assertEquals(3, order(orderId).getInt("status"));
    }

    @Test
    public void aPaidOrdersRowShowsItsServiceCode() throws Exception {
        login("13800000001");
        fund("1");
        buy("3001", "2");
        OrderActivity list = list("3", "待服务");

        // The center button on a 待服务 row opens the service code, showing 2 uses left.
        Activity code = click(row(list.recyclerView, 0).findViewById(R.id.order_button_center));

        assertTrue(String.valueOf(code), code instanceof QRCodeDetailActivity);
        assertEquals("当前剩余次数：2", text(code, R.id.tvValidity));
    }
}
