package com.cydelix.yml.community.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.utils.annotation.InjectView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.view.ImageSelectView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Posts a topic in the category given by the cate_id and cate_name extras. Images (up to 3) are
 * uploaded first, then submitTopic posts the text with picUrl.
 */
public class PublishForumActivity extends BaseActivity implements CustomTitleBar.OnCustomTitlebarClickListener {




    @InjectView(id = R.id.id_publish_forum_titlebar)
    private CustomTitleBar titleBar;
    @InjectView(id = R.id.id_publish_forum_pic_selector)
    private ImageSelectView imageSelectView;
    @InjectView(id = R.id.postTitleEdit)
    private EditText titleEdit;
    @InjectView(id = R.id.postContentEdit)
    private EditText contentEdit;
    @InjectView(id = R.id.categoryNameView)
    private TextView categoryNameView;

    private String cateId;
    private String cateName;

    /**
     * Filled from the image upload result. submitTopic will not post while it is empty.
     */
    String picUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_forum;
    }

    @Override
    public void initViews() {
        initTitleBar();
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cateId = bundle.getString("cate_id");
            cateName = bundle.getString("cate_name");
        }
        categoryNameView.setText(cateName);

        imageSelectView.setMaxImageCount(3);
    }

    /**
     * Offline, nothing happens and no prompt is shown. Title, content and at least one image are
     * checked in that order, and only the first missing one is reported.
     */
    private void validateAndUpload() {
        if (isNetworkAvailable()) {
            String title = titleEdit.getText().toString();
            String content = contentEdit.getText().toString();
            if (TextUtils.isEmpty(title)) {
                Toaster.toast("请输入帖子标题");
                return;
            }
            if (TextUtils.isEmpty(content)) {
                Toaster.toast("请完善帖子内容");
                return;
            }

            List<String> paths = imageSelectView.getLocalImagePathList();
            if (paths.size() == 0) {
                Toaster.toast("请选择帖子图片");
                return;
            }
            showWaitDialog("正在提交");
            Map<String, String> params = new HashMap<>();
            ApiClient.getInstance().uploadImages("/client/?method=other.imgUrl", params, "photo[]",
                    imageSelectView.getLocalImagePathList(), new PublishForumImageUploadCallback(this));
        }
    }

    /**
     * Checks everything again because it runs after the upload finishes. A missing picUrl shows
     * the same prompt as missing content.
     */
    final void submitTopic() {
        String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content) || TextUtils.isEmpty(picUrl)) {
            Toaster.toast("请完善帖子内容");
            return;
        }
        showWaitDialog("正在提交");
        Map<String, String> params = new HashMap<>();
        params.put("pic", picUrl);
        params.put("title", title);
        params.put("content", content);
        // cateId stays null when the screen was opened without extras.
        params.put("cate_id", cateId);
        ApiClient.getInstance().request("/client/?method=community.postTopic", params, createCallback());
    }

    private ResponseCallback createCallback() {
        return new PublishForumResultCallback(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        imageSelectView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    private void initTitleBar() {
        titleBar.setTitle("发帖");
        titleBar.setClickRightText("提交");
        titleBar.setOnCustomClickListener(this);
    }

    @Override
    public void onTitlebarLeftClick() {
        finish();
    }

    @Override
    public void onTitlebarRightClick() {
        validateAndUpload();
    }
}
