/*
 * Base fragment that fixes the setup order for subclasses. onAttach stores the host as context,
 * and onCreateView inflates getLayoutId() and hands the root to initView. onActivityCreated then
 * calls initData, so initData always runs after initView. It also offers wait-dialog and
 * network-check helpers.
 */
package com.cydelix.yml.index;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.cydelix.library.utils.NetworkUtils;
import com.cydelix.library.view.Toaster;
import com.cydelix.library.view.dialog.DialogHelper;
import com.cydelix.yml.R;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements OnClickListener {
	public Context context;

	public abstract int getLayoutId();

	public abstract void initView(View rootView);

	public abstract void initData();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated with no parent, so layout_* attributes on the root element are not
		// applied; the fragment manager attaches the returned view to the container itself.
		View rootView = inflater.inflate(getLayoutId(), null, false);
		initView(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	public ProgressDialog showDefaultProgressDialog() {
		return showProgressDialog(R.string.str_wait_dialog_default_message);
	}

	public ProgressDialog showProgressDialog(int messageResId) {
		return showProgressDialog(getString(messageResId));
	}

	public ProgressDialog showProgressDialog(String message) {
		return DialogHelper.showWaitDialog(getActivity(), message);
	}

	/**
	 * Returns false and shows the no-network toast when offline, so a caller can simply return on
	 * false.
	 */
	public boolean isNetworkAvailable() {
	    boolean result = true;
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			Toaster.toast(R.string.err_msg_no_network);
			result = false;
		}
		return result;
	}
}
