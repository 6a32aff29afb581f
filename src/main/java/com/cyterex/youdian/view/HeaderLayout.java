/*
 * Builds a header bar from the common_header layout, which has a left container, a right container
 * and a subtitle text. setStyle empties both containers and inflates an image button, a text item
 * or neither into each one. The setTitleAnd… methods then set the title, fill in the inflated
 * control and store a callback. The configuring setters skip the control while its field is still
 * null, so setStyle must first be called with a style that adds it. Click handlers read the
 * callback fields at click time, so a callback may be set before or after the style.
 */
package com.cyterex.youdian.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.DensityUtils;

import com.cyterex.youdian.R;

@SuppressLint("InflateParams")
public class HeaderLayout extends LinearLayout {

	/**
	 * Each constant picks which controls setStyle adds after clearing: none, left image, right
	 * image, both images, or left text.
	 */
	public enum HeaderStyle {
		DEFAULT_TITLE, TITLE_LEFT_IMAGEBUTTON, TITLE_RIGHT_IMAGEBUTTON, TITLE_DOUBLE_IMAGEBUTTON, TITLE_LEFT_TEXTVIEW
	}

	private LayoutInflater inflater;
	private View headerView;
	private LinearLayout leftContainer, rightContainer;
	private TextView subtitleView;

	public HeaderLayout(Context context) {
		super(context);
		inflateHeader(context);
	}

