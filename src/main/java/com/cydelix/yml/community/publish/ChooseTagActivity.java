package com.cydelix.yml.community.publish;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.library.view.LinearFlagLayout;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two-level tag picker: server categories, then a second panel with a category's child tags.
 * Picking a leaf, or a category with no children, opens the forum publish screen and closes this
 * one.
 */
public class ChooseTagActivity extends BaseActivity implements CustomTitleBar.OnCustomTitlebarClickListener {



    private CustomTitleBar titleBar;
    private LinearLayout categoryContainer;
    private LinearLayout childContainer;
    /**
     * Only read in onBackPressed. At 1, back from the child panel returns to the categories
     * instead of closing the screen.
     */
    private int level;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_tag;
    }

    @Override
    public void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.id_choose_tag_titlebar);
        titleBar.setOnCustomClickListener(this);
        titleBar.setTitle("选择标签");
        categoryContainer = (LinearLayout) findViewById(R.id.categoryContainer);
        childContainer = (LinearLayout) findViewById(R.id.childContainer);

    }


    @Override
    public void initData() {
        level = 1;
        loadCategories();
    }

    void showCategories(JSONArray array) throws JSONException {
        // Categories go into one LinearFlagLayout set to 3 lines. Each view keeps its own child
        // array, which may be null or empty.
        LinearFlagLayout flagLayout = new LinearFlagLayout(this);
        flagLayout.setLinesNum(3);
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            String cate_id = getStringOrEmpty(obj, "cate_id");
            String name = getStringOrEmpty(obj, "name");
            JSONArray childArr = getJSONArrayOrNull(obj, "child");
            TextView textView = new TextView(this);
            textView.setText(name);
            textView.setTextColor(getResources().getColor(R.color.colorTextNormal));
            textView.setTextSize(13f);
            textView.setBackground(getResources().getDrawable(R.mipmap.single_choice_bg));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, ScreenUtils.dp(8f), 0, ScreenUtils.dp(8f));
            textView.setOnClickListener(new ParentTagClickListener(this, childArr, cate_id, name));
            flagLayout.fillChild(textView);
        }
        // The container is appended to, not cleared, so each loadCategories success adds another
        // layout.
        categoryContainer.addView(flagLayout);
    }

    void showChildTags(JSONArray childArr, final String parentName) throws JSONException {
        // Clears the previous category's children so going back and choosing another category
        // shows only the new ones.
        childContainer.removeAllViews();
        LinearFlagLayout flagLayout = new LinearFlagLayout(this);
        flagLayout.setLinesNum(3);
        for (int i = 0; i < childArr.length(); i++) {
            JSONObject child = childArr.getJSONObject(i);
            String cate_id = getStringOrEmpty(child, "cate_id");
            final String name = getStringOrEmpty(child, "name");
            TextView textView = new TextView(this);
            textView.setText(name);
            textView.setTextColor(getResources().getColor(R.color.colorTextNormal));
            textView.setTextSize(13f);
            textView.setBackground(getResources().getDrawable(R.mipmap.single_choice_bg));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, ScreenUtils.dp(8f), 0, ScreenUtils.dp(8f));
            textView.setOnClickListener(new LeafTagClickListener(this, cate_id, parentName, name));
            flagLayout.fillChild(textView);
        }
        // Pads with blank views up to a multiple of 3. For example, 7 children give 7 % 3 = 1, so
        // 2 blanks are added for 9 views; 6 children give 0, so no blanks are added.
        int count = childArr.length() % 3;
        for (int i = 0; count != 0 && i < 3 - count; i++) {
            flagLayout.fillChild(new TextView(this));
        }
        childContainer.addView(flagLayout);
    }


    /**
     * Offline, nothing is requested and the screen stays empty, with no prompt.
     */
    private void loadCategories() {
        if (isNetworkAvailable()) {
            ApiClient.getInstance().request("/client/?method=project.category", null, new TagCallback(this));
        }
    }

    /**
     * Slides the child panel in and the categories out. Visibility is switched together with each
     * animation.
     */
    final void showChildPanel() {
        Animation animEnter = AnimationUtils.loadAnimation(this, R.anim.action_enter_left);
        Animation animExit = AnimationUtils.loadAnimation(this, R.anim.action_exit_left);
        childContainer.setVisibility(View.VISIBLE);
        childContainer.startAnimation(animEnter);
        categoryContainer.setVisibility(View.GONE);
        categoryContainer.startAnimation(animExit);
    }

    @Override
    public void onTitlebarLeftClick() {
        onBackPressed();
    }

    @Override
    public void onTitlebarRightClick() {

    }

    @Override
    public void onBackPressed() {
        // Back from the child panel reverses the slide and shows the categories again; in any
        // other state the screen closes.
        if (childContainer.getVisibility() == View.VISIBLE && level == 1) {
            Animation animEnter = AnimationUtils.loadAnimation(this, R.anim.exit_enter_left);
            Animation animExit = AnimationUtils.loadAnimation(this, R.anim.exit_exit_left);
            categoryContainer.setVisibility(View.VISIBLE);
            categoryContainer.startAnimation(animEnter);
            childContainer.setVisibility(View.GONE);
            childContainer.startAnimation(animExit);
        } else {
            finish();
        }
    }

}
