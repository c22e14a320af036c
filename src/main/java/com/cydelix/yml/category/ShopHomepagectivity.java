/*
 * Shop homepage screen: initData takes shop_id and shop_name from the intent extras and requests
 * seller info, whose callback shows the tab group and fills the seller section. The seller, doctor
 * and project sections are each looked up and made visible on their first fill. After that, the
 * non-null field marks the section as loaded, and its load method only re-shows it instead of
 * requesting again. Comments are paged through pageIndex into a lazily built CustomRecyclerView.
 * The collect checkbox pairs a click handler that contacts the server with CollectCheckedListener,
 * which updates its label.
 */
package com.cydelix.yml.category;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.library.view.AutoGridView;
import com.cydelix.library.view.CircleImageView;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.LinearFlagLayout;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.CommunityActions;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.adapter.CategoryAdapter;
import com.cydelix.yml.common.adapter.CommunityAdapter;
import com.cydelix.yml.common.adapter.ProjectGridAdapter;
import com.cydelix.yml.common.models.BeauticianInfoItem;
import com.cydelix.yml.common.models.CategoryItem;
import com.cydelix.yml.common.models.CommunityItem;
import com.cydelix.yml.common.models.ProjectItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopHomepagectivity extends BaseActivity {
    /**
     * Sent as the "page" parameter by loadComments. fillComments clears the comment adapter only
     * when this equals 1, so every other page appends.
     */
    protected int pageIndex = 0;
    /**
     * Read from the "shop_id" extra and sent as seller_id by every request and collect call. It
     * stays null if the intent carries no extras.
     */
    private String shopId;
    private View contactButton;
    private TextView shopNameView;
    private CircleImageView avatarView;
    private View closedBanner;
    /**
     * Package-private so CollectCheckedListener can relabel it.
     */
    CheckBox collectCheckBox;

    private TextView credentialsView;
    private TextView addressView;
    private RatingBar ratingBar;
    private TextView scoreView;
    private TextView telView;
    private TextView briefView;
    private LinearLayout picLayout;
    /**
     * Package-private; SellerInfoCallback makes it visible once seller data arrives.
     */
    RadioGroup tabGroup;

    /**
     * Null until the first fillComments call builds it.
     */
    CustomRecyclerView commentList;

    private CommunityAdapter commentAdapter;

    /**
     * Null until the matching fill method first runs. A non-null value is what the load methods
     * check to skip a repeat request.
     */
    View sellerSection;
    View doctorSection;
    View projectSection;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_homepage;
    }

    @Override
    public void initViews() {
        contactButton = findViewById(R.id.contact_shortcut);
        closedBanner = findViewById(R.id.closed_banner);
        avatarView = (CircleImageView) findViewById(R.id.shop_avatar);
        collectCheckBox = (CheckBox) findViewById(R.id.collect_check);
        shopNameView = (TextView) findViewById(R.id.shop_name);
        tabGroup = (RadioGroup) findViewById(R.id.tab_group);

        // The click listener sends collect or uncollect to the server, while the checked-change
        // listener only updates the label. setChecked fires only the latter.
        collectCheckBox.setOnClickListener(this);
        collectCheckBox.setOnCheckedChangeListener(new CollectCheckedListener(this));
        tabGroup.setOnCheckedChangeListener(new HomepageTabCheckListener(this));
        contactButton.setOnClickListener(new HomepageCloseClickListener(this));
    }

    @Override
    public void initData() {
        Bundle data = getIntent().getExtras();
        // Without extras nothing is requested and shopId stays null.
        if (data != null) {

            shopId = data.getString("shop_id");
            String shopName = data.getString("shop_name");

            this.shopNameView.setText(shopName);
            loadSellerInfo();
        }
    }

    /**
     * Fills the seller section on its first call only. Once sellerSection is non-null, later calls
     * do nothing, so a repeat response never refreshes the shown values.
     */
    void fillSellerInfo(JSONObject info) throws JSONException {
        if (sellerSection == null) {
            sellerSection = findViewById(R.id.seller_section);
            sellerSection.setVisibility(View.VISIBLE);

            // These child views are looked up inside the section here, after it has first been
            // found, rather than in initViews.
            credentialsView = (TextView) sellerSection.findViewById(R.id.credential);
            addressView = (TextView) sellerSection.findViewById(R.id.address);
            ratingBar = (RatingBar) sellerSection.findViewById(R.id.score_rating);
            scoreView = (TextView) sellerSection.findViewById(R.id.score_text);
            telView = (TextView) sellerSection.findViewById(R.id.phone);
            briefView = (TextView) sellerSection.findViewById(R.id.shop_brief);
            picLayout = (LinearLayout) sellerSection.findViewById(R.id.photo_layout);

            String address = getStringOrEmpty(info, "address");
            String shopName = getStringOrEmpty(info, "name");
            String credentials = getStringOrEmpty(info, "credentials");
            int isCollect = getIntOrDefault(info, "is_collect");
            String headPic = getStringOrEmpty(info, "head_pic");
            String score = getStringOrEmpty(info, "score");
            String seller_id = getStringOrEmpty(info, "seller_id");
            String tel = getStringOrEmpty(info, "tel");
            String desc = getStringOrEmpty(info, "brief");
            int status = getIntOrDefault(info, "status");

            // Any status other than 1 reveals the closed banner.
            if (status != 1) {
                closedBanner.setVisibility(View.VISIBLE);
                closedBanner.setOnClickListener(null);
            }

            ImageLoader.getInstance().displayImage(headPic, avatarView, R.drawable.image_placeholder);
            // The name from the response replaces the one taken from the intent extras.
            shopNameView.setText(shopName);
            addressView.setText(address);
            credentialsView.setText(credentials);
            telView.setText(tel);
            briefView.setText(desc);

            // An empty score leaves the rating bar and score text unset. For example, "4.5" sets
            // rating 4.5 and text "4.5分". A non-numeric score makes parseFloat throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(score)) {
                ratingBar.setRating(Float.parseFloat(score));
                scoreView.setText(score + "分");
            }

            // setChecked triggers CollectCheckedListener so the label matches, but not the click
            // listener, so restoring the state sends no collect request.
            if (isCollect == 1) {
                collectCheckBox.setChecked(true);
            } else {
                collectCheckBox.setChecked(false);
            }

            telView.setOnClickListener(new PhoneDialClickListener(this, tel));

            // picLayout was assigned above, and fillPictures needs it. A null from
            // getJSONArrayOrNull makes fillPictures return without adding pictures.
            fillPictures(getJSONArrayOrNull(info, "other_pic"));
        }
    }

    /**
     * Builds the doctor section on its first call only. The section is shown even when the list is
     * null or empty, and because doctorSection is then set, loadDoctors will not request again.
     */
    void fillDoctors(JSONArray doctors) throws JSONException {
        if (doctorSection == null) {
            doctorSection = findViewById(R.id.doctor_section);
            doctorSection.setVisibility(View.VISIBLE);

            if (doctors == null || doctors.length() == 0) {
                return;
            }

            LinearLayout doctorLayout = (LinearLayout) doctorSection.findViewById(R.id.doctor_layout);
            doctorLayout.removeAllViews();

            // All entries are decoded before any row is inflated, so a malformed entry throws
            // before the layout gets partial content.
            List<BeauticianInfoItem> items = new ArrayList<BeauticianInfoItem>();
            for (int i = 0; i < doctors.length(); i++) {
                BeauticianInfoItem item = new BeauticianInfoItem();
                item.decodeObject(doctors.getJSONObject(i));
                items.add(item);
            }

            View itemView;
            CircleImageView avatarView;
            TextView nameView;
            LinearLayout flagLayout;
            TextView hospitalView;
            TextView descView;
            AutoGridView photoGrid;

            for (int i = 0; i < items.size(); i++) {
                // With a null parent, the root element's layout_ attributes from the item XML are
                // not applied when the row is added.
                itemView = getLayoutInflater().inflate(R.layout.item_shop_doctor, null);
                avatarView = (CircleImageView) itemView.findViewById(R.id.beautician_avatar);
                flagLayout = (LinearLayout) itemView.findViewById(R.id.flag_layout);
                nameView = (TextView) itemView.findViewById(R.id.beauty_name);
                hospitalView = (TextView) itemView.findViewById(R.id.hospital_name);
                descView = (TextView) itemView.findViewById(R.id.beauty_desc);
                photoGrid = (AutoGridView) itemView.findViewById(R.id.photo_grid);

                BeauticianInfoItem item = items.get(i);
                ImageLoader.getInstance().displayImage(item.head, avatarView, R.drawable.image_placeholder);
                nameView.setText(item.doctorName);
                descView.setText(item.desc);
                // The hospital line copies whatever shop name is shown at that moment, either the
                // intent name or the one set by fillSellerInfo.
                hospitalView.setText(shopNameView.getText().toString());

                addTags(flagLayout, item.goodProjects);

                photoGrid.setOnItemClickListener(new BeauticianPhotoClickListener(this, item));
                photoGrid.setAdapter(new BeauticianPhotoAdapter(this, item));
                doctorLayout.addView(itemView);
            }
        }
    }

    /**
     * Appends one LinearFlagLayout of tags to parent. The parent's existing LayoutParams are
     * widened to the screen width. The flag layout has dp(10.0F) side margins and wraps its chips
     * within screenWidth minus dp(75.0F). Each tag becomes a single-line centred TextView with
     * dp(8.0F) horizontal padding, and an empty list still adds an empty flag layout.
     */
    private void addTags(LinearLayout parent, ArrayList<String> tags) {
        //设置容器的宽度为屏幕宽度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) parent.getLayoutParams();
        params.width = ScreenUtils.screenWidth;

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = ScreenUtils.dp(10.0F);
        params.rightMargin = ScreenUtils.dp(10.0F);

        LinearFlagLayout flagLayout = new LinearFlagLayout(this);
        flagLayout.setLayoutWidth(ScreenUtils.screenWidth - ScreenUtils.dp(75.0F));
        flagLayout.setLayoutParams(params);

        for (int i = 0; i < tags.size(); i++) {
            String name = tags.get(i);
            TextView tagView = new TextView(this);
            tagView.setTextSize(13f);
            tagView.setGravity(Gravity.CENTER);
            tagView.setText(name);
            tagView.setSingleLine(true);
            tagView.setBackgroundResource(R.drawable.bg_doctor_tag);
            tagView.setTextColor(getResources().getColorStateList(R.color.text_color_light));

            tagView.setPadding(ScreenUtils.dp(8.0F), 0, ScreenUtils.dp(8.0F), 0);
            flagLayout.fillChild(tagView);
        }

        parent.addView(flagLayout);
    }

    /**
     * A null or empty array returns before projectSection is set. The section then stays hidden
     * and a later loadProjects call requests again.
     */
    void fillCategories(JSONArray categories) throws JSONException {
        if (categories == null || categories.length() == 0) {
            return;
        }

        // Builds the category and project lists once; later calls are ignored even when they carry
        // data.
        if (projectSection == null) {
            projectSection = findViewById(R.id.project_section);
            projectSection.setVisibility(View.VISIBLE);

            List<DisplayableItem> items;

            ListView categoryList = (ListView) findViewById(R.id.category_list);
            CustomRecyclerView projectList = (CustomRecyclerView) findViewById(R.id.project_list);

            CategoryAdapter categoryAdapter = new CategoryAdapter(this);
            categoryList.setAdapter(categoryAdapter);

            ProjectGridAdapter projectAdapter = new ProjectGridAdapter(this);
            projectList.setLayoutManager(new ToggleScrollLayoutManager(this, this));
            projectList.setAdapter(projectAdapter);
            // Each category's projects arrive in full with the category list, so load-more is
            // switched off from the start.
            projectList.forbidLoadMore();

            // The listener receives both adapters and the raw array, which it indexes the same way
            // as the rows added below.
            categoryList.setOnItemClickListener(new HomepageItemClickListener(this, categoryAdapter,
                    projectAdapter, categories));

            CategoryItem category;
            for (int i = 0; i < categories.length(); i++) {
                category = new CategoryItem();
                category.name = categories.getJSONObject(i).getString("category");
                categoryAdapter.addItem(category);

                // Only the first category's projects are shown at first; for example, three
                // categories add three rows, but only index 0 fills the grid.
                if (i == 0) {
                    items = parseProjects(categories.getJSONObject(i));
                    if (items.size() == 0) {
                        projectList.setEmptyView(R.drawable.empty_project,
                                getResources().getString(R.string.empty_project));
                    }
                    projectAdapter.addItems(items);
                }
            }
        }
    }

    /**
     * optJSONArray yields null for a missing or non-array "project", which gives an empty list
     * instead of an exception. A non-object element still throws.
     */
    List<DisplayableItem> parseProjects(JSONObject category) throws JSONException {
        JSONArray projects = category.optJSONArray("project");
        List<DisplayableItem> items = new ArrayList<DisplayableItem>();
        ProjectItem item;
        if (projects != null) {
            for (int i = 0; i < projects.length(); i++) {
                item = new ProjectItem();
                item.decodeObject(projects.getJSONObject(i));
                items.add(item);
            }
        }

        return items;
    }

    /**
     * A null array returns before any setup. An empty one still shows the list with the empty
     * placeholder and switches load-more off.
     */
    final void fillComments(JSONArray comments) throws JSONException {
        if (comments == null) {
            return;
        }

        // The list, adapter and load-more listener are created once and reused for every later
        // page.
        if (commentList == null) {
            commentList = (CustomRecyclerView) findViewById(R.id.comment_list);
            ToggleScrollLayoutManager layoutManager = new ToggleScrollLayoutManager(this, this);
            commentList.setLayoutManager(layoutManager);

            commentAdapter = new CommunityAdapter(this);
            commentAdapter.setPreviewImages(false);
            commentAdapter.setOwnerMode(true);
            commentList.setAdapter(commentAdapter);
            commentList.addOnLoadMoreListener(new HomepageLoadMoreListener(this));
        }

        commentList.setVisibility(View.VISIBLE);
        commentList.setEmptyView(R.drawable.empty_diary, getResources().getString(R.string.empty_shop_comments));

        List<DisplayableItem> items = new ArrayList<DisplayableItem>();
        CommunityItem item;

        for (int i = 0; i < comments.length(); i++) {
            item = new CommunityItem();
            item.decodeObject(comments.getJSONObject(i));

            items.add(item);
        }

        // A page shorter than 10 marks the end; for example, 4 comments switch load-more off.
        if (items.size() < 10) {
            commentList.forbidLoadMore();
        }

        if (pageIndex == 1) {
            commentAdapter.clear();
        }
        commentAdapter.addItems(items);
    }

    private void fillPictures(JSONArray pictures) throws JSONException {
        if (pictures == null) {
            return;
        }

        // Every picture's listener shares this one list. It keeps growing through the loop, so by
        // the time of a tap it holds all pictures, and each listener's own index picks the
        // starting picture; for example, the second of three opens at 1.
        List<Map> imageList = new ArrayList<Map>();

        ImageView iv;
        Map data;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = ScreenUtils.dp(10.0F);
        params.rightMargin = ScreenUtils.dp(10.0F);
        params.bottomMargin = ScreenUtils.dp(10.0F);

        for (int i = 0; i < pictures.length(); i++) {
            data = new HashMap();
            // Each entry is a map with the single key "original_url", which is the form the
            // preview listener receives.
            data.put("original_url", pictures.getString(i));

            imageList.add(data);

            iv = new ImageView(this);
            iv.setAdjustViewBounds(true);
            ImageLoader.getInstance().displayImage(pictures.getString(i), iv, R.drawable.image_placeholder_photo);
            iv.setOnClickListener(new PhotoPreviewClickListener(this, imageList, i));

            // The same params object is reused for every image, giving each one dp(10.0F) side and
            // bottom margins.
            picLayout.addView(iv, params);
        }
    }

    /**
     * Re-shows a seller section that is already filled; otherwise it requests seller info behind a
     * wait dialog. With no network it returns without a message, before any dialog appears.
     */
    final void loadSellerInfo() {
        if (sellerSection != null) {
            sellerSection.setVisibility(View.VISIBLE);
        } else {
            if (!isNetworkAvailable()) {
                return;
            }

            showDefaultWaitDialog();

            Map<String, String> params = new HashMap<>();
            params.put("seller_id", shopId);
            ApiClient.getInstance().request("/client/?method=project.sellerInfo",
                    params, new SellerInfoCallback(this));
        }
    }

    /**
     * Follows the same pattern as loadSellerInfo but shows no wait dialog, and the response goes
     * to HomepageBannerCallback.
     */
    final void loadDoctors() {
        if (doctorSection != null) {
            doctorSection.setVisibility(View.VISIBLE);
        } else {
            if (!isNetworkAvailable()) {
                return;
            }

            Map<String, String> params = new HashMap<>();
            params.put("seller_id", shopId);
            ApiClient.getInstance().request("/client/?method=project.sellerDoctorList",
                    params, new HomepageBannerCallback(this));
        }
    }

    /**
     * Requests the seller's project list only until projectSection exists; the response goes to
     * HomepageProductCallback.
     */
    final void loadProjects() {
        if (projectSection != null) {
            projectSection.setVisibility(View.VISIBLE);
        } else {
            if (!isNetworkAvailable()) {
                return;
            }

            Map<String, String> params = new HashMap<>();
            params.put("seller_id", shopId);
            ApiClient.getInstance().request("/client/?method=project.listsBySeller",
                    params, new HomepageProductCallback(this));
        }
    }

    /**
     * Unlike the section loaders, this has no loaded check, so every call requests the current
     * pageIndex, sent as a string.
     */
    final void loadComments() {
        if (!isNetworkAvailable()) {
            return;
        }

        Map params = new HashMap();
        params.put("seller_id", shopId);
        params.put("page", "" + pageIndex);
        ApiClient.getInstance().request("/client/?method=community.sellerOrderComment",
                params, new HomepageCategoryCallback(this));
    }

    /**
     * CompoundButton toggles its checked state before the click listener runs, so isChecked here
     * is the state the user just chose. Both calls pass shopId and the fixed "5".
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collect_check:
                if (collectCheckBox.isChecked()) {
                    CommunityActions.collect(collectCheckBox, shopId, "5");
                } else {
                    CommunityActions.uncollect(collectCheckBox, shopId, "5");
                }
                break;
        }
    }
}
