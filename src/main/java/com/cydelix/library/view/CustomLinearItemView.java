/*
 * A list row built from an inflated layout: an icon inside a background container, a title, an
 * optional second title, top and bottom divider lines, a right arrow and a right-area container.
 * The constructor runs initUI to find the child views, then applies the CustomLinearItem
 * attributes to them; public setters change the same views at runtime. The right area shows one
 * child at a time, because addRightAreaView empties the container before adding. The right text
 * view and right image view are created on first use, kept in fields, and reused, so later calls
 * only update their content. Images from URLs are loaded through ImageLoader with a default
 * resource.
 */
package com.cydelix.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelix.library.R;
import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.image.ImageLoader;

/**
 * 自定义Item副标题布局
 */
public class CustomLinearItemView extends LinearLayout {

	//Item左边的图标
	private ImageView mIconView;
	/**
	 * Container whose visibility and background frame the icon; setShowImageIcon toggles only this
	 * view.
	 */
	private RelativeLayout mRlIconViewBackground;
	//Item右侧的箭头
	private ImageView mRightArrowView;
	/**
	 * Holds the single right-side child added through addRightAreaView.
	 */
	private RelativeLayout mRightAreaContainer;
	//第一个标题
	private TextView mTitleView;
	private TextView mTvTopLine;
	//第二个标题
	private TextView mSecondTitleView;
	//BottomLine：底部分割线
	private TextView mTvBottomLine;
	//mRightTextView: 设置文本和文本颜色
	private TextView mRightTextView;
	//mRightImageView：设置图片，里面通过ImageLoader实现
	private CircleImageView mRightImageView;
	/**
	 * Kept so the right-area views can be created lazily after construction.
	 */
	private Context mContext;
	
	/**
	 * 构造函数，通过上下文信息Context取资源
	 * @param context
	 * @param attrs
	 */
	public CustomLinearItemView(Context context) {
		this(context, null);
	}
	
