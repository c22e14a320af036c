/*
 * A horizontal input bar built from an inflated layout holding an EditText, a clear button, and an
 * optional left icon with a divider line. The constructor runs initUI first, so every child view
 * exists before the styled attributes are applied to them. The clear button's visibility is set in
 * two places: the focus listener and BarTextWatcher on each text change. Both check
 * isEnableClearBtn. Each text change is passed to the external OnTextChangeListener, then through
 * onFliterInput, and the text is replaced when the filtered result differs. Editor actions from
 * the EditText reach the bar first and are forwarded to a listener set on the bar.
 */
package com.cydelix.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.cydelix.library.R;

/**
 * CustomInputBar.java
 * Summary: 带<X>清除按钮的自定义输入框 
 */
public class CustomInputBar extends LinearLayout implements OnEditorActionListener {

	public static int BAR_HEIGHT = 50;	//输入框默认高度
	public static int ICON_HEIGHT = 30;	//输入框图标高度
	public static int LINE_WIDTH = 1;	//分隔线线宽
	public static int COLOR_LINE = 0xFFD1D1D1;	//分隔线颜色
	/**
	 * Public, and also returned by getEditText, so callers can reach the EditText directly.
	 */
	public EditText edtInput;	//输入框
	private LinearLayout mCustomInputLayout;	//输入框可拉伸布局
	private ImageView mLeftDrawable;	//左边的图标
	private View mLeftLine;	//左边的图标分隔线
	/**
	 * Read by both the focus listener and the text watcher; while false, the clear button stays
	 * GONE in both paths.
	 */
	boolean isEnableClearBtn = true;	//是否设置清除按钮
	ImageButton btnClear;	//清除按钮
	private LayoutInflater mInflater;
	
	/**
	 * 输入框添加监听事件
	 * OnTextChangeListener: 字符改变监听事件
	 */
	OnTextChangeListener mOnTextChangeListener = null;
	
	/**
	 * 外部设置的输入框Action监听
	 */
	private OnEditorActionListener mOnEdtActionListener = null;
	
	public CustomInputBar(Context context) {
		this(context, null);
	}
	
	/**
	 * 构造自定义输入框
	 * @param context
	 * @param attrs：自定义属性
	 */
	public CustomInputBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The inflater must be set before initUI, because initUI inflates through it.
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Must run before the attribute block, which writes into edtInput, mLeftDrawable and
		// mLeftLine found here.
		initUI(context);
		
