/*
 * Bottom sheet that lists the given reason strings as one tappable row each. Tapping a row passes
 * its string to the registered OnReasonChangeListener, if one is set, and dismisses the sheet. The
 * listener field is read at tap time, so it can be set after the dialog is constructed.
 */
package com.cydelix.yml.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.view.dialog.BaseDialog;
import com.cydelix.yml.R;

public class RefundReasonDialog extends BaseDialog{
	private Activity mContext;


	/**
	 * Stored by reference; initView iterates over it, and an empty array gives a sheet with no
	 * rows.
	 */
	String[] dataList;

	OnReasonChangeListener listener;
	public RefundReasonDialog(Activity context,String[] mdataList) {
		super(context, Gravity.BOTTOM, R.style.dialog_bottom);
		mContext = context;
		dataList=mdataList;
	}

	@Override
	public View initView() {
		View layout = getLayoutInflater().inflate(R.layout.dialog_refund_reason,null);
		LinearLayout reasonLayout=(LinearLayout)layout.findViewById(R.id.popup_layout);
		// Each row is 45dp tall with a 1dp top margin, which leaves a thin gap above every white
		// row.
		for (int i=0;i<dataList.length;i++){
			// Copied into a final local so each click listener captures its own row index rather
			// than the loop variable.
			final int position=i;
			TextView textView=new TextView(mContext);
			LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ScreenUtils.dp(45));
			layoutParams.topMargin=ScreenUtils.dp(1);
			textView.setLayoutParams(layoutParams);
			textView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			textView.setPadding(ScreenUtils.dp(10),0,ScreenUtils.dp(10),0);
			textView.setMinWidth(ScreenUtils.dp(100));
			textView.setGravity(Gravity.CENTER);
			textView.setSingleLine();
			textView.setText(dataList[i]);
			textView.setTextSize(16);
			textView.setTextColor(mContext.getResources().getColor(R.color.text_color_light));
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (listener!=null)
					listener.getReason(dataList[position]);
					dismiss();
				}
			});
			reasonLayout.addView(textView);
		}
		return layout;
	}
	public void setOnReasonChangeListener(OnReasonChangeListener listener){
		this.listener=listener;
	}

	public interface OnReasonChangeListener{
		void getReason(String Reason);
	}
}
