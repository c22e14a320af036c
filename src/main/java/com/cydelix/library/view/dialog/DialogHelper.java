package com.cydelix.library.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * Dialog相关常用操作
 */

public class DialogHelper {

    /**
     * Only one wait dialog is tracked, and this field keeps a reference to it and its context
     * until it is hidden.
     */
    static CustomProgressDialog mWaitDialog;


    /**
     * 显示等待dialog
     * @param context
     * @param strResId
     * @return
     */
    public static CustomProgressDialog showWaitDialog(Context context, int strResId) {
        String message = context.getResources().getString(strResId);
        return showWaitDialog(context, message);
    }

    /**
     * 显示等待dialog
     * @param context
     * @return
     */
    public static CustomProgressDialog showWaitDialog(Context context) {
        return showWaitDialog(context, "");
    }

    /**
     * 显示等待dialog
     * @param context
     * @param tip
     * @return
     */
    public static CustomProgressDialog showWaitDialog(Context context, String tip) {
        // Any previous wait dialog is dismissed first, so showing again replaces it instead of
        // stacking a second one.
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
            mWaitDialog = null;
        }

        mWaitDialog = getWaitDialog(context, tip);

        if (mWaitDialog != null) {
            mWaitDialog.show();
        }

        return mWaitDialog;
    }

    /**
     * 获取等待dialog
     * @param context
     * @param tip
     * @return
     */
    public static CustomProgressDialog getWaitDialog(Context context, String tip) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);

        // An empty or null tip leaves the message unset.
        if (!TextUtils.isEmpty(tip)) {
            dialog.setMessage(tip);
        }

        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * 隐藏等待dialog
     */
    public static void hideWaitDialog() {

        if (mWaitDialog != null) {
            try {
                // The reference is cleared only if dismiss does not throw.
                mWaitDialog.dismiss();
                mWaitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 隐藏等待dialog
     */
    public static void hideWaitDialog(final long msec) {
        if (mWaitDialog != null) {
            try {
                // The Handler binds to the calling thread's Looper, so this must be called from a
                // thread that has one.
                final CustomProgressDialog dialog = mWaitDialog;
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again when the task runs, because another hide may have cleared
                        // it. A dialog shown in the meantime is left showing.
                        if (mWaitDialog != null && mWaitDialog == dialog) {
                            mWaitDialog.dismiss();
                            mWaitDialog = null;
                        }
                    }
                }, msec);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取一个选择对话框
     * @param context
     * @param items
     * @param listener
     * @return
     */
    public static AlertDialog.Builder getSelectDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
        return getSelectDialog(context, "", items, listener);
    }

    /**
     * 获取一个选择对话框
     * @param context
     * @param title
     * @param items
     * @param listener
     * @return
     */
    public static AlertDialog.Builder getSelectDialog(Context context, String title, String[] items, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = getDialog(context);
        dialog.setItems(items, listener);
        // An empty title skips the title call.
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setPositiveButton("取消", null);
        return dialog;
    }

    /**
     * 获取一个基础对话框
     * @param context
     * @return
     */
    public static AlertDialog.Builder getDialog(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * 显示提示dialog
     * @param context
     * @param title
     * @param content
     * @param btnOKText
     * @param cancelable
     * @param isCancel
     * @param listener
     */
    public static void showDialog(Context context, String title, String content, String btnOKText, boolean cancelable, boolean isCancel, DialogInterface.OnClickListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setPositiveButton(btnOKText, listener);
        // The second button is added only when isCancel is true.
        if (isCancel) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    /**
     * 显示提示dialog
     * @param context
     * @param title
     * @param content
     * @param btnOKText
     * @param btnCancelText
     * @param cancelable
     * @param isCancel
     * @param listenerOK
     * @param listenerCancel
     */
    public static void showDialog(Context context, String title, String content, String btnOKText, String btnCancelText, boolean cancelable, boolean isCancel, DialogInterface.OnClickListener listenerOK, DialogInterface.OnClickListener listenerCancel) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setPositiveButton(btnOKText, listenerOK);
        // The cancel button and its listener are added only when isCancel is true.
        if (isCancel) {
            builder.setNegativeButton(btnCancelText, listenerCancel);
        }
        builder.show();
    }
}