	public CustomLinearItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// Must run before the attributes are read, since every branch below uses the views found
		// there.
		initUI(context);
		//通过上下文信息Context取资源，obtainStyledAttributes()方法用于获取某自定义风格的全部属性
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomLinearItem);
		//获取ICON图片资源
		Drawable icon = ta.getDrawable(R.styleable.CustomLinearItem_src);
		// Without a src attribute, both the icon and its container are removed from the layout.
		if(icon == null) {
			mIconView.setVisibility(View.GONE);
			mRlIconViewBackground.setVisibility(View.GONE);
		} else {
			mRlIconViewBackground.setVisibility(View.VISIBLE);
			mIconView.setVisibility(View.VISIBLE);
			mIconView.setImageDrawable(icon);
		}
		
		//设置标题文本内容
		mTitleView.setText(ta.getString(R.styleable.CustomLinearItem_text));
		
		//标题文本大小属性
		float titleSize = ta.getFloat(R.styleable.CustomLinearItem_textSize, 15);
		//默认设置文本大小为15sp
		mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
		
		//标题文本字体颜色属性
		int titleColor = ta.getColor(R.styleable.CustomLinearItem_textColor, 0);
		// 0 is treated as "not set", so a fully transparent color cannot be chosen here and the
		// layout's color stays.
		if(titleColor != 0) {
			mTitleView.setTextColor(titleColor);
		}
		
		//获取第二标题内容
		String secondText = ta.getString(R.styleable.CustomLinearItem_second_text);
		// The second title is shown only when the attribute exists; an explicitly empty string
		// still counts as present.
		if(secondText != null) {
			//设置第二标题内容
			mSecondTitleView.setText(secondText);
			mSecondTitleView.setVisibility(View.VISIBLE);
		} else {
			mSecondTitleView.setVisibility(View.GONE);
		}
		
		//获取布尔类型has_right_arrow属性，若存在，则显示右箭头
		boolean showRightArrow = ta.getBoolean(R.styleable.CustomLinearItem_has_right_arrow, false);
		if(mRightArrowView != null) {
			if(showRightArrow) {
				mRightArrowView.setVisibility(View.VISIBLE);
			} else {
				mRightArrowView.setVisibility(View.GONE);
			}
		}
		
		//获取布尔类型has_top_line属性，若存在，则显示顶部分割线
		boolean showTopLine = ta.getBoolean(R.styleable.CustomLinearItem_has_top_line, false);
		if(mTvTopLine != null) {
			if(showTopLine) {
				mTvTopLine.setVisibility(View.VISIBLE);
			} else {
				mTvTopLine.setVisibility(View.GONE);
			}
		}
		
		//获取布尔类型has_bottom_line属性，若存在，则显示底部分割线
		boolean showBottomLine = ta.getBoolean(R.styleable.CustomLinearItem_has_bottom_line, true);
		if(mTvBottomLine != null) {
			if(showBottomLine) {
				mTvBottomLine.setVisibility(View.VISIBLE);
			} else {
				mTvBottomLine.setVisibility(View.GONE);
			}
		}
		
		//获取Drawable
		Drawable rightArrowImage = ta.getDrawable(R.styleable.CustomLinearItem_right_arrow_image);
		// The image is applied even when the arrow is hidden, so setHasRightArrow shows it later.
		if(mRightArrowView != null && rightArrowImage != null) {
			mRightArrowView.setImageDrawable(rightArrowImage);
		}
		
		//设置IconView背景颜色
		int bg = ta.getColor(R.styleable.CustomLinearItem_src_background, 0);
		// As with the title color, 0 means the attribute is absent and the layout's background is
		// kept.
		if(bg != 0) {
			mRlIconViewBackground.setBackgroundColor(bg);
		}
		
		//获取Icon的 Width和height属性值，默认为wrap_content
		int srcWidth = ta.getInt(R.styleable.CustomLinearItem_src_width, LayoutParams.WRAP_CONTENT);
		int srcHeight = ta.getInt(R.styleable.CustomLinearItem_src_height, LayoutParams.WRAP_CONTENT);
		//载入Icon的width和height 
		RelativeLayout.LayoutParams rllParams = new RelativeLayout.LayoutParams(srcWidth, srcHeight);
		//在父布局中居中
		rllParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// These RelativeLayout params replace whatever the layout gave the icon, and they center
		// it in its container.
		mIconView.setLayoutParams(rllParams);
		ta.recycle();
	}
	
	/**
	 * 加载自定义布局
	 * @param context
	 */
	private void initUI(Context context) {
		// attachToRoot is true, so the row's children are added to this view directly.
		LayoutInflater.from(context).inflate(R.layout.view_linearitem, this, true);
		mIconView = (ImageView) findViewById(R.id.item_icon);
		mRlIconViewBackground = (RelativeLayout) findViewById(R.id.rl_item_icon_background);
		mTitleView = (TextView) findViewById(R.id.contentText);
		mRightArrowView = (ImageView) findViewById(R.id.customArrowIcon);
		mRightAreaContainer = (RelativeLayout) findViewById(R.id.right_area_container);
		mSecondTitleView = (TextView) findViewById(R.id.contentTextSecond);
		mTvTopLine = (TextView) findViewById(R.id.tv_top_line);
		mTvBottomLine = (TextView) findViewById(R.id.tv_bottom_line);
		//设置控件显示的位置：Gravity.CENTER_VERTICAL 表示垂直居中
		this.setGravity(Gravity.CENTER_VERTICAL);	
	}
	
	/**
	 * 设置Icon图标Drawable对象
	 * @param drawable
	 */
	public void setImageIcon(Drawable drawable) {
		mIconView.setImageDrawable(drawable);
		mIconView.setVisibility(View.VISIBLE);
		mRlIconViewBackground.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 设置Icon图标String, defResId对象
	 * 用ImageLoader加载图片
	 * @param topic_pic
	 * @param defResId
	 */
	public void setImageIcon(String topic_pic, int defResId) {
		// Both views are made visible before the load starts, so the default image shows while
		// ImageLoader fetches the URL.
		mIconView.setVisibility(View.VISIBLE);
		mRlIconViewBackground.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().displayImage(topic_pic, mIconView, defResId);
	}
	
	/**
	 * 设置Icon图标布尔对象
	 * @param visiable
	 */
	public void setShowImageIcon(boolean visiable) {
		if(visiable) {
			mRlIconViewBackground.setVisibility(View.VISIBLE);
		} else {
			mRlIconViewBackground.setVisibility(View.GONE);
		}
	}
	
	/**
	 * ImageIcon Color背景颜色
	 * @param color
	 */
	public void setImageIconBackgroundColor(int color) {
		// A GradientDrawable background keeps its shape and only changes color. Any other
		// background is replaced by a plain color.
		Drawable background = mRlIconViewBackground.getBackground();
		if(background instanceof GradientDrawable) {
			GradientDrawable gd = (GradientDrawable) background;
			gd.setColor(color);
		} else {
			mRlIconViewBackground.setBackgroundColor(color);
		}
	}
	
	/**
	 * ImageIcon背景
	 * @param resid
	 */
	public void setImageIconBackground(int resid) {
		mRlIconViewBackground.setBackgroundResource(resid);
		
	}
	
	/**
	 * 设置标题，addStroke为true时给标题加删除线
	 * @param title
	 * @param addStroke
	 */
	public void setTitle(CharSequence title, boolean addStroke) {
		// A null title leaves the text and strike-through state as they are, but the second-title
		// check below still runs.
		if(title != null) {
			if(addStroke) {
				// The strike-through is added to the existing paint flags.
				mTitleView.setPaintFlags(mTitleView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				mTitleView.getPaint().setStrikeThruText(true);
				mTitleView.getPaint().setStrokeWidth(32f);
			} else {
				// Only the strike-through bit is cleared; other paint flags are kept.
				mTitleView.setPaintFlags(mTitleView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			}
			mTitleView.setText(title);
		}
		// A second title that is visible but empty is hidden, so it takes no space under the main
		// title.
		if(mSecondTitleView != null && mSecondTitleView.getVisibility() != View.GONE) {
			if(mSecondTitleView.getText() == null || mSecondTitleView.getText().length() < 1) {
				mSecondTitleView.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 设置Title文本大小
	 * @param textSize
	 */
	public void setTitleSize(int textSize) {
		mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
	}
	
	/**
	 * 第二标题
	 * @param second
	 */
	public void setSecondTitle(CharSequence second) {
		// If mSecondTitleView is null and the text is non-empty, neither branch runs and nothing
		// changes.
		if(mSecondTitleView != null && !TextUtils.isEmpty(second)) {
			mSecondTitleView.setVisibility(View.VISIBLE);
			mSecondTitleView.setText(second);
		} else if(TextUtils.isEmpty(second)) {
			mSecondTitleView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置Title文本颜色
	 * @param titleColor
	 */
	public void setTitleColor(int titleColor) {
		mTitleView.setTextColor(titleColor);
	}
	
	/**
	 * 设置右侧箭头的显示
	 * @param showArrow
	 */
	public void setHasRightArrow(boolean showArrow) {
		if(showArrow) {
			mRightArrowView.setVisibility(View.VISIBLE);
		} else {
			mRightArrowView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 获取主标题文本
	 * @return
	 */
	public String getMainTitle() {
		return mTitleView.getText().toString();
	}
	
	/**
	 * 获取右侧区域文本
	 * @return
	 */
	public String getRightAreaText() {
		// Returns an empty string, not null, when no right text has ever been set.
		if(mRightTextView == null) {
			return "";
		}
		if(TextUtils.isEmpty(mRightTextView.getText().toString())){
			return "";
		}
		return mRightTextView.getText().toString();
	}
	
	/**
	 * 设置Item右侧的文本区域内容
	 * 通过RelativeLayout.LayoutParams设置该文本参数的宽度与高度
	 * @param text
	 */
	public void setRightAreaText(CharSequence text) {
		// Created on the first call with at most 2 lines, 13 sp text and the normal text color;
		// later calls only change the text.
		if(mRightTextView == null) {
			mRightTextView = new TextView(mContext);
			mRightTextView.setText(text);
			mRightTextView.setMaxLines(2);
			mRightTextView.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
			mRightTextView.setTextSize(13);
			addRightAreaView(mRightTextView);
		}
		mRightTextView.setText(text);
	}
	
	/**
	 * 设置Item右侧的文本颜色
	 * @param color 颜色资源id
	 */
	public void setRightAreaTextColor(int color) {
		// Expects a color resource id, not a color value, and does nothing before setRightAreaText
		// has created the view.
		if(mRightTextView != null){
			mRightTextView.setTextColor(mContext.getResources().getColor(color));
		}
	}
	
	/**
	 * 设置Bitmap图片
	 * 通过FrameLayout.LayoutParams设置该图片的宽度与高度
	 * @param bm
	 */
	public void setRightAreaBitmap(Bitmap bm) {
		if(mRightImageView == null) {
			mRightImageView = new CircleImageView(mContext);
			mRightImageView.setBorderColor(getResources().getColor(R.color.color_transparent));
			// Sized to 50 dp square; FrameLayout params are used so that addRightAreaView keeps
			// them.
			FrameLayout.LayoutParams rll = new FrameLayout.LayoutParams(ScreenUtils.dp(50f), ScreenUtils.dp(50f));
			mRightImageView.setLayoutParams(rll);
			addRightAreaView(mRightImageView);
		}
		mRightImageView.setImageBitmap(bm);
	}
	
	/**
	 * 设置右侧图片区域的图片
	 * @param url
	 * @param defResId
	 */
	public void setRightAreaImage(String url, int defResId) {
		// Uses a 50 dp square by default.
		setRightAreaImage(url, ScreenUtils.dp(50f), ScreenUtils.dp(50f), defResId);
	}
	
	/**
	 * 设置右侧图片区域的图片
	 * @param url
	 * @param width
	 * @param height
	 * @param defResId
	 */
	public void setRightAreaImage(String url, int width, int height, int defResId) {
		// width and height only take effect when the view is first created; later calls keep the
		// size from that first call.
		if(mRightImageView == null) {
			mRightImageView = new CircleImageView(mContext);
			mRightImageView.setBorderColor(getResources().getColor(R.color.color_transparent));
			//设置右侧图片width和height
			FrameLayout.LayoutParams rll = new FrameLayout.LayoutParams(width, height);
			mRightImageView.setLayoutParams(rll);
			addRightAreaView(mRightImageView);
		}
		//用ImageLoader加载图片
		ImageLoader.getInstance().displayImage(url, mRightImageView, defResId);
	}
	
	/**
	 * 添加自定义View到ItemView的右边
	 * @param view
	 */
	public void addRightAreaView(View view) {
		if(mRightAreaContainer != null) {
			// Emptied first, so the container holds at most one child at a time.
			mRightAreaContainer.removeAllViews();
			// A view that already has a parent is not added, since adding it would throw; the
			// container is still emptied in that case.
			if(view != null && view.getParent() == null) {
				// FrameLayout params set by the image methods are kept; any other or missing
				// params are replaced with RelativeLayout WRAP_CONTENT.
				if(view.getLayoutParams() == null || !(view.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
					view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				}
				// The 5-unit right margin applies only when the arrow is visible at the time of
				// adding; a later setHasRightArrow does not update it.
				if(mRightArrowView.getVisibility() == View.VISIBLE) {
					// The cast assumes the container's parent in the inflated layout is a
					// LinearLayout.
					LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mRightAreaContainer.getLayoutParams();
					if(llp != null) {
						llp.rightMargin = getResources().getDimensionPixelSize(R.dimen.space_5);
						mRightAreaContainer.setLayoutParams(llp);
					}
				} else {
					LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mRightAreaContainer.getLayoutParams();
					if(llp != null) {
						llp.rightMargin = 0;
						mRightAreaContainer.setLayoutParams(llp);
					}
				}
				mRightAreaContainer.addView(view);
			}
		}
	}
}
