/*
 * Bottom share sheet whose buttons forward to a ShareClient supplied at construction. initView
 * makes the report and delete rows visible only if their listeners are set when it runs; otherwise
 * they keep the layout's visibility. onClick dispatches by view id, and every listed button,
 * including close, dismisses the sheet afterwards.
 */
package com.cydelix.yml.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.cydelix.library.utils.DrawableUtil;
import com.cydelix.library.view.Toaster;
import com.cydelix.library.view.dialog.BaseDialog;
import com.cydelix.share.ShareClient;
import com.cydelix.yml.R;

public class ShareDialog extends BaseDialog implements View.OnClickListener {
	private Button mQQBtn;
	private Button mWeiboBtn;
	private Button mWXBtn;
	private Button mWXCircleBtn;
	private Button mQQzoneBtn;
	private Button mCopyLinkBtn;
	private View mReportBtn;
	private View mDeleteBtn;

	private View mCloseBtn;
	private ShareClient mShareManager;
	/**
	 * initView checks this only once, so it must be set before the layout is built for the delete
	 * row to be shown.
	 */
	private View.OnClickListener mOnDeleteListener;
	private View.OnClickListener mOnReportListener;
	public ShareDialog(Context context, ShareClient shareManager) {
		super(context, 0, Gravity.BOTTOM, R.style.dialog_bottom);
		mShareManager = shareManager;
	}

	public void setOnDeleteListener(View.OnClickListener onClickListener) {
		mOnDeleteListener=onClickListener;
	}

	public void setOnReportListener(View.OnClickListener onClickListener){
		mOnReportListener=onClickListener;
	}

	@Override
	public View initView() {
		View layout = getLayoutInflater().inflate(R.layout.dialog_share,null);
		// Gives the content a white round-rect background with radius 5; mContext comes from
		// BaseDialog.
		layout.setBackground(DrawableUtil.createRoundRectDrawable(5,mContext.getResources().getColor(R.color.white),mContext.getResources().getColor(R.color.white)));
		mQQBtn = (Button) layout.findViewById(R.id.btn_qq);
		mQQzoneBtn = (Button) layout.findViewById(R.id.btn_qqzone);
		mCopyLinkBtn = (Button) layout.findViewById(R.id.btn_copy_link);
		mWXBtn = (Button) layout.findViewById(R.id.btn_wx);
		mWXCircleBtn = (Button) layout.findViewById(R.id.btn_wx_circle);
		mWeiboBtn = (Button) layout.findViewById(R.id.btn_weibo);
		mCloseBtn = layout.findViewById(R.id.close_btn);
		mReportBtn = layout.findViewById(R.id.report_btn);
		mDeleteBtn = layout.findViewById(R.id.remove_btn);
		// Visibility is only ever changed to VISIBLE here; the rows' click handlers are attached
		// further down either way.
		if (mOnDeleteListener!=null)
			mDeleteBtn.setVisibility(View.VISIBLE);
		if (mOnReportListener!=null)
			mReportBtn.setVisibility(View.VISIBLE);

		mCloseBtn.setOnClickListener(this);
		mCopyLinkBtn.setOnClickListener(this);
		mQQBtn.setOnClickListener(this);
		mQQzoneBtn.setOnClickListener(this);
		mWXBtn.setOnClickListener(this);
		mWXCircleBtn.setOnClickListener(this);
		mWeiboBtn.setOnClickListener(this);
		mReportBtn.setOnClickListener(this);
		mDeleteBtn.setOnClickListener(this);
		return layout;
	}

	@Override
	public void onClick(View v) {
		// Each share button maps to one ShareClient call. Copying the link also shows a toast
		// confirming the clipboard copy.
		switch(v.getId()) {
		  case R.id.btn_qq :
              mShareManager.shareToQq();
              break;
		  case R.id.btn_qqzone :
			  mShareManager.shareToQqZone();
			  break;
		  case R.id.btn_wx_circle :
              mShareManager.shareToWechatWeb();
              break;
          case R.id.btn_wx :
              mShareManager.shareToWechatTimeline();
              break;
          case R.id.btn_weibo :
              mShareManager.shareToWeibo();
              break;

		  case R.id.btn_copy_link:
			  mShareManager.copyToClipboard();
              Toaster.toast("已复制链接至剪切板");
              break;
			// Report and delete pass the tapped view to the caller's listener, then reach
			// dismiss() like the share buttons.
			case R.id.report_btn:
				mOnReportListener.onClick(v);
				break;
			case R.id.remove_btn:
				mOnDeleteListener.onClick(v);
				break;
			case R.id.close_btn:
				break;
			// An id that is not listed returns early and leaves the sheet open.
			default:
				return;
        }
        dismiss();
	}
}
