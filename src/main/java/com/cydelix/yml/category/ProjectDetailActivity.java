/*
 * Shows one sale item: it takes a sale id from the launching intent, sends a project.info request
 * for it, and fills the banner, prices, attribute chips and seller card from the sale and seller
 * objects of a JSON reply. fillProjectDetail and showAttrs build the screen from that JSON, and
 * selectedAttrId carries the chosen attribute from showAttrs through to the buy click. Every click
 * is routed through onClick, which handles login checks, collect and uncollect calls, sharing,
 * dialing and navigation. Two event-bus subscriptions are made in initData and released in
 * onDestroy; they update the title on scroll events and close the screen on an index event.
 */
package com.cydelix.yml.category;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.library.image.ImageLoader;
import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.common.event.EventListener;
import com.cydelix.library.view.CircleImageView;
import com.cydelix.library.view.CustomScrollView;
import com.cydelix.library.view.LinearFlagLayout;
import com.cydelix.library.view.banner.InfiniteIndicatorLayout;
import com.cydelix.library.view.banner.slideview.BaseSliderView;
import com.cydelix.library.view.banner.slideview.DefaultSliderView;
import com.cydelix.library.view.dialog.DialogHelper;
import com.cydelix.share.ShareClient;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.CommunityActions;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.view.CustomProjectDetailView;
import com.cydelix.yml.view.CustomVerticalViewpager;
import com.cydelix.yml.view.ShareDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目详情界面
 */
public class ProjectDetailActivity extends BaseActivity implements EventListener {

    /**
     * Sent as the info parameter of the project.info request, as "0"; it is the only level this
     * class asks for.
     */
    private static final int INFO_BASIC = 0;

    /**
     * Starts fully transparent in initViews; onEvent sets or clears its text when the top-state
     * event arrives.
     */
    TextView titleView;

    private CustomScrollView scrollView;

    private CustomProjectDetailView detailView;
    private CustomVerticalViewpager viewPager;
    private InfiniteIndicatorLayout bannerLayout;

    ImageButton backButton;
    ImageButton shareButton;

    private TextView nameView;
    private TextView briefView;
    TextView priceView;
    TextView originPriceView;
    TextView soldView;

    private LinearLayout attrContainer;
    private TextView treatBriefView;

    private View sellerLayout;
    private CircleImageView sellerAvatar;
    private View sellerContainer;
    private TextView sellerNameView;
    private TextView scoreView;
    private TextView credentialsView;
    private TextView addressView;

    private CheckBox collectCheckBox;

    TextView totalPriceView;
    private Button callButton;
    Button buyButton;

    private View unavailableView;
    private View offSaleView;
    private View consultView;

    /**
     * Read from the intent extras; it keys the info request, collect and uncollect, and the order
     * preview, and stays null when the intent has no extras.
     */
    private String saleId;
    /**
     * Filled from the reply's sale object and used only by the consult button.
     */
    private String projectId;
    /**
     * Seller id and name come from the reply and are passed together when the shop homepage is
     * opened.
     */
    private String sellerId;
    private String sellerName;
    /**
     * Phone number from the reply; the call button does nothing while it is empty or null.
     */
    String sellerTel;

    String shareUrl;
    String sharePic;

