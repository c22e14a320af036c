/*
 * Takes an order from the confirm screen to the pay screen and checks paying, recharging, leaving
 * and coupons, both on screen and on the server. Before each test, fund("1") is run. The first
 * user then shows ¥10000.00 and the second ¥0.00. payScreen submits the confirm screen and waits
 * until the pay button is enabled. payNow pays and returns whatever screen is on top once the pay
 * screen finishes. Results are read back with order and balance: status 3 after a payment, 1 while
 * still waiting to pay.
 */
package com.cydelix.yml.order.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.library.view.CustomLinearItemView;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.yml.R;
import com.cydelix.yml.order.OrderDetailActivity;
import com.cydelix.yml.order.OrderTestBase;
import com.cydelix.yml.order.ProviewOrderActivity;
import com.cydelix.yml.user.MyCouponActivity;
import com.cydelix.yml.user.wallet.RechargeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Paying from the wallet, with a coupon, the result screen; a short wallet goes to recharge. */
public class PayTest extends OrderTestBase {

    @Before
    public void walletOfTheFirstUser() throws Exception {
        // Runs before every test.
        fund("1");
    }

    /** Confirms an order of the sale on the confirm screen and waits on the pay screen for the balance. */
    private PayActivity payScreen(String saleId, String attrId) throws Exception {
        // The attrId picks the option of the sale. Sale 3003 with attr 3 costs 680.00 in these
        // tests.
        ProviewOrderActivity confirm = open(ProviewOrderActivity.class, extras("saleId", saleId, "attrId", attrId));
        until(() -> confirm.findViewById(R.id.tvSubmitOrder).isEnabled());
        PayActivity pay = (PayActivity) click(confirm.findViewById(R.id.tvSubmitOrder));
        // The pay button is enabled once the balance has arrived, which also settles its label:
        // pay or recharge.
        until(() -> pay.payButton.isEnabled());
        return pay;
    }

    /**
     * The wallet and coupon rows are CustomLinearItemView, and their values sit in the right-hand
     * area.
     */
    private static String rightText(Activity activity, int id) {
        return ((CustomLinearItemView) activity.findViewById(id)).getRightAreaText();
    }

    private Activity payNow(PayActivity pay) throws Exception {
        click(pay.payButton);
        // until returns the top screen after its last run, so this is the screen that followed
        // payment.
        return until(pay::isFinishing);
    }

    @Test
    public void payingFromTheWalletMarksTheOrderPaidAndTakesTheMoney() throws Exception {
        login("13800000001");
        PayActivity pay = payScreen("3003", "3");
        assertEquals("¥10000.00", rightText(pay, R.id.item_unseat_balance));
        assertEquals("确认支付", pay.payButton.getText().toString());

        Activity result = payNow(pay);

        assertTrue(String.valueOf(result), result instanceof PayResultActivity);
        assertEquals("支付成功", text(result, R.id.tv_title_tip));
        JSONObject paid = order(pay.payItem.orderId);
        // Status 3 is a paid order waiting for service.
        assertEquals(3, paid.getInt("status"));
        assertEquals(680.0, paid.getDouble("money"), 0);
        // 10000.00 minus the 680.00 paid leaves 9320.00.
        assertEquals("9320.00", balance());
    }

    @Test
    public void aShortWalletOffersRechargeAndWeChatPaysNothing() throws Exception {
        login("13800000002");
        PayActivity pay = payScreen("3003", "3");
        assertEquals("¥0.00(余额不足)", rightText(pay, R.id.item_unseat_balance));
        // A balance below the price turns the pay button into a recharge button.
        assertEquals("立即充值", pay.payButton.getText().toString());

        Activity recharge = click(pay.payButton);
        assertTrue(String.valueOf(recharge), recharge instanceof RechargeActivity);
        click(recharge.findViewById(R.id.wechat_pay));
        ((EditText) recharge.findViewById(R.id.amount_input)).setText("1000");
        click(recharge.findViewById(R.id.submit));
        // WeChat can't be reached, so a toast appears and nothing is paid.
        until(() -> "请先安装微信".equals(toast()));

        // The order stays unpaid at status 1, and the wallet stays at 0.00.
        assertEquals(1, order(pay.payItem.orderId).getInt("status"));
        assertEquals("0.00", balance());
    }

    @Test
    public void withoutAnOrderThePayScreenCloses() throws Exception {
        login("13800000001");
        // Built by hand: Android skips start and resume of a screen finished in onCreate, the launcher's setup() does not.
        Activity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtras(new Bundle())).create().get();

