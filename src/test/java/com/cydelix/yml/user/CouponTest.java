/*
 * Covers the coupon screen, reached from row 9 of the Me tab while signed in as the first test
 * user. It checks the listing, redeeming a code through the EditText and the confirm button, and
 * the refusals. Counts are checked on the adapter and, through a Backend over the same test
 * server, on the server's stored coupons.
 */
package com.cydelix.yml.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.Backend;
import com.cydelix.yml.MeTab;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.CouponItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** My coupons, and redeeming a code for more. */
public class CouponTest extends AppTestBase {
    private Backend backend;
    private MyCouponActivity coupons;

    @Before
    public void openCoupons() throws Exception {
        backend = new Backend(server);
        login("13800000001");
        coupons = (MyCouponActivity) MeTab.open(this).row(9);
    }

    /**
     * Collects the name of every adapter item. Each item is cast to CouponItem, so any other item
     * type in the adapter fails the test.
     */
    private List<String> shown() {
        List<String> names = new ArrayList<>();
        for (DisplayableItem item : coupons.couponAdapter.getItems()) {
            names.add(((CouponItem) item).name);
        }
        return names;
    }

    private void redeem(String code) throws Exception {
        coupons.codeEdit.setText(code);
        click(coupons.findViewById(R.id.id_coupon_code_sure));
    }

    @Test
    public void meCouponRowListsMyCouponsAndACodeAddsItsOwn() throws Exception {
        // The account starts with two coupons, one of them the newcomer coupon.
        assertEquals(2, shown().size());
        assertTrue(shown().toString(), shown().contains("新人优惠券"));

        // SPRING20 adds two coupons, so the count goes from 2 to 4, and on success the field is
        // cleared.
        redeem("SPRING20");
        assertEquals("兑换成功", toast());
        assertEquals("", coupons.codeEdit.getText().toString());
        assertEquals(4, shown().size());
        assertTrue(shown().toString(), shown().contains("春季满减券"));
    }

    @Test
    public void aRefusedCodeIsKeptAndExplained() throws Exception {
        // The first use of WELCOME100 succeeds and adds one coupon (2 to 3). The second is
        // refused, so the count stays at 3 and the code remains in the field.
        redeem("WELCOME100");
        redeem("WELCOME100");
        assertEquals("该兑换码已被使用", toast());
        assertEquals("WELCOME100", coupons.codeEdit.getText().toString());
        assertEquals(3, shown().size());
    }

    @Test
    public void anEmptyCodeIsNotSent() throws Exception {
        redeem("");
        assertEquals(coupons.getString(R.string.coupon_code_empty), toast());
        // The server still holds two coupons, which shows the empty code never reached it.
        assertEquals(2, backend.list("coupons").size());
    }
}
