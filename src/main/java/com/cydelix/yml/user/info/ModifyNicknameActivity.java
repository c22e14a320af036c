/*
 * Host screen for nickname editing. It reads the "nickname" extra set by UserDetailActivity and
 * adds a ModifyNickNameFragment built from it into the R.id.content container.
 */
package com.cydelix.yml.user.info;

import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseActivity;

public class ModifyNicknameActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        ModifyNickNameFragment fragment = ModifyNickNameFragment.newInstance(getIntent().getStringExtra("nickname"));
        if(fragment != null){
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        }
    }
}
