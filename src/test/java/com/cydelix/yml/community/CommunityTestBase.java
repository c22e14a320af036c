package com.cydelix.yml.community;

import android.support.v4.app.FragmentTabHost;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.index.MainActivity;

/** What the community tests share: the Circle tab of the main screen and sending a comment. */
public abstract class CommunityTestBase extends AppTestBase {

    /** Opens the app's main screen and taps the Circle tab. */
    protected CommunityFragment openCircle() throws Exception {
        MainActivity main = open(MainActivity.class);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        run(1500);
        return (CommunityFragment) main.getSupportFragmentManager().findFragmentByTag("美圈");
    }

    /** Types the comment into the input bar and sends it with the keyboard's send key. */
    protected void send(EditText input, String text) throws Exception {
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        run(1500);
    }
}
