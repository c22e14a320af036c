/*
 * Dialog with two tappable choices, to-home and to-shop service. A tap sends the registered
 * listener a display label and a code, then closes the dialog. The listener is optional and is set
 * through a chainable setter after construction.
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
 * 上门、到店服务对话框
 */
public class ChooseServiceModeDialog extends BaseDialog implements
		View.OnClickListener, OnWheelChangedListener {
	private OnServiceModeChangeListener mModeChangeListener;
	private TextView mToHomeView;
	private TextView mToShopView;

	public interface OnServiceModeChangeListener {
		public void getServiceMode(String serviceModeString, String serviceMode); // 0:到店服务;1:上门服务

	}

	public ChooseServiceModeDialog(Context context) {
		super(context, 20, 80, R.style.dialog);

	}

	/**
	 * Returns this so the call can be chained onto the constructor; with no listener set, a tap
	 * only dismisses.
	 */
	public ChooseServiceModeDialog setOnServiceModeChangeListener(
			OnServiceModeChangeListener listener) {
		this.mModeChangeListener = listener;
		return this;
	}

	@Override
	public View initView() {
		View view = getLayoutInflater().inflate(
				R.layout.dialog_choose_service_mode, null);
		mToHomeView = (TextView) view.findViewById(R.id.tv_to_home);
		mToShopView = (TextView) view.findViewById(R.id.tv_to_shop);
		mToHomeView.setOnClickListener(this);
		mToShopView.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Reports label "上门服务" with code "1"; the shop option below reports "到店服务" with "0".
		case R.id.tv_to_home:
			if (mModeChangeListener != null) {
				mModeChangeListener.getServiceMode("上门服务", "1");
			}

			break;

		case R.id.tv_to_shop:
			if (mModeChangeListener != null) {
				mModeChangeListener.getServiceMode("到店服务", "0");
			}
			break;
		}
		// Runs for every click, including ids matched by neither case.
		this.dismiss();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	}

}