        // The Intent has an empty Bundle and no "data" extra, so there is no PayItem to pay.
        assertEquals("支付信息有误", toast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void leavingAsksFirstAndKeepsTheOrderToPay() throws Exception {
        login("13800000001");
        PayActivity pay = payScreen("3002", "");

        pay.onBackPressed();
        run(300);
        // Back does not leave at once. It shows a dialog that mentions the to-pay list, and the
        // screen stays open until the dialog is confirmed.
        assertTrue(dialogMessage(), dialogMessage().contains("待付款列表"));
        assertFalse(pay.isFinishing());
        confirm();

        assertTrue(pay.isFinishing());
        // orderIds puts a space after each id, so this string means the list holds exactly this
        // one order.
        assertEquals(pay.payItem.orderId + " ", orderIds("1"));
    }

    /** Opens the coupon picker from the pay screen and waits for its list. */
    private MyCouponActivity couponPicker(PayActivity pay) throws Exception {
        MyCouponActivity picker = (MyCouponActivity) click(pay.findViewById(R.id.item_coupon));
        CustomRecyclerView list = picker.findViewById(R.id.id_coupon_recyclerview);
        // Waiting for row 1 makes sure both coupons are laid out before the test reads them.
        until(() -> list.findViewHolderForLayoutPosition(1) != null);
        return picker;
    }

    private android.view.View coupon(MyCouponActivity picker, int position) throws Exception {
        return row(picker.findViewById(R.id.id_coupon_recyclerview), position);
    }

    @Test
    public void aCouponThatFitsLowersWhatIsPaidAndIsUsedUp() throws Exception {
        login("13800000001");
        PayActivity pay = payScreen("3003", "3");
        MyCouponActivity picker = couponPicker(pay);
        assertEquals("满1000使用", text(coupon(picker, 1), R.id.condition_text));
        // This coupon needs a spend of 1000, and the price is 680, so its row has no click
        // listener.
        assertFalse("a coupon above the price can be picked", coupon(picker, 1).hasOnClickListeners());

        click(coupon(picker, 0));
        launcher.returnResult(pay, picker);
        // Coupon 0 takes 50 off: 680 minus 50 gives the 630 shown. This total is formatted with
        // one decimal, while the full price at the coupon-less total shows two.
        assertEquals("-¥50", rightText(pay, R.id.item_coupon));
        assertEquals("¥630.0", text(pay, R.id.tv_pay_amount));
        payNow(pay);

        JSONObject paid = order(pay.payItem.orderId);
        assertEquals(630.0, paid.getDouble("money"), 0);
        assertEquals("50.00", paid.getString("discount"));
        // 10000.00 minus the 630.00 paid leaves 9370.00.
        assertEquals("9370.00", balance());
        JSONArray left = ((JSONObject) call("coupon.couponAndCardList", params())).getJSONArray("can_use");
        // The used coupon is gone, and only the one worth 100 off 1000 is still usable.
        assertEquals(1, left.length());
        assertEquals("满千减百", left.getJSONObject(0).getString("name"));
    }

    @Test
    public void closingThePickerDropsTheCouponChosenBefore() throws Exception {
        login("13800000001");
        PayActivity pay = payScreen("3003", "3");
        MyCouponActivity picker = couponPicker(pay);
        click(coupon(picker, 0));
        launcher.returnResult(pay, picker);

        picker = couponPicker(pay);
        // Choosing id_coupon_not clears the coupon picked on the first visit, rather than keeping
        // it.
        click(picker.findViewById(R.id.id_coupon_not));
        launcher.returnResult(pay, picker);

        assertEquals("¥680.00", text(pay, R.id.tv_pay_amount));
        payNow(pay);
        assertEquals("0.00", order(pay.payItem.orderId).getString("discount"));
        // The full 680.00 is paid, the same as with no coupon at all.
        assertEquals("9320.00", balance());
    }

    @Test
    public void theResultOpensThePaidOrder() throws Exception {
        login("13800000001");
        PayActivity pay = payScreen("3001", "1");
        Activity result = payNow(pay);
        assertEquals("查看订单", text(result, R.id.btn_primary));

        Activity detail = click(result.findViewById(R.id.btn_primary));

        assertTrue(String.valueOf(detail), detail instanceof OrderDetailActivity);
        // Opening the order finishes the result screen.
        assertTrue(result.isFinishing());
        // The detail loads asynchronously. Its status text reads "to be served" because the order
        // was just paid.
        until(() -> text(detail, R.id.order_status).equals("订单状态：待服务"));
        assertEquals("订单编号：" + pay.payItem.orderId, text(detail, R.id.order_number));
    }

    @Test
    public void buyingALifetimeCardShowsTheCardWithItsNumber() throws Exception {
        login("13800000001");
        // Sale 3005 with attr 5 is a lifetime card. Its result screen differs from the one for an
        // ordinary order.
        PayActivity pay = payScreen("3005", "5");
        Activity result = payNow(pay);

        assertEquals("恭喜您成为终身卡用户!", text(result, R.id.tv_title_tip));
        String orderId = pay.payItem.orderId;
        LinearLayout number = result.findViewById(R.id.ll_item_num);
        StringBuilder shown = new StringBuilder();
        // The card number is laid out one TextView per child. Joining them in order must give back
        // the order id.
        for (int i = 0; i < number.getChildCount(); i++) {
            shown.append(((TextView) number.getChildAt(i)).getText());
        }
        assertEquals(orderId, shown.toString());
        assertEquals("光子嫩肤", text(result, R.id.view_vip_card_name));

        Activity after = click(result.findViewById(R.id.btn_primary));
        assertTrue(result.isFinishing());
        // For a card, the primary button opens a screen other than the order detail, and the order
        // is still recorded as paid.
        assertFalse(after instanceof OrderDetailActivity);
        assertEquals(3, order(orderId).getInt("status"));
    }
}
