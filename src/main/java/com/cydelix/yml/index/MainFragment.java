/*
 * Drives a home screen: a pull-to-refresh list whose header holds a banner carousel, a category
 * grid, promo images, a shop list and a beautician list, plus a title bar that changes style with
 * scrolling. initView finds the views, and initData wires the list listeners, registers for bus
 * events and starts location, the home request, push-token sync and the update check. The home
 * request goes to ApiClient with a HomeDataCallback holding this fragment. The render methods only
 * fill views that initHeader created, so initHeader must run before any of them. The shared fields
 * page and scrollY carry paging and scroll state between the listeners, onEvent and the request
 * code.
 */
package com.cydelix.yml.index;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.common.event.EventListener;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.utils.PreferenceUtils;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.library.view.CustomImageTextView;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.banner.InfiniteIndicatorLayout;
import com.cydelix.library.view.banner.slideview.BaseSliderView;
import com.cydelix.library.view.banner.slideview.DefaultSliderView;
import com.cydelix.location.LocationHelper;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.UpdateChecker;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.app.DamaiApplication;
import com.cydelix.yml.common.adapter.ProjectAdapter;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.BeautShopItem;
import com.cydelix.yml.common.models.BeauticianItem;
import com.cydelix.yml.common.models.CityItem;
import com.umeng.message.PushAgent;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens on two bus sources: event 1 on index_eventsource reloads from the top, event 2 on the
 * same source retries location, and event 513 on my_center_eventsource resyncs the push token.
 */
public class MainFragment extends BaseFragment implements EventListener {
    ProjectAdapter adapter;
    CustomRecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private TextView cityText;
    private TextView rightText;
    private ImageView rightIcon;
    private TextView leftText;

    private InfiniteIndicatorLayout bannerLayout;
    private LinearLayout categoryLayout;
    private ViewGroup promoLayout;

    ViewGroup shopHeaderLayout;
    private ViewGroup shopListLayout;
    private ViewGroup beauticianHeaderLayout;
    private ViewGroup beauticianListLayout;

    private View stickyBar;
    View headView;
    /**
     * Alpha values span the 0 to 255 drawable range; minAlpha is what initView gives the title
     * background, so the bar starts fully transparent.
     */
    private final int maxAlpha = 255;
    private final int minAlpha = 0;

    View titleBar;
    View titleBackground;

    /**
     * Scroll offset in pixels that updateTitleStyle compares with 150; onEvent reports its
     * negation as a scroll back to the top.
     */
    int scrollY;
    /**
     * One-based page number sent as the "page" request argument; onEvent resets it to 1 and an
     * offline load steps it back by one.
     */
    int page;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView(View view) {
        // A rebuilt view (back on this tab) gets its header anew with the next data.
        headView = null;
        titleBar = view.findViewById(R.id.topTitleBar);
        titleBackground = view.findViewById(R.id.titleBackground);
        // mutate() gives this view its own drawable state, so the alpha change does not reach
        // other views that share the same background resource.
        titleBackground.getBackground().mutate().setAlpha(minAlpha);
        stickyBar = view.findViewById(R.id.stickyBar);
        leftText = (TextView) view.findViewById(R.id.leftText);
        cityText = (TextView) view.findViewById(R.id.cityText);
        rightIcon = (ImageView) view.findViewById(R.id.rightIcon);
        rightText = (TextView) view.findViewById(R.id.rightText);

        recyclerView = (CustomRecyclerView) view.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        cityText.setOnClickListener(this);
        leftText.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Paging starts at 1 before any listener or request can read page, because loadHomeData
        // sends it as an argument.
        page = 1;
        adapter = new ProjectAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // The refresh handler, load-more listener, scroll listener and position listener each get
        // this fragment, so they share its page, scrollY and views.
        recyclerView.setPtrHandler(new MainRefreshHandler(this));
        recyclerView.addOnLoadMoreListener(new LoadMoreListener(this));
        recyclerView.setOnScrollListener(new TitleBarScrollListener(this));
        recyclerView.setOnPositionChangedListener(new TitleBarPositionListener(this));
        // 注册事件
        EventBus.getInstance().register(this, "index_eventsource", 1);
        // Event 513 on my_center_eventsource leads onEvent to syncDeviceToken; event 2 on
        // index_eventsource is registered only by requestLocation when offline.
        EventBus.getInstance().register(this, "my_center_eventsource", 513);
        //开始定位
        requestLocation();
        // 加载首页数据
        loadHomeData();
        // 同步推送token
        syncDeviceToken();
        // 检查版本更新
        checkUpdate();
    }

