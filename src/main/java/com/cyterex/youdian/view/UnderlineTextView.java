/*
 * Draws one line of bold text centred in the view, with a horizontal line along the bottom edge.
 * The constructor reads the styled attributes, falls back to field defaults and a 16sp size, and
 * measures the text bounds once. onMeasure sizes the view from those bounds plus padding,
 * underline distance and stroke, and stores the result. onDraw uses the stored size to place the
 * line.
 */
package com.cyterex.youdian.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.cyterex.youdian.R;

public class UnderlineTextView extends View{

	/**
	 * An empty default means a layout without the Text attribute draws nothing and measures to
	 * just its padding plus underline.
	 */
	private String text = "";
	private int textColor = Color.BLACK;
	private int textSize;
	private int underlineOffset = 20; //下划线偏移量
	private int lineColor = Color.BLACK;
	private float lineWidth = 2;
	private Paint paint;
	private Rect textBounds;
	private int measuredWidth, measuredHeight;
	
	public UnderlineTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UnderlineTextView(Context context) {
		this(context, null);
	}
	
	public UnderlineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// The TypedArray must be recycled, which happens after the loop.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.UnderlineTextView, defStyle, 0);
		//默认设置为16sp, TypeValue也可以把sp转化为px
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
				getResources().getDisplayMetrics());
		// Only attributes actually set are visited, so any attribute left unset keeps its field
		// default.
		int n = a.getIndexCount();
		for(int i = 0; i < n; i++){
			int attr = a.getIndex(i);
			switch(attr){
			case R.styleable.UnderlineTextView_Text:
				text = a.getString(attr);
				break;
			case R.styleable.UnderlineTextView_TextColor:
				textColor = a.getColor(attr, Color.BLACK);//默认黑色
				break;
			case R.styleable.UnderlineTextView_TextSize:
				// This converts whatever unit the layout gives into pixels. The 16sp value
				// computed above is the fallback.
				textSize = a.getDimensionPixelSize(attr, textSize);
				break;
			case R.styleable.UnderlineTextView_UnderlineColor:
				lineColor = a.getColor(attr, Color.BLACK);//默认黑色
				break;
			case R.styleable.UnderlineTextView_UnderlineStroke:
				// The stroke is read as a plain float, not a dimension, so it is in pixels.
				lineWidth = a.getFloat(attr, 2);
				break;
			case R.styleable.UnderlineTextView_UnderlineDistance:
				// The underline distance is a plain int in pixels and is only used to add height
				// during measuring.
				underlineOffset = a.getInt(attr, 20);
				break;
			default:
				break;
			}
		}
		a.recycle();
		
		//获得绘制文本的宽和高
		paint = new Paint();
		paint.setTextSize(textSize);
		textBounds = new Rect();
		// Bounds are computed once, with the default typeface and this text size. Nothing updates
		// them later.
		paint.getTextBounds(text, 0, text.length(), textBounds);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthVal = MeasureSpec.getSize(widthMeasureSpec);
		if(widthMode == MeasureSpec.EXACTLY){
			measuredWidth = widthVal;
		}else{
			// Example: padding 10 each side and a text width of 100 give 120. Under AT_MOST 80 the
			// result is 80. Under UNSPECIFIED it stays 120.
			int desired = getPaddingLeft()+getPaddingRight()+
					textBounds.width();
			measuredWidth = desired;
			if(widthMode == MeasureSpec.AT_MOST){
				measuredWidth = Math.min(desired, widthVal);
			}
		}
		
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightVal = MeasureSpec.getSize(heightMeasureSpec);
		if(heightMode == MeasureSpec.EXACTLY){
			measuredHeight = heightVal;
		}else{
			// Example: no padding, text height 40, distance 20 and stroke 2 give 62. The float sum
			// is truncated to int.
			int desired = (int)(getPaddingTop()+getPaddingBottom()
					+textBounds.height()+underlineOffset+lineWidth);
			measuredHeight = desired;
			if(heightMode == MeasureSpec.AT_MOST){
				measuredHeight = Math.min(desired, heightVal);
			}
		}
		setMeasuredDimension(measuredWidth, measuredHeight);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		//绘制文本
		paint.setColor(textColor);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setAntiAlias(true);
		// The y value is the baseline, at the vertical centre plus half the text height. For
		// example, height 62 and text height 40 give 51.
		canvas.drawText(text, getWidth()/2 - textBounds.width()/2 - 3,//向左偏移3px
				getHeight()/2 + textBounds.height()/2, paint);
		//绘制下划线
		paint.setStrokeWidth(lineWidth);
		paint.setColor(lineColor);
		// The line uses the stored measured size rather than getWidth/getHeight. It sits at the
		// bottom edge, and since a stroke is centred on its path, only the upper half of it falls
		// inside the view.
		canvas.drawLine(0, measuredHeight, measuredWidth, measuredHeight, paint);
	}
}