	public HeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateHeader(context);
	}

	/**
	 * Both constructors call this. Calling it again adds a second header view and rebinds the
	 * container fields to that one.
	 */
	public void inflateHeader(Context context) {
		inflater = LayoutInflater.from(context);
		// With a null root, the layout_* attributes on the inflated root are ignored, and addView
		// gives it default wrap-content params.
		headerView = inflater.inflate(R.layout.common_header, null);
		addView(headerView);

		findViews();
	}

	public void findViews() {
		leftContainer = (LinearLayout) findChildView(R.id.header_layout_leftview_container);
		rightContainer = (LinearLayout) findChildView(R.id.header_layout_rightview_container);
		subtitleView = (TextView) findChildView(R.id.header_htv_subtitle);
	}

	/**
	 * Searches only inside the inflated header view, not the whole LinearLayout.
	 */
	public View findChildView(int id) {
		return headerView.findViewById(id);
	}

	public void setStyle(HeaderStyle style) {

		// Every case clears first, so calling setStyle repeatedly replaces controls rather than
		// piling them up.
		switch (style) {
		case DEFAULT_TITLE:
			clearButtons();
			break;
		case TITLE_LEFT_IMAGEBUTTON:
			clearButtons();
			addLeftImageButton();
			break;
		case TITLE_RIGHT_IMAGEBUTTON:
			clearButtons();
			addRightImageButton();
			break;
		case TITLE_DOUBLE_IMAGEBUTTON:
			clearButtons();
			addLeftImageButton();
			addRightImageButton();
			break;
		case TITLE_LEFT_TEXTVIEW:
			clearButtons();
			addLeftTextView();
			break;
		}

	}

	private void clearButtons() {
		leftContainer.removeAllViews();
		rightContainer.removeAllViews();
	}

	/**
	 * These fields point at the most recently inflated left controls. clearButtons removes the
	 * views but does not reset these fields.
	 */
	private LinearLayout leftImageButtonLayout;
	private ImageButton leftImageButton;
	private LinearLayout leftTextLayout;
	private TextView leftTextView;
	
	private void addLeftImageButton() {
		View view = inflater.inflate(R.layout.common_header_button, null);
		leftContainer.addView(view);
		leftImageButtonLayout = (LinearLayout) view
				.findViewById(R.id.header_layout_imagebuttonlayout);
		leftImageButton = (ImageButton) view
				.findViewById(R.id.header_ib_imagebutton);
		// The listener holds this header and reads leftImageButtonListener on each click.
		leftImageButtonLayout.setOnClickListener(new LeftImageClickListener(this));
	}
	
	private void addLeftTextView(){
		View view = inflater.inflate(R.layout.common_header_txt, null);
		leftContainer.addView(view);
		leftTextLayout = (LinearLayout) view
				.findViewById(R.id.header_layout_textviewlayout);
		leftTextView = (TextView) view
				.findViewById(R.id.header_tv_textview);
		leftTextLayout.setOnClickListener(new LeftTextClickListener(this));
	}

	private LinearLayout rightImageButtonLayout;
	private Button rightImageButton;

	private void addRightImageButton() {
		// The right layout reuses the left button's view ids. Lookups run on this inflated view
		// only, so the ids do not clash.
		View view = inflater.inflate(R.layout.common_header_rightbutton, null);
		rightContainer.addView(view);
		rightImageButtonLayout = (LinearLayout) view
				.findViewById(R.id.header_layout_imagebuttonlayout);
		rightImageButton = (Button) view
				.findViewById(R.id.header_ib_imagebutton);
		rightImageButtonLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (rightImageButtonListener != null) {
					rightImageButtonListener.onClick();
				}
			}
		});
	}

	/**
	 * Returns the field either way: null until a style that adds the right button has been
	 * applied.
	 */
	public Button getRightImageButton() {
		if (rightImageButton != null) {
			return rightImageButton;
		}
		return null;
	}

	// Title
	public void setDefaultTitle(CharSequence title) {
		// A null title hides the subtitle. A later non-null title sets the text but does not make
		// it visible again.
		if (title != null) {
			subtitleView.setText(title);
		} else {
			subtitleView.setVisibility(View.GONE);
		}
	}

	// Title + Right Image with text
	public void setTitleAndRightImageText(CharSequence title,
			int drawableResId, String text, OnRightImageButtonClickListener listener) {
		// set title
		setDefaultTitle(title);

		// The right container is made visible again because the left-side setters make it
		// INVISIBLE.
		rightContainer.setVisibility(View.VISIBLE);

		// set right image
		if (rightImageButton != null && drawableResId > 0) {
			// Only a positive drawable id is applied. The button is sized to 45×40 dp. Otherwise
			// the previous callback stays registered.
			rightImageButton.setWidth(DensityUtils.dpToPx(45));
			rightImageButton.setHeight(DensityUtils.dpToPx(40));
			rightImageButton.setBackgroundResource(drawableResId);
			rightImageButton.setText(text);
			setOnRightImageButtonClickListener(listener);
		}
	}

	// Title + Right Image
	public void setTitleAndRightImage(CharSequence title, int drawableResId,
			OnRightImageButtonClickListener listener) {
		// set title
		setDefaultTitle(title);

		rightContainer.setVisibility(View.VISIBLE);

		// set right image
		if (rightImageButton != null && drawableResId > 0) {
			rightImageButton.setWidth(DensityUtils.dpToPx(45));
			rightImageButton.setHeight(DensityUtils.dpToPx(40));
			// A transparent text colour hides any button label, so only the background drawable
			// shows.
			rightImageButton.setTextColor(getResources().getColor(R.color.transparent));
			rightImageButton.setBackgroundResource(drawableResId);
			setOnRightImageButtonClickListener(listener);
		}
	}

	// Title + Left Image
	public void setTitleAndLeftImage(CharSequence title, int drawableResId,
			OnLeftImageButtonClickListener listener) {
		// set title
		setDefaultTitle(title);

		// set left image
		if (leftImageButton != null && drawableResId != 0) {
			// This check accepts any non-zero drawable id, unlike the right-side setters, which
			// require a positive one.
			leftImageButton.setImageResource(drawableResId);
			setOnLeftImageButtonClickListener(listener);
		}

		// INVISIBLE, unlike GONE, keeps the right container occupying its layout space.
		rightContainer.setVisibility(View.INVISIBLE);
	}
	
	// Title + Left Text
	public void setTitleAndLeftText(CharSequence title, String text,
			OnLeftTextViewClickListener listener) {
		// set title
		setDefaultTitle(title);

		// set left text
		if (leftTextView != null && !text.equals("")) {
			// text must not be null, because equals is called on it. An empty string leaves both
			// the label and the callback unchanged.
			leftTextView.setText(text);
			setOnLeftTextViewClickListener(listener);
		}

		rightContainer.setVisibility(View.INVISIBLE);
	}

	/**
	 * These fields are package-private so that LeftImageClickListener and LeftTextClickListener
	 * can read them at click time.
	 */
	OnRightImageButtonClickListener rightImageButtonListener;
	OnLeftImageButtonClickListener leftImageButtonListener;
	OnLeftTextViewClickListener leftTextListener;

	public static interface OnRightImageButtonClickListener {
		public void onClick();
	}

	public interface OnLeftImageButtonClickListener {
		public void onClick();
	}

	public interface OnLeftTextViewClickListener {
		public void onClick();
	}

	public void setOnRightImageButtonClickListener(
			OnRightImageButtonClickListener listener) {
		this.rightImageButtonListener = listener;
	}

	public void setOnLeftImageButtonClickListener(
			OnLeftImageButtonClickListener listener) {
		this.leftImageButtonListener = listener;
	}
	
	public void setOnLeftTextViewClickListener(
			OnLeftTextViewClickListener listener) {
		this.leftTextListener = listener;
	}
}