	/**
	 * Id of the highlighted attribute chip, passed to the order preview on buy; it is reset in
	 * initData and keeps its value across redraws of the chips.
	 */
	String selectedAttrId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_detail;
    }

    @Override
    public void initViews() {
        // Widgets that are not private are visible to other classes in this package, including the
        // listener helpers built with this activity.
        titleView = (TextView) findViewById(R.id.text);
        titleView.setAlpha(0);
        scrollView = (CustomScrollView) findViewById(R.id.custom_scroll_view);
        detailView = (CustomProjectDetailView) findViewById(R.id.project_web_content);
        viewPager = (CustomVerticalViewpager) findViewById(R.id.viewpager_in_scroll);
        bannerLayout = (InfiniteIndicatorLayout) findViewById(R.id.indicator_default_banner);
        // Sets the banner height to the screen width, which makes the banner square: on a
        // 1080-pixel-wide screen it is 1080 by 1080 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int width = ScreenUtils.screenWidth;
        params.height = width;
        bannerLayout.setLayoutParams(params);

        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        shareButton = (ImageButton) findViewById(R.id.ibtn_share);

        nameView = (TextView) findViewById(R.id.tv_project_name);
        briefView = (TextView) findViewById(R.id.tv_brief);
        attrContainer = (LinearLayout) findViewById(R.id.attr_container);
        priceView = (TextView) findViewById(R.id.price_exercise);
        originPriceView = (TextView) findViewById(R.id.original_price_old);
        soldView = (TextView) findViewById(R.id.text_sold);
        treatBriefView = (TextView) findViewById(R.id.contont_content);

        sellerLayout = findViewById(R.id.project_detail_shop_linearlayou);
        sellerAvatar = (CircleImageView) findViewById(R.id.image_head_this);
        sellerContainer = findViewById(R.id.shop_truncation_linearlayout);
        sellerNameView = (TextView) findViewById(R.id.company_name_text);
        scoreView = (TextView) findViewById(R.id.comprehensive_score_text);
        credentialsView = (TextView) findViewById(R.id.text_qualification);
        addressView = (TextView) findViewById(R.id.text_shopaddress);

        totalPriceView = (TextView) findViewById(R.id.pricing_calculator);
        collectCheckBox = (CheckBox) findViewById(R.id.shop_ck_collection);
        callButton = (Button) findViewById(R.id.shop_use_phoning);

        buyButton = (Button) findViewById(R.id.shop_gockeck_enter);
        // The buy and share buttons both start disabled.
        buyButton.setEnabled(false);

        unavailableView = findViewById(R.id.image_off_saled);
        consultView = findViewById(R.id.image_consult);
        offSaleView = findViewById(R.id.image_off_sale);
        // Only the unavailable and consult overlays are clickable; the off-sale overlay has no
        // listener.
        unavailableView.setOnClickListener(this);
        consultView.setOnClickListener(this);

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        shareButton.setEnabled(false);
        collectCheckBox.setOnClickListener(this);
        callButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);

        scrollView.setOnScrollListener(new ProjectScrollListener(this));
    }

    @Override
    public void initData() {
        // Resets the selection to empty before the request goes out, so showAttrs will select the
        // first attribute by default.
        selectedAttrId = "";
        loadIntentData();
        MobclickAgent.a(this, "goodsAllView");

        // These two subscriptions must match the unregister calls in onDestroy exactly, with the
        // same source and the same id.
        EventBus.getInstance().register(this, "project_eventsource", 257);
        EventBus.getInstance().register(this, "index_eventsource", 3);
    }

    private void loadIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            saleId = bundle.getString("sale_id");
            String type = bundle.getString("type");
            // With no extras, saleId stays null, and requestProjectInfo then sends only the info
            // parameter.
            detailView.setIntentData(saleId, type);
        }
        requestProjectInfo(INFO_BASIC);
    }

    /**
     * Returns early on null. The availability overlays are decided inside the seller branch, so
     * they change only when a seller object is present. isExist and onSale stay 0 if the sale
     * object is missing, so a reply with a seller but no sale shows the unavailable overlay.
     */
    void fillProjectDetail(JSONObject jdata) throws JSONException {
        if(jdata == null){
            return;
        }
        int isExist = 0;
        int onSale = 0;
        if (jdata.has("sale")) {
            JSONObject saleObject = jdata.getJSONObject("sale");
            projectId = getStringOrEmpty(saleObject, "project_id");
            String brief = getStringOrEmpty(saleObject, "brief");
            String treatBrief = getStringOrEmpty(saleObject, "treat_brief");
            int isColleted = getIntOrDefault(saleObject, "is_collect");

            String name = getStringOrEmpty(saleObject, "name");
            String originPrice = getStringOrEmpty(saleObject, "origin_price");
            String realPrice = getStringOrEmpty(saleObject, "real_price");
            String sale = getStringOrEmpty(saleObject, "sale");

            isExist = getIntOrDefault(saleObject, "is_exist");
            onSale = getIntOrDefault(saleObject, "on_sale");


            if (saleObject.has("pic")) {
                JSONArray picArray = saleObject.getJSONArray("pic");
                showBanner(picArray);
            }

            // Syncs the checkbox with the server's collect flag; any value other than 1 leaves it
            // unchecked.
            if (isColleted == 1) {
                collectCheckBox.setChecked(true);
            } else {
                collectCheckBox.setChecked(false);
            }
            nameView.setText(name);
            briefView.setText(brief);
            totalPriceView.setText("合计：" + '\u00A5' + realPrice);
            priceView.setText('\u00A5' + realPrice);
            // The struck-through original price is shown only when it is non-empty and differs
            // from the real price; otherwise the view is left as it was.
            if (!TextUtils.isEmpty(originPrice) && !originPrice.equals(realPrice)) {
                SpannableString spannableString = new SpannableString('\u00A5' + originPrice);
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                // The span starts at index 1 so the yen sign is not struck through. For "199" the
                // text is "¥199" and the span covers positions 1 to 4.
                spannableString.setSpan(strikethroughSpan, 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                originPriceView.setText(spannableString);
            }
            soldView.setText("已售" + "(" + sale + ")");

            treatBriefView.setText(treatBrief);

            if (saleObject.has("attrs")) {
                JSONArray attrArray = saleObject.getJSONArray("attrs");
                showAttrs(attrArray);
            }
        }
        if (jdata.has("seller")) {
            JSONObject sellerObject = jdata.getJSONObject("seller");
            sellerName = getStringOrEmpty(sellerObject, "name");
            String address = getStringOrEmpty(sellerObject, "address");
            String credentials = getStringOrEmpty(sellerObject, "credentials");
            String avatar = getStringOrEmpty(sellerObject, "pic");
            String score = getStringOrEmpty(sellerObject, "score");
            sellerId = getStringOrEmpty(sellerObject, "seller_id");
            sellerTel = getStringOrEmpty(sellerObject, "tel");
            int sellerStatus = getIntOrDefault(sellerObject, "status");
            ImageLoader.getInstance().displayImage(avatar, sellerAvatar, 0);
            sellerNameView.setText(sellerName);
            scoreView.setText(score + "分");
            credentialsView.setText("资质：" + credentials);
            addressView.setText("地址：" + address);

            // A seller whose status is not 1 shows the container, clears that container's click
            // listener and greys the card. Only status 1 makes the card open the shop homepage.
            if (sellerStatus != 1) {
                sellerContainer.setVisibility(View.VISIBLE);
                sellerContainer.setOnClickListener(null);
                sellerLayout.setBackgroundColor(getResources().getColor(R.color.color_project_un_sale65));
            } else {
                sellerLayout.setOnClickListener(this);
            }

            // The unavailable overlay takes precedence; the off-sale and consult overlays appear
            // only for an item that exists but is not on sale.
            if (isExist != 1) {
                unavailableView.setVisibility(View.VISIBLE);
            } else if (onSale != 1) {
                offSaleView.setVisibility(View.VISIBLE);
                consultView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds one slider per URL, centres the indicator at the bottom, and returns without change for
     * a null array.
     */
    private void showBanner(JSONArray picArray) throws JSONException {
        if (picArray == null) {
            return;
        }
        bannerLayout.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);
        List<Map<String, Object>> glide_list = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < picArray.length(); i++) {
                String picUrl = picArray.getString(i);
                DefaultSliderView slider = new DefaultSliderView(this);
                // Every URL, even an empty one, gets a map entry, so the index i given to each
                // listener always matches the URL's position in glide_list.
                Map<String, Object> url_maps = new HashMap<>();
                url_maps.put("original_url", picUrl);
                glide_list.add(url_maps);
                if (!TextUtils.isEmpty(picUrl)) {
                    slider.image(picUrl);
                    slider.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                }
                // The same glide_list object is handed to every listener while it is still being
                // filled; once the loop ends, all listeners refer to the complete list.
                slider.setOnSliderClickListener(new BannerClickListener(this, glide_list, i));
                bannerLayout.addSlider(slider);
            }
    }

    /**
     * Rebuilds the chip row from scratch on each call by clearing the container and adding one new
     * LinearFlagLayout that holds one TextView per attribute.
     */
    void showAttrs(JSONArray attrArray) throws JSONException {
        if (attrContainer != null) {
            attrContainer.removeAllViews();
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int leftMargin = ScreenUtils.dp(10);
        int rightMargin = ScreenUtils.dp(10);
        params.leftMargin = leftMargin;
        params.rightMargin = rightMargin;
        LinearFlagLayout ary = new LinearFlagLayout(this);
        ary.setLayoutParams(params);
        for (int i = 0; i < attrArray.length(); i++) {
            JSONObject object = attrArray.getJSONObject(i);
            String attr_id = getStringOrEmpty(object, "attr_id");
            String project_id = getStringOrEmpty(object, "project_id");
            String realPrice = getStringOrEmpty(object, "price");
            String originPrice = getStringOrEmpty(object, "o_price");
            String name = getStringOrEmpty(object, "name");
            String num = getStringOrEmpty(object, "num");
            String sale = getStringOrEmpty(object, "sale");
            TextView textView = new TextView(this);
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            textView.setText(name);
            textView.setSingleLine(true);
            textView.setPadding(ScreenUtils.dp(8), 0, ScreenUtils.dp(8), 0);
            // The first attribute is selected only when nothing is selected yet; on later calls
            // the existing selection is kept. If the stored id matches no attribute, no chip is
            // highlighted.
            if (i == 0 && TextUtils.isEmpty(selectedAttrId)) {
                selectedAttrId = attr_id;
            }
            if (selectedAttrId.equals(attr_id)) {
                textView.setBackgroundResource(R.drawable.bg_attr_selected);
                textView.setTextColor(getResources().getColorStateList(R.color.white));
            } else {
                textView.setBackgroundResource(R.drawable.bg_attr_normal);
                textView.setTextColor(getResources().getColorStateList(R.color.text_color_dark));
            }
            // Each chip's listener receives that attribute's id, prices and sold count, along with
            // the whole array.
            textView.setOnClickListener(new ProjectPriceClickListener(this, attr_id, realPrice, originPrice, sale, attrArray));

            ary.fillChild(textView);

        }
        attrContainer.addView(ary);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop_gockeck_enter:
                // The order preview opens only when requireLogin reports a logged-in user.
                if (UserSession.getInstance().requireLogin(true)) {
                    MobclickAgent.a(this, "goodsOrder");
                    ActivityNavigator.openProviewOrder(this, saleId, selectedAttrId);
                }
                break;
            case R.id.image_consult:
                ActivityNavigator.openChooseShopOrBeautician(this, projectId);
                // The consult button opens the shop or beautician chooser with projectId and then
                // closes this screen.
                finish();
                break;
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.ibtn_share:
                ShareClient client = new ShareClient(this);
                // The share text is taken from the name and brief views as currently displayed,
                // together with shareUrl and sharePic.
                client.setContent(nameView.getText().toString(), briefView.getText().toString(), shareUrl, sharePic);
                new ShareDialog(this, client).show();
                break;
            case R.id.shop_ck_collection:
                // A CheckBox toggles itself before onClick runs, so isChecked already holds the
                // new state. Type "4" is sent with the sale id.
                if (UserSession.getInstance().requireLogin(true)) {
                    //登录的，响应点击
                    if (collectCheckBox.isChecked()) {
                        CommunityActions.collect(collectCheckBox, saleId, "4");
                    } else {
                        CommunityActions.uncollect(collectCheckBox, saleId, "4");
                    }
                } else {
                    // When the user is not logged in, the checkbox is flipped back, which undoes
                    // the toggle the click has already made.
                    if (collectCheckBox.isChecked()) {
                        collectCheckBox.setChecked(false);
                    } else {
                        collectCheckBox.setChecked(true);
                    }
                }
                break;
            case R.id.project_detail_shop_linearlayou:
                ActivityNavigator.openShopHomepage(this, sellerId, sellerName);
                break;
            case R.id.shop_use_phoning:
                if (!TextUtils.isEmpty(sellerTel)) {
                    // The dial confirmation is shown only when a number is known, and the message
                    // includes that number.
                    DialogHelper.showDialog(this, "", "拨打：" + sellerTel, "拨打", true, true, new PhoneDialConfirmListener(this));
                }
                break;
        }
    }

    private void requestProjectInfo(int info) {
        Map<String, String> params = new HashMap<>();
        // sale_id is added only when it is non-empty, while info is always sent.
        if (!TextUtils.isEmpty(saleId)) {
            params.put("sale_id", "" + saleId);
        }
        params.put("info", "" + info);
        ApiClient.getInstance().request("/client/?method=project.info", params, new ProjectDetailCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewPager is checked for null but bannerLayout is not, so initViews must have run before
        // this point.
        if (viewPager != null) {
            viewPager.onDestory();
        }
        bannerLayout.removeAllSilder();
        // Releases the same two subscriptions that were registered in initData.
        EventBus.getInstance().unregister(this, "project_eventsource", 257);
        EventBus.getInstance().unregister(this, "index_eventsource", 3);
    }

    @Override
    public void onBackPressed() {
       // Simply closes the screen.
       finish();
    }

    @Override
    public void onEvent(Event event) {
        // For event 257 on the project source, the data must be a Boolean: true sets the title and
        // calls showView on the detail view, and false clears the title.
        if ("project_eventsource".equals(event.eventSource)) {
            switch (event.eventId) {
                case 257:
                    boolean isTop = (boolean) event.data;
                    if (isTop) {
                        titleView.setText(getResources().getString(R.string.title_project_detail));
                        detailView.showView();
                    } else {
                        titleView.setText("");
                    }
                    break;
            }
        }
        // Event 3 from the index source closes this screen whatever its data is.
        if ("index_eventsource".equals(event.eventSource) && 3 == event.eventId) {
            finish();
        }
    }


}