    final void updateTitleStyle() {
        // stickyBar visibility doubles as the style state, so each branch runs once per crossing
        // of 150. For example, scrollY 151 with the bar GONE switches to the dark style and shows
        // the bar; a later scrollY of 400 changes nothing, and only a drop to 150 or below
        // restores the white style.
        if (scrollY > 150 && stickyBar.getVisibility() == View.GONE) {
            // 改变当前标题样式
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.ic_right_arrow_dark);
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
            // icon would have empty bounds and not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cityText.setCompoundDrawables(null, null, drawable, null);
            cityText.setTextColor(getActivity().getResources().getColor(R.color.colorBlack87));

            drawable = getActivity().getResources().getDrawable(R.drawable.ic_titlebar_search_dark);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            leftText.setCompoundDrawables(drawable, null, null, null);

            leftText.setBackground(getActivity().getResources().getDrawable(R.drawable.drawable_top_searchbar_shadow));
            leftText.setTextColor(getActivity().getResources().getColor(R.color.colorBlack87));
            stickyBar.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(R.drawable.ic_titlebar_message_dark);
        } else if (scrollY <= 150 && stickyBar.getVisibility() == View.VISIBLE) {
            // 恢复当前标题样式
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.ic_right_arrow_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cityText.setCompoundDrawables(null, null, drawable, null);
            cityText.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));

            drawable = getActivity().getResources().getDrawable(R.drawable.ic_titlebar_search_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            leftText.setCompoundDrawables(drawable, null, null, null);

            leftText.setBackground(getActivity().getResources().getDrawable(R.drawable.drawable_top_search));
            leftText.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
            stickyBar.setVisibility(View.GONE);
            rightIcon.setImageResource(R.drawable.ic_titlebar_message_white);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CityItem cityItem = UserSession.getInstance().getCityItem();
        // The city item must not be null here. An empty name falls back to the default title
        // string. Names longer than 3 characters keep their first 3 plus "..", so a 5-character
        // name shows as 3 characters followed by "..".
        if (!TextUtils.isEmpty(cityItem.name)) {
            String cityName = cityItem.name;
            if (cityName.length() > 3) {
                cityName = cityName.substring(0, 3) + "..";
            }
            cityText.setText(cityName);
        } else {
            cityText.setText(getActivity().getResources().getString(R.string.city_title));
        }
    }

    private void requestLocation() {
        // Offline, no locate call is made; instead event 2 is registered, so a later event 2 on
        // index_eventsource brings onEvent back here to try again.
        if (!isNetworkAvailable()) {
            EventBus.getInstance().register(this, "index_eventsource", 2);
        } else {
            LocationHelper.getInstance(getActivity()).locate(new CityChangeListener(this));
        }
    }

    final void initHeader() {
        // Each call inflates a fresh header and hands it to the list, replacing the field
        // references that the render methods fill.
        headView = getActivity().getLayoutInflater().inflate(R.layout.layout_mainfragment_header, null);
        bannerLayout = (InfiniteIndicatorLayout) headView.findViewById(R.id.bannerLayout);
        // Integer division runs before the multiply: for a 1080-pixel screen, 1080 / 75 is 14 and
        // 14 * 41 gives a 574-pixel banner height.
        int height = ScreenUtils.screenWidth / 75 * 41;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        bannerLayout.setLayoutParams(layoutParams);
        promoLayout = (ViewGroup) headView.findViewById(R.id.promoLayout);
        categoryLayout = (LinearLayout) headView.findViewById(R.id.categoryLayout);
        shopHeaderLayout = (LinearLayout) headView.findViewById(R.id.shopHeaderLayout);
        shopListLayout = (LinearLayout) headView.findViewById(R.id.shopListLayout);
        beauticianHeaderLayout = (LinearLayout) headView.findViewById(R.id.beauticianHeaderLayout);
        beauticianListLayout = (LinearLayout) headView.findViewById(R.id.beauticianListLayout);
        recyclerView.setHeadView(headView);
    }

    void renderBanners(JSONArray banners) throws JSONException {
        // A null or empty array leaves the current slides running. Otherwise the old slides are
        // removed first, so a refresh does not add duplicates.
        if (banners != null && banners.length() > 0) {
            if (bannerLayout.getSilderCount() > 0) {
                bannerLayout.removeAllSilder();
            }
            for (int index = 0; index < banners.length(); ++index) {
                // Each banner object must hold pic, value, type and url. A missing key makes
                // getString or getInt throw JSONException, which ends the loop and leaves the
                // banners added so far.
                JSONObject jsonItem = banners.getJSONObject(index);

                DefaultSliderView sliderView = new DefaultSliderView(context);
                String pic = jsonItem.getString("pic");
                String value = jsonItem.getString("value");
                int type = jsonItem.getInt("type");
                String url = jsonItem.getString("url");

                // A slide with an empty pic is still added and clickable, but gets no image or
                // placeholder setup.
                if (!TextUtils.isEmpty(pic)) {
                    sliderView.showImageResForEmpty(R.drawable.desert_w_h_750_360);
                    sliderView.showImageResForError(R.drawable.desert_w_h_750_360);
                    sliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                    sliderView.image(pic);
                }
                bannerLayout.addSlider(sliderView);

                sliderView.setOnSliderClickListener(new BannerClickListener(this, type, value, url));
            }
            bannerLayout.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);
            bannerLayout.startAutoScroll();
            // The layout is tagged true once slides are loaded and auto-scroll has started.
            bannerLayout.setTag(true);
        }
    }

    void renderCategories(JSONArray categories) throws  JSONException{
        // Unlike the shop and beautician sections, null or empty data returns before clearing, so
        // the previous grid stays.
        if (categories == null || categories.length() == 0 ) {
            return;
        }
        categoryLayout.removeAllViews();
        LinearLayout rowLayout = new LinearLayout(context);
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        categoryLayout.addView(rowLayout);

        // Five cells per row. A new row starts whenever the current one holds five children, so 7
        // categories give a row of 5 and a row of 2.
        int count = 5;

        for (int index = 0; index < categories.length(); ++index) {
            JSONObject item = categories.getJSONObject(index);
            if (rowLayout.getChildCount() == count) {
                rowLayout = new LinearLayout(context);
                rowLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                rowLayout.setGravity(Gravity.CENTER_VERTICAL);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                categoryLayout.addView(rowLayout);
            }
            // Zero width with weight 1 splits each row evenly among its own cells, so the two
            // cells of a two-item row take half the width each.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f;
            params.topMargin = ScreenUtils.dp(5);
            final String categoryId = item.getString("cate_id");
            final String categoryName = item.getString("name");
            CustomImageTextView imageTextView = new CustomImageTextView(getActivity());
            // Icon side is a fifth of the screen width minus dp(28). On a 1080-pixel screen that
            // is 216 minus dp(28).
            int width = ScreenUtils.screenWidth / count - ScreenUtils.dp(28);
            imageTextView.setImageParams(width, width);
            imageTextView.setTextParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dp(22)));

            // The fallback drawable is looked up by the name "ic_category_" plus the item's
            // position. getIdentifier returns 0 when no such drawable exists, and that id is
            // passed along with pic.
            int drawableId = getResources().getIdentifier("ic_category_" + index,
                    "drawable", getActivity().getPackageName());
            imageTextView.setImageResource(item.getString("pic"), drawableId);

            imageTextView.setText(categoryName);
            imageTextView.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
            imageTextView.setTextSize(12);
            imageTextView.setSingleLine();
            imageTextView.setOnClickListener(new MainFragmentIconClickListener(this, index, categoryId, categoryName));
            rowLayout.addView(imageTextView, params);
        }
    }

    final void renderPromos(JSONArray promotions) throws JSONException {
        if (promotions == null || promotions.length() == 0) {
            return;
        }
        // Promo images are the existing children of promoLayout, matched by index. The loop stops
        // at the first index with no child, so extra promotions are ignored.
        promoLayout.setVisibility(View.VISIBLE);
        // The first image gets 11/25 of the width and the rest share the remainder. On a
        // 1000-pixel screen that gives 440 by about 440 for the first, and 560 by 220 for each
        // other image, half the first's width in height.
        int firstWidth = ScreenUtils.screenWidth * 11 / 25;
        int secondWidth = ScreenUtils.screenWidth - firstWidth;
        for (int index = 0; index < promotions.length(); ++index) {
            ImageView imageView = (ImageView) promoLayout.getChildAt(index);
            if (imageView == null) {
                break;
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            int drawableId;
            if (index == 0) {
                layoutParams.width = firstWidth;
                layoutParams.height = layoutParams.width + ScreenUtils.dp(0.5f);

                drawableId = R.drawable.image_placeholder;
            }
            else {
                layoutParams.width = secondWidth;
                layoutParams.height = firstWidth / 2;

                drawableId = R.drawable.desert_w_h_750_360;
            }
            imageView.setLayoutParams(layoutParams);

            // Each promotion needs pic, type, value and url; a missing key throws JSONException
            // after this image's size has already been changed.
            JSONObject item = promotions.getJSONObject(index);

            String pic = item.getString("pic");
            int type = item.getInt("type");
            String value = item.getString("value");
            String url = item.getString("url");

            ImageLoader.getInstance().displayImage(pic, imageView, drawableId, false);

            // The click listener receives the position plus type, value and url.
            imageView.setOnClickListener(new MainFragmentAdClickListener(this, index, type, value, url));
        }
    }

    final void renderBeauticians(JSONArray beauticians) throws JSONException {
        // The beautician list is cleared before it is refilled. With no data it stays hidden.
        beauticianListLayout.removeAllViews();
        if (beauticians == null || beauticians.length() == 0) {
            beauticianHeaderLayout.setVisibility(View.GONE);
            beauticianListLayout.setVisibility(View.GONE);
            return;
        }
        beauticianHeaderLayout.setVisibility(View.VISIBLE);
        beauticianListLayout.setVisibility(View.VISIBLE);
        for (int index = 0; index < beauticians.length(); ++index) {
            JSONObject item = beauticians.getJSONObject(index);
            BeauticianItem beauticianItem = new BeauticianItem();
            // decodeObject fills pic, name and desc from the JSON item. Each row is inflated
            // without a parent and added in array order.
            beauticianItem.decodeObject(item);
            View view = getActivity().getLayoutInflater().inflate(R.layout.layout_beautician_item, null);
            ImageView beauticianIcon = (ImageView)view.findViewById(R.id.beauticianIcon);
            TextView beauticianName = (TextView)view.findViewById(R.id.beauticianName);
            TextView beauticianDesc = (TextView)view.findViewById(R.id.beauticianDesc);

            ImageLoader.getInstance().displayImage(beauticianItem.pic, beauticianIcon, R.drawable.image_placeholder);
            beauticianName.setText(beauticianItem.name);
            // The description is shown after a fixed label prefix.
            beauticianDesc.setText("擅长：" + beauticianItem.desc);
            view.setOnClickListener(new MainFragmentNoOpClickListener(this));
            beauticianListLayout.addView(view);
        }
    }

    final void renderShops(JSONArray shops) throws JSONException {
        // The first two children of the shop list are kept, and every row after them is removed
        // before refilling. The list must therefore have at least two children, or the count
        // passed is negative.
        shopListLayout.removeViews(2, shopListLayout.getChildCount() - 2);
        // With no shops the whole list is hidden, including the two kept children; it is shown
        // again when data arrives.
        if (shops == null || shops.length() == 0) {
            shopListLayout.setVisibility(View.GONE);
            return;
        }
        shopListLayout.setVisibility(View.VISIBLE);

        for (int index = 0; index < shops.length(); ++index) {
            JSONObject item = shops.getJSONObject(index);
            final BeautShopItem shopItem = new BeautShopItem();
            shopItem.decodeObject(item);

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_beautshop_item, null);
            ImageView beautshopIcon = (ImageView)view.findViewById(R.id.beautshopIcon);
            TextView beautshopName = (TextView)view.findViewById(R.id.beautshopName);
            TextView beautshopDistance = (TextView)view.findViewById(R.id.beautshopDistance);
            TextView beautshopAdress = (TextView)view.findViewById(R.id.beautshopAddress);
            RatingBar beautshopScore = (RatingBar)view.findViewById(R.id.beautshopScore);
            TextView beautshopScoreText = (TextView)view.findViewById(R.id.beautshopScoreText);
            TextView beautshopSale = (TextView)view.findViewById(R.id.beautshopSale);

            ImageLoader.getInstance().displayImage(shopItem.pic, beautshopIcon, R.drawable.image_placeholder);
            beautshopName.setText(shopItem.name);
            beautshopAdress.setText(shopItem.address);
            // score must parse as a float for the rating bar; a non-numeric score throws
            // NumberFormatException. An empty score leaves both rating views as inflated.
            if (!TextUtils.isEmpty(shopItem.score)) {
                beautshopScore.setRating(Float.parseFloat(shopItem.score));
                beautshopScoreText.setText(shopItem.score + "分");
            }
            if (!TextUtils.isEmpty(shopItem.sale)) {
                beautshopSale.setText("已售" + "(" + shopItem.sale + ")");
            }
            // A distance of 0 or less leaves the distance text unset. Under 1000 it is shown in
            // metres. From 1000 up it is truncated to whole kilometres: 999 shows "999 m", and
            // 2500 shows "2 km".
            if (shopItem.distance > 0) {
                if (shopItem.distance < 1000)
                    beautshopDistance.setText(shopItem.distance  +  " m");
                else {
                    int newDistance = (int)(shopItem.distance / 1000L);
                    beautshopDistance.setText(newDistance + " km");
                }
            }
            final int shopIndex  = index;
            // The click listener gets the row position and the decoded shop item.
            view.setOnClickListener(new HotShopClickListener(this, shopIndex, shopItem));
            shopListLayout.addView(view);
        }
    }

    final void requestCityOpen() {
        // Sends the city-open request with no arguments; DefaultCityCallback, given this fragment,
        // handles the reply.
        ApiClient.getInstance().request("/client/?method=other.cityOpen", null, new DefaultCityCallback(this));
    }

    final void loadHomeData() {
        if (isNetworkAvailable()) {
            String code = UserSession.getInstance().getCityItem().code;
            String lat = UserSession.getInstance().getLat();
            String lng = UserSession.getInstance().getLng();
            // Without a city code no request is sent. refreshComplete still ends the
            // pull-to-refresh state, so the spinner does not stay up.
            if (TextUtils.isEmpty(code)) {
                recyclerView.refreshComplete();
            } else {
                HashMap<String, String> reqArgs = new HashMap<>();
                reqArgs.put("page", "" + page);
                reqArgs.put("code", code);
                // lat and lng are sent only when lat is non-empty, and lng is sent without its own
                // check.
                if (!TextUtils.isEmpty(lat)) {
                    reqArgs.put("lat", lat);
                    reqArgs.put("lng", lng);
                }
                ApiClient.getInstance().request("/client/?method=other.home", reqArgs, createHomeCallback());
            }
        } else {
            // Offline, the list shows the no-network image and message. Paging steps back one, for
            // example from 3 to 2, so the next load asks for the same page number again; page 1 is
            // left as it is.
            recyclerView.setEmptyView(R.drawable.ic_nonet, getResources().getString(R.string.network_exception_no_net));
            recyclerView.refreshComplete();
            if (page != 1) {
                --page;
            }
        }
    }

    private void uploadDeviceToken(String token) {
        // Empty tokens and offline calls are dropped. The request passes no callback, so this
        // class does not handle its result.
        if (StringUtils.isEmpty(token)
                || !isNetworkAvailable()) {
            return;
        }
        HashMap<String, String> reqArguments = new HashMap<>();
        reqArguments.put("device_token", token);
        reqArguments.put("device_type", "android");
        // The token is sent with the device type fixed to "android".
        ApiClient.getInstance().request("/client/?method=user.updateDeviceToken", reqArguments, null);
    }

    private ResponseCallback createHomeCallback() {
        return new HomeDataCallback(this);
    }

    //region 推送

    /**
     * 同步device_token
     */
    private void syncDeviceToken() {
        // 仅在已登录时同步
        if (!UserSession.getInstance().isLoggedIn()) {
            // Logged-out users never sync. The token is compared with the copy saved under
            // umeng_device_token in the sp_file_common preference file.
            return;
        }
        // 读取本地保存的device_token
        String sentToken = PreferenceUtils.getString(DamaiApplication.getAppContext(),
                "sp_file_common",
                "umeng_device_token");
        // With nothing saved, the current token is stored and uploaded even when empty. An empty
        // token is saved as empty and uploadDeviceToken ignores it, so the next call takes this
        // branch again.
        if (TextUtils.isEmpty(sentToken)) {
            String deviceToken = getPushToken();
            PreferenceUtils.putString(DamaiApplication.getAppContext(),
                    "sp_file_common",
                    "umeng_device_token",
                    deviceToken);
            uploadDeviceToken(deviceToken);
        }
        else {
            String deviceToken = getPushToken();
            // When a token is saved, an empty current token or an unchanged one causes no write
            // and no upload.
            if (!TextUtils.isEmpty(deviceToken) && !sentToken.equals(deviceToken)) {
                // 当前device_token与本地保存的不同时, 保存并重新上传
                PreferenceUtils.putString(DamaiApplication.getAppContext(),
                        "sp_file_common",
                        "umeng_device_token",
                        deviceToken);
                uploadDeviceToken(deviceToken);
            }
        }
    }

    private void checkUpdate() {
        // Each call builds a new UpdateChecker on the current activity.
        new UpdateChecker(getActivity()).checkUpdate();
    }

    private String getPushToken() {
        // Reads the registration id from the push SDK's PushAgent for this activity.
        return PushAgent.getInstance(getActivity()).getRegistrationId();
    }
    //endregion

    //region 点击事件

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the view clicked; only the city text, search text and message
        // icon have this fragment as their click listener.
        switch (view.getId()){
            case R.id.cityText:
                ActivityNavigator.openCityList((Context) getActivity());
                break;
            case R.id.leftText:
                ActivityNavigator.openSearch((Context) getActivity());
                break;
            case R.id.rightIcon:
                // The message screen opens only when requireLogin(true) returns true.
                if (UserSession.getInstance().requireLogin(true)) {
                    ActivityNavigator.openMyMessage(getActivity());
                }
                break;
            default:
                break;
        }
    }
    //endregion

    @Override
    public void onEvent(Event event) {
        // Events are told apart only by eventId; the source name is not checked here.
        if (event.eventId == 513) {
            syncDeviceToken();
        } else if (event.eventId == 1) {
            // 回滚至顶部
            recyclerView.scrollToPosition(0);
            // After the jump back to the top, the title-bar scroll listener gets a dy of -scrollY
            // with a null RecyclerView, so the offset it tracks matches position 0.
            recyclerView.getOnScrollListener().onScrolled(null, 0, -scrollY);
            // Load-more is enabled again and paging resets to 1 before the reload, so the new
            // request asks for the first page.
            recyclerView.allowLoadMore();
            page = 1;
            loadHomeData();
        } else if (event.eventId == 2) {
            // Event 2 is only registered while offline, so this retry comes after a location
            // attempt was skipped.
            requestLocation();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().unregister(this, "my_center_eventsource", 513);
        EventBus.getInstance().unregister(this, "index_eventsource", 1);
        // Event 2 is unregistered even if requestLocation never registered it, because it is only
        // added when the network was down.
        EventBus.getInstance().unregister(this, "index_eventsource", 2);
        super.onDestroy();
    }
}
