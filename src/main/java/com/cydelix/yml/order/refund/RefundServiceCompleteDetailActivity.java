/*
 * Refund progress page for a post-service refund. initData reads orderId and money from the extras
 * and calls requestDetail; the static onDetailLoaded passes the returned JSON to bindDetail.
 * bindDetail fills the reason, remark, contact, time and photos, picks a status message, shows
 * seller and platform replies when present, and finally calls updateProgress to size the progress
 * bar and highlight the steps reached.
 */
package com.cydelix.yml.order.refund;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.library.utils.annotation.InjectView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.models.NetImageBean;
import com.cydelix.yml.view.ImageSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefundServiceCompleteDetailActivity extends BaseActivity {


    @InjectView(id = R.id.id_service_complete_result_titlebar)
    private CustomTitleBar titleBar;
    @InjectView(id = R.id.step)
    private LinearLayout progressLayout;
    @InjectView(id = R.id.icon_layout)
    private LinearLayout iconLayout;
    @InjectView(id = R.id.title_layout)
    private LinearLayout textLayout;
    @InjectView(id = R.id.id_service_complete_result_desc)
    private TextView statusView;
    @InjectView(id = R.id.refund_seller_remark)
    private TextView sellerView;
    @InjectView(id = R.id.refund_platform_remark)
    private TextView platformView;

    @InjectView(id = R.id.time)
    private TextView timeView;
    @InjectView(id = R.id.id_service_complete_result_reason)
    private TextView reasonView;
    @InjectView(id = R.id.id_service_complete_result_content)
    private TextView remarkView;

    @InjectView(id = R.id.pic)
    private ImageSelectView picView;
    @InjectView(id = R.id.contact)
    private TextView contactView;
    @InjectView(id = R.id.phone)
    private TextView phoneView;

    private String orderId;
    /**
     * Refunded amount from the extras, used only in the status 3 message.
     */
    private String money;

    // Lets the response callback bind the loaded detail
    static void onDetailLoaded(RefundServiceCompleteDetailActivity activity, JSONObject jsonObject)
            throws JSONException {
        activity.bindDetail(jsonObject);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_service_complete_detail;
    }

    @Override
    public void initViews() {
        initTitleBar();
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            money = bundle.getString("money");
        }
        picView.setMaxImageCount(6);
        // The picture view is display-only here: its network images do not respond to taps.
        picView.setNetImageClickable(false);
        requestDetail();
    }

    private void initTitleBar() {
        titleBar.setTitle("退款进度");
        titleBar.setClickRightVisibility(View.GONE);
    }

    /**
     * 退款状态refundStatus:
     * 1-申请退款
     * 2-平台受理
     * 3-已退款
     * 4-驳回
     */
    void bindDetail(JSONObject jsonObject) throws JSONException{
        // getInt, getString and getLong throw JSONException when a key is missing, so these six
        // fields are required, while the seller and platform fields below default to empty.
        int status = jsonObject.getInt("refundStatus");
        String reason = jsonObject.getString("refundReason");
        String remark = jsonObject.getString("refundRemark");
        long time = jsonObject.getLong("refundCreateTime");
        String phone = jsonObject.getString("refundPhone");
        String contact = jsonObject.getString("refundContact");
        String sellerReason = jsonObject.has("refundSellerTitle")
                ?jsonObject.getString("refundSellerTitle"):"";
        String sellerRemark = jsonObject.has("refundSellerRemark")
                ?jsonObject.getString("refundSellerRemark"):"";
        String platformReason = jsonObject.has("refundPlatformTitle")
                ?jsonObject.getString("refundPlatformTitle"):"";
        String platformRemark = jsonObject.has("refundPlatformRemark")
                ?jsonObject.getString("refundPlatformRemark"):"";
        reasonView.setText(reason);
        remarkView.setText(remark);
        phoneView.setText(phone);
        contactView.setText(contact);

        // refundCreateTime is multiplied by 1000 to give milliseconds, e.g. 1,500,000,000 becomes
        // 1,500,000,000,000.
        timeView.setText(StringUtils.formatTime("yyyy/MM/dd HH:mm", time * 1000));

        // get throws if refundPic is absent; a value that is not an array leaves the pictures
        // empty. The max count is reset to the array length, replacing the 6 set in initData.
        if (jsonObject.get("refundPic") instanceof JSONArray) {
            JSONArray pics = jsonObject.getJSONArray("refundPic");
            picView.setMaxImageCount(pics.length());
            List<NetImageBean> imageBeans = new ArrayList<>();
            for (int i = 0; i < pics.length(); i++) {
                String url = pics.getString(i);
                NetImageBean netImageBean = new NetImageBean();
                netImageBean.setImageUrl(url);
                imageBeans.add(netImageBean);
            }
            picView.setNetImageBeans(imageBeans);
        }
        // Each known status sets its own message, and any other value leaves the status text as it
        // was; status 4 also colors the text base_color.
        if (status == 1) {
            statusView.setText("店家审核中，审核时间约3个工作日");
        }

        if (status == 2) {
            statusView.setText("平台受理中，受理时间约3个工作日");
        }

        if (status == 3) {
            statusView.setText("已将" + money + "元退回至钱包，您可在“钱包”中查看");
        }

        if (status == 4) {
            statusView.setText("经平台核定，您提交的退款申请无法通过。");
            statusView.setTextColor(getResources().getColor(R.color.base_color));
        }

        if (!StringUtils.isEmpty(sellerReason)) {
            // The gray span runs from the end of the title to the end of the string, so the title
            // keeps its default color while the line break and reason turn gray; e.g. a
            // 4-character title grays characters 4 onward.
            SpannableString sellerSpannableString = new SpannableString(sellerReason + "\n" + "原因：" +
                    sellerRemark);
            sellerSpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_gray)),
                    sellerReason.length(), sellerSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sellerView.setText(sellerSpannableString);
            sellerView.setVisibility(View.VISIBLE);
        }

        // Same layout as the seller reply, shown only when a platform title is present.
        if (!StringUtils.isEmpty(platformReason)) {
            SpannableString platformSpannableString = new SpannableString(platformReason + "\n" + "原因：" +
                    platformRemark);
            platformSpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_gray)),
                    platformReason.length(), platformSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            platformView.setText(platformSpannableString);
            platformView.setVisibility(View.VISIBLE);
        }

        updateProgress(status);
    }

    private void updateProgress(int status) {
        // Rejected (4) is drawn like refunded (3): the bar fills completely and four steps light
        // up.
        if (status == 4) {
            status = 3;
        }
        // The first two children of progressLayout split its width by weight: status 1 gives 3:5,
        // status 2 gives 5:3, and status 3 gives 1:0, so the first child takes the whole width.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) progressLayout.getChildAt(0).getLayoutParams();
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) progressLayout.getChildAt(1).getLayoutParams();
        switch (status) {
            case 1:
                params1.weight = 3;
                params2.weight = 5;
                break;
            case 2:
                params1.weight = 5;
                params2.weight = 3;
                break;
            case 3:
            case 4:
                params1.weight = 1;
                params2.weight = 0;
                break;
        }
        // The params are set back on the children so the new weights take effect in layout.
        progressLayout.getChildAt(0).setLayoutParams(params1);
        progressLayout.getChildAt(1).setLayoutParams(params2);

        // Highlights steps 0 through status, e.g. status 2 colors three icons; iconLayout and
        // textLayout need at least status+1 children, which is 4 for status 3 or 4.
        for (int i = 0; i < status + 1; i++) {
            ((ImageView) iconLayout.getChildAt(i)).setImageResource(R.drawable.shape_point_blue);
        }

        for (int i = 0; i < status + 1; i++) {
            ((TextView) textLayout.getChildAt(i)).setTextColor(getResources().getColor(R.color.txt_color));
        }
    }

    private void requestDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        ApiClient.getInstance().request("/client/?method=project.CommonOrderRefundInfo",
                params, createDetailCallback());
    }

    private ResponseCallback createDetailCallback() {
        return new RefundServiceCompleteDetailCallback(this);
    }


}
