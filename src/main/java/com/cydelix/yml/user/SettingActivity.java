/*
 * Every row and the logout button share one onClick, which dispatches on view id to the agreement
 * page, about, feedback, the update check or logout. initData fills the version row from the
 * installed package, and onTitlebarLeftClick closes the screen.
 */
package com.cydelix.yml.user;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.cydelix.library.view.CustomButton;
import com.cydelix.library.view.CustomLinearItemView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.app.AppConfig;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.api.UpdateChecker;
import com.cydelix.yml.api.UserSession;

/**
 * Settings screen with about, user agreement, feedback, version check and logout. Logout is hidden when no
 * user is logged in.
 */
public class SettingActivity extends BaseActivity
    implements View.OnClickListener, CustomTitleBar.OnCustomTitlebarClickListener {

    private CustomTitleBar titleBar;

    private CustomLinearItemView versionItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.customTitleBar);
        titleBar.setTitle("设置");

        CustomLinearItemView about = (CustomLinearItemView) findViewById(R.id.aboutApp);
        CustomLinearItemView userAgreement = (CustomLinearItemView) findViewById(R.id.userAgreement);
        CustomLinearItemView feedback = (CustomLinearItemView) findViewById(R.id.feedback);
        versionItem = (CustomLinearItemView) findViewById(R.id.version);
        CustomButton logout = (CustomButton) findViewById(R.id.logout);

        about.setOnClickListener(this);
        userAgreement.setOnClickListener(this);
        feedback.setOnClickListener(this);
        logout.setOnClickListener(this);
        versionItem.setOnClickListener(this);

        // Checked only while the views are built, so logging in with this screen open does not
        // reveal the logout button.
        if (!UserSession.getInstance().isLoggedIn()) {
            logout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            // The row shows versionName after a V, e.g. 2.3.1 becomes V2.3.1.
            this.versionItem.setRightAreaText("V" + version);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup throws, the trace is printed and the version row keeps its layout
            // text.
            e.printStackTrace();
        }
    }

    @Override
    public void onTitlebarLeftClick() {
        this.finish();
    }

    @Override
    public void onTitlebarRightClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userAgreement:
                // The relative path is expanded by AppConfig.buildUrl before it opens in the web
                // view.
                String url = AppConfig.buildUrl("/client/?ct=page&ac=userAgreement");
                ActivityNavigator.openWebView(this, url, "用户协议");
                break;
            case R.id.aboutApp:
                ActivityNavigator.openAbout(this);
                break;
            case R.id.feedback:
                ActivityNavigator.openFeedBack(this);
                break;
            case R.id.version:
                new UpdateChecker(this).checkUpdateWithToast(true);
                break;
            case R.id.logout:
                // The session is ended with logout(false) before finish closes the settings
                // screen.
                UserSession.getInstance().logout(false);
                finish();
                break;
        }
    }
}
