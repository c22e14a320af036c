package com.cydelix.yml.user;

import android.widget.TextView;

import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    private CustomTitleBar titleBar;

    public int getLayoutId() {
        return 2130968601;
    }

    public void initViews() {
        this.titleBar = (CustomTitleBar)this.findViewById(2131624063);
        this.titleBar.setTitle("关于我们");
        TextView versionView = (TextView)this.findViewById(2131624065);

        // A failed package lookup is only logged, and the version view keeps its layout text.
        try {
            String versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            // The text is the resource string, then " V", then versionName. For example "2.0.1"
            // gives "... V2.0.1".
            versionView.setText(this.getResources().getString(2131165221) + " V" + versionName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void initData() {
    }
}
