/*
 * Shows a bottom sheet with two publish entries and a cancel row. initView builds the content and
 * sends all three rows to onClick. onClick opens the topic or diary screen through
 * ActivityNavigator only when UserSession.requireLogin(true) returns true. Every tap, including
 * cancel and a refused login, ends by dismissing the sheet.
 */
package com.cydelix.yml.view;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.view.dialog.BaseDialog;
import com.cydelix.yml.R;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.common.model.ActivityNavigator;

public class PublishDialog extends BaseDialog implements View.OnClickListener {

	/**
	 * Held as an Activity because the ActivityNavigator calls receive it and initView reads colors
	 * from its resources.
	 */
	private Activity mContext;
	private TextView mDiaryView;
	private TextView mTopicView;
	private TextView mCancelView;
	public PublishDialog(Activity context) {
		super(context, Gravity.BOTTOM, R.style.dialog_bottom);
		mContext = context;
	}

	@Override
	public View initView() {
		View layout = getLayoutInflater().inflate(R.layout.dialog_publish,null);
		mDiaryView = (TextView) layout.findViewById(R.id.diary_tv);
		mTopicView = (TextView) layout.findViewById(R.id.topic_tv);
		mCancelView=(TextView)layout.findViewById(R.id.cancel_tv);
		mDiaryView.setOnClickListener(this);
		mTopicView.setOnClickListener(this);
		mCancelView.setOnClickListener(this);
		// The topic label has two lines. Index 2 is the newline, so the spans from 2 to the length
		// (7) cover the newline and the whole second line. That part is drawn at 10dp in the dark
		// text color, while the first two characters keep the layout's style.
		SpannableString spannableString=new SpannableString("话题\n分享照片");
		spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.dp(10)),2,spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color_dark)),2,spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTopicView.setText(spannableString);
		return layout;
	}

	@Override
	public void onClick(View v) {
		// Cancel has no case of its own, so it goes straight to dismiss().
		switch (v.getId()){
			case R.id.topic_tv:
				if (UserSession.getInstance().requireLogin(true))
				ActivityNavigator.openChooseTag(mContext);
				break;
			case R.id.diary_tv:
				if (UserSession.getInstance().requireLogin(true))
				ActivityNavigator.openChooseRelationOrder(mContext);
				break;
		}
		dismiss();
	}
}
