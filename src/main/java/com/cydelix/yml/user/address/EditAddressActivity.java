/*
 * Screen for changing an existing address, opened with a serialized AddressItem under the "data"
 * extra. initData copies the item into the four fields, and the city field opens CitySelectDialog,
 * whose EditAddressCityListener writes the choice back. On save, submit validates, writes the new
 * values into the held AddressItem, and posts them with its id to project.saveAddress.
 * EditAddressSaveCallback then broadcasts that same item and closes the screen.
 */
package com.cydelix.yml.user.address;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.utils.NetworkUtils;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.models.AddressItem;
import com.cydelix.yml.view.CitySelectDialog;

import java.util.HashMap;
import java.util.Map;

public class EditAddressActivity extends BaseActivity implements CustomTitleBar.OnCustomTitlebarClickListener {

    private CustomTitleBar titleBar;

    /**
     * Stays null when no "data" extra was given; submit then sends no address_id and
     * EditAddressSaveCallback posts a null item.
     */
    AddressItem address;

    private EditText nameEdit;
    private EditText phoneEdit;
    /**
     * Package-private so EditAddressCityListener can set it.
     */
    TextView cityText;
    private EditText addressEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_address_edit;
    }

    @Override
    public void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.user_address_title_bar);
        cityText = (TextView) findViewById(R.id.edit_address_city_tv);
        addressEdit = (EditText) findViewById(R.id.edit_address_detail_tv);
        nameEdit = (EditText) findViewById(R.id.edit_address_receiver_tv);
        phoneEdit = (EditText) findViewById(R.id.edit_address_mobile_tv);

        cityText.setOnClickListener(this);

        initTitleBar();
    }

    @Override
    public void initData() {
        // Needs the views from initViews already assigned, since it writes straight into them.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            address = (AddressItem) data.getSerializable("data");
            if (address != null) {
                nameEdit.setText(address.name);
                phoneEdit.setText(address.phone);
                addressEdit.setText(address.info);
                cityText.setText(address.area);
            }
        }
    }

    private void initTitleBar() {
        titleBar.setClickRightText("保存");
        titleBar.setTitle("编辑地址");
        titleBar.setOnCustomClickListener(this);
    }

    /**
     * Only the city view is registered here, so any other id falls through the switch with no
     * action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_address_city_tv:
                CitySelectDialog dialog = new CitySelectDialog(this, true);
                dialog.setOnCityChangeListener(new EditAddressCityListener(this));
                dialog.show();
                break;

        }
    }


    /**
     * Only network and emptiness are checked here; phone length is not. The local address shadows
     * the field, so the held item is reached through this.address.
     */
    private void submit() {
        if (!NetworkUtils.isNetworkAvailable(this, true)) {
            return;
        }
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String city = cityText.getText().toString();
        String address = addressEdit.getText().toString();
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(address)
                || TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            Toaster.toast(R.string.tip_rent_property_info_incomplete);
            return;
        }
        Map<String, String> params = new HashMap<>();
        showWaitDialog(R.string.tip_operating);
        // The held item takes the new values before the server answers, so it keeps them even if
        // the save fails; it is the object EditAddressSaveCallback posts.
        if (this.address != null) {
            params.put("address_id", this.address.id);
            this.address.area = city;
            this.address.info = address;
            this.address.phone = phone;
            this.address.name = name;
        }
        params.put("area", city);
        params.put("address", address);
        params.put("phone", phone);
        params.put("name", name);
        ApiClient.getInstance().request("/client/?method=project.saveAddress", params, createSaveCallback());
    }

    private ResponseCallback createSaveCallback() {
        return new EditAddressSaveCallback(this);
    }


    @Override
    public void onTitlebarRightClick() {
        submit();
    }

    @Override
    public void onTitlebarLeftClick() {
        finish();
    }
}
