/*
 * Shows one community diary entry. initData reads user_id and target_id from the intent extras,
 * requests the entry's detail with those ids, and sets up the comment list and the share button.
 * fillDetail turns a detail JSON object into a header view with author, rating, project, before
 * and after images and a tag. It also stores the counts and share fields that onClick, sendComment
 * and onTitlebarRightClick later read and update. Further comment pages are requested by
 * loadComments using pageNo. praiseCountView and commentCountView are assigned only in fillDetail,
 * so code that updates them relies on fillDetail having run first.
 */
package com.cydelix.yml.community;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cydelix.library.image.ImageLoader;
import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.library.utils.annotation.InjectView;
import com.cydelix.library.view.CircleImageView;
import com.cydelix.library.view.CustomLinearItemView;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.library.view.LinearFlagLayout;
import com.cydelix.library.view.Toaster;
import com.cydelix.share.ShareClient;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.CommunityActions;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.adapter.CommentAdapter;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.ProjectItem;
import com.cydelix.yml.view.ShareDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title bar clicks arrive through onTitlebarLeftClick and onTitlebarRightClick. The activity also
 * passes itself as the click listener for the relate, praise and collect views, which all land in
 * onClick.
 */
public class DiaryDetailActivity extends BaseActivity implements CustomTitleBar.OnCustomTitlebarClickListener {

    // 顶部标题栏
    @InjectView(id = R.id.diary_detail_titlebar)
    private CustomTitleBar titleBar;

    // 评论列表
    @InjectView(id = R.id.diary_rv_comment_list)
    CustomRecyclerView recyclerView;

    // 底部菜单栏
    @InjectView(id = R.id.diary_bottom_bar)
    View commentBar;

    // 评论输入框
    @InjectView(id = R.id.diary_et_input_comment)
    EditText commentInput;

    // 点赞按钮
    @InjectView(id = R.id.diary_img_praise)
    private CheckBox praiseBox;

    // 收藏按钮
    @InjectView(id = R.id.diary_img_collection)
    private CheckBox collectBox;

    /**
     * Created in initData and given the comment input; sendComment asks it for a reply target to
     * choose between a plain comment and a reply.
     */
    CommentAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Starts as the user_id extra and is replaced by the author's uid in fillUserInfo; loadDetail
     * sends it as other_uid and the relate view passes it to openRelateDiary.
     */
    private String userId;
    private String targetId;
    /**
     * Filled by fillDetail and handed to the share client on every share click; they stay null
     * until fillDetail sets them, and image and url are set only when share_link is an object.
     */
    private String shareTitle;
    private String shareContent;
    private String shareImage;
    private String shareUrl;
    /**
     * Taken from the detail, then adjusted locally on praise toggles and plain comments and
     * written back into the header text views.
     */
    private int commentNum;
    private int praiseNum;
    private ShareClient shareHelper;
    private TextView commentCountView;
    private TextView praiseCountView;

    /**
     * Set from the seller object's type field, and only when the detail contains a seller object.
     */
    String sellerType;

