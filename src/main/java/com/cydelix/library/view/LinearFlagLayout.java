/*
 * Stacks child views into horizontal rows inside a vertical layout, in one of two modes chosen by
 * lineItemNum at each fillChild call. With a positive count, each row holds that many equal-width
 * children. Otherwise children are measured and packed left to right, and a new row starts when
 * the next one would pass itemLayoutWidth; an optional title row comes first. The current row, the
 * width it has used and whether the title exists are kept between calls, and removeAllView resets
 * them.
 */
package com.cydelix.library.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.library.R;
import com.cydelix.library.app.ScreenUtils;

public class LinearFlagLayout  extends LinearLayout{

    private LinearLayout.LayoutParams mParams;

    private int lineItemNum; // 每行的文字标签数量

    /** 是否已经添加标题 */
    private boolean isTitleAdded = false;

    /** 每行标签模块宽度  */
    private int itemLayoutWidth;

    /**
     * 当前行已占用的宽度
     */
    private int currentWidh = 0;

    /**
     * Row height in dp, converted through ScreenUtils.dp wherever it is used, as are childMargin
     * and childHeight.
     */
    private int itemHeight = 35;

    private int childMargin = 5;

    private int childHeight = 25;
    /**
     * 当前行的布局
     */
    private LinearLayout itemLayout;

    private String title;

    private Context mContext;

    public LinearFlagLayout(Context context) {
        this(context, null);
    }

    public LinearFlagLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        initConfig();
    }

    public void setLinesNum(int lineNum){this.lineItemNum = lineNum;}

    public void setTitle(String title){
        this.title = title;
    }

    /**
     * Only the wrapping mode reads this width, so it should be set before children are added.
     */
    public void setLayoutWidth(int mywidth){this.itemLayoutWidth = mywidth;}

    private void initConfig(){
        setOrientation(LinearLayout.VERTICAL);

        // Starting above itemLayoutWidth makes the first wrapping-mode child always open a row, so
        // itemLayout is never null when used.
        currentWidh = ScreenUtils.screenWidth;
        itemLayoutWidth = ScreenUtils.screenWidth - ScreenUtils.dp(20);
    }

    public void fillChild(View v){
        if(lineItemNum > 0){
            fillChildRegularNum(v);
        }else {
            fillChildRandom(v);
        }
    }

    /**
     * 按子view实际宽度依次排列，超出行宽时换行
     */
    private void fillChildRandom(View v){
        if(!TextUtils.isEmpty(title) && !isTitleAdded){
            TextView titleTV = new TextView(mContext);
            titleTV.setTextSize(12);
            titleTV.setGravity(Gravity.CENTER_VERTICAL);
            titleTV.setText(title);
            titleTV.setTextColor(getResources().getColor(R.color.color_normal_text_color_black));
            titleTV.setPadding(ScreenUtils.dp(5),0,0,0);
            mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , ScreenUtils.dp(itemHeight));
            titleTV.setLayoutParams(mParams);
            this.addView(titleTV);
            isTitleAdded = true;
        }

        // Measuring with UNSPECIFIED gives the view's natural width before it is attached,
        // counting its left and right margins.
        v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED));

        int itemWidth = v.getMeasuredWidth() + ScreenUtils.dp(childMargin*2);

        // Example: with a 1000px row limit and a 60px margin pair, 800 used plus an 80px view
        // gives 940 and stays; the next 80px view gives 1080, which opens a row and resets the
        // count to 140. A view wider than a row still gets a row of its own.
        currentWidh += itemWidth;
        if (currentWidh > itemLayoutWidth){
            itemLayout = new LinearLayout(mContext);
            // 加入一行
            mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , ScreenUtils.dp(itemHeight));
            itemLayout.setLayoutParams(mParams);
            itemLayout.setGravity(Gravity.CENTER_VERTICAL);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            this.addView(itemLayout);

            currentWidh = itemWidth;
        }


        mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                , ScreenUtils.dp(childHeight));
        mParams.setMargins(ScreenUtils.dp(childMargin), 0, ScreenUtils.dp(childMargin), 0);
        v.setLayoutParams(mParams);
        itemLayout.addView(v);
    }

    private void fillChildRegularNum(View v){
        // A new row is opened on the first call and whenever the current row already holds
        // lineItemNum children.
        if(itemLayout == null || itemLayout.getChildCount() == lineItemNum){
            itemLayout = new LinearLayout(mContext);
            // 加入一行
            LayoutParams layParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layParams.topMargin = ScreenUtils.dp(10);
            addView(itemLayout, layParams);
        }

        // Zero width with weight 1 makes the row's children share its width equally.
        LayoutParams llParam = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        llParam.weight = 1;

        // The view that becomes the third child of its row also gets a right margin; the others
        // get only a left one.
        if(itemLayout.getChildCount() == 2){
            llParam.setMargins(ScreenUtils.dp(10), 0, ScreenUtils.dp(10), 0);
        }else{
            llParam.setMargins(ScreenUtils.dp(10), 0, 0, 0);
        }

        itemLayout.addView(v, llParam);


    }

    public void removeAllView(){
        removeAllViews();
        // Restoring the start value makes the next wrapping-mode child open a fresh row instead of
        // using the removed one.
        currentWidh = ScreenUtils.screenWidth;
        // 行布局和标题已被移除，需要重新创建
        itemLayout = null;
        isTitleAdded = false;
    }

}
