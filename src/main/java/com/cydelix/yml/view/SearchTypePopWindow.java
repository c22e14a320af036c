/*
 * Builds a dropdown popup from a menu array, with one text row and a leading icon per item.
 * Tapping a row reports its index to an OnItemClickListener and then closes the popup. All setup
 * happens in the constructor, and showPopupWindow toggles the popup below an anchor view. With a
 * null menu the constructor sets no content view, size or other options.
 */
package com.cydelix.yml.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.yml.R;

public class SearchTypePopWindow extends PopupWindow {

	OnItemClickListener mOnItemClickListener;
	/**
	 * The popup is 100dp wide, wraps its height to the rows, is focusable and closes on outside
	 * touches.
	 */
	public SearchTypePopWindow(Activity mContext, String menu[]) {
		if (menu!=null){
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout popView = (LinearLayout) inflater.inflate(R.layout.popup_search_type, null);
			for (int i=0;i<menu.length;i++){
				final int position=i;
				TextView textView=new TextView(mContext);
				LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ScreenUtils.dp(40));
				textView.setLayoutParams(layoutParams);
				textView.setPadding(ScreenUtils.dp(10),ScreenUtils.dp(2),0,ScreenUtils.dp(2));
				textView.setMinWidth(ScreenUtils.dp(100));
				textView.setGravity(Gravity.CENTER_VERTICAL);
				textView.setSingleLine();
				textView.setText(menu[i]);
				textView.setTextSize(13);
				textView.setTextColor(mContext.getResources().getColor(R.color.white));
				Drawable drawable;
				// Icons are chosen by position, not by text: rows 0 and 1 each have their own
				// icon, and every later row shares a third one.
				if (i==0){
					drawable=mContext.getResources().getDrawable(R.drawable.ic_search_type_project);
				}else if (i==1){
					drawable=mContext.getResources().getDrawable(R.drawable.ic_search_type_shop);
				}else {
					drawable=mContext.getResources().getDrawable(R.drawable.ic_search_type_other);
				}
				// setCompoundDrawables uses the drawable's own bounds, so they are set here to its
				// minimum size before it is attached.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				textView.setCompoundDrawablePadding(ScreenUtils.dp(5));
				textView.setCompoundDrawables(drawable,null,null,null);
				// The listener field is read at click time, so setOnItemClickListener can be
				// called after construction.
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mOnItemClickListener!=null){
							mOnItemClickListener.onItemClick(position);
						}
						dismiss();
					}
				});
				popView.addView(textView);
			}
			this.setContentView(popView);
			this.setWidth(ScreenUtils.dp(100));
			this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			this.setFocusable(true);
			this.setOutsideTouchable(true);
			this.update();
			// A ColorDrawable with value 0 is fully transparent; it gives the popup a non-null
			// background behind its rows.
			ColorDrawable dw = new ColorDrawable(0);
			this.setBackgroundDrawable(dw);
			this.setAnimationStyle(R.style.PopupAnimation);
		}
	}



	/**
	 * Works as a toggle: calling it while the popup is showing closes it instead of opening it
	 * again.
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			this.showAsDropDown(parent);
		} else {
			this.dismiss();
		}
	}
	public void setOnItemClickListener(OnItemClickListener onItemClickListener){
		mOnItemClickListener=onItemClickListener;
	}
	public interface OnItemClickListener{
		void onItemClick(int position);
	}
}
