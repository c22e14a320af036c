/*
 * Shows one order's details, fetched by id from the project.commonOrderDetail request each time
 * the screen resumes. initData builds an OrderItem holding only the id from the orderId extra;
 * loadDetail sends it and OrderDetailCallback receives the reply. bindOrderDetail decodes the
 * response into that same item, fills product, price, seller and contact views, rebuilds the
 * dispatch timeline and verification list, and calls updateStatus. updateStatus chooses which
 * action buttons show and tags each with an OrderFounction; onClick reads that tag to dial the
 * seller, confirm a cancel or delete, open payment or diary screens, or open the service code.
 */
package com.cydelix.yml.order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.library.utils.annotation.InjectView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.library.view.dialog.DialogHelper;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.models.OrderItem;
import com.cydelix.yml.common.models.PayItem;
import com.cydelix.yml.common.models.PublishItem;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.order.OrderActivity.OrderFounction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {
    /**
     * These views are used without null checks by initViews and the bind methods, so the layout
     * must contain every id listed here.
     */
    @InjectView(id = R.id.titlebar)
    private CustomTitleBar titleBar;

    // status部分
    @InjectView(id = R.id.status_layout)
    private RelativeLayout statusLayout;
    @InjectView(id = R.id.order_status)
    private TextView statusText;
    @InjectView(id = R.id.service_type)
    private TextView serviceTypeText;
    @InjectView(id = R.id.action_payment_descript)
    private TextView statusDescText;
    @InjectView(id = R.id.action_button1)
    private TextView actionButton1;
    @InjectView(id = R.id.action_button2)
    private TextView actionButton2;
    @InjectView(id = R.id.action_button3)
    private TextView actionButton3;
    @InjectView(id = R.id.action_button4)
    private TextView actionButton4;

    // customer部分
    @InjectView(id = R.id.customer_layout)
    private View contactLayout;
    @InjectView(id = R.id.customer_name)
    private TextView contactText;
    @InjectView(id = R.id.customer_phone)
    private TextView phoneText;
    @InjectView(id = R.id.customer_addr)
    private TextView addressText;

    @InjectView(id = R.id.verify_layout)
    private LinearLayout verifyLayout;

    @InjectView(id = R.id.timeline_layout)
    private LinearLayout timelineLayout;

    // 订单信息
    @InjectView(id = R.id.order_number)
    private TextView orderNoText;

    // 产品信息
    @InjectView(id = R.id.seller_picture)
    private ImageView sellerPicView;
    @InjectView(id = R.id.project_seller)
    private TextView sellerText;
    @InjectView(id = R.id.seller_don)
    private View sellerContainer;

    @InjectView(id = R.id.project_picture)
    private ImageView picView;
    @InjectView(id = R.id.project_name)
    private TextView nameText;
    @InjectView(id = R.id.project_attr)
    private TextView attrText;
    @InjectView(id = R.id.project_price)
    private TextView priceText;
    @InjectView(id = R.id.project_yh)
    private TextView discountText;
    @InjectView(id = R.id.order_all_price)
    private TextView totalText;

    /**
     * Null when the intent carried no extras, in which case onResume never loads anything.
     */
    OrderItem orderItem;

    /**
     * Captured in initViews so updateStatus can put it back after statuses 3 and 4 swap in
     * bg_order_status.
     */
    private Drawable defaultStatusBackground;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initViews() {
        titleBar.setTitle("订单详情");
        defaultStatusBackground = statusLayout.getBackground();

        // All four buttons route to onClick, which tells buttons 1 to 3 apart by their tag and
        // button 4 by its id.
        actionButton1.setOnClickListener(this);
        actionButton2.setOnClickListener(this);
        actionButton3.setOnClickListener(this);
        actionButton4.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderItem = new OrderItem();
            orderItem.id= bundle.getString("orderId");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (orderItem != null) {
            // Runs on every resume, so coming back from the payment or dial screen refetches and
            // redraws the order.
            loadDetail();
        }
    }

    void bindOrderDetail(JSONObject response) throws JSONException {
        // Fills orderItem from the response; every view set below reads the freshly decoded
        // fields.
        orderItem.decodeObject(response);

        nameText.setText(orderItem.name);
        attrText.setText("套餐：" + orderItem.attr);
        priceText.setText("¥" + orderItem.price);
        orderNoText.setText("订单编号：" + orderItem.id);
        sellerText.setText(orderItem.seller);
        discountText.setText("优惠券：¥" + orderItem.discount);

        SpannableString spannableString = new SpannableString("合计：¥" + orderItem.money);
        // Colours from index 3 to the end: the first three characters are the label, so for money
        // 99 the text 合计：¥99 has length 6 and ¥99 at indexes 3 to 5 gets the primary colour.
        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.color_app_colorPrimary)),
                3,
                spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        totalText.setText(spannableString);

        ImageLoader.getInstance().displayImage(orderItem.pic, picView, R.drawable.image_placeholder);
        ImageLoader.getInstance().displayImage(orderItem.seller_pic, sellerPicView, R.drawable.image_placeholder);

        // 派单记录
        JSONArray records = getJSONArrayOrNull(response, "time");
        // A missing or empty array leaves the timeline and the verification list as they were,
        // since both methods return before clearing anything.
        showDispatchRecords(records);

        // 核销记录
        JSONArray verifyIds = getJSONArrayOrNull(response, "verified");
        showVerifyRecords(verifyIds);

        // 上门服务还是到店服务
        if (orderItem.isHome == 1) {
            // isHome 1 means home service and reveals the contact block; any other value is shown
            // as in-store service.
            serviceTypeText.setText("上门服务");
            contactLayout.setVisibility(View.VISIBLE);
            contactText.setText(orderItem.contact);
            phoneText.setText(orderItem.phone);
            addressText.setText(orderItem.address);
        } else {
            serviceTypeText.setText("到店服务");
        }

        // 订单状态 1：待付款 3：待服务 4：服务中 6：服务完成
        updateStatus(orderItem.status, orderItem.isHome);

        // Both seller views get new listeners on every bind, replacing the ones set by the
        // previous response.
        sellerText.setOnClickListener(new SellerClickListener(this));
        sellerContainer.setOnClickListener(new SaleClickListener(this));
    }

    /**
     * 根据订单的状态显示不同的状态信息
     */
    private void updateStatus(int status, int isHome) {
        String status_str = "订单状态：";
        String desc_str = "";

        // Every button is hidden and the default background restored first, so nothing from an
        // earlier bind survives a status change; an unmatched status leaves the bare label, an
        // empty description and no buttons.
        actionButton4.setVisibility(View.GONE);
        actionButton1.setVisibility(View.GONE);
        actionButton2.setVisibility(View.GONE);
        actionButton3.setVisibility(View.GONE);
        statusLayout.setBackgroundDrawable(defaultStatusBackground);

        switch (status) {
            // Unpaid: cancel, call and pay, in that button order.
            case 1: {
                status_str += "待付款";
                desc_str = "再不变美，可就老了";

                actionButton1.setVisibility(View.VISIBLE);
                actionButton1.setTag(OrderFounction.CANCEL_ORDER);
                actionButton1.setText("取消订单");

                actionButton2.setVisibility(View.VISIBLE);
                actionButton2.setTag(OrderFounction.CALL);
                actionButton2.setText("联系商家");

                actionButton3.setVisibility(View.VISIBLE);
                actionButton3.setTag(OrderFounction.PAY);
                actionButton3.setText("立即支付");
                break;
            }

            // Pending service: call plus the service-code button, on the highlighted background.
            case 3: {
                status_str += "待服务";
                // The hint depends on isHome, where 1 means the specialist comes to the customer.
                desc_str = isHome == 1 ? "请联系店铺确认上门服务时间，并等待安排美肤专家" : "请按时到店，到店后商户会为您安排美肤专家";

                actionButton1.setVisibility(View.VISIBLE);
                actionButton1.setTag(OrderFounction.CALL);
                actionButton1.setText("联系商家");

                // Button 4 carries no tag; onClick handles it by id to open the service code.
                actionButton4.setVisibility(View.VISIBLE);

                statusLayout.setBackgroundResource(R.drawable.bg_order_status);
                break;
            }

            // In service: the same buttons and background as pending service, with the
            // verification hint.
            case 4: {
                desc_str = "接受服务后，请将序列号或对应的二维码提供给美肤专家进行核销。";
                status_str += "服务中";

                actionButton1.setVisibility(View.VISIBLE);
                actionButton1.setTag(OrderFounction.CALL);
                actionButton1.setText("联系商家");

                actionButton4.setVisibility(View.VISIBLE);

                statusLayout.setBackgroundResource(R.drawable.bg_order_status);

                break;
            }

            // Completed: delete and call; the background stays the default restored above.
            case 6: {
                desc_str = "服务完成，您可以通过发布美丽日记记录服务后的效果。";
                status_str += "服务完成";

                actionButton1.setVisibility(View.VISIBLE);
                actionButton1.setTag(OrderFounction.DELETE);
                actionButton1.setText("删除订单");

                actionButton2.setVisibility(View.VISIBLE);
                actionButton2.setTag(OrderFounction.CALL);
                actionButton2.setText("联系商家");
                break;
            }
        }

        statusText.setText(status_str);
        statusDescText.setText(desc_str);

        // The status block becomes visible only once a detail response has been bound.
        statusLayout.setVisibility(View.VISIBLE);
    }


    private void showDispatchRecords(JSONArray records) throws JSONException {
        if (records == null || records.length() == 0) {
            return;
        }

        // Cleared only when there is at least one record, then rebuilt: each record adds a thin
        // divider followed by a 45 dp text row.
        timelineLayout.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp(45));
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp(0.5f));
        lineParams.leftMargin = ScreenUtils.dp(10);
        lineParams.rightMargin = ScreenUtils.dp(10);

        for (int i = 0; i < records.length(); ++i) {
            JSONObject record = records.getJSONObject(i);

            String cn = getStringOrEmpty(record, "cn");
            String eg = getStringOrEmpty(record, "eg");
            // t is in seconds and is multiplied by 1000 for formatTime, e.g. 1 becomes 1000 ms;
            // when it is absent, whatever getLongOrDefault returns is used.
            long timemstamp = getLongOrDefault(record, "t");

            View spliteLine = new View(this);
            spliteLine.setBackgroundColor(getResources().getColor(R.color.color_common_line));

            TextView textView = new TextView(this);
            textView.setTextColor(getResources().getColor(R.color.text_color_light));
            textView.setTextSize(13);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(ScreenUtils.dp(10), ScreenUtils.dp(4), ScreenUtils.dp(10), ScreenUtils.dp(4));

            // Each row reads as the cn label, a full-width colon, then the time formatted as
            // yyyy-MM-dd HH:mm:ss.
            String msg = "";
            if ("dispatch_time".equals(eg)) {
                msg = cn + "："
                        + StringUtils.formatTime("yyyy-MM-dd HH:mm:ss"
                        ,timemstamp * 1000L);
            } else {
                msg = cn + "："
                        + StringUtils.formatTime("yyyy-MM-dd HH:mm:ss"
                        ,timemstamp * 1000L);
            }

            textView.setText(msg);

            // The divider goes in before its row, so the timeline starts with a divider.
            timelineLayout.addView(spliteLine, lineParams);
            timelineLayout.addView(textView, params);
        }
    }

    private void showVerifyRecords(JSONArray verifyIds) throws JSONException {
        if (verifyIds == null || verifyIds.length() == 0) {
            return;
        }

        // Made visible once entries exist; the removeViews below keeps the first two children and
        // drops the rest, so the layout needs at least two fixed children and a repeat bind does
        // not duplicate rows.
        verifyLayout.setVisibility(View.VISIBLE);

        // 先删除上次添加的列表中的数据
        verifyLayout.removeViews(2, verifyLayout.getChildCount() - 2);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < verifyIds.length(); ++i) {
            JSONObject object = verifyIds.getJSONObject(i);

            String doctorName = getStringOrEmpty(object, "doctor");
            long verifyTime = getLongOrDefault(object, "verifyTime");

            // Each entry inflates item_order_verify with no parent; the params passed to addView
            // make it match the list's width.
            View itemView = getLayoutInflater().inflate(R.layout.item_order_verify, null);
            TextView verifyTimeText = (TextView) itemView.findViewById(R.id.verify_time);
            TextView doctorNameText = (TextView) itemView.findViewById(R.id.verify_name);

            // verifyTime is in seconds, scaled to milliseconds and shown as yyyy/MM/dd HH:mm:ss.
            verifyTimeText.setText(StringUtils.formatTime("yyyy/MM/dd HH:mm:ss", verifyTime * 1000L));
            doctorNameText.setText(doctorName);

            verifyLayout.addView(itemView, params);
        }
    }

    /**
     * 加载订单详情
     */
    private void loadDetail() {
        // Without a network nothing is requested and no message appears; the screen keeps whatever
        // it last showed.
        if (isNetworkAvailable()) {
            showDefaultWaitDialog();

            Map<String, String> params = new HashMap<>();
            params.put("orderId", orderItem.id);

            ApiClient.getInstance().request("/client/?method=project.commonOrderDetail", params, createDetailCallback());
        }
    }

    private ResponseCallback createDetailCallback() {
        return new OrderDetailCallback(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_button1:
            case R.id.action_button2:
            case R.id.action_button3:
                OrderFounction type = (OrderFounction) v.getTag();
                switch (type) {
                    //拨打电话
                    case CALL: {
                        // ACTION_DIAL opens the dialer with the seller's number filled in and
                        // leaves placing the call to the user.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + orderItem.seller_tel));
                        startActivity(intent);
                        break;
                    }

                    case CANCEL_ORDER: {
                        // Confirmation dialog; CancelOrderDialogListener acts on the user's
                        // choice.
                        DialogHelper.showDialog(this, "", "确认取消订单？\n取消订单后项目需要重新购买。", "确定", false,
                                true, new CancelOrderDialogListener(this));
                        break;
                    }

                    // 立即付款
                    case PAY: {
                        // Pays for one unit of this order, copying the fields the payment screen
                        // needs, then closes this screen so a resume does not reload it.
                        PayItem item = new PayItem();
                        item.orderId = orderItem.id;
                        item.num = 1;
                        item.name = orderItem.name;
                        item.price = orderItem.price;
                        item.pic = orderItem.pic;
                        item.isVip = orderItem.isVip;
                        item.attr = orderItem.attr;
                        item.shopPhone = orderItem.seller_tel;
                        item.shopName = orderItem.seller;

                        ActivityNavigator.openPay(this, item);
                        finish();
                        break;
                    }

                    // 发布日记
                    case PUBLISH_DIARY: {
                        // Hands the whole order to the diary screen and closes this one.
                        ActivityNavigator.openPublishDiaryBefore(this, orderItem);
                        finish();
                        break;
                    }

                    case ADD_DIARY: {
                        PublishItem item = new PublishItem();
                        item.type = 2;
                        item.orderId = orderItem.id;
                        item.name = orderItem.name;
                        item.tag = orderItem.tag;
                        item.date = orderItem.last_time;
                        // A null score becomes 0.0; otherwise the string must parse as a float, or
                        // Float.parseFloat throws NumberFormatException.
                        item.score = orderItem.score == null ? 0.0f : Float.parseFloat(orderItem.score);
                        ActivityNavigator.openPublishDiaryAfter(this, item);
                        finish();
                        break;
                    }

                    case DELETE: {
                        // updateStatus offers delete only for status 6; DeleteOrderDialogListener
                        // carries out the choice.
                        DialogHelper.showDialog(this, "", "确认删除订单？", "确定", false, true,
                                new DeleteOrderDialogListener(this));
                        break;
                    }
                }

                break;

            // 查看服务码
            case R.id.action_button4: {
                // Passes the order id and its remaining service count to the service-code screen.
                ActivityNavigator.openQRCodeDetail(this, orderItem.id, orderItem.surplusTimes);
                break;
            }
        }
    }
}
