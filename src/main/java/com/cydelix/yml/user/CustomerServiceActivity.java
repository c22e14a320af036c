/*
 * Customer service screen. initViews wires the online entry and the phone row to listener classes
 * that receive this activity. Every onResume asks the server for the service phone and passes the
 * reply to CustomerServiceTelCallback, which is also given this activity.
 */
package com.cydelix.yml.user;

import android.view.View;
import android.widget.TextView;

import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;

import java.util.HashMap;

public class CustomerServiceActivity extends BaseActivity {
    private CustomTitleBar titleBar;
    /**
     * Not private, so other classes in this package can reach it.
     */
    TextView phoneView;

    public CustomerServiceActivity() {
    }

    public int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    public void initViews() {
        this.titleBar = (CustomTitleBar)this.findViewById(R.id.id_customer_service_titlebar);
        this.titleBar.setTitle("客服中心");
        TextView onlineView = (TextView)this.findViewById(R.id.id_customer_service_online);
        this.phoneView = (TextView)this.findViewById(R.id.id_customer_service_phone);
        View serviceView = this.findViewById(R.id.id_customer_service_phone_container);
        onlineView.setOnClickListener(new CustomerServiceOnlineListener(this));
        serviceView.setOnClickListener(new CustomerServiceDialListener(this));
    }

    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The phone number is requested again each time the screen comes back to the front, not
        // only once at creation.
        loadServicePhone();
    }

    private void loadServicePhone() {
        // With no network the request is skipped silently, and phoneView keeps whatever it showed
        // before.
        if (isNetworkAvailable()) {
            // The request has no parameters; the method name travels in the URL query.
            HashMap params = new HashMap();
            ApiClient.getInstance().request("/client/?method=other.tel", params, new CustomerServiceTelCallback(this));
        }
    }

}
