/*
 * Drives the order confirm screen as a signed-in user and checks both what it shows and what the
 * server then holds. Each test opens the screen through confirmScreen, acts on it, then reads the
 * result back with order or orderIds from OrderTestBase. The address tests first save addresses on
 * the server with call, so the confirm screen and the address list have rows to show. The address
 * list opens from the confirm screen, and launcher.returnResult hands its result back. Placed
 * order ids come from the PayItem in the intent that starts the pay screen.
 */
package com.cydelix.yml.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.PayItem;
import com.cydelix.yml.order.payment.PayActivity;
import com.cydelix.yml.user.address.AddressManageActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Placing an order (the confirm screen as the project page's buy button opens it), picking its service address. */
public class OrderPlaceTest extends OrderTestBase {

    /**
     * Runs before every test, so every order placed and every order read back with order or
     * orderIds belongs to this user.
     */
    @Before
    public void signIn() throws Exception {
        login("13800000001");
    }

    /**
     * Opens the screen for a sale with an empty attrId, then waits for submit to become enabled.
     * until polls up to 100 rounds and fails the test if that never happens.
     */
    private ProviewOrderActivity confirmScreen(String saleId) throws Exception {
        ProviewOrderActivity confirm = open(ProviewOrderActivity.class, extras("saleId", saleId, "attrId", ""));
        // Submit stays disabled until the preview answers, so a click made before this wait would
        // do nothing.
        until(() -> confirm.submitButton.isEnabled());
        return confirm;
    }

    /**
     * The pay screen receives the placed order as a serializable PayItem under the "data" extra,
     * and its orderId is the key the server is queried with.
     */
    private static PayItem payItem(Activity pay) {
        return (PayItem) pay.getIntent().getSerializableExtra("data");
    }

    @Test
    public void confirmingPlacesAnUnpaidOrderAndOpensPayment() throws Exception {
        ProviewOrderActivity confirm = confirmScreen("3001");
        assertEquals("韩式双眼皮", text(confirm, R.id.tvProjectName));
        // Both values come from the preview of sale 3001, not from the extras, which carry only
        // the sale id.
        assertEquals("¥4980.00", text(confirm, R.id.tvTotalPayment));

        Activity pay = click(confirm.submitButton);

        assertTrue(String.valueOf(pay), pay instanceof PayActivity);
        // Placing the order also finishes the confirm screen.
        assertTrue(confirm.isFinishing());
        String orderId = payItem(pay).orderId;
        assertEquals("到店服务", text(pay, R.id.tv_service_mode));
        JSONObject placed = order(orderId);
        // Status 1 is the list orderIds("1") reads elsewhere, where placed but unpaid orders sit.
        // isHome 0 matches the in-store mode on the pay screen. attrName is filled in even though
        // the attrId sent was empty.
        assertEquals(1, placed.getInt("status"));
        assertEquals(0, placed.getInt("isHome"));
        assertEquals("单次", placed.getString("attrName"));
    }

    @Test
    public void homeServiceWithoutAnAddressIsNotSubmitted() throws Exception {
        ProviewOrderActivity confirm = confirmScreen("3003");
        // No address was saved in this test, so picking home service leaves nothing to serve at.
        check(confirm.findViewById(R.id.rbHomeService));

        Activity after = click(confirm.submitButton);

        assertEquals("请选择上门地址", toast());
        // click returns the same screen, and orderIds("1") is empty only when the list holds no
        // orders, so nothing was placed.
        assertEquals(confirm, after);
        assertFalse(confirm.isFinishing());
        assertEquals("", orderIds("1"));
    }

    @Test
    public void submitWaitsForThePreviewAndAFailedPreviewClosesTheScreen() throws Exception {
        // confirmScreen can't be used here: sale 3008's preview fails, so it would wait for a
        // submit button that never becomes enabled. The test waits for the screen to close
        // instead.
        ProviewOrderActivity confirm = open(ProviewOrderActivity.class, extras("saleId", "3008", "attrId", ""));
        until(confirm::isFinishing);

        assertEquals("该项目已下架", toast());
        assertTrue(confirm.isFinishing());
        // Submit never became enabled, because enabling it waits on a preview that succeeded.
        assertFalse(confirm.submitButton.isEnabled());
    }

    @Test
    public void theAddressPickedFromTheListIsTheOneTheOrderIsServedAt() throws Exception {
        call("project.saveAddress", params("name", "张三", "phone", "13900000011", "area", "上海 徐汇区", "address", "衡山路1号"));
        call("project.saveAddress", params("name", "李四", "phone", "13900000012", "area", "上海 静安区", "address", "南京西路2号"));
        ProviewOrderActivity confirm = confirmScreen("3003");
        // Both addresses exist, and the one saved first is shown before any pick.
        assertEquals("张三", text(confirm, R.id.quickAddressNameView));
        check(confirm.findViewById(R.id.rbHomeService));

        AddressManageActivity addresses = (AddressManageActivity) click(confirm.addressContainer);
        CustomRecyclerView list = addresses.findViewById(R.id.address_manage_list_view);
        // The list loads asynchronously, so the test waits until row 1 is laid out before reaching
        // into it.
        until(() -> list.findViewHolderForLayoutPosition(1) != null);
        // Tapping the divider view of row 1 picks that address. The last test shows this view has
        // no listener when the list is opened outside an order.
        click(row(list, 1).findViewById(R.id.divider));
        launcher.returnResult(confirm, addresses);

        assertEquals("李四", text(confirm, R.id.quickAddressNameView));
        PayActivity pay = (PayActivity) click(confirm.submitButton);
        assertEquals("上门服务", text(pay, R.id.tv_service_mode));
        JSONObject placed = order(payItem(pay).orderId);
        assertEquals(1, placed.getInt("isHome"));
        assertEquals("李四", placed.getString("contact"));
        // The stored address is the area and the street joined by one space.
        assertEquals("上海 静安区 南京西路2号", placed.getString("address"));
    }

    @Test
    public void aStudiosProjectIsServedAtTheAddressShown() throws Exception {
        call("project.saveAddress", params("name", "张三", "phone", "13900000011", "area", "上海 徐汇区", "address", "衡山路1号"));
        ProviewOrderActivity confirm = confirmScreen("3006");
        // Sale 3006 shows the address container without home service being checked, and the order
        // is placed as home service at the saved address.
        assertTrue(confirm.addressContainer.isShown());

        PayActivity pay = (PayActivity) click(confirm.submitButton);
        JSONObject placed = order(payItem(pay).orderId);
        assertEquals(1, placed.getInt("isHome"));
        assertEquals("张三", placed.getString("contact"));
    }

    @Test
    public void anAddressDeletedFromTheListIsNoLongerTheOrdersAddress() throws Exception {
        call("project.saveAddress", params("name", "张三", "phone", "13900000011", "area", "上海 徐汇区", "address", "衡山路1号"));
        ProviewOrderActivity confirm = confirmScreen("3003");
        check(confirm.findViewById(R.id.rbHomeService));
        AddressManageActivity addresses = (AddressManageActivity) click(confirm.addressContainer);
        CustomRecyclerView list = addresses.findViewById(R.id.address_manage_list_view);

        // The row's order_settlement_detail view raises a confirm dialog. Confirming removes the
        // only address, so row 0 disappears once the list reloads.
        click(row(list, 0).findViewById(R.id.order_settlement_detail));
        confirm();
        until(() -> list.findViewHolderForLayoutPosition(0) == null);
        launcher.back();
        // Back is pressed before returning, and the confirm screen then reloads its address.
        launcher.returnResult(confirm, addresses);

        // The deleted address is not kept: the name view falls back to its empty prompt, submit is
        // refused, and no order is placed.
        assertEquals("暂无地址，点击新增", text(confirm, R.id.quickAddressNameView));
        click(confirm.submitButton);
        assertEquals("请选择上门地址", toast());
        assertEquals("", orderIds("1"));
    }

    @Test
    public void addressesOpenedOutsideAnOrderCannotBePicked() throws Exception {
        call("project.saveAddress", params("name", "张三", "phone", "13900000011", "area", "上海 徐汇区", "address", "衡山路1号"));
        // Opened directly, with none of the extras the confirm screen passes.
        AddressManageActivity addresses = open(AddressManageActivity.class);
        CustomRecyclerView list = addresses.findViewById(R.id.address_manage_list_view);
        until(() -> list.findViewHolderForLayoutPosition(0) != null);

        // Without an order to pick for, the divider gets no click listener, so tapping a row picks
        // nothing.
        assertFalse(row(list, 0).findViewById(R.id.divider).hasOnClickListeners());
    }
}
