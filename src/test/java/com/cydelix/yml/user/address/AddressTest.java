/*
 * Robolectric UI tests for the address list screen, run against the test server. Each test logs
 * in, then either drives the add or edit form or seeds addresses through the API with save(). It
 * then opens the list from the profile and checks two things: the records the server stored, read
 * through backend, and the rows the list binds. Checking both catches a screen that shows a change
 * the server never received.
 */
package com.cydelix.yml.user.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.wheelSelection.WheelView;
import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.Backend;
import com.cydelix.yml.R;
import com.cydelix.yml.user.info.UserDetailActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Managing my addresses: list, add, edit, set the default, delete. */
public class AddressTest extends AppTestBase {
    /**
     * Reads what the server stored, so assertions see what the app actually sent and not only what
     * its screens show.
     */
    private Backend backend;

    @Before
    public void logIn() throws Exception {
        // The list is reached through the profile, which needs a session, so every test starts as
        // this seeded user.
        login("13800000001");
        backend = new Backend(server);
    }

    /** The profile's "account" row opens the address list. */
    private AddressManageActivity openList() throws Exception {
        Activity profile = open(UserDetailActivity.class, new Intent());
        // click returns the activity in front after the tap; asserting its type proves the row
        // navigated to the list.
        Activity list = click(profile.findViewById(R.id.user_info_account));
        assertTrue(list instanceof AddressManageActivity);
        return (AddressManageActivity) list;
    }

    /**
     * Seeds an address through the API instead of the form. The area and street are fixed so that
     * the edit test can check that a field it never touched keeps its value.
     */
    private void save(String name, String phone) throws Exception {
        call("project.saveAddress", params("name", name, "phone", phone, "area", "上海市 上海市 徐汇区",
                "address", "衡山路1号"));
    }

    /**
     * Looks the row up again on each call, because the list rebinds its views after every change.
     */
    private View row(AddressManageActivity list, int position) throws Exception {
        return row((CustomRecyclerView) list.findViewById(R.id.address_manage_list_view), position);
    }

    /**
     * Fetches anew on each call, so calls made after an action see the server's state after that
     * action.
     */
    private List<JSONObject> addresses() throws Exception {
        return backend.list("addresses");
    }

    /**
     * Sets the text directly with no key events, so the form's checks run only when it is
     * submitted.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void anAddressAddedIsListedAsTheDefault() throws Exception {
        AddressManageActivity list = openList();
        Activity add = click(list.findViewById(R.id.address_manage_add_tv));
        assertTrue(add instanceof AddAddressActivity);
        type(add, R.id.user_address_receiver_tv, "张三");
        type(add, R.id.user_address_mobile_tv, "13900000011");
        type(add, R.id.user_address_detail_tv, "衡山路1号");
        // Province, city and district from the picker: Shanghai, its first district.
        click(add.findViewById(R.id.user_address_city_tv));
        WheelView provinces = ShadowDialog.getLatestDialog().findViewById(R.id.wl_province);
        provinces.setCurrentItem(8);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertEquals("上海市 上海市 黄浦区", text(add.findViewById(android.R.id.content), R.id.user_address_city_tv));
        // Saving returns to the same list instance rather than a new one, so the list must refresh
        // itself in place.
        assertSame(list, click(add.findViewById(R.id.btn_custom_title_right)));

        assertEquals(1, addresses().size());
        assertEquals("张三", addresses().get(0).getString("name"));
        assertEquals("上海市 上海市 黄浦区", addresses().get(0).getString("area"));
        View row = row(list, 0);
        assertEquals("张三", text(row, R.id.order_settlement_name));
        assertEquals("13900000011", text(row, R.id.order_settlement_phone));
        // A sole address comes back as the default, and its row's radio button is checked.
        assertTrue(((RadioButton) row.findViewById(R.id.radioButton)).isChecked());
    }

    @Test
    public void anIncompleteFormOrAShortPhoneIsNotSent() throws Exception {
        AddressManageActivity list = openList();
        Activity add = click(list.findViewById(R.id.address_manage_add_tv));
        type(add, R.id.user_address_mobile_tv, "13900000011");
        type(add, R.id.user_address_detail_tv, "衡山路1号");
        // The picker is confirmed on its default choice, so the receiver name is the only field
        // left empty.
        click(add.findViewById(R.id.user_address_city_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        click(add.findViewById(R.id.btn_custom_title_right));
        assertEquals(add.getString(R.string.tip_rent_property_info_incomplete), toast());

        type(add, R.id.user_address_receiver_tv, "张三");
        type(add, R.id.user_address_mobile_tv, "1390000001");
        click(add.findViewById(R.id.btn_custom_title_right));
        assertEquals(add.getString(R.string.tip_login_phone_length_error), toast());
        assertFalse(add.isFinishing());
        // Neither attempt reached the server.
        assertTrue(addresses().isEmpty());
    }

    @Test
    public void anEditedAddressIsSavedAndListed() throws Exception {
        save("张三", "13900000011");
        AddressManageActivity list = openList();
        // The region area of a row opens the editor, prefilled from the stored record.
        Activity edit = click(row(list, 0).findViewById(R.id.order_settlement_region));
        assertTrue(edit instanceof EditAddressActivity);
        assertEquals("张三", ((EditText) edit.findViewById(R.id.edit_address_receiver_tv)).getText().toString());
        type(edit, R.id.edit_address_receiver_tv, "李四");
        assertSame(list, click(edit.findViewById(R.id.btn_custom_title_right)));

        assertEquals("李四", addresses().get(0).getString("name"));
        // The street was not edited yet is still stored, so the edit keeps the fields it did not
        // change.
        assertEquals("衡山路1号", addresses().get(0).getString("address"));
        assertEquals("李四", text(row(list, 0), R.id.order_settlement_name));
    }

    @Test
    public void anotherAddressBecomesTheDefault() throws Exception {
        save("张三", "13900000011");
        save("李四", "13900000012");
        AddressManageActivity list = openList();
        // The default is listed first.
        assertEquals("张三", text(row(list, 0), R.id.order_settlement_name));
        // Tapping the second row's radio button is the only action; the server records and both
        // rows must follow.
        click(row(list, 1).findViewById(R.id.radioButton));

        // Entry 0 of the stored list loses the flag and entry 1 gains it.
        assertEquals(0, addresses().get(0).getInt("is_default"));
        assertEquals(1, addresses().get(1).getInt("is_default"));
        assertTrue(((RadioButton) row(list, 1).findViewById(R.id.radioButton)).isChecked());
        assertFalse(((RadioButton) row(list, 0).findViewById(R.id.radioButton)).isChecked());
    }

    @Test
    public void deletingAsksFirst() throws Exception {
        save("张三", "13900000011");
        AddressManageActivity list = openList();
        // Tapping the detail area only asks; the record is still on the server until the dialog's
        // positive button is pressed.
        click(row(list, 0).findViewById(R.id.order_settlement_detail));
        assertEquals(1, addresses().size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除该地址么？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        assertTrue(addresses().isEmpty());
        CustomRecyclerView view = list.findViewById(R.id.address_manage_list_view);
        // The adapter is emptied and no view holder is left at position 0, so the row is gone from
        // the screen as well as from the server.
        assertEquals(0, list.adapter.getItems().size());
        assertTrue(view.findViewHolderForLayoutPosition(0) == null);
    }
}
