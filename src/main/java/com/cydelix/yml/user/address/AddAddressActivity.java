/*
 * Screen for entering a new delivery address: receiver name, phone, a city picked from
 * CitySelectDialog, and a street detail line. The title bar's right text "保存" triggers submit.
 * Submit checks the network, requires all four fields and an 11-character phone, then posts them
 * to project.saveAddress while a wait dialog shows. AddAddressCityListener writes the picked city
 * back into cityText, and AddAddressSaveCallback toasts the outcome and finishes the screen on
 * success.
 */
package com.cydelix.yml.user.address;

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
import com.cydelix.yml.view.CitySelectDialog;

import java.util.HashMap;
import java.util.Map;

public class AddAddressActivity extends BaseActivity implements CustomTitleBar.OnCustomTitlebarClickListener {

    private CustomTitleBar titleBar;
    private EditText nameEdit;
    private EditText phoneEdit;
    /**
     * Package-private so AddAddressCityListener can write the chosen city into it; in this code it
     * is filled only from the dialog, never typed.
     */
    TextView cityText;
    private EditText addressEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_address_add;
    }

    @Override
    public void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.user_address_title_bar);
        cityText = (TextView) findViewById(R.id.user_address_city_tv);
        addressEdit = (EditText) findViewById(R.id.user_address_detail_tv);
        nameEdit = (EditText) findViewById(R.id.user_address_receiver_tv);
        phoneEdit = (EditText) findViewById(R.id.user_address_mobile_tv);

        // The activity itself is the click listener, so this tap lands in onClick below, which
        // switches on the view id.
        cityText.setOnClickListener(this);

        initTitleBar();

    }

    @Override
    public void initData() {

    }

    private void initTitleBar() {
        titleBar.setClickRightText("保存");
        titleBar.setClickRightTextColor(getResources().getColor(R.color.theme_color));
        titleBar.setTitle("新增地址");
        titleBar.setOnCustomClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_address_city_tv:
                CitySelectDialog dialog = new CitySelectDialog(this, true);
                dialog.setOnCityChangeListener(new AddAddressCityListener(this));
                dialog.show();
                break;

        }
    }


    /**
     * Stops at the first failed check, in this order: no network, any field empty, phone length
     * not 11. For example, a 10-character phone passes the emptiness check but then toasts the
     * length error and sends nothing. No address_id is sent, unlike the edit screen.
     */
    private void submit() {
        if (!NetworkUtils.isNetworkAvailable(this, true)) {
            return;
        }
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String city = cityText.getText().toString();
        String address = addressEdit.getText().toString();

        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(address) || TextUtils.isEmpty(name)) {
            Toaster.toast(R.string.tip_rent_property_info_incomplete);
            return;
        }

        if (phone.length() != 11) {
            Toaster.toast(R.string.tip_login_phone_length_error);
            return;
        } else {
            Map<String, String> params = new HashMap<>();
            showWaitDialog(R.string.tip_operating);
            params.put("area", city);
            params.put("address", address);
            params.put("phone", phone);
            params.put("name", name);
            ApiClient.getInstance().request("/client/?method=project.saveAddress", params,
                    createSaveCallback());
        }
    }

    private ResponseCallback createSaveCallback() {
        return new AddAddressSaveCallback(this);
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
