/*
 * Nickname editing screen hosted by ModifyNicknameActivity. The current nickname arrives through
 * the arguments built by newInstance and is prefilled into the input bar. Tapping the right
 * title-bar button trims the input, rejects an unchanged value, checks the network and emptiness,
 * and then posts the new value to the user-info endpoint with a ModifyNickNameCallback.
 * newNickname is package-private and is set before the request is sent.
 */
package com.cydelix.yml.user.info;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;

import com.cydelix.library.utils.NetworkUtils;
import com.cydelix.library.view.CustomInputBar;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.index.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class ModifyNickNameFragment extends BaseFragment
        implements CustomTitleBar.OnCustomTitlebarClickListener {

    private CustomTitleBar titleBar;
    private CustomInputBar inputBar;
    private String originalNickname;
    String newNickname;

    /**
     * Arguments must be built here, because initView reads the "nickname" key back out of this
     * bundle.
     */
    public static ModifyNickNameFragment newInstance(String nickname) {
        ModifyNickNameFragment fragment = new ModifyNickNameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("nickname", nickname);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_nickname;
    }

    @Override
    public void initView(View view) {
        titleBar = (CustomTitleBar) view.findViewById(R.id.title_bar);
        titleBar.setTitle("昵称");
        titleBar.setClickRightText("保存");
        titleBar.setOnCustomClickListener(this);

        originalNickname = getArguments().getString("nickname");
        inputBar = (CustomInputBar) view.findViewById(R.id.input_edit);
        inputBar.setInputHint("请输入您的昵称");
        // Only a non-empty nickname is prefilled. For such a nickname the cursor is moved to the
        // end of the text, so typing appends to it.
        if (!TextUtils.isEmpty(originalNickname) && originalNickname != null && originalNickname.length() > 0) {
            inputBar.setText(originalNickname);
            inputBar.setText(originalNickname);
            CharSequence text = inputBar.edtInput.getText();
            if (text instanceof Spannable) {
                Selection.setSelection((Spannable) text, text.length());
            }
        }
        inputBar.setInputType(InputType.TYPE_CLASS_TEXT);
        inputBar.edtInput.addTextChangedListener(new NicknameTextWatcher(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * 校验输入信息
     *
     * @return true 信息不合法  false 通过
     */
    private boolean validateNickname() {
        // The flag starts as an error and is cleared only when both checks pass, so the result
        // reads inverted: true means the nickname must not be sent.
        boolean isError = true;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toaster.toast(R.string.network_unavailable);
        } else if (TextUtils.isEmpty(newNickname)) {
            Toaster.toast("昵称不能为空");
            inputBar.requestFocus();
        } else {
            isError = false;
        }
        return isError;
    }

    private Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("nickname", newNickname);
        return params;
    }

    /**
     * The host context is cast to Activity and finished, which closes the whole nickname screen
     * rather than only this fragment.
     */
    @Override
    public void onTitlebarLeftClick() {
        ((Activity) context).finish();
    }

    @Override
    public void onTitlebarRightClick() {
        // The value is trimmed before both the comparison and buildParams, so "  Tom " is compared
        // and sent as "Tom".
        newNickname = inputBar.getText().trim();
        // An empty trimmed input ends the handler with no message and no request.
        if (!TextUtils.isEmpty(newNickname)) {
            if (newNickname.toString().equals(originalNickname)) {
                Toaster.toast("昵称未修改");
                return;
            }
            if (!validateNickname()) {
                showProgressDialog("修改中...");
                ApiClient.getInstance().request("/client/?method=user.modifyUserInfo", buildParams(), new ModifyNickNameCallback(this));
            }
        }
    }

}
