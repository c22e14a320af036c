/*
 * Checks the after-sale centre, its record list, and the refund progress screen each record opens.
 * The centre is opened with a boolean "state" extra that decides whether the state strip shows.
 * The record test first creates two refunds through the server: one for an order bought and not
 * yet served, one for the fixed finished order. It then finds each refund in the record adapter by
 * order id and checks which screen its row opens. The signed-out test checks that the record
 * screen stays up without data.
 */
package com.cydelix.yml.order.afterservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseWebViewActivity;
import com.cydelix.yml.common.models.OrderItem;
import com.cydelix.yml.order.OrderTestBase;
import com.cydelix.yml.order.refund.ChooseRefundOrderActivity;
import com.cydelix.yml.order.refund.RefundServiceCompleteDetailActivity;
import com.cydelix.yml.order.refund.RefundServiceDetailActivity;

import org.junit.Test;

/** The after-sale centre, the after-sale records and the progress of each refund. */
public class AfterServiceTest extends OrderTestBase {
    /**
     * Order the served-order refund is requested for. It is a fixed order id rather than an order
     * bought in the test.
     */
    private static final String FINISHED = "2024120100000002";

    /** The centre as the Me page's after-sale counter opens it. */
    private AfterServiceActivity centre(boolean hasAfterSale) throws Exception {
        // true stands for a Me page that counted after-sale items, which makes the centre show its
        // state strip.
        return open(AfterServiceActivity.class, new Intent().putExtra("state", hasAfterSale));
    }

    @Test
    public void theCentreLeadsToApplyRecordsAndOnlineService() throws Exception {
        login("13800000001");
        AfterServiceActivity centre = centre(false);
        // With state false, the strip is hidden from the start.
        assertEquals(View.GONE, centre.findViewById(R.id.after_sale_state_time_layout).getVisibility());

        assertTrue(click(centre.findViewById(R.id.tv_apply)) instanceof ChooseRefundOrderActivity);
        // Back from the apply list lands on the centre again, so the next click uses the same
        // centre.
        assertSame(centre, launcher.back());
        assertTrue(click(centre.findViewById(R.id.tv_cancle)) instanceof AfterServiceRecordActivity);
        launcher.back();
        Activity web = click(centre.findViewById(R.id.tv_online));
        assertTrue(String.valueOf(web), web instanceof BaseWebViewActivity);
        // Online service is a web page, titled through the intent_title extra.
        assertEquals("在线客服", web.getIntent().getStringExtra("intent_title"));
    }

    @Test
    public void theStateStripShowsUntilTheRecordsAreOpened() throws Exception {
        login("13800000001");
        AfterServiceActivity centre = centre(true);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.after_sale_state_time_layout).getVisibility());

        click(centre.findViewById(R.id.tv_cancle));
        launcher.back();

        // Opening the records and coming back hides the strip, although the extra that showed it
        // is still true.
        assertEquals(View.GONE, centre.findViewById(R.id.after_sale_state_time_layout).getVisibility());
    }

    /**
     * Finds the adapter position by comparing each OrderItem id, because the order of records is
     * not fixed. If the id is missing, it throws with that id rather than returning a bad index.
     */
    private static int position(AfterServiceRecordActivity records, String orderId) {
        for (int i = 0; i < records.adapter.getItemCount(); i++) {
            if (orderId.equals(((OrderItem) records.adapter.getItem(i)).id)) {
                return i;
            }
        }
        throw new AssertionError("no record of " + orderId);
    }

    @Test
    public void eachRecordOpensTheProgressOfItsRefund() throws Exception {
        login("13800000001");
        fund("1");
        // After fund and buy, unserved holds the id of a paid order of sale 3003 with attr 3.
        String unserved = buy("3003", "3");
        call("project.CommonUnServeOrderRefund", params("orderId", unserved, "refundReason", "不想买了", "refundRemark", "时间冲突"));
        // The served refund also needs three picture URLs joined by "|", plus a contact and a
        // phone. The unserved one needs only a reason and a remark.
        String pic = server.baseUrl() + "/img/f48fb1/refund.png";
        call("project.CommonServedOrderRefund", params("orderId", FINISHED, "refundReason", "效果不满意", "refundRemark", "没有变化",
                "refundPic", pic + "|" + pic + "|" + pic, "refundContact", "小美", "refundPhone", "13800000001"));
        AfterServiceRecordActivity records = (AfterServiceRecordActivity) click(centre(false).findViewById(R.id.tv_cancle));
        // The records load asynchronously, and both refunds must be in the adapter before
        // positions are looked up.
        until(() -> records.adapter.getDataCount() == 2);

        Activity unservedProgress = click(row(records.recyclerView, position(records, unserved)));
        assertTrue(String.valueOf(unservedProgress), unservedProgress instanceof RefundServiceDetailActivity);
        until(() -> text(unservedProgress, R.id.id_refund_detail_reason).equals("原因：不想买了"));
        // 680.00 is the price paid for sale 3003 with attr 3, returned straight to the wallet.
        assertEquals("已将680.00元退回至钱包\n您可在“钱包”中查看", text(unservedProgress, R.id.id_refund_detail_money));
        launcher.back();

        Activity servedProgress = click(row(records.recyclerView, position(records, FINISHED)));
        // A served order's record opens a different progress screen from an unserved one.
        assertTrue(String.valueOf(servedProgress), servedProgress instanceof RefundServiceCompleteDetailActivity);
        until(() -> text(servedProgress, R.id.contact).equals("小美"));
        // The served refund waits for the shop's review, while the unserved one was already paid
        // back.
        assertEquals("店家审核中，审核时间约3个工作日", text(servedProgress, R.id.id_service_complete_result_desc));
        assertEquals("效果不满意", text(servedProgress, R.id.id_service_complete_result_reason));
    }

    @Test
    public void signedOutTheRecordsAreNotRequested() throws Exception {
        // No login in this test, so there is no session when the screen opens.
        AfterServiceRecordActivity records = open(AfterServiceRecordActivity.class);
        // Long enough for any request the screen sent to be answered and acted on.
        run(10000);

        // A request signed out would be refused (308) and open the login screen.
        assertSame(records, launcher.visible());
        assertFalse(records.isFinishing());
        assertEquals(0, records.adapter.getDataCount());
    }
}
