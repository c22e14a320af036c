/*
 * Abstract bottom- or center-positioned dialog. Subclasses supply their content through initView,
 * which show() installs just before displaying, so the content is rebuilt on each show. In
 * onCreate the window gets the chosen gravity and the display width minus a dp margin on each
 * side.
 */
package com.cydelix.library.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.cydelix.library.R;
import com.cydelix.library.app.ScreenUtils;

/**
 * 基类dialog
 */

public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    private int gravity, leftOrRightMargin;

    protected BaseDialog(Context context) {
        // A margin of 0 with centered gravity and the common style.
        this(context, 0);
    }

    protected BaseDialog(Context context, int leftOrRightMargin) {
        this(context, leftOrRightMargin, Gravity.CENTER, R.style.dialog_common);
    }

    protected BaseDialog(Context context, int gravity, int themeResId) {
        this(context, 0, gravity, themeResId);
    }


    protected BaseDialog(Context context, int leftOrRightMargin, int gravity, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        this.gravity = gravity;
        this.leftOrRightMargin = leftOrRightMargin;
    }

    @Override
    public void show() {
        // initView runs on every show, so subclasses must be able to build their view more than
        // once.
        setContentView(initView());
        super.show();
    }

    public abstract View initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(gravity);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // With a margin of 16, the width is the display width minus twice ScreenUtils.dp(16). A
        // margin of 0 gives full width.
        lp.width = display.getWidth() - ScreenUtils.dp(leftOrRightMargin) * 2;
        getWindow().setAttributes(lp);
    }
}
