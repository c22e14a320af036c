/*
 * Feedback form that collects free text and a contact phone, checks them, and posts them to the
 * feedback endpoint. The submit button's FeedBackClickListener receives this activity.
 * submitFeedback runs the checks, shows a wait dialog, and passes the response to
 * FeedBackSubmitCallback.
 */
package com.cydelix.yml.user;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.cydelix.library.utils.DrawableUtil;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;

import java.util.HashMap;

public class FeedBackActivity extends BaseActivity {
    private CustomTitleBar titleBar;
    private Button submitButton;
    private EditText contentEdit;
    private EditText phoneEdit;

    public FeedBackActivity() {
    }

    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    public void initViews() {
        this.titleBar = (CustomTitleBar)this.findViewById(R.id.id_feedback_titlebar);
        this.titleBar.setTitle("用户反馈");
        this.contentEdit = (EditText)this.findViewById(R.id.id_feedback_content);
        // Both inputs get a rounded background built by DrawableUtil from the value 5, the common
        // line color and white.
        this.contentEdit.setBackground(DrawableUtil.createRoundRectDrawable(5, this.getResources().getColor(R.color.color_common_line), this.getResources().getColor(R.color.white)));
        // 131072 is InputType.TYPE_TEXT_FLAG_MULTI_LINE and 48 is Gravity.TOP. Together with the
        // next two calls, the content box takes several lines, starts at the top, and wraps
        // instead of scrolling sideways.
        this.contentEdit.setInputType(131072);
        this.contentEdit.setGravity(48);
        this.contentEdit.setSingleLine(false);
        this.contentEdit.setHorizontallyScrolling(false);
        this.phoneEdit = (EditText)this.findViewById(R.id.id_feedback_contact);
        this.phoneEdit.setBackground(DrawableUtil.createRoundRectDrawable(5, this.getResources().getColor(R.color.color_common_line), this.getResources().getColor(R.color.white)));
        this.submitButton = (Button)this.findViewById(R.id.id_feedback_submit);
        this.submitButton.setOnClickListener(new FeedBackClickListener(this));
    }

    public void initData() {
    }

    public void submitFeedback() {
        // Offline, the method returns without a toast or dialog.
        if(this.isNetworkAvailable()) {
            String phone = this.phoneEdit.getText().toString();
            String content = this.contentEdit.getText().toString();
            // The phone is checked before the content, and only by length: exactly 11 characters
            // passes, so a 10-character entry or an empty field shows the phone toast even when
            // content is also empty.
            if(!TextUtils.isEmpty(phone) && phone.length() == 11) {
                if(TextUtils.isEmpty(content)) {
                    Toaster.toast("请输入您的意见反馈");
                } else {
                    this.showWaitDialog("正在提交");
                    HashMap params = new HashMap();
                    // Content and phone are sent exactly as typed, without trimming.
                    params.put("content", content);
                    params.put("phone", phone);
                    ApiClient.getInstance().request("/client/?method=community.Feedback", params, new FeedBackSubmitCallback(this));
                }
            } else {
                Toaster.toast("请输入正确的手机号码");
            }
        }

    }
}
