/*
 * ProgressDialog that uses the loading theme by default. In onCreate it replaces its content with
 * the item_loading layout and sets the window width to ScreenUtils.dp(48).
 */
package com.cydelix.library.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.cydelix.library.R;
import com.cydelix.library.app.ScreenUtils;

/**
 * Progress dialog that shows the loading layout at a fixed width.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        this(context, R.style.dialog_loading);
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setMessage(CharSequence message) {
        super.setMessage(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so this layout replaces the built-in progress content.
        setContentView(R.layout.item_loading);

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = ScreenUtils.dp(48.0F);
        this.getWindow().setAttributes(lp);
    }
}
