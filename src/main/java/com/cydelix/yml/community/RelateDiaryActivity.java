/*
 * Shows a diary page whose header, built from one JSON response, holds a score, the author, the
 * seller, the start pictures, a project, a tag and a list of related community items. initData
 * reads user_id and diary_id, sets up a list with load-more turned off, and sends one
 * relateComment request. bindHeader reads each section only when its key is present with the
 * expected JSON type, then installs the header. The related items reach the adapter only through
 * bindRelateList, called from bindHeader.
 */
package com.cydelix.yml.community;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.library.utils.annotation.InjectView;
import com.cydelix.library.view.CircleImageView;
import com.cydelix.library.view.CustomLinearItemView;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.library.view.LinearFlagLayout;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.adapter.CommunityAdapter2;
import com.cydelix.yml.common.models.CommunityItem;
import com.cydelix.yml.common.models.ProjectItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelateDiaryActivity extends BaseActivity {
	
	@InjectView(id = R.id.custom_title_bar)
	private CustomTitleBar titleBar;
	@InjectView(id = R.id.recyclerview)
	CustomRecyclerView recyclerView;
	/**
	 * Hidden in initViews, since this page has no bottom input bar.
	 */
	@InjectView(id = R.id.bottom_bar)
	private View placeholderView;

	private LinearLayoutManager layoutManager;

	private CommunityAdapter2 relateAdapter;

	private String userId;
	private String diaryId;

	protected int pageNo = 1;

    /**
     * Set from the seller's "type" whenever a seller object is present; left null otherwise.
     */
    String sellerType;

	@Override
    public int getLayoutId() {
        return R.layout.recycler_view_with_footer;
    }

    @Override
    public void initViews() {
        titleBar.setTitle(getResources().getString(R.string.relate_diary));
        placeholderView.setVisibility(View.GONE);
    }
    
    @Override
    public void initData() {
		pageNo = 1;
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
        	userId = bundle.getString("user_id");
        	diaryId = bundle.getString("diary_id");
        }

		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		// Created here, before any request is sent; bindRelateList adds to this adapter.
		relateAdapter = new CommunityAdapter2(this);
		recyclerView.setAdapter(relateAdapter);
		// Load-more is off, so the list shows only the related items that bindHeader passes in.
		recyclerView.forbidLoadMore();
		loadRelateComments();
    }

	void bindHeader(JSONObject diary) throws JSONException {
		View headView = getLayoutInflater().inflate(R.layout.list_relate_diary_head, null);

		LinearLayout tagsContainer = (LinearLayout) headView.findViewById(R.id.diary_tags_container);
		CustomLinearItemView productItemView = (CustomLinearItemView) headView.findViewById(R.id.product_item);
		View projectContainer = headView.findViewById(R.id.project_container);
		RatingBar scoreBar = (RatingBar) headView.findViewById(R.id.score_rating);
		LinearLayout picturesContainer = (LinearLayout) headView.findViewById(R.id.diary_pictures_container);

		String score = getStringOrEmpty(diary, "score");
		String tag = getStringOrEmpty(diary, "tag");

		// An empty score leaves the rating unset. A non-numeric one makes parseFloat throw, which
		// aborts the rest of the header.
		if (!TextUtils.isEmpty(score)) {
			scoreBar.setRating(Float.parseFloat(score));
		}

		// Author details are bound only when "user_info" is a JSON object; otherwise the header's
		// author views keep their layout defaults.
		if(diary.has("user_info") && (diary.get("user_info") instanceof JSONObject)) {
			bindSellerInfo(headView, diary.getJSONObject("user_info"));
		}

		// The product row gets the seller's name as its title, and its click listener gets the
		// seller id and name.
		if(diary.has("seller") && (diary.get("seller") instanceof JSONObject)) {
			JSONObject seller = diary.getJSONObject("seller");
			String sellerName = getStringOrEmpty(seller, "name");
			getStringOrEmpty(seller, "doctor");
			sellerType = getStringOrEmpty(seller, "type");
			final String sellerId = getStringOrEmpty(seller, "seller_id");
			productItemView.setTitle(sellerName, false);
			productItemView.setOnClickListener(new RelateDiaryClickListener(this, sellerId, sellerName));
		}

		// Only "start_pic_m" is type-checked. getJSONArray("start_pic") throws a JSONException if
		// that key is missing or not an array, which stops the rest of the header.
		if(diary.has("start_pic_m") && (diary.get("start_pic_m") instanceof JSONArray)) {
			addStartPictures(picturesContainer, diary.getJSONArray("start_pic"),
					diary.getJSONArray("start_pic_m"));
		}

		if(diary.has("project_info") && (diary.get("project_info") instanceof JSONObject)) {
			bindProjectItem(projectContainer, diary.getJSONObject("project_info"));
		}

		// The single "tag" is wrapped in an array, so one tag view is added even when the tag is
		// empty.
		JSONArray tagsArray = new JSONArray();
		tagsArray.put(tag);
		addTags(tagsContainer, tagsArray);

		// Related items are added to the list only when "relate" is an array.
		if(diary.has("relate") && (diary.get("relate") instanceof JSONArray)) {
			bindRelateList(diary.getJSONArray("relate"));
		}

		recyclerView.setHeadView(headView);
	}

    @Override
    public void onClick(View v) {
        v.getId();
    }
    
    private void bindSellerInfo(View headView, JSONObject userInfo) throws JSONException {
		CircleImageView avatarView = (CircleImageView) headView.findViewById(R.id.diary_avatar);
		TextView nameView = (TextView) headView.findViewById(R.id.diary_name);
		// Sex "1" and "2" pick their label and icon below; other values show the unknown label
		// with the boy icon.
		TextView sexView = (TextView) headView.findViewById(R.id.diary_sex);
		TextView ageView = (TextView) headView.findViewById(R.id.diary_age);
		TextView addressView = (TextView) headView.findViewById(R.id.diary_address);

		String name = getStringOrEmpty(userInfo, "nickname");
		String avatar = getStringOrEmpty(userInfo, "user_img");
		String sex = getStringOrEmpty(userInfo, "sex");
		String birth = getStringOrEmpty(userInfo, "birth");
		String city = getStringOrEmpty(userInfo, "city");
		ImageLoader.getInstance().displayImage(avatar, avatarView, R.drawable.default_avatar);

		String strSex = "未知";
		Drawable sexDrawable = null;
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
		// setCompoundDrawables uses the drawable's bounds, so they are set to its minimum size
		// first.
		sexDrawable.setBounds(0, 0, sexDrawable.getMinimumWidth(),sexDrawable.getMinimumHeight());
		sexView.setCompoundDrawables(sexDrawable, null, null, null);
		sexView.setText(strSex);

		nameView.setText(name);
		if(!TextUtils.isEmpty(birth)) {
			// Age is the current year minus the integer before the first "-"; a non-numeric
			// leading part throws NumberFormatException.
			int age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birth.split("-")[0]);
			ageView.setText(age + "岁");
		}
		addressView.setText(city);
    }

    private void addStartPictures(LinearLayout picturesContainer, JSONArray pics, JSONArray thumbs) throws JSONException {
    	if(pics == null || thumbs == null) return;

		// One list is shared by all click listeners, each of which gets its own index, so a tap on
		// any picture sees every full-size URL.
		final List<Map<String, String>> picsList = new ArrayList<>();
		int width = ScreenUtils.dp(100);
		// Every picture is a 100dp square with a 3dp left gap, center-cropped, with default_avatar
		// shown until it loads.
		LinearLayout.LayoutParams pictureParams = new LinearLayout.LayoutParams(width, width);
		pictureParams.leftMargin = ScreenUtils.dp(3);
		// pics gives the full-size URLs and thumbs the displayed images at the same index; if
		// thumbs is shorter, getString throws a JSONException.
		for(int i = 0; i < pics.length(); i++) {
			Map<String, String> pMap = new HashMap<>();
			pMap.put("original_url", pics.getString(i));
			picsList.add(pMap);
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(thumbs.getString(i), imageView, R.drawable.default_avatar);
			imageView.setOnClickListener(new RelateDiaryImageClickListener(this, picsList, i));
			picturesContainer.addView(imageView, pictureParams);
		}
	}

    private void bindProjectItem(View projectContainer, JSONObject project) throws JSONException {
		ProjectItem projItem = new ProjectItem();
		projItem.decodeObject(project);
		ImageView pictureView = (ImageView) projectContainer.findViewById(R.id.picture);
		TextView nameView = (TextView) projectContainer.findViewById(R.id.project_name);
		TextView nowPriceView = (TextView) projectContainer.findViewById(R.id.now_price);
		TextView oriPriceView = (TextView) projectContainer.findViewById(R.id.ori_price);
		TextView saleNumView = (TextView) projectContainer.findViewById(R.id.sale_num);
		ImageLoader.getInstance().displayImage(projItem.pic, pictureView, R.drawable.default_avatar);
		nameView.setText(projItem.name);
		nowPriceView.setText("￥" + projItem.now_price);
		// The strikethrough starts at index 1, so the currency sign stays plain: "￥199" strikes
		// only "199".
		SpannableString sp = new SpannableString("￥" + projItem.original_price);
		StrikethroughSpan ss = new StrikethroughSpan();
		sp.setSpan(ss, 1, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		oriPriceView.setText(sp);
		// Shows the sold count as "已售(n)", using the item's sale value.
		saleNumView.setText("已售(" + projItem.sale + ")");
		projectContainer.setOnClickListener(new RelateDiaryItemClickListener(this, projItem));
    }

    private void addTags(LinearLayout container, JSONArray tagsArray) throws JSONException {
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

	private void bindRelateList(JSONArray list) throws JSONException {
		ArrayList<DisplayableItem> items = new ArrayList<DisplayableItem>();
		// Each element must be a JSON object; getJSONObject throws a JSONException otherwise, and
		// no items are added.
		for (int i = 0; i < list.length(); i++) {
			JSONObject jsonitem = list.getJSONObject(i);
			CommunityItem item = new CommunityItem();
			item.decodeObject(jsonitem);
			items.add(item);
		}
		// Items are added to the existing list; nothing here clears it first.
		if (relateAdapter != null)
			relateAdapter.addItems(items);
	}

    private void loadRelateComments() {
		Map<String, String> params = new HashMap<String, String>();
		// Either value may be null when the extras were missing; RelateDiaryCallback handles the
		// response.
		params.put("id", diaryId);
		params.put("other_uid", userId);
		ApiClient.getInstance().request("/client/?method=community.relateComment", params, new RelateDiaryCallback(this));
    }
}
