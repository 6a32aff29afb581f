/*
 * Dims the whole view with a semi-transparent black and leaves a clear square window outlined by a
 * one-pixel white border. The square's side is height/2; it is centred horizontally and spans
 * vertically from height/4 to height*3/4.
 */
package com.cyterex.youdian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.cyterex.youdian.R;

public class ClipView extends View{
	
	Paint paint = new Paint();
	Path path = new Path();
	public ClipView(Context context) {
		super(context);
	}

	public ClipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		paint.reset();
		paint.setAntiAlias(true);
		paint.setColor(0xAA000000);//semi-transparent background
		// Four opaque bands surround the window: top, left, right and bottom. For example, with
		// width 1080 and height 1600 the window is x 140..940 and y 400..1200.
		canvas.drawRect(0, 0, width, height/4, paint);
		canvas.drawRect(0, height/4, (width-height/2)/2, height*3/4, paint);
		canvas.drawRect((width+height/2)/2, height/4, width, height*3/4, paint);
		canvas.drawRect(0, height*3/4, width, height, paint);
		paint.setColor(getResources().getColor(R.color.white));
		//draw the edge line
		canvas.drawRect((width-height/2)/2 - 1, height/4 -1, (width+height/2)/2+1, height/4, paint);
		// Each border strip lies one pixel outside the window, so the window itself stays undimmed
		// and uncovered.
		canvas.drawRect((width-height/2)/2 - 1, height/4, (width-height/2)/2, height*3/4, paint);
		canvas.drawRect((width+height/2)/2, height/4, (width+height/2)/2 + 1, height*3/4, paint);
		canvas.drawRect((width-height/2)/2 - 1, height*3/4,(width+height/2)/2 + 1, height*3/4 +1, paint);
	}

}
