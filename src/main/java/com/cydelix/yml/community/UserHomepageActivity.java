/*
 * Shows another user's homepage: a header with avatar, follow and fan counts, a follow toggle,
 * profile fields and joined topic tags, above a list of that user's posts. initViews builds the
 * recycler view and header; initData then reads user_id and calls requestHomepage, whose
 * UserHomepageCallback passes the result to bindUserInfo. The tab listener sets tabType and page
 * and calls requestTies, and UserHomepageTiesCallback fills the adapter and turns load-more on or
 * off. The package-private fields are the state these helper classes read and write.
 */
package com.cydelix.yml.community;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.library.view.CircleImageView;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.LinearFlagLayout;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.CommunityActions;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.adapter.CommunityAdapter;
import com.cydelix.yml.common.model.ActivityNavigator;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class: UserHomepageActivity,用户主页
 */
public class UserHomepageActivity extends BaseActivity {

    private View backButton;
    /**
     * Its alpha is driven by UserHomepageScrollListener and reset to 0 by the tab listener.
     */
    TextView titleView; // 顶部用户昵称

    private CircleImageView avatarView;
    private TextView nicknameView; // 用户昵称
    private TextView concernView; // 关注数量
    TextView fansView; // 粉丝数量
    /**
     * Hidden on the user's own homepage; its checked changes feed FollowCheckListener.
     */
    CheckBox followCheck; // 是否关注此用户
    private RadioGroup tabGroup; // 标签分类
    /**
     * Visible only while the first tab is selected.
     */
    View feedContainer; // 第一个标签下显示的资料布局

    private TextView genderView; // 性别
    private TextView ageView; // 年龄
    private TextView areaView; // 所在城市
    private TextView briefView; // 简介

    private LinearLayout tagsLayout;
    CustomRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    CommunityAdapter adapter;

