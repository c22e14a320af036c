/*
 * Shows the about screen with a fixed title. The version label gets the about_version_prefix
 * string, then " V", then the installed package's versionName. initData does nothing.
 */
package com.cydelix.yml.user;

import android.widget.TextView;

import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    private CustomTitleBar titleBar;

    public int getLayoutId() {
        return R.layout.activity_about;
    }

    public void initViews() {
        this.titleBar = (CustomTitleBar)this.findViewById(R.id.titlebar);
        this.titleBar.setTitle("关于我们");
        TextView versionView = (TextView)this.findViewById(R.id.id_about_version);

        // If the package lookup throws, the stack trace is printed and the label keeps its layout
        // text.
        try {
            String versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            versionView.setText(this.getResources().getString(R.string.about_version_prefix) + " V" + versionName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void initData() {
    }
}
