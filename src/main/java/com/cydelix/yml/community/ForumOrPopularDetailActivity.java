/*
 * Shows the detail page of a community item whose kind comes from the "type" extra (2 for a forum
 * topic, 3 for a post), with a header built from the item's JSON above a comment list. initData
 * reads the extras, picks the endpoint and title, and sets up the recycler view. bindHeader fills
 * the header from a JSON item and keeps the count views and counters in fields. The praise and
 * collect checkboxes, sendComment and the share menu all read or update those fields, so
 * bindHeader has to run before any of them. Comments are requested one page at a time by
 * loadCommentList, using pageNo.
 */
package com.cydelix.yml.community;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.library.utils.annotation.InjectView;
import com.cydelix.library.view.CircleImageView;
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
import com.cydelix.yml.view.ShareDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumOrPopularDetailActivity extends BaseActivity implements CustomTitleBar.OnCustomTitlebarClickListener {

    @InjectView(id = R.id.custom_title_bar)
    private CustomTitleBar titleBar;
    @InjectView(id = R.id.recyclerview)
    CustomRecyclerView recyclerView;
    @InjectView(id = R.id.comment_input)
    EditText commentInput;
    @InjectView(id = R.id.praise_checkbox)
    private CheckBox praiseBox;
    @InjectView(id = R.id.collect_checkbox)
    private CheckBox collectBox;
    @InjectView(id = R.id.bottom_bar)
    View bottomBar;

    private ShareClient shareHelper;
    private LinearLayoutManager layoutManager;
    CommentAdapter commentAdapter;

    /**
     * Read from the "target_id" extra; sent as "id" in info requests, as "target_id" in the
     * comment list, and with every praise, collect and comment action.
     */
    String targetId;
    /**
     * Only 2 and 3 choose a title and a load request; any other value, or missing extras, loads
     * nothing. Sent as a string with each action.
     */
    private int type;
    /**
     * Sent as the "page" parameter by loadCommentList; initData resets it to 1.
     */
    protected int pageNo = 1;
    Handler handler = new ForumTitleHandler(this);

    private TextView commentCountView;//评论的个数
    private TextView praiseCountView;//赞的个数

    /**
     * Starts from the item's "comment_num" and goes up by one locally for each top-level comment
     * sent.
     */
    private int commentCount;

    private String title;
    String content;
    private String sharePic;
    private String shareUrl;

    TextView contentView;
    /**
     * Starts from the item's "praise" and is changed by one on each praise toggle made while
     * logged in.
     */
    private int praiseCount;

    /**
     * Set only when the item carries a "user_info" object; it stays null otherwise, and then the
     * delete option is never offered.
     */
    String authorUid;

    @Override
    public int getLayoutId() {
        return R.layout.recycler_view_with_footer;
    }

    @Override
    public void initViews() {
        // Marks the keyboard action as "send" so the listener below can treat it as a submit.
        commentInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Either the IME send action or a hardware Enter key-down submits; returning true
                // consumes the event so the key is not handled further.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && KeyEvent.KEYCODE_ENTER == event
                        .getKeyCode() && KeyEvent.ACTION_DOWN == event
                        .getAction())) {
                    sendComment();

                    return true;
                }
                return false;
            }
        });
        commentInput.setOnClickListener(new ForumInputClickListener(this));
    }

    @Override
    public void initData() {
        pageNo = 1;
        Bundle bundle = getIntent().getExtras();
        // Without extras, targetId stays null and type stays 0, so no request is made but the list
        // and title bar are still set up.
        if(bundle != null) {
            targetId = bundle.getString("target_id");
            type = bundle.getInt("type");
            if(type == 2) {
                titleBar.setTitle(getResources().getString(R.string.forum));
                loadTopicInfo();
            } else if(type == 3) {
                titleBar.setTitle(getResources().getString(R.string.post));
                loadCopticInfo();
            }
        }

        titleBar.setClickRightVisibility(View.VISIBLE);
        titleBar.setClickRightCompoundDrawables(getResources().getDrawable(R.drawable.icon_more));

        titleBar.setOnCustomClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        commentAdapter = new CommentAdapter(this);
        commentAdapter.setInput(commentInput);
        recyclerView.setAdapter(commentAdapter);
        recyclerView.addOnLoadMoreListener(new ForumLoadMoreListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.praise_checkbox:
                // A CheckBox has already flipped its checked state before its click listener runs,
                // so isChecked() is the new state. Example: praiseCount 5, box now checked, so the
                // count becomes 6 and a praise request is sent. The displayed count changes at
                // once, before the request returns.
                if(UserSession.getInstance().requireLogin(true)) {
                    if(praiseBox.isChecked()) {
                        praiseCount++;
                        CommunityActions.praise(praiseBox, targetId, type + "");
                    } else {
                        praiseCount--;
                        CommunityActions.unpraise(praiseBox, targetId, type + "");
                    }
                    praiseCountView.setText(praiseCount + "");
                } else {
                    // Not logged in: flipping the box back undoes the tap the click already
                    // applied, so the box keeps its earlier state.
                    if(praiseBox.isChecked()) {
                        praiseBox.setChecked(false);
                    } else {
                        praiseBox.setChecked(true);
                    }
                }
                break;
            case R.id.collect_checkbox:
                if(UserSession.getInstance().requireLogin(true)) {
                    if(collectBox.isChecked()) {
                        CommunityActions.collect(collectBox, targetId, type + "");
                    } else {
                        CommunityActions.uncollect(collectBox, targetId, type + "");
                    }
                } else {
                    // Same undo as for praise: the collect box returns to its state before the
                    // tap.
                    if(collectBox.isChecked()) {
                        collectBox.setChecked(false);
                    } else {
                        collectBox.setChecked(true);
                    }
                }
                break;
        }
    }

    void bindHeader(JSONObject item) throws JSONException {
        // Built with no parent, so the header view has no layout params until setHeadView installs
        // it.
        View headView = getLayoutInflater().inflate(R.layout.list_forum_detail_head, null);
        LinearLayout tagsContainer = (LinearLayout) headView.findViewById(R.id.tags_container);
        LinearLayout picturesContainer = (LinearLayout) headView.findViewById(R.id.pictures_container);
        TextView titleView = (TextView) headView.findViewById(R.id.title);
        // Kept in fields because onClick and sendComment update these counts after the header is
        // built.
        commentCountView = (TextView) headView.findViewById(R.id.comment_cnt);
        praiseCountView = (TextView) headView.findViewById(R.id.praise_cnt);
        TextView timeView = (TextView) headView.findViewById(R.id.time);
        contentView = (TextView) headView.findViewById(R.id.content);

        ScrollView container = (ScrollView) headView.findViewById(R.id.container);
        container.setOnTouchListener(new ConsumeTouchListener(this));

        getStringOrEmpty(item, "id");
        title = getStringOrEmpty(item, "title");
        content = getStringOrEmpty(item, "content");
        String tag = getStringOrEmpty(item, "tag");
        commentCount = getIntOrDefault(item, "comment_num");
        praiseCount = getIntOrDefault(item, "praise");
        // "ct" is read as seconds and multiplied by 1000 before formatting, e.g. ct 1000 gives the
        // string "1000000".
        long ct = getLongOrDefault(item, "ct");
        int isCollect = getIntOrDefault(item, "is_collect");
        int isPraise = getIntOrDefault(item, "is_praise");

        // Share data is read only when "share_link" is a JSON object; otherwise sharePic and
        // shareUrl keep their previous values, null on first load.
        if(item.has("share_link") && (item.get("share_link") instanceof JSONObject)) {
            JSONObject shareLink = item.getJSONObject("share_link");
            sharePic = getStringOrEmpty(shareLink, "pic");
            shareUrl = getStringOrEmpty(shareLink, "url");
        }

        titleView.setText(title);
        commentCountView.setText(commentCount + "");
        praiseCountView.setText(praiseCount + "");
        timeView.setText(StringUtils.formatTime(ct * 1000 + ""));
        // Only the value 1 checks a box; other values never uncheck it. setChecked is not a click
        // and runs before the listeners are attached, so it sends no request.
        if(isCollect == 1) {
            collectBox.setChecked(true);
        }
        if(isPraise == 1) {
            praiseBox.setChecked(true);
        }
        praiseBox.setOnClickListener(this);
        collectBox.setOnClickListener(this);

        JSONObject userInfo = null;
        if(item.has("user_info") && item.get("user_info") instanceof JSONObject) {
            userInfo = item.getJSONObject("user_info");
        }
        bindUserInfo(headView, userInfo);
        // For type 3 the content is loaded on a background thread and no pictures are added; other
        // types show the plain content text and the pictures.
        if(type == 3) {
            startBackgroundLoad(contentView);
        } else {
            contentView.setText(content);
            // "pic" may be an array or a single string, which is wrapped in a one-element array.
            // Any other type leaves pic null, and addPictures then adds nothing.
            if(item.has("pic")) {
                JSONArray pic = null;
                if(item.get("pic") instanceof JSONArray) {
                    pic = item.getJSONArray("pic");
                } else if(item.get("pic") instanceof String) {
                    pic = new JSONArray();
                    pic.put(getStringOrEmpty(item, "pic"));
                }
                addPictures(picturesContainer, pic);
            }
        }
        // The single "tag" string is wrapped in an array, so exactly one tag view is added, even
        // when the tag is empty.
        JSONArray tagsArray = new JSONArray();
        tagsArray.put(tag);
        addTags(tagsContainer, tagsArray);
        recyclerView.setHeadView(headView);
    }

    private void startBackgroundLoad(final TextView textView) {
        // Each call starts a new thread running HtmlContentRunnable on this activity.
        new Thread(new HtmlContentRunnable(this)).start();
    }

    private void bindUserInfo(View headView, JSONObject userInfo) throws JSONException {
        CircleImageView avatarView = (CircleImageView) headView.findViewById(R.id.avatar);
        TextView nameView = (TextView) headView.findViewById(R.id.name);
        TextView sexView = (TextView) headView.findViewById(R.id.sex);
        TextView ageView = (TextView) headView.findViewById(R.id.age);
        TextView addressView = (TextView) headView.findViewById(R.id.address);
        View userLayout = headView.findViewById(R.id.user_layout);
        TextView deletedView = (TextView) headView.findViewById(R.id.user_deleted);
        // A missing user shows the deleted-user avatar and label and hides the user details;
        // authorUid is not changed.
        if(userInfo == null) {
            avatarView.setImageResource(R.drawable.user_deleted_avatar);
            deletedView.setVisibility(View.VISIBLE);
            userLayout.setVisibility(View.GONE);
            nameView.setText(getResources().getString(R.string.user_deleted));
        } else {
            deletedView.setVisibility(View.GONE);
            userLayout.setVisibility(View.VISIBLE);
            authorUid = getStringOrEmpty(userInfo, "uid");
            String name = getStringOrEmpty(userInfo, "nickname");
            String avatar = getStringOrEmpty(userInfo, "user_img");
            String sex = getStringOrEmpty(userInfo, "sex");
            String birth = getStringOrEmpty(userInfo, "birth");
            String city = getStringOrEmpty(userInfo, "city");
            ImageLoader.getInstance().displayImage(avatar, avatarView, R.drawable.default_avatar);

            String strSex = "未知";
            Drawable sexDrawable = null;
            // Sex "1" and "2" pick their label and icon; any other value shows the unknown label
            // with the boy icon.
            if("1".equals(sex)) {
                strSex = "男";
                sexDrawable = getResources().getDrawable(R.drawable.boy);
            } else if("2".equals(sex)) {
                strSex = "女";
                sexDrawable = getResources().getDrawable(R.drawable.girl);
            } else {
                strSex = "未知";
                sexDrawable = getResources().getDrawable(R.drawable.boy);
            }
            // setCompoundDrawables draws using the drawable's bounds, so they must be set first or
            // the icon would not show at its size.
            sexDrawable.setBounds(0, 0, sexDrawable.getMinimumWidth(),sexDrawable.getMinimumHeight());
            sexView.setCompoundDrawables(sexDrawable, null, null, null);
            sexView.setText(strSex);

            nameView.setText(name);
            if(!StringUtils.isEmpty(birth)) {
                // Age is the current year minus the integer before the first "-" in birth; a
                // non-numeric leading part throws NumberFormatException, which is not a
                // JSONException.
                ageView.setText((Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birth.split("-")[0])) + "岁");
            }
            addressView.setText(city);

            avatarView.setOnClickListener(new ForumClickListener(this));
        }
    }

    private void addPictures(LinearLayout container, JSONArray pictureArray) throws JSONException {
        // Null is the case of a "pic" value that is neither an array nor a string.
        if(pictureArray == null) return;

        // One list is shared by every picture's click listener and grows as the loop runs. By the
        // time of any click it holds all URLs, and each listener gets its own index i.
        final List<Map<String, String>> pics = new ArrayList<>();
        LinearLayout.LayoutParams pictureParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        pictureParams.leftMargin = ScreenUtils.dp(10);
        pictureParams.rightMargin = ScreenUtils.dp(10);
        pictureParams.bottomMargin = ScreenUtils.dp(10);
        for(int i = 0; i < pictureArray.length(); i++) {
            Map<String, String> pMap = new HashMap<>();
            pMap.put("original_url", pictureArray.getString(i));
            pics.add(pMap);
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setMaxWidth(ScreenUtils.screenWidth);
            // Images fill the width minus 10dp margins, and their height is capped at twice the
            // screen width.
            imageView.setMaxHeight(ScreenUtils.screenWidth * 2);
            ImageLoader.getInstance().displayImage(pictureArray.getString(i), imageView, 0);
            imageView.setOnClickListener(new ForumImageClickListener(this, pics, i));
            container.addView(imageView, pictureParams);
        }
    }

    private void addTags(LinearLayout container, JSONArray tagsArray) throws JSONException {
        // Changes the container's own layout params in place, widening it to the screen width.
        LinearLayout.LayoutParams arrayParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        arrayParams.width = ScreenUtils.screenWidth;

        LinearLayout.LayoutParams tagsParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tagsParams.leftMargin = ScreenUtils.dp(10);
        tagsParams.rightMargin = ScreenUtils.dp(10);
        LinearFlagLayout tagsFlagLayout = new LinearFlagLayout(this);
        tagsFlagLayout.setLayoutParams(tagsParams);
        for(int i = 0; i < tagsArray.length(); i++) {
            String tagName = tagsArray.getString(i);
            TextView tagView = new TextView(this);
            tagView.setTextSize(13);
            tagView.setGravity(Gravity.CENTER);
            tagView.setText(tagName);
            tagView.setSingleLine(true);
            tagView.setBackgroundResource(R.drawable.bg_tag);
            tagView.setTextColor(getResources().getColorStateList(R.color.text_tag));
            tagView.setPadding(ScreenUtils.dp(8), 0, ScreenUtils.dp(8), 0);
            tagsFlagLayout.fillChild(tagView);
        }
        container.addView(tagsFlagLayout);
    }

    private void loadTopicInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", targetId);
        // Topic info (type 2) uses the topicInfo endpoint with ForumDetailCallback.
        ApiClient.getInstance().request("/client/?method=community.topicInfo", params, new ForumDetailCallback(this));
    }

    private void loadCopticInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", targetId);
        // Post info (type 3) uses the copticInfo endpoint and a different callback,
        // ForumExistCallback.
        ApiClient.getInstance().request("/client/?method=community.copticInfo", params, new ForumExistCallback(this));
    }

    /**
     * Needs the header to be bound, because commentCountView is assigned only in bindHeader(). Empty text
     * only shows a toast. A non-empty reply comment id in the adapter makes this a reply, which
     * leaves commentCount untouched. Otherwise it is a top-level comment, and the count shown goes
     * up by one right away.
     */
    final void sendComment() {
        String commentText = commentInput.getText().toString();
        if(TextUtils.isEmpty(commentText)) {
            Toaster.toast(getResources().getString(R.string.comment_content_empty));
        } else {
            // The keyboard is hidden before sending, whether the text is a comment or a reply.
            InputMethodManager imm = ((InputMethodManager) commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(commentInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            if(TextUtils.isEmpty(commentAdapter.getReplyToCommentId())) {
                commentCount++;
                CommunityActions.addComment(commentInput, targetId, type + "", commentText, new ForumPostCallback(this));
                commentCountView.setText(commentCount + "");
            } else {
                CommunityActions.addReply(commentInput, commentAdapter.getReplyToCommentId(), commentText,
                        commentAdapter.getReplyToUid(), new ForumCommentPostCallback(this));
            }
        }
    }

    final void loadCommentList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("target_id", targetId);
        params.put("type", type + "");
        params.put("page", pageNo + "");
        // Sends target id, type and the current pageNo; ForumCommentListCallback handles the
        // response.
        ApiClient.getInstance().request("/client/?method=community.tiesCommentList", params, new ForumCommentListCallback(this));
    }

    @Override
    public void onTitlebarLeftClick() {
        this.finish();
    }

    @Override
    public void onTitlebarRightClick() {
        // The share client is made once; its content is set from the fields loaded by now.
        if(shareHelper == null) {
            shareHelper = new ShareClient(this);
        }
        shareHelper.setContent(title, content, shareUrl, sharePic);
        ShareDialog dialog = new ShareDialog(this, shareHelper);
        // Delete is offered only on topics (type 2) whose author uid equals the logged-in uid;
        // report is always offered.
        if(type == 2//主题页显示删除
                && UserSession.getInstance().getUid().equals(authorUid)) {//自己发的才能删除
            dialog.setOnDeleteListener(new ForumDeleteClickListener(this));
        }
        dialog.setOnReportListener(new ForumReportClickListener(this));
        dialog.show();
    }
}
