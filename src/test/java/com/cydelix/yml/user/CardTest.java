/*
 * Drives the membership-card screen against the test server. Each test signs in and calls fund,
 * buys item 3005 with buy, and reaches the card list through row 7 of the Me tab. One test reads
 * the first card row and follows it to the QR code screen. The other cuts the network after the Me
 * tab is up, so only the card list's own load fails.
 */
package com.cydelix.yml.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.MeTab;
import com.cydelix.yml.R;
import com.cydelix.yml.order.QRCodeDetailActivity;

import org.junit.Before;
import org.junit.Test;

/** My membership cards, each opening its service code. */
public class CardTest extends AppTestBase {
    @Before
    public void signIn() throws Exception {
        login("13800000001");
        fund("1");
    }

    @Test
    public void meCardRowListsABoughtCardThatOpensItsServiceCode() throws Exception {
        String orderId = buy("3005", "5");
        MyCardActivity cards = (MyCardActivity) MeTab.open(this).row(7);

        // Only the card is listed, not the user's finished single treatment.
        assertEquals(1, cards.adapter.getDataCount());
        // Row 0 is read from the laid-out list, so the list must already be filled when row(7)
        // returns; a null holder here fails the test with a NullPointerException.
        View row = cards.recyclerView.findViewHolderForLayoutPosition(0).itemView;
        assertEquals("终身卡", text(row, R.id.card_item_attr));
        // The order number is spread over several TextViews in this layout. Joining their texts in
        // child order must rebuild exactly the id that buy returned.
        LinearLayout groups = row.findViewById(R.id.card_item_order_id);
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < groups.getChildCount(); i++) {
            number.append(((TextView) groups.getChildAt(i)).getText());
        }
        assertEquals(orderId, number.toString());

        // Tapping the card opens the QR code screen, which must show a lifetime validity and a
        // drawn bitmap.
        Activity code = click(row.findViewById(R.id.card_item_layout));
        assertTrue(String.valueOf(code), code instanceof QRCodeDetailActivity);
        assertEquals("有效期：终身", text(code.getWindow().getDecorView(), R.id.tvValidity));
        assertNotNull(((BitmapDrawable) ((ImageView) code.findViewById(R.id.ivQRCode)).getDrawable()).getBitmap());
    }

    @Test
    public void offlineTheListShowsThatThereIsNoNetwork() throws Exception {
        buy("3005", "5");
        // The Me tab opens while still online and goOffline comes after, so only the card list's
        // request meets the dead network.
        MeTab me = MeTab.open(this);
        goOffline();
        MyCardActivity cards = (MyCardActivity) me.row(7);
        assertEquals(0, cards.adapter.getDataCount());
        assertEquals("没有网络连接", text(cards.recyclerView, R.id.customempty_text));
    }
}
