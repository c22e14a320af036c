/*
 * Dialog with two tappable choices, male and female. A tap sends the listener held in
 * mRoleChangeListener a label and a code, then dismisses. The listener is optional and is set
 * through a chainable setter.
 */
package com.cydelix.yml.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydelix.library.view.dialog.BaseDialog;
import com.cydelix.library.view.wheelSelection.OnWheelChangedListener;
import com.cydelix.library.view.wheelSelection.WheelView;
import com.cydelix.yml.R;

/*
 * 性别选择对话框
 */
public class ChooseSexDialog extends BaseDialog implements
		View.OnClickListener, OnWheelChangedListener {
	private OnSexChangeListener mRoleChangeListener;
	private TextView mManView;
	private TextView mWomanView;

	public interface OnSexChangeListener {
		public void getSex(String sexString, String sexValue); // 1是男，2是女

	}

	public ChooseSexDialog(Context context) {
		super(context, 20, 80, R.style.dialog);

	}

	/**
	 * Returns this for chaining after the constructor; without a listener, taps only close the
	 * dialog.
	 */
	public ChooseSexDialog setOnSexChangeListener(OnSexChangeListener listener) {
		this.mRoleChangeListener = listener;
		return this;
	}

	@Override
	public View initView() {
		// Inflates the layout and routes clicks on both sex views to onClick.
		View view = getLayoutInflater().inflate(R.layout.dialog_choose_sex,
				null);
		mManView = (TextView) view.findViewById(R.id.tv_sex_man);
		mWomanView = (TextView) view.findViewById(R.id.tv_sex_woman);
		mManView.setOnClickListener(this);
		mWomanView.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Male reports "男" with "1" and female reports "女" with "2", matching the codes noted on
		// getSex.
		case R.id.tv_sex_man:
			if (mRoleChangeListener != null) {
				mRoleChangeListener.getSex("男", "1");
			}

			break;

		case R.id.tv_sex_woman:
			if (mRoleChangeListener != null) {
				mRoleChangeListener.getSex("女", "2");
			}
			break;
		}
		// Dismissal happens for any click, whether or not a listener was called.
		this.dismiss();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	}
}