    // 分页数字
    int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_diary;
    }

    /**
     * Only configures the comment input here; the list, adapter and header are built in initData
     * and fillDetail.
     */
    @Override
    public void initViews() {

        // 键盘上的动作按钮显示为发送
        commentInput.setImeOptions(EditorInfo.IME_ACTION_SEND);

        // 设置按下发送按钮后的逻辑为发送信息
        commentInput.setOnEditorActionListener(new DiaryCommentEditorListener(this));

        // 点击输入框时确定回复上下文
        commentInput.setOnClickListener(new CommentInputClickListener(this));
    }

    @Override
    public void initData() {

        // 设置日记初始第一页
        pageNo = 1;

        //初始化用得到的数据
        Bundle bundle = this.getIntent().getExtras();
        // Without extras no detail request is made and the title stays unset, but the share button
        // and the comment list are still set up below.
        if (bundle != null) {
            userId = bundle.getString("user_id");
            targetId = bundle.getString("target_id");
            titleBar.setTitle(getResources().getString(R.string.home_page));
            loadDetail();
        }
        // The right title slot becomes the share button; its click reaches onTitlebarRightClick
        // through the listener registered next.
        titleBar.setClickRightVisibility(View.VISIBLE);
        titleBar.setClickRightCompoundDrawables(getResources().getDrawable(R.drawable.btn_share));
        titleBar.setOnCustomClickListener(this);

        // 使用线性的列表
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommentAdapter(this);
        // The adapter holds the same EditText that sendComment reads, and sendComment takes the
        // reply target from this adapter.
        adapter.setInput(commentInput);
        recyclerView.setAdapter(adapter);

        // 加载更多的监听器
        recyclerView.addOnLoadMoreListener(new DiaryLoadMoreListener(this));
    }

    /**
     * 填充日记的详情
     *
     * @param data
     * @throws JSONException
     */
    void fillDetail(JSONObject data) throws JSONException {

        // 头部视图
        View headView = getLayoutInflater().inflate(R.layout.head_home_diary, null);

        // 行为标签视图，发布的项目
        LinearLayout tagLayout = (LinearLayout) headView.findViewById(R.id.home_diary_ll_tag);
        CustomLinearItemView relateRecordView = (CustomLinearItemView) headView.findViewById(R.id.diary_detail_relate_view);
        CustomLinearItemView sellerView = (CustomLinearItemView) headView.findViewById(R.id.diary_detail_seller_view);
        View projectView = headView.findViewById(R.id.home_diary_project);

        // 星级视图
        RatingBar ratingBar = (RatingBar) headView.findViewById(R.id.diary_detail_rb_score);

        // 开始图片容器和结束图片容器
        LinearLayout startPicLayout = (LinearLayout) headView.findViewById(R.id.home_diary_ll_start_pic);
        LinearLayout endPicLayout = (LinearLayout) headView.findViewById(R.id.home_diary_ll_end_pic);

        // 日记标题，所处第几天，评论数，点赞数，发布时间等
        TextView titleView = (TextView) headView.findViewById(R.id.home_diary_title);
        TextView dayView = (TextView) headView.findViewById(R.id.home_diary_day);
        // Kept in fields, not locals, so onClick and sendComment can rewrite the counts after the
        // header has been built.
        commentCountView = (TextView) headView.findViewById(R.id.home_diary_discuss);
        praiseCountView = (TextView) headView.findViewById(R.id.home_diary_praise);
        TextView createTimeView = (TextView) headView.findViewById(R.id.home_diary_time);
        TextView contentView = (TextView) headView.findViewById(R.id.home_diary_content);

        getStringOrEmpty(data, "id");

        // 标题，短内容和评分
        shareTitle = getStringOrEmpty(data, "title");
        shareContent = getStringOrEmpty(data, "content");
        String score = getStringOrEmpty(data, "score");

        // 标签和相关的点评数目
        String tag = getStringOrEmpty(data, "tag");
        String relate = getStringOrEmpty(data, "relate");

        // 评论数和点赞数
        commentNum = getIntOrDefault(data, "comment_num");
        praiseNum = getIntOrDefault(data, "praise");

        // 创建时间，收藏标记和点赞标记， 所处天数
        long createTime = getLongOrDefault(data, "ct");
        // A value of 1 means collected or praised; any other value is ignored below.
        int isCollect = getIntOrDefault(data, "is_collect");
        int isPraise = getIntOrDefault(data, "is_praise");
        String day = getStringOrEmpty(data, "day");

        // 商家
        if (data.has("seller") && data.get("seller") instanceof JSONObject) {

            // 商家信息对象
            JSONObject sellerData = data.getJSONObject("seller");

            // 取出商家数据
            String name = getStringOrEmpty(sellerData, "name");
            getStringOrEmpty(sellerData, "doctor");
            sellerType = getStringOrEmpty(sellerData, "type");
            String sellerId = getStringOrEmpty(sellerData, "seller_id");

            // 填充数据
            sellerView.setTitle(name, false);
            // The listener gets the seller id and name read just above.
            sellerView.setOnClickListener(new ExtraActionClickListener(this, sellerId, name));
        }

        // 项目信息
        if (data.has("project_info") && data.get("project_info") instanceof JSONObject) {

            // 项目
            JSONObject project = data.getJSONObject("project_info");
            // The project row is filled only when project_info is an object.
            fillProjectItem(projectView, project);
        }

        // 开始图片
        if (data.has("start_pic_m") && data.get("start_pic_m") instanceof JSONArray) {

            // Only start_pic_m is type-checked. start_pic must also be an array, or getJSONArray
            // throws JSONException and fillDetail stops before the header is attached.
            addStartImages(startPicLayout, data.getJSONArray("start_pic"), data.getJSONArray("start_pic_m"));
        }

        // 结束图片
        if (data.has("end_pic_m") && data.get("end_pic_m") instanceof JSONArray) {

            // Same rule as the start images: end_pic must exist as an array whenever end_pic_m
            // does.
            addEndImages(endPicLayout, data.getJSONArray("end_pic"), data.getJSONArray("end_pic_m"));
        }

        // 填充数据
        dayView.setText("第" + day + "天");
        // An empty score leaves the rating unset. Otherwise score must be a numeric string, as
        // Float.parseFloat throws NumberFormatException on any other text.
        if (!TextUtils.isEmpty(score)) {
            ratingBar.setRating(Float.parseFloat(score));
        }
        // The related count gets a unit suffix, so relate "5" shows as "5篇"; dayView likewise
        // shows day "12" as "第12天".
        relateRecordView.setRightAreaText(relate + "篇");

        if (data.has("share_link") && data.get("share_link") instanceof JSONObject) {

            // 取出分享链接对象
            JSONObject shareLinkObj = data.getJSONObject("share_link");

            // 设置分享图片和链接
            shareImage = getStringOrEmpty(shareLinkObj, "pic");
            // Read only when share_link is an object; otherwise shareImage and shareUrl keep their
            // earlier values.
            shareUrl = getStringOrEmpty(shareLinkObj, "url");
        }

        // 设置标题
        titleView.setText(shareTitle);

        // 设置相关数据
        commentCountView.setText(commentNum + "");
        praiseCountView.setText(praiseNum + "");
        // ct is multiplied by 1000 and passed as a decimal string, so a ct of 1500 becomes
        // "1500000" before StringUtils.formatTime.
        createTimeView.setText(StringUtils.formatTime(createTime * 1000 + ""));
        contentView.setText(shareContent);

        // 设置是否收藏，是否点赞
        if (isCollect == 1) {
            // Only the value 1 checks a box, and nothing here unchecks one, so any other value
            // keeps the checkbox's existing state.
            collectBox.setChecked(true);
        }
        if (isPraise == 1) {
            praiseBox.setChecked(true);
        }

        // 绑定功能按钮
        relateRecordView.setOnClickListener(this);
        // The checkboxes get their click listener only here, so praise and collect clicks reach
        // onClick only after a header has been built.
        praiseBox.setOnClickListener(this);
        collectBox.setOnClickListener(this);

        // 用户信息
        if (data.has("user_info") && data.get("user_info") instanceof JSONObject) {

            // Without a user_info object the author area and the avatar click are left as the
            // layout defines them, and userId keeps the extra's value.
            fillUserInfo(headView, data.getJSONObject("user_info"));
        }

        // 填充标签
        JSONArray tagArray = new JSONArray();
        // The single tag string is wrapped in a one-element array, so addTags always adds exactly
        // one tag view.
        tagArray.put(tag);
        addTags(tagLayout, tagArray);

        // The header is attached last, so any JSONException thrown above leaves the list without a
        // header.
        recyclerView.setHeadView(headView);
    }

    // 绑定的功能按钮
    @Override
    public void onClick(View v) {

        // A CheckBox has already flipped its checked state when this runs, so isChecked reports
        // the state the user just chose.
        switch (v.getId()) {

            case R.id.diary_detail_relate_view:
                ActivityNavigator.openRelateDiary(this, userId, targetId);
                break;
            case R.id.diary_img_praise:
                // requireLogin(true) decides whether the toggle stands; when it returns false, the
                // else branch flips the box back.
                if (UserSession.getInstance().requireLogin(true)) {
                    // Checked now means a new praise: the count goes up by one and the praise
                    // request is sent; unchecked lowers it by one and sends the unpraise request.
                    // Either way the header shows the new count.
                    if (praiseBox.isChecked()) {
                        praiseNum++;
                        CommunityActions.praise(praiseBox, targetId, "1");
                    } else {
                        praiseNum--;
                        CommunityActions.unpraise(praiseBox, targetId, "1");
                    }
                    praiseCountView.setText(praiseNum + "");
                } else {
                    // Flips the box back to its state before the click, undoing the toggle without
                    // touching praiseNum.
                    if (praiseBox.isChecked()) praiseBox.setChecked(false);
                    else praiseBox.setChecked(true);
                }

                break;
            case R.id.diary_img_collection:
                // Same login gate as praise, but collecting keeps no local counter, so only the
                // request is sent.
                if (UserSession.getInstance().requireLogin(true)) {
                    if (collectBox.isChecked()) {
                        CommunityActions.collect(collectBox, targetId, "1");
                    } else {
                        CommunityActions.uncollect(collectBox, targetId, "1");
                    }
                } else {
                    if (collectBox.isChecked()) collectBox.setChecked(false);
                    else collectBox.setChecked(true);
                }

                break;
        }
    }

    /**
     * 填充用户信息
     *
     * @param headView 头部视图
     * @param userInfo 用户信息
     */

    private void fillUserInfo(View headView, JSONObject userInfo) throws JSONException {

        // 用户头像，昵称，性别，年龄，城市，出院时间视图
        CircleImageView userImg = (CircleImageView) headView.findViewById(R.id.home_diary_user_img);
        TextView userNickname = (TextView) headView.findViewById(R.id.home_diary_user_nickname);
        TextView userSexView = (TextView) headView.findViewById(R.id.home_diary_sex);
        TextView userAgeView = (TextView) headView.findViewById(R.id.home_diary_age);
        TextView userCityView = (TextView) headView.findViewById(R.id.home_diary_city);

        View userInfoLayout = headView.findViewById(R.id.home_diary_user_info_layout);
        TextView exitTream = (TextView) headView.findViewById(R.id.home_diary_exitTrem);
        // The exit-term text is hidden and the user info block shown whenever user info is
        // present.
        exitTream.setVisibility(View.GONE);
        userInfoLayout.setVisibility(View.VISIBLE);

        // 用户ID，昵称，头像，性别，生日，城市ID
        String uid = getStringOrEmpty(userInfo, "uid");
        String nickname = getStringOrEmpty(userInfo, "nickname");
        String imageUrl = getStringOrEmpty(userInfo, "user_img");
        String sex = getStringOrEmpty(userInfo, "sex");
        String birth = getStringOrEmpty(userInfo, "birth");
        String cityId = getStringOrEmpty(userInfo, "city");

        // 赋值给所请求的用户ID
        userId = getStringOrEmpty(userInfo, "uid");

        // 用户头像
        ImageLoader.getInstance().displayImage(imageUrl, userImg, R.drawable.tp_default);

        String sexStr;
        Drawable sexImage;
        // Sex codes map "1" to male and "2" to female. Any other value, including empty, shows 未知
        // with the male icon.
        if ("1".equals(sex)) {
            sexStr = "男";
            sexImage = getResources().getDrawable(R.drawable.sex_male);
        } else if ("2".equals(sex)) {
            sexStr = "女";
            sexImage = getResources().getDrawable(R.drawable.sex_female);
        } else {
            sexStr = "未知";
            sexImage = getResources().getDrawable(R.drawable.sex_male);
        }

        // setCompoundDrawables draws a drawable at its own bounds, so the bounds must be set first
        // or the icon has no size.
        sexImage.setBounds(0, 0, sexImage.getMinimumWidth(), sexImage.getMinimumHeight());
        userSexView.setCompoundDrawables(sexImage, null, null, null);

        // 填充性别和昵称
        userSexView.setText(sexStr);
        userNickname.setText(nickname);

        // 判断是否为空
        if (!StringUtils.isEmpty(birth)) {

            int year = Calendar.getInstance().get(Calendar.YEAR);
            // Only the text before the first '-' counts, so the age is the calendar-year
            // difference and ignores month and day. A non-numeric leading part makes parseInt
            // throw NumberFormatException.
            String[] birthArray = birth.split("\\-");
            int birthYear = Integer.parseInt(birthArray[0]);
            birthYear = year - birthYear;
            userAgeView.setText(birthYear + "岁");
        }

        // The city field is shown as received, with no lookup.
        userCityView.setText(cityId);

        // 给用户头像加入监听器
        userImg.setOnClickListener(new ActionClickListener(this, uid));
    }

    /**
     * 添加开始图片
     *
     * @param startPicGroup 图片容器
     * @param pics          图片原图
     * @param thumbs        缩略图片
     */

    private void addStartImages(LinearLayout startPicGroup, JSONArray pics, JSONArray thumbs) throws JSONException {

        // 判断原图和缩略图都存在
        if (pics != null && thumbs != null) {

            // One list is shared by every thumbnail's listener and keeps growing in the loop, so
            // each listener receives the same list object plus its own index.
            List<Map<String, String>> imageDatas = new ArrayList<>();

            int width = ScreenUtils.dp(100);
            int height = ScreenUtils.dp(100);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.leftMargin = ScreenUtils.dp(3);

            String url;
            String url_m;
            Map<String, String> map;

            // pics and thumbs are read by the same index. A thumbs array shorter than pics makes
            // getString throw JSONException partway, after some images were already added.
            for (int i = 0; i < pics.length(); i++) {

                // 取得原图片地址
                url = pics.getString(i);

                // 设置到列表中
                map = new HashMap<>();
                map.put("original_url", url);
                imageDatas.add(map);

                // 创建图片视图
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // The thumbnail is what gets displayed; the full-size url goes only into the
                // browse list.
                url_m = thumbs.getString(i);
                ImageLoader.getInstance().displayImage(url_m, imageView, R.drawable.tp_default);

                // Start images use ImageBrowseClickListener and end images use
                // ImageBrowseAltClickListener; the rest of the loop is the same.
                imageView.setOnClickListener(new ImageBrowseClickListener(this, imageDatas, i));
                startPicGroup.addView(imageView, params);
            }
        }
    }

    /**
     * 添加结束图片
     *
     * @param endPicGroup 图片容器
     * @param pics        图片原图
     * @param thumbs      缩略图片
     */

    private void addEndImages(LinearLayout endPicGroup, JSONArray pics, JSONArray thumbs) throws JSONException {

        // 判断原图存在
        if (pics != null) {

            // Clearing the container first means a repeated call replaces the end thumbnails
            // instead of appending to them.
            endPicGroup.removeAllViews();

            List<Map<String, String>> imageDatas = new ArrayList<>();

            int width = ScreenUtils.dp(100);
            int height = ScreenUtils.dp(100);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.leftMargin = ScreenUtils.dp(3);

            String url;
            String url_m;
            Map<String, String> map;

            for (int i = 0; i < pics.length(); i++) {

                // 取得原图片地址
                url = pics.getString(i);

                // 设置到列表中
                map = new HashMap<>();
                map.put("original_url", url);
                imageDatas.add(map);

                // 创建图片视图
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                url_m = thumbs.getString(i);
                ImageLoader.getInstance().displayImage(url_m, imageView, R.drawable.tp_default);

                // Each end image gets its index i within the end list, not within the start list.
                imageView.setOnClickListener(new ImageBrowseAltClickListener(this, imageDatas, i));
                endPicGroup.addView(imageView, params);
            }
        }
    }

    /**
     * 填充项目
     *
     * @param projectView
     * @param projectInfo
     * @throws JSONException
     */
    private void fillProjectItem(View projectView, JSONObject projectInfo) throws JSONException {

        // 解析出项目对象
        ProjectItem project = new ProjectItem();
        // Field values come from ProjectItem.decodeObject; the rows below only display them.
        project.decodeObject(projectInfo);

        // 项目图片
        ImageView projectPic = (ImageView) projectView.findViewById(R.id.item_project_img);

        // 项目名称
        TextView projectName = (TextView) projectView.findViewById(R.id.item_project_name);

        // 当前价格
        TextView nowPriceView = (TextView) projectView.findViewById(R.id.item_project_now_price);

        // 原始价格
        TextView originPriceView = (TextView) projectView.findViewById(R.id.item_project_original_price);

        // 已售数目
        TextView saleView = (TextView) projectView.findViewById(R.id.item_project_sale);

        // 填充数据
        ImageLoader.getInstance().displayImage(project.pic, projectPic, R.drawable.tp_default);
        projectName.setText(project.name);
        nowPriceView.setText("¥" + project.now_price);

        // 原始价格要设置删除线
        SpannableString priceSpan = new SpannableString("¥" + project.original_price);
        // The strike starts at index 1 so the ¥ sign stays plain: for "¥199", length 4, only "199"
        // is struck.
        priceSpan.setSpan(new StrikethroughSpan(), 1, priceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        originPriceView.setText(priceSpan);

        // Sales are shown in brackets, for example sale 30 as "已售(30)".
        saleView.setText("已售(" + project.sale + ")");

        // 设置项目视图的监听器
        projectView.setOnClickListener(new ProjectClickListener(this, project));
    }

    /**
     * 向行为标签容器中添加标签
     *
     * @param tagGroup 标签容器
     * @param tagArray 标签字符串数组
     * @throws JSONException
     */
    private void addTags(LinearLayout tagGroup, JSONArray tagArray) throws JSONException {

        LinearLayout.LayoutParams groupParams = (LinearLayout.LayoutParams) tagGroup.getLayoutParams();
        // This changes the container's existing layout params in place, stretching it to the full
        // screen width.
        groupParams.width = ScreenUtils.screenWidth;

        // 标签的布局属性
        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagParams.leftMargin = ScreenUtils.dp(10);
        tagParams.rightMargin = ScreenUtils.dp(10);

        // All tag views go into one LinearFlagLayout, which is added to the container after the
        // loop.
        LinearFlagLayout flagLayout = new LinearFlagLayout(this);
        flagLayout.setLayoutParams(tagParams);

        // 标签字符串
        String tagStr;

        TextView tagView;

        for (int i = 0; i < tagArray.length(); i++) {

            tagStr = tagArray.getString(i);

            tagView = new TextView(this);
            tagView.setTextSize(13.0f);

            // 居中显示内容
            tagView.setGravity(Gravity.CENTER);

            // 设置属性
            tagView.setText(tagStr);
            tagView.setSingleLine(true);
            tagView.setBackgroundResource(R.drawable.shape_btn_tag);

            tagView.setTextColor(getResources().getColorStateList(R.color.text_tag_default));
            tagView.setPadding(ScreenUtils.dp(8), 0, ScreenUtils.dp(8), 0);

            // Tags are added through fillChild on the flag layout, not addView.
            flagLayout.fillChild(tagView);
        }

        // Each call adds a new flag layout, so calling it twice on the same container shows two
        // tag rows.
        tagGroup.addView(flagLayout);
    }

    /**
     * 加载日记的详情数据
     */
    private void loadDetail() {

        // The entry is requested with its id and the owner's uid; the response goes to
        // DiaryExistCallback.
        Map<String, String> params = new HashMap<>();
        params.put("id", targetId);
        params.put("other_uid", userId);
        ApiClient.getInstance().request("/client/?method=community.commentInfo", params, new DiaryExistCallback(this));
    }

    /**
     * 发评论逻辑
     */

    final void sendComment() {

        // An empty input only shows a toast; the keyboard stays open and no request is sent.
        String content = commentInput.getText().toString();

        // 判断输入内容为空
        if (TextUtils.isEmpty(content)) {

            Toaster.toast(getResources().getString(R.string.diary_illegal_content));

        } else {
            // 操作管理器
            InputMethodManager manager = (InputMethodManager) commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            // 隐藏键盘
            manager.hideSoftInputFromWindow(commentInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // 发送评论或回复内容
            if (TextUtils.isEmpty(adapter.getReplyToUid())) {

                // 普通评论
                commentNum++;
                // A plain comment is used when the adapter has no reply-to uid; otherwise a reply
                // goes to the adapter's comment id and uid. Only plain comments raise commentNum,
                // and they raise it when the request is issued.
                CommunityActions.addComment(commentInput, targetId, "1", content, new DiaryPostCallback(this));
                commentCountView.setText(commentNum + "");

            } else {
                // 回复
                CommunityActions.addReply(commentInput, adapter.getReplyToCommentId(), content, adapter.getReplyToUid(), new DiaryReplyCallback(this));
            }
        }
    }

    /**
     * 加载更多评论
     */
    final void loadComments() {

        // Requests the comment page numbered pageNo, starting at 1 from initData; type "1" matches
        // the type value sent by the praise, collect and comment actions.
        Map<String, String> params = new HashMap<>();
        params.put("target_id", targetId);
        params.put("type", "1");
        params.put("page", pageNo + "");
        ApiClient.getInstance().request("/client/?method=community.tiesCommentList", params, new CommentListCallback(this));
    }

    @Override
    public void onTitlebarLeftClick() {

        finish();
    }

    @Override
    public void onTitlebarRightClick() {

        // 实例化
        if (shareHelper == null) {
            // One ShareClient is created on the first share click and reused for later ones.
            shareHelper = new ShareClient(this);
        }
        // The content is reset on every click so the dialog always shares the latest values filled
        // in by fillDetail.
        shareHelper.setContent(shareTitle, shareContent, shareUrl, shareImage);

        // 弹出框
        ShareDialog shareDialog = new ShareDialog(this, shareHelper);
        // Report clicks in the dialog go to ReportClickListener, which receives this activity.
        shareDialog.setOnReportListener(new ReportClickListener(this));
        shareDialog.show();
    }
}
