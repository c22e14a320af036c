/*
 * Applies for refunds through the after-sale centre and checks both the form validation and what
 * the server records. The setup signs in the first user, runs fund("1") and buys sale 3003 with
 * attr 3. Each test so has the unserved order in unserved next to the fixed finished order
 * FINISHED, and these two make up the refundable list. applyFor goes from the centre to apply,
 * then to the refundable list, and taps the order's row. The form that opens depends on whether
 * the order was served. The validation tests submit again and again, reading the toast for the
 * next missing field. At the end they check that both orders are still refundable.
 */
package com.cydelix.yml.order.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.cydelix.yml.R;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.common.models.OrderItem;
import com.cydelix.yml.order.OrderTestBase;
import com.cydelix.yml.order.afterservice.AfterServiceActivity;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Refunding an order not yet served, a served order with photos. */
public class RefundTest extends OrderTestBase {
    /**
     * Order the served refund form is opened for. It is a fixed order id, not one bought in setup.
     */
    private static final String FINISHED = "2024120100000002";
    /**
     * Id of the paid, unserved order bought before each test.
     */
    private String unserved;
    /**
     * Counts photos made in this test, so each call of pickPhotos names its files apart from those
     * of earlier calls.
     */
    private int picked;

    /**
     * Runs before every test, so every test starts with one paid order.
     */
    @Before
    public void paidOrder() throws Exception {
        login("13800000001");
        fund("1");
        unserved = buy("3003", "3");
    }

    /** Apply in the after-sale centre, then the row of the order in the list of refundable orders. */
    private Activity applyFor(String orderId) throws Exception {
        AfterServiceActivity centre = open(AfterServiceActivity.class, new Intent().putExtra("state", false));
        ChooseRefundOrderActivity choose = (ChooseRefundOrderActivity) click(centre.findViewById(R.id.tv_apply));
        // Both refundable orders, unserved and FINISHED, must be loaded before a row can be
        // matched.
        until(() -> choose.adapter.getDataCount() == 2);
        for (int i = 0; i < choose.adapter.getItemCount(); i++) {
            if (orderId.equals(((OrderItem) choose.adapter.getItem(i)).id)) {
                Activity form = click(row(choose.recyclerView, i));
                // Picking an order closes the list, so back from the form returns to the centre.
                assertTrue(choose.isFinishing());
                return form;
            }
        }
        // The order is not in the refundable list, so the test fails with its id.
        throw new AssertionError(orderId + " cannot be refunded");
    }

    /** Picks a reason in the reason dialog that the reason row opens. */
    private void reason(Activity form, int reasonRow, String reason) throws Exception {
        click(form.findViewById(reasonRow));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The reason is tapped by its text inside the dialog's window, not by a position in the
        // dialog.
        click(withText(dialog.getWindow().getDecorView(), reason));
    }

    private Activity submit(Activity form) throws Exception {
        // The submit control is the right button of the custom title bar.
        return click(form.findViewById(R.id.btn_custom_title_right));
    }

    /**
     * Only page 1 is read. It holds both orders in these tests.
     */
    private JSONArray refundable() throws Exception {
        return (JSONArray) call("project.CommonOrderRefund", params("page", "1"));
    }

    @Test
    public void anUnservedOrderIsRefundedToTheWallet() throws Exception {
        Activity form = applyFor(unserved);
        assertTrue(String.valueOf(form), form instanceof RefundNotServiceActivity);
        // 680.00 is what was paid for sale 3003 with attr 3.
        assertEquals("¥680.00", text(form, R.id.money));
        reason(form, R.id.id_request_refund_reason, "计划有变，没时间去");
        ((TextView) form.findViewById(R.id.id_request_refund_remark)).setText("临时出差，没法去店里了");

        submit(form);
        Activity result = until(form::isFinishing);

        assertTrue(String.valueOf(result), result instanceof RefundNotServiceResultActivity);
        assertEquals("已将680.00元退回至钱包\n您可在“钱包”中查看", text(result, R.id.message));
        // The wallet, funded and then charged 680.00 for the order, is back at 10000.00 after the
        // refund.
        assertEquals("10000.00", balance());
        JSONObject refund = (JSONObject) call("project.CommonOrderRefundInfo", params("orderId", unserved));
        assertEquals("计划有变，没时间去", refund.getString("refundReason"));
        assertEquals("临时出差，没法去店里了", refund.getString("refundRemark"));
    }

