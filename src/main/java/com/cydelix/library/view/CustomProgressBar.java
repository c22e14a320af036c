/*
 * A View that draws a 3-pixel horizontal bar from the left edge, whose length is the current
 * progress percentage of the view's width; setProgress stores the value and triggers a redraw.
 */
package com.cydelix.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 
 * CustomProgressBar.java
 * 自定义进度条
 */
public class CustomProgressBar extends View {
	
	private static final int HEIGHT = 3;
	/**
	 * All three gradient stops are the same color, so the bar is drawn in one solid color.
	 */
	private static final int[] colors ={Color.parseColor("#41F161"), Color.parseColor("#41F161"), Color.parseColor("#41F161")};
	
	private Paint paint;
	private int progress = 1;
	
	/*
	 * 在java代码中创建该类的对应实例。
	 */
	public CustomProgressBar(Context context) {
		this(context, null);
	}
	
	/*
	 * AttributeSet: 在xml中描述某个元素对应属性的集合。
	 */
	public CustomProgressBar(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		// The gradient spans x 0 to 100 and mirrors beyond that range.
		LinearGradient gradient = new LinearGradient(0, 0, 100, 3, colors, null, Shader.TileMode.MIRROR);
		paint = new Paint(Paint.DITHER_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(HEIGHT);
		paint.setAntiAlias(true);
		paint.setShader(gradient);
	}
	
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}
	
	/* 
	 * 按当前进度绘制进度条
	 */
	@Override 
	protected void onDraw(Canvas canvas) {
		// Multiplying before dividing keeps the integer result exact enough: width 300 at progress
		// 40 gives 300*40/100 = 120 px.
		canvas.drawRect(0, 0, getWidth() * progress/100 , HEIGHT, paint);
	}
}