    private String userId; // 用户uid
    /**
     * Sent as the type parameter of requestTies: 1 for the second tab, 2 for the third.
     */
    int tabType;
    /**
     * Kept locally so a follow toggle can change the shown count by one without refetching the
     * homepage.
     */
    int fansCount;
    /**
     * Sum of scroll dy since the last tab change; drives the title fade.
     */
    int scrollOffset;
    /**
     * 1-based page of the current tab. Load-more raises it, and a failed request lowers it again,
     * never below 1.
     */
    protected int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_homepage;
    }

    @Override
    public void initViews() {
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setAlpha(0);
        backButton = findViewById(R.id.top_back_btn);
        backButton.setOnClickListener(new UserHomepageBackListener(this));
        // initRecyclerView also creates the header views, so followCheck exists only after this
        // call; initData depends on that.
        initRecyclerView();
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is requested and the header stays unbound.
        if (bundle != null) {
            userId = bundle.getString("user_id");
            // Viewing your own homepage hides the follow toggle.
            if (UserSession.getInstance().getUid().equals(userId)) {
                followCheck.setVisibility(View.GONE);
            }
            requestHomepage();
        }
    }

    private void initRecyclerView() {
        recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);
        // RecyclerView初始化数据
        page = 1;
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommunityAdapter(this);
        adapter.setPreviewImages(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnLoadMoreListener(new UserHomepageLoadMoreListener(this));
        recyclerView.setOnScrollListener(new UserHomepageScrollListener(this));
        // Load-more starts off because the first tab shows profile fields, not posts;
        // UserHomepageTiesCallback turns it on when a full page arrives.
        recyclerView.forbidLoadMore();
        initHeadView();
    }

    private void initHeadView() {
        // Inflated without a parent and handed to the recycler view as its header, so it scrolls
        // with the list.
        View headView = getLayoutInflater().inflate(R.layout.header_user_homepage, null);
        avatarView = (CircleImageView) headView.findViewById(R.id.user_head);
        nicknameView = (TextView) headView.findViewById(R.id.user_nickname);
        concernView = (TextView) headView.findViewById(R.id.user_concerns);
        fansView = (TextView) headView.findViewById(R.id.user_fans);
        followCheck = (CheckBox) headView.findViewById(R.id.user_follow_check);

        genderView = (TextView) headView.findViewById(R.id.shop_gender);
        ageView = (TextView) headView.findViewById(R.id.shop_age);
        areaView = (TextView) headView.findViewById(R.id.shop_area);
        briefView = (TextView) headView.findViewById(R.id.shop_brief);

        tagsLayout = (LinearLayout) headView.findViewById(R.id.tags_layout);
        tabGroup = (RadioGroup) headView.findViewById(R.id.homepage_radio_tab);
        feedContainer = headView.findViewById(R.id.feed_info_layout);

        tabGroup.setOnCheckedChangeListener(new UserHomepageTabListener(this));
        // These three views are handled by id in the activity's onClick.
        concernView.setOnClickListener(this);
        fansView.setOnClickListener(this);
        followCheck.setOnClickListener(this);
        recyclerView.setHeadView(headView);
    }

    /**
     * 绑定用户信息
     */
    void bindUserInfo(JSONObject object) throws JSONException {
        String nickname = getStringOrEmpty(object, "nickname");
        String userImg = getStringOrEmpty(object, "user_img");
        // The follow count is shown as the raw string, while the fan count is kept as an int
        // because FollowCheckListener adds to and subtracts from it.
        String concerns = getStringOrEmpty(object, "concern");
        int concern = getIntOrDefault(object, "is_concern");
        fansCount = getIntOrDefault(object, "fans");
        String gender = getStringOrEmpty(object, "sex");
        String birth = getStringOrEmpty(object, "birth");
        String location = getStringOrEmpty(object, "city");
        String brief = getStringOrEmpty(object, "brief");

        titleView.setText(nickname);
        ImageLoader.getInstance().displayImage(userImg, avatarView, R.drawable.ic_default_person_head);
        concernView.setText("关注 " + concerns);
        fansView.setText("粉丝 " + fansCount);
        if (concern == 1) {
            followCheck.setChecked(true);
            followCheck.setText("√ 已关注");
        } else {
            followCheck.setChecked(false);
            followCheck.setText("+ 关注");
        }
        // Attached after the initial setChecked, so binding the server's follow state does not
        // change fansCount.
        followCheck.setOnCheckedChangeListener(new FollowCheckListener(this));

        String strSex;
        Drawable imgSex;
        // Gender "1" and "2" pick their own label and icon; any other value, including empty,
        // shows the unknown label with the male icon.
        if ("1".equals(gender)) {
            strSex = "男";
            imgSex = getResources().getDrawable(R.drawable.ic_sex_man);
        } else if ("2".equals(gender)) {
            strSex = "女";
            imgSex = getResources().getDrawable(R.drawable.ic_sex_woman);
        } else {
            strSex = "未知";
            imgSex = getResources().getDrawable(R.drawable.ic_sex_man);
        }
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first; with empty bounds the icon would draw nothing.
        imgSex.setBounds(0, 0, imgSex.getMinimumWidth(), imgSex.getMinimumHeight());
        nicknameView.setCompoundDrawables(null, null, imgSex, null);
        nicknameView.setText(nickname);

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Expects birth to begin with the year before the first '-'; "1990-05-01" gives 1990. The
        // age is the difference in years only, so month and day are ignored. An empty birth leaves
        // the age blank, as the diary and topic screens do.
        int userYear = StringUtils.isEmpty(birth) ? 0 : Integer.parseInt(birth.split("-")[0]);

        // The span starts at 5, the length of the label prefix (two characters, two spaces and the
        // full-width colon), so only the value is coloured; a one-character value gets a span
        // covering just index 5.
        SpannableString strSpannableStr = new SpannableString("性  别：" + strSex);
        strSpannableStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_ef767c)),
                5, strSpannableStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        genderView.setText(strSpannableStr);

        SpannableString ageSpannableStr = new SpannableString("年  龄："
                + (StringUtils.isEmpty(birth) ? "" : (currentYear - userYear) + "岁"));
        ageSpannableStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_ef767c)),
                5, ageSpannableStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ageView.setText(ageSpannableStr);

        SpannableString areaSpannableStr = new SpannableString("地  区：" + location);
        areaSpannableStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_ef767c)),
                5, areaSpannableStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        areaView.setText(areaSpannableStr);

        String userBrief = brief;
        // An empty brief is replaced by placeholder text so the line is never blank.
        if (StringUtils.isEmpty(brief)) {
            userBrief = "此用户暂无简介";
        }
        SpannableString briefSpannableStr = new SpannableString("简  介：" + userBrief);
        briefSpannableStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_ef767c)),
                5, briefSpannableStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        briefView.setText(briefSpannableStr);

        // 绑定参与标签
        if (object.has("joined") && object.get("joined") instanceof JSONArray) {
            JSONArray jArrJoined = object.getJSONArray("joined");
            bindJoinedTags(jArrJoined);
        }
    }

    /**
     * 用户主页参与话题标签
     */
    private void bindJoinedTags(JSONArray jArrJoined) throws JSONException {
        // All tags go into one new flag layout with 10dp side margins, which is appended to
        // tagsLayout; calling this again adds a second block rather than replacing the first.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = ScreenUtils.dp(10.0F);
        layoutParams.rightMargin = ScreenUtils.dp(10.0F);
        LinearFlagLayout tagLayout = new LinearFlagLayout(this);
        tagLayout.setLayoutParams(layoutParams);

        for (int i = 0; i < jArrJoined.length(); i++) {
            JSONObject tagObj = jArrJoined.getJSONObject(i);
            String strTagName = getStringOrEmpty(tagObj, "name");

            TextView tagTv = new TextView(this);
            tagTv.setTextSize(13);
            tagTv.setGravity(Gravity.CENTER);
            tagTv.setText(strTagName);
            tagTv.setSingleLine(true);
            tagTv.setBackgroundResource(R.drawable.shape_community_tag_bg);
            tagTv.setTextColor(getResources().getColorStateList(R.color.gray_ef767c));
            tagTv.setPadding(ScreenUtils.dp(8.0F), 0, ScreenUtils.dp(8.0F), 0);

            tagLayout.fillChild(tagTv);
        }
        tagsLayout.addView(tagLayout);
    }

    /**
     * 请求用户信息
     */
    private void requestHomepage() {
        Map<String, String> params = new HashMap<>();
        // other_uid names whose homepage to fetch; the result reaches bindUserInfo through
        // UserHomepageCallback.
        params.put("other_uid", userId);
        ApiClient.getInstance().request("/client/?method=community.home", params,
                new UserHomepageCallback(this));
    }

    /**
     * 按当前标签分页请求用户帖子列表
     */
    final void requestTies() {
        // Reads tabType and page at call time, so callers set both first; the tab listener resets
        // page to 1 and load-more raises it.
        Map<String, String> params = new HashMap<>();
        params.put("other_uid", userId);
        params.put("type", tabType + "");
        params.put("page", page + "");
        ApiClient.getInstance().request("/client/?method=community.homeTies", params,
                new UserHomepageTiesCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_concerns: // 关注列表
                ActivityNavigator.openFansList(this, userId);
                break;
            case R.id.user_fans: // 粉丝列表
                ActivityNavigator.openFollowList(this, userId);
                break;
            case R.id.user_follow_check: // 是否关注该用户，是or否
                // A CheckBox toggles itself before onClick runs, so isChecked is already the new
                // state: checked means follow, unchecked means unfollow. When login is refused the
                // click is undone, which also puts the fan count back, as praise and collect do.
                if (!UserSession.getInstance().requireLogin(true)) {
                    followCheck.setChecked(!followCheck.isChecked());
                } else if (followCheck.isChecked()) {
                    CommunityActions.follow(followCheck, userId);
                } else {
                    CommunityActions.unfollow(followCheck, userId);
                }
                break;
        }
    }
}
