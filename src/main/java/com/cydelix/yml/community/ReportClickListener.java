/*
 * Diary report button handler; a tap only shows a fixed success toast and makes no request.
 */
package com.cydelix.yml.community;

import android.view.View;

import com.cydelix.library.view.Toaster;

class ReportClickListener implements View.OnClickListener
{
    final DiaryDetailActivity activity;

    ReportClickListener(final DiaryDetailActivity diaryDetailActivity) {
        this.activity = diaryDetailActivity;
    }

    @Override
    public void onClick(final View view) {
        Toaster.toast("举报成功");
    }
}
