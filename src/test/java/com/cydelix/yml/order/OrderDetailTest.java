/*
 * Drives OrderDetailActivity for one signed-in user against orders on the stub server. detail()
 * opens the activity for an order id and waits until status_layout is visible, which these tests
 * treat as "loaded". After each action, orderIds() and order() read the server's state to confirm
 * the change. Orders made by placeOrder show as unpaid under status 1, and those made by buy show
 * as 待服务; a successful payment leaves status 3.
 */
package com.cydelix.yml.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.yml.R;
import com.cydelix.yml.order.payment.PayActivity;

import org.junit.Before;
import org.junit.Test;

/** An order's detail, cancelling, deleting, the service code, and paying from the detail. */
public class OrderDetailTest extends OrderTestBase {
    /**
     * A completed order the user already has, listed under status 6.
     */
    private static final String FINISHED = "2024120100000002";

    @Before
    public void signIn() throws Exception {
        // Every test starts signed in as the same user, with fund("1") applied first.
        login("13800000001");
        fund("1");
    }

    /** The detail a row of the order list opens, once loaded. */
    private OrderDetailActivity detail(String orderId) throws Exception {
        OrderDetailActivity detail = open(OrderDetailActivity.class, extras("orderId", orderId));
        until(() -> detail.findViewById(R.id.status_layout).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void aRowOfTheListOpensItsOrderWithTimelineAndVerification() throws Exception {
        OrderActivity list = open(OrderActivity.class, extras("type", "6", "title", "服务完成"));
        // Waits until the first row is laid out before clicking it.
        until(() -> list.recyclerView.findViewHolderForLayoutPosition(0) != null);
        OrderDetailActivity detail = (OrderDetailActivity) click(row(list.recyclerView, 0));
        until(() -> detail.findViewById(R.id.status_layout).getVisibility() == View.VISIBLE);

        assertEquals("订单状态：服务完成", text(detail, R.id.order_status));
        assertEquals("订单编号：" + FINISHED, text(detail, R.id.order_number));
        assertEquals("光子嫩肤", text(detail, R.id.project_name));
        assertEquals("到店服务", text(detail, R.id.service_type));
        LinearLayout timeline = detail.findViewById(R.id.timeline_layout);
        // The timeline holds two children per entry, so by integer division 6 or 7 children count
        // as 3 entries. Child 1 is the first entry's text, the order time.
        assertEquals(3, timeline.getChildCount() / 2);
        assertTrue(((TextView) timeline.getChildAt(1)).getText().toString().startsWith("下单时间："));
        LinearLayout verified = detail.findViewById(R.id.verify_layout);
        assertEquals(View.VISIBLE, verified.getVisibility());
        // The verifier's name is read from the verify layout's child 2.
        assertEquals("陈静", text(verified.getChildAt(2), R.id.verify_name));
        // A completed order's first action button offers deletion.
        assertEquals("删除订单", text(detail, R.id.action_button1));
    }

    @Test
    public void withoutAnOrderIdNothingLoads() throws Exception {
        // With no orderId extra nothing is fetched: orderItem stays null, the status area stays
        // hidden and the order number stays empty.
        OrderDetailActivity detail = open(OrderDetailActivity.class);
        run(1000);

        assertNull(detail.orderItem);
        assertEquals(View.GONE, detail.findViewById(R.id.status_layout).getVisibility());
        assertEquals("", text(detail, R.id.order_number));
    }

    @Test
    public void cancellingAsksFirstThenClosesAndTheOrderIsGone() throws Exception {
        String orderId = placeOrder("3002", "");
        OrderDetailActivity detail = detail(orderId);
        assertEquals("取消订单", text(detail, R.id.action_button1));

        click(detail.findViewById(R.id.action_button1));
        assertTrue(dialogMessage(), dialogMessage().startsWith("确认取消订单？"));
        // While the dialog is open the order is still listed under status 1, as its id plus a
        // space.
        assertEquals(orderId + " ", orderIds("1"));
        confirm();
        // The detail closes only after the cancel is confirmed, and the order then leaves the
        // status 1 list.
        until(detail::isFinishing);

        assertEquals("", orderIds("1"));
    }

    @Test
    public void deletingAsksFirstThenClosesAndTheOrderIsGone() throws Exception {
        OrderDetailActivity detail = detail(FINISHED);

        click(detail.findViewById(R.id.action_button1));
        assertEquals("确认删除订单？", dialogMessage());
        confirm();
        until(detail::isFinishing);

        // Deleting shows the 已删除 toast and removes the order from status 6.
        assertEquals("已删除", toast());
        assertEquals("", orderIds("6"));
    }

    @Test
    public void anUnpaidOrderIsPaidFromItsDetail() throws Exception {
        String orderId = placeOrder("3003", "4");
        OrderDetailActivity detail = detail(orderId);
        assertEquals("立即支付", text(detail, R.id.action_button3));

        PayActivity pay = (PayActivity) click(detail.findViewById(R.id.action_button3));

        // The pay button closes the detail at once and opens a pay screen for ¥2980.00. The
        // confirm button becomes enabled only after that screen has loaded.
        assertTrue(detail.isFinishing());
        assertEquals("¥2980.00", text(pay, R.id.tv_pay_amount));
        until(() -> pay.findViewById(R.id.btn_confirm_pay).isEnabled());
        click(pay.findViewById(R.id.btn_confirm_pay));
        until(pay::isFinishing);
        // Once payment finishes, the server holds the order at status 3.
        assertEquals(3, order(orderId).getInt("status"));
    }

    @Test
    public void aPaidOrderShowsItsServiceCode() throws Exception {
        String orderId = buy("3002", "");
        OrderDetailActivity detail = detail(orderId);
        assertEquals("订单状态：待服务", text(detail, R.id.order_status));
        // A paid order shows action_button4, which opens its service code.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.action_button4).getVisibility());

        Activity code = click(detail.findViewById(R.id.action_button4));

        // Printing the activity makes the failure name whatever screen opened instead.
        assertTrue(String.valueOf(code), code instanceof QRCodeDetailActivity);
        assertNotNull(((ImageView) code.findViewById(R.id.ivQRCode)).getDrawable());
        assertEquals("当前剩余次数：1", text(code, R.id.tvValidity));
    }

    @Test
    public void withoutANumberNoCodeIsDrawn() throws Exception {
        // Without a number extra no QR drawable is set, and the screen stays open instead of
        // closing.
        Activity code = open(QRCodeDetailActivity.class, extras("surplusTimes", "1"));

        assertNull(((ImageView) code.findViewById(R.id.ivQRCode)).getDrawable());
        assertFalse(code.isFinishing());
    }
}
