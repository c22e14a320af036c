/*
 * Edits the user's personal brief. initData fills the multi-line box from UserSession and moves
 * the cursor to the end. The right title-bar button runs submit, which checks the network and
 * non-empty text, shows a wait dialog, and posts the text as "brief" to the user-info endpoint.
 * The text is also passed to UserDescSaveCallback for the reply.
 */
package com.cydelix.yml.user.info;

import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;

import com.cydelix.library.utils.DrawableUtil;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class UserDescActivity extends BaseActivity implements CustomTitleBar.OnCustomTitlebarClickListener {

    private CustomTitleBar titleBar;
    private EditText contentEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_desc;
    }

    @Override
    public void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.id_user_desc_titlebar);
        titleBar.setClickRightText("提交");
        titleBar.setOnCustomClickListener(this);
        titleBar.setTitle("个人简介");

        contentEdit = (EditText) findViewById(R.id.content_edit);
        // Sets a rounded background with radius 5, built from the common line color and white.
        contentEdit.setBackground(DrawableUtil.createRoundRectDrawable(5, getResources().getColor(R.color.color_common_line),getResources().getColor(R.color.white)));
        // The multi-line flag, top gravity, multi-line mode and disabled horizontal scrolling
        // together make long text wrap and start at the top of the box.
        contentEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        contentEdit.setGravity(Gravity.TOP);
        contentEdit.setSingleLine(false);
        contentEdit.setHorizontallyScrolling(false);
    }

    @Override
    public void initData() {
        String brief = UserSession.getInstance().getDesc();
        contentEdit.setText(brief);
        // The cursor position comes from brief.length(), so the brief stored in UserSession must
        // not be null here.
        contentEdit.setSelection(brief.length());
    }

    public void submit() {

        if (!isNetworkAvailable()) return;

        String content = contentEdit.getText().toString();

        // The text is not trimmed, so input made only of whitespace passes this check and is sent.
        if (TextUtils.isEmpty(content)) {
            Toaster.toast("请输入您的个人简介");
            return;
        }

        showWaitDialog("正在提交");
        Map<String, String> params = new HashMap<>();
        params.put("brief", content);
        ApiClient.getInstance().request("/client/?method=user.modifyUserInfo", params, new UserDescSaveCallback(this, content));
    }

    @Override
    public void onTitlebarLeftClick() {
        finish();
    }

    @Override
    public void onTitlebarRightClick() {
        submit();
    }
}