    @Test
    public void anUnservedRefundNeedsAReasonThenADescription() throws Exception {
        Activity form = applyFor(unserved);

        submit(form);
        // Nothing is sent without a reason. The description is checked only after a reason is
        // chosen.
        assertEquals("请选择退款原因", toast());
        reason(form, R.id.id_request_refund_reason, "不想买了");
        submit(form);
        assertEquals("文字描述不可少于10个字", toast());

        assertFalse(form.isFinishing());
        // Both orders are still refundable, so the rejected submits never reached the server.
        assertEquals(2, refundable().length());
    }

    @Test
    public void signedOutTheOrdersToRefundAreNotRequested() throws Exception {
        // Screens are closed before logout(false), so the list below opens into a signed-out
        // session.
        launcher.close();
        UserSession.getInstance().logout(false);
        ChooseRefundOrderActivity choose = open(ChooseRefundOrderActivity.class);
        run(10000);

        // A request signed out would be refused (308) and open the login screen.
        assertSame(choose, launcher.visible());
        assertEquals(0, choose.adapter.getDataCount());
    }

    /** Taps the add tile and picks that many new photos in the gallery picker it opens, as the user would. */
    private void pickPhotos(RefundServiceCompleteActivity form, int count) throws Exception {
        // With picked counting on, two calls of 2 and 1 make refund0, refund1 and then refund2,
        // never reusing a name.
        File[] photos = new File[count];
        for (int i = 0; i < count; i++) {
            photos[i] = photo("refund" + picked++);
        }
        pickInGrid(form, form.findViewById(R.id.gv_image_selector), photos);
    }

    @Test
    public void aServedOrderIsRefundedWithPhotosForReview() throws Exception {
        RefundServiceCompleteActivity form = (RefundServiceCompleteActivity) applyFor(FINISHED);
        reason(form, R.id.id_refund_service_complete_reason, "效果不满意");
        ((TextView) form.findViewById(R.id.desc)).setText("做完两周没有任何变化");
        pickPhotos(form, 3);
        ((TextView) form.findViewById(R.id.contact_name)).setText("小美");
        ((TextView) form.findViewById(R.id.contact_phone)).setText("13800000001");

        submit(form);
        until(form::isFinishing);

        assertEquals("发布成功", toast());
        JSONObject refund = (JSONObject) call("project.CommonOrderRefundInfo", params("orderId", FINISHED));
        // A served refund is not paid at once. It is recorded with refundStatus 1, together with
        // all three photos.
        assertEquals(1, refund.getInt("refundStatus"));
        assertEquals("效果不满意", refund.getString("refundReason"));
        assertEquals("小美", refund.getString("refundContact"));
        assertEquals(3, refund.getJSONArray("refundPic").length());
    }

    @Test
    public void aServedRefundChecksReasonTextPhotosNameAndPhoneInTurn() throws Exception {
        RefundServiceCompleteActivity form = (RefundServiceCompleteActivity) applyFor(FINISHED);

        // Checks run in a fixed order: reason, a description of 10 characters or more, 3 photos,
        // contact name, then phone. Each toast names the first one that fails.
        submit(form);
        assertEquals("请选择退款原因", toast());
        reason(form, R.id.id_refund_service_complete_reason, "服务态度差");
        submit(form);
        assertEquals("文字描述不可少于10个字", toast());
        ((TextView) form.findViewById(R.id.desc)).setText("医生全程不耐烦");
        submit(form);
        // That description has 7 characters, under the 10 needed, so it is refused again.
        assertEquals("文字描述不可少于10个字", toast());
        ((TextView) form.findViewById(R.id.desc)).setText("医生全程不耐烦，也不解答问题");
        pickPhotos(form, 2);
        submit(form);
        // Two photos are below the three required, and one more makes three.
        assertEquals("请上传至少3张照片", toast());
        pickPhotos(form, 1);
        submit(form);
        assertEquals("请填写联系人姓名", toast());
        ((TextView) form.findViewById(R.id.contact_name)).setText("小美");
        submit(form);
        assertEquals("请填写联系人手机号码", toast());

        assertFalse(form.isFinishing());
        // None of the refused submits created a refund, so both orders stay refundable.
        assertEquals(2, refundable().length());
    }
}