		//通过自定义属性
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomInputBar);
		//绑定Attrs到EditText中
		Drawable inputDrawable = ta.getDrawable(R.styleable.CustomInputBar_input_drawable_left);
		int strokeColor = ta.getColor(R.styleable.CustomInputBar_input_stroke_color, 0);
		Drawable background = ta.getDrawable(R.styleable.CustomInputBar_android_background);
		String hint = ta.getString(R.styleable.CustomInputBar_input_hint);
		// Without the attribute, the input type falls back to plain text.
		int inputType = ta.getInt(R.styleable.CustomInputBar_input_type, EditorInfo.TYPE_CLASS_TEXT);
		int cornerRadius = ta.getInt(R.styleable.CustomInputBar_input_corner_radius, 0);
		// When android:background is not given, getDrawable returns null and the bar is left
		// without a background.
		setBackground(background);
		// The icon and its divider are only made visible when a left drawable attribute is
		// present; otherwise they keep the state set in the layout.
		if(inputDrawable != null) {
			mLeftDrawable.setImageDrawable(inputDrawable);
			mLeftDrawable.setVisibility(View.VISIBLE);
			mLeftLine.setVisibility(View.VISIBLE);
		}
		edtInput.setHint(hint);
		edtInput.setInputType(inputType);
		// Recycled only after the last attribute read.
		ta.recycle();
	}
	
	/**
	 * 初始化自定义输入框布局
	 * @param context
	 */
	public void initUI(Context context) {
		// attachToRoot is true, so the inflated children become children of this bar and
		// findViewById below can find them.
		mInflater.inflate(R.layout.view_custom_clear_edittext, this, true);
		edtInput = (EditText) findViewById(R.id.custom_input);
		//设置EditText焦点改变的监听事件，焦点改变时，显示清除按钮，但有字符输入的时候
		edtInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The focus listener is registered before btnClear is assigned further down, so a
				// focus change at that point would see it null.
				if(btnClear != null){
					if(hasFocus && isEnableClearBtn){
						// The button shows only when the field is focused, clearing is enabled and
						// the text is non-empty; losing focus always hides it.
						if(edtInput.getText().toString().length() > 0)
							btnClear.setVisibility(View.VISIBLE);
						else
							btnClear.setVisibility(View.GONE);
					}else{
						btnClear.setVisibility(View.GONE);
					}
				}
			}
		});
		btnClear = (ImageButton) findViewById(R.id.custom_btn_clear);
		// Hidden at start; the watcher shows it once text is entered.
		btnClear.setVisibility(View.GONE);
		btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing goes through the text watcher, which sees length 0 and hides the button
				// again.
				edtInput.setText("");
			}
		});
		
		//设置EditText字符变化的监听事件
		edtInput.addTextChangedListener(new BarTextWatcher(this));
		// The default action is Done; setImeOptions can replace it later.
		edtInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		//绑定OnEdtActionListener监听
		edtInput.setOnEditorActionListener(this);
		mLeftDrawable = (ImageView) findViewById(R.id.custom_input_left_drawable);
		mLeftLine = findViewById(R.id.id_left_line);
		mCustomInputLayout = (LinearLayout) findViewById(R.id.custom_input_layout);
	}
	
	/**
	 * 设置输入框背景
	 * @param resid：资源文件属性
	 */
	public void setInputBackground(int resid) {
		mCustomInputLayout.setBackgroundResource(resid);
	}
	
	/**
	 * 设置输入框的提示文本
	 * @param hintStr
	 */
	public void setInputHint(String hintStr) {
		edtInput.setHint(hintStr);
	}
	
	/**
	 * 设置输入类型
	 * @param inputType：输入类型资源文件
	 */
	public void setInputType(int inputType) {
		edtInput.setInputType(inputType);
	}
	
	/**
	 * 设置输入框软键盘的action选项
	 * @param imeOptions
	 */
	public void setImeOptions(int imeOptions) {
		edtInput.setImeOptions(imeOptions);
	}
	
	/**
	 * 设置输入框的文本
	 * @param txtVal
	 */
	public void setText(String txtVal) {
		edtInput.setText(txtVal);
		// After replacing the text, the cursor is moved to the end; for "abc" the selection
		// becomes 3.
		Editable etable = edtInput.getText();
	    if (etable instanceof Spannable) {
	        Spannable spanText = (Spannable)etable;
	        Selection.setSelection(spanText, spanText.length());
	    }
	}
	
	/**
	 * 设置输入框文本大小，单位为sp
	 * @param textSize
	 */
	public void setInputTextSize(int textSize) {
		// The value is taken as sp, so it scales with the user's font setting.
		edtInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
	}
	
	/**
	 * 设置输入框文本颜色
	 * @param color
	 */
	public void setInputTextColor(int color) {
		edtInput.setTextColor(color);
	}
	
	/**
	 * 设置输入框左边文本图标
	 * width和height为什么设置-2?
	 * 我们的控件所占的大小是和它所包含的内容有关，这样可以在不知道长，宽的情况下，xml布局控件，
	 * 这样就比较方便，参数值一般就填写-1（代表填充父控件）或者-2（代表包裹住内容）
	 * @param drawable
	 */
	public void setInputDrawableLeft(int drawable) {
		// Only the image is changed here; visibility is not touched.
		Drawable leftDrawable = getResources().getDrawable(drawable);
		mLeftDrawable.setImageDrawable(leftDrawable);
		//gravity字面意思是地心引力
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		mLeftDrawable.setLayoutParams(params);
		// These paddings are raw pixels, 20 on each side of the icon, and the EditText's own
		// padding is cleared to zero.
		mLeftDrawable.setPadding(20, 0, 20, 0);
		edtInput.setPadding(0, 0, 0, 0);
	}
	
	/**
	 * 设置输入框高度
 	 * weight：权重（重量），在线性布局中使用，权重是用来让控件去填充父控件剩下的部分
	 * @param dpValue
	 */
	public void setInputHeight(int dpValue) {
		// Width 0 with weight 1 lets the EditText take the remaining horizontal space; the height
		// is converted from dp, e.g. 40 dp at density 2.0 gives 80 px.
		LinearLayout.LayoutParams params = new LayoutParams(0, (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics()));
		params.weight = 1;
		params.gravity = Gravity.CENTER_VERTICAL;
		edtInput.setLayoutParams(params);
	}
	
	/**
	 * 设置输入框错误提示
	 * @param error
	 */
	public void setError(String error) {
		edtInput.setError(error);
	}
	
	/**
	 * 获取输入框
	 * @return
	 */
	public EditText getEditText() {
		return edtInput;
	}
	
	/**
	 * 获取输入框文本
	 * @return
	 */
	public String getText() {
		return edtInput.getText().toString();
	}
	
	/**
	 * 设置清除按钮属性
	 * @param val
	 */
	public void enableClearBtn(boolean val) {
		isEnableClearBtn = val;
		// Disabling hides the button at once, but enabling does not show it until the next focus
		// change or text change.
		if(!isEnableClearBtn && btnClear != null)
			btnClear.setVisibility(View.GONE);
	}
	
	/**
	 * 字符过滤
	 * @param val
	 * @return
	 */
	protected String onFliterInput(String val) {
		// Subclasses override this to return filtered text; returning the input unchanged means
		// the watcher never rewrites the field.
		return val;
	}
	
	/**
	 * 文本发生变化回调函数定义
	 */
	public static interface OnTextChangeListener {
		/**
		 * The watcher ignores the returned boolean.
		 */
		public boolean onTextChange(CustomInputBar customInputBar, CharSequence s);
	}
	
	/**
	 * 
	 * 设置文本变化的监听事件
	 * @param listener
	 */
	public void setOnTextChangeListener(OnTextChangeListener listener) {
		mOnTextChangeListener = listener;
	}
	
	/**
	 * 设置输入框Action的监听事件
	 * @param listener
	 */
	public void setOnEditorActionListener(OnEditorActionListener listener) {
		mOnEdtActionListener = listener;
	}
	
	/**
	 * 输入框Action监听，转发给外部设置的监听器
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returns false when no external listener is set, so the EditText's default action
		// handling still runs.
		return mOnEdtActionListener != null ? mOnEdtActionListener.onEditorAction(v, actionId, event) : false;
	}
	
	/**
	 * BarTextWatcher：文本发生改变的回调函数
	 */
	private static class BarTextWatcher implements TextWatcher {
		final CustomInputBar bar;
		BarTextWatcher(CustomInputBar bar) {
			this.bar = bar;
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The listener is called before filtering, so it receives the unfiltered text.
			if(bar.mOnTextChangeListener != null) {
				bar.mOnTextChangeListener.onTextChange(bar, s);
			}
			//设置清除按钮
			if(bar.isEnableClearBtn && bar.btnClear != null) {
				if(s == null || s.length() == 0) {
					bar.btnClear.setVisibility(View.GONE);
				} else {
					bar.btnClear.setVisibility(View.VISIBLE);
				}
			}
			// Read back from the EditText rather than from s, so the filter sees the whole current
			// text.
			String vNew = bar.edtInput.getText().toString();
			String vOld = bar.onFliterInput(vNew);
			//过滤后的文本与原文本不同时，重新设置文本
			if(!vNew.equals(vOld)) {
				int sel = bar.edtInput.getSelectionEnd();
				bar.edtInput.setText(vOld);
				// The old cursor position is clamped into the new text; e.g. cursor 5 with a
				// filtered length of 3 gives 3, and -1 gives 0.
				bar.edtInput.setSelection(Math.max(0, Math.min(sel, vOld.length())));
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
}
