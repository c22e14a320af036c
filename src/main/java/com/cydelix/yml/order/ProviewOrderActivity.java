/*
 * Shows an order preview for one sale and attribute, lets the user choose self or home service and
 * an address, then submits the order. initData reads saleId and attrId from the intent and
 * requests the preview, and PreviewOrderCallback enables submitting and calls bindPreview.
 * PayTypeCheckListener, the address manager result and address events update serviceMode and
 * address, which submitOrder reads. SubmitOrderCallback then completes payItem and opens the pay
 * screen, while event registration in initData is undone in onDestroy.
 */
package com.cydelix.yml.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.common.event.EventListener;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.library.view.CustomLinearItemView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.AddressItem;
import com.cydelix.yml.common.models.PayItem;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProviewOrderActivity extends BaseActivity implements EventListener {

    /**
     * Both ids come from the launching intent's extras and are sent unchanged with the preview and
     * submit requests. They stay null if the intent had no extras.
     */
    private String saleId;
    private String attrId;

    private CustomTitleBar titleBar;
    private RadioGroup payTypeGroup;
    private TextView vipTipView;
    private CustomLinearItemView quantityItem;
    private TextView addressNameView;
    private TextView addressPhoneView;
    private TextView addressDetailView;
    /**
     * Package-private so PayTypeCheckListener can show or hide it.
     */
    View addressContainer;
    private ImageView goodsImage;
    private TextView goodsNameView;
    private TextView priceView;
    private TextView comboView;
    private TextView totalPriceView;
    /**
     * Package-private so PreviewOrderCallback can enable it once the preview arrives.
     */
    TextView submitButton;

    private final int defaultServiceMode = 2;
    /**
     * 0 means self-service and 1 means home service. It is set by initData, bindPreview and
     * PayTypeCheckListener, sent as isHome on submit, and copied into payItem by
     * SubmitOrderCallback.
     */
    int serviceMode;

    /**
     * The currently selected service address, or null when there is none. It is replaced from the
     * preview, the address manager result or a matching 1283 event, and cleared by a matching 1284
     * event.
     */
    private AddressItem address;
    /**
     * Created on the first bindPreview and reused afterwards; SubmitOrderCallback adds the order
     * id and mode before passing it to the pay screen.
     */
    PayItem payItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_proview;
    }

    @Override
    public void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.viewOrderTitleBar);
        payTypeGroup = (RadioGroup) findViewById(R.id.layoutPayType);
        vipTipView = (TextView) findViewById(R.id.tvVipTip);
        quantityItem = (CustomLinearItemView) findViewById(R.id.viewQuantity);
        addressNameView = (TextView) findViewById(R.id.quickAddressNameView);
        addressPhoneView = (TextView) findViewById(R.id.tvAddressPhoneView);
        addressDetailView = (TextView) findViewById(R.id.tvAddressDetailView);
        addressContainer = findViewById(R.id.viewAddress);
        goodsImage = (ImageView) findViewById(R.id.ivProjectPic);
        goodsNameView = (TextView) findViewById(R.id.tvProjectName);
        priceView = (TextView) findViewById(R.id.tvPriceValue);
        comboView = (TextView) findViewById(R.id.tvComboName);
        totalPriceView = (TextView) findViewById(R.id.tvTotalPayment);
        submitButton = (TextView) findViewById(R.id.tvSubmitOrder);
        payTypeGroup.setOnCheckedChangeListener(new PayTypeCheckListener(this));
        // Submitting stays off until PreviewOrderCallback receives a preview, so no order can be
        // sent before the preview has arrived.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);
        addressContainer.setOnClickListener(this);
        setupTitleBar();
    }

    @Override
    public void initData() {
        // Starts in self-service mode; bindPreview may switch it to home service.
        serviceMode = 0;
        Bundle data = getIntent().getExtras();
        if (data != null) {
            saleId = data.getString("saleId");
            attrId = data.getString("attrId");
        }

        // Events 1283 and 1284 on order_eventsource are handled in onEvent, and onDestroy
        // unregisters exactly these two pairs.
        EventBus.getInstance().register(this,
                "order_eventsource",
                1283);
        EventBus.getInstance().register(this,
                "order_eventsource",
                1284);
        // Runs last, so saleId and attrId are already read when the request is built.
        requestPreview();
    }

    private void setupTitleBar() {
        titleBar.setTitle("确认订单");
        titleBar.setClickRightVisibility(View.GONE);
    }

    void bindPreview(JSONObject previewOrderJSONObject)
            throws JSONException {
        if (payItem == null) {
            payItem = new PayItem();
        }
        // Decoding into the same PayItem each time keeps one object for SubmitOrderCallback to
        // complete.
        payItem.decodeObject(previewOrderJSONObject);
        final int isHome = getIntOrDefault(previewOrderJSONObject, "isHome");
        final int type = getIntOrDefault(previewOrderJSONObject, "type");
        ImageLoader.getInstance().displayImage(payItem.pic, goodsImage, R.drawable.preset_image);
        goodsNameView.setText(payItem.name);
        priceView.setText("¥" + payItem.price);
        comboView.setText("套餐：" + payItem.attr);
        // Quantity is fixed at one, so the total shown equals the unit price.
        quantityItem.setRightAreaText("x1");
        totalPriceView.setText("¥" + payItem.price);
        // For type 1, the pay-type choice is shown only when isHome is 1 and isVip is 0; otherwise
        // the layout's visibility is kept. Any other type forces home service, hides the choice
        // and shows the address block.
        if (type == 1) {
            if (isHome == 1 && payItem.isVip == 0) {
                payTypeGroup.setVisibility(View.VISIBLE);
                vipTipView.setVisibility(View.GONE);
            }
        } else {
            serviceMode = 1;
            payTypeGroup.setVisibility(View.GONE);
            addressContainer.setVisibility(View.VISIBLE);
        }

        // A saved address in the preview preselects it. A non-empty addressId copies all six
        // address fields and shows them, while an empty one keeps any current address.
        if (!StringUtils.isEmpty(payItem.addressId)) {
            if (address == null) {
                address = new AddressItem();
            }
            address.id = payItem.addressId;
            address.name = payItem.addressName;
            address.phone = payItem.addressPhone;
            address.area = payItem.addressArea;
            address.info = payItem.addressInfo;
            address.is_default = payItem.addressIsDefault;
            showAddress();
        }
    }

    /**
     * Requires address to be non-null. The detail line is area and info joined with no separator.
     */
    private void showAddress() {
        addressNameView.setText(address.name);
        addressPhoneView.setText(address.phone);
        addressDetailView.setVisibility(View.VISIBLE);
        addressDetailView.setText(address.area + address.info);
    }

    /**
     * Placeholder state shown after the selected address is deleted elsewhere.
     */
    private void clearAddress() {
        addressNameView.setText("暂无地址，点击新增");
        addressPhoneView.setText("");
        addressDetailView.setVisibility(View.GONE);
        addressDetailView.setText("");
    }

    private void requestPreview() {
        // Without a network, nothing is sent and the submit button stays disabled.
        if (isNetworkAvailable()) {
            showDefaultWaitDialog();
            Map<String, String> tempParams = new HashMap<>();
            tempParams.put("saleId", saleId);
            tempParams.put("attrId", attrId);
            ApiClient.getInstance().request("/client/?method=project.previewOrder", tempParams,
                    createPreviewCallback());
        }
    }

    private ResponseCallback createPreviewCallback() {
        return new PreviewOrderCallback(this);
    }

    private void submitOrder() {
        if (isNetworkAvailable()) {
            MobclickAgent.a(this, "goodsSubmit");
            Map<String, String> tempParams = new HashMap<>();
            // Home service needs an address. With none, the user is asked to choose one and the
            // method returns before any wait dialog is shown.
            if (1 == serviceMode) {
                if (address == null) {
                    Toaster.toast("请选择上门地址");
                    return;
                }
                tempParams.put("addressId", address.id);
            }
            tempParams.put("saleId", saleId);
            tempParams.put("attrId", attrId);
            // isHome carries the mode as text, "0" or "1".
            tempParams.put("isHome", "" + serviceMode);
            showWaitDialog("正在提交");
            ApiClient.getInstance().request("/client/?method=project.makeOrder", tempParams,
                    createSubmitCallback());
        }
    }

    private ResponseCallback createSubmitCallback() {
        return new SubmitOrderCallback(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewAddress:
                // Passes the current address id, or an empty string when there is none, with
                // request code 2, which onActivityResult matches.
                ActivityNavigator.openAddressManageForResult(this, address != null ? address.id : "", 2);
                break;
            case R.id.tvSubmitOrder:
                submitOrder();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other result codes leave the address unchanged, and a result without extras
        // is ignored too.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The chosen address, taken from the serializable "address" extra,
                        // replaces the current one entirely.
                        address = (AddressItem) extras.getSerializable("address");
                        showAddress();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this,
                "order_eventsource",
                1283);
        EventBus.getInstance().unregister(this,
                "order_eventsource",
                1284);
    }

    @Override
    public void onEvent(Event event) {
        if (event.eventId == 1283) {
            AddressItem modifiedAddressItem = (AddressItem) event.data;
            // Only an edit of the currently selected address is applied; editing any other saved
            // address leaves this page unchanged.
            if (modifiedAddressItem != null && address != null && modifiedAddressItem.id.equals(address.id)) {
                address = modifiedAddressItem;
                showAddress();
            }
        } else if (event.eventId == 1284) {
            AddressItem targetAddressItem = (AddressItem) event.data;
            // Deleting the selected address clears it, so submitOrder will require a new one for
            // home service.
            if (targetAddressItem != null && address != null && targetAddressItem.id.equals(address.id)) {
                address = null;
                clearAddress();
            }
        }
    }
}
