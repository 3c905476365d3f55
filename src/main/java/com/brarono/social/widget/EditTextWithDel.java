/*
 * EditText that shows a clear icon in its right compound drawable slot while it is focused,
 * enabled and holds text. Releasing a touch inside the rightmost 80 pixels while the icon is shown
 * empties the field. Each of the three constructors runs init, which loads the icon and attaches
 * text and focus listeners. Those listeners call updateClearIcon to keep the icon in step with the
 * field's content and focus.
 */
package com.brarono.social.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brarono.social.R;

@SuppressLint("AppCompatCustomView")
public class EditTextWithDel extends EditText {
	private final static String TAG = "EditTextWithDel";

	private Context context;

	public EditTextWithDel(Context context) {
		super(context);

		this.context = context;
		init();
	}

	public EditTextWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		init();
	}

	public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
		init();
	}

	/**
	 * The icon must be loaded before updateClearIcon first runs, or the right slot would be set to
	 * null even when there is text.
	 */
	private void init() {
		// 加载清除图标
		clearDrawable =
				context.getResources().getDrawable(
						R.drawable.ic_clear);

		// 设置EditText文字变化的监听
		this.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, so the icon appears on the first typed character and
				// disappears when the text is cleared.
				updateClearIcon();
			}
		});

		this.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					updateClearIcon();
				} else {
					// Losing focus removes only the right drawable and keeps the left, top and
					// bottom ones.
					setCompoundDrawablesWithIntrinsicBounds(
							getCompoundDrawables()[0],
							getCompoundDrawables()[1], null,
							getCompoundDrawables()[3]);
				}
			}
		});
		// 初始化清除图标的状态
		updateClearIcon();
	}

	/**
	 * 更新清除图标的显示状态
	 *
	 */
	private void updateClearIcon() {
		// 当输入框长度大于0时显示clearDrawable
		if (length() < 1) {
			// Empty text hides the icon. When the field is disabled but holds text, neither branch
			// runs and the current drawables stay as they are.
			this.setCompoundDrawablesWithIntrinsicBounds(
					getCompoundDrawables()[0], getCompoundDrawables()[1], null,
					getCompoundDrawables()[3]);
		} else if (isEnabled()) {
			this.setCompoundDrawablesWithIntrinsicBounds(
					getCompoundDrawables()[0], getCompoundDrawables()[1],
					clearDrawable, getCompoundDrawables()[3]);
		}
	}

	/** Holds the clear icon */
	private Drawable clearDrawable;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (clearDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
			// Raw coordinates are in screen space, which matches getGlobalVisibleRect, so the two
			// can be compared directly.
			int eventX = (int) event.getRawX();
			int eventY = (int) event.getRawY();
			Rect rect = new Rect();
			this.getGlobalVisibleRect(rect);
			// Limits the hit area to an 80 px strip at the right edge; a view whose right edge is
			// at 1000 accepts taps from x 920 to 1000.
			rect.left = rect.right - 80;
			if (rect.contains(eventX, eventY)) {
				// Clearing only happens while the right drawable is shown, so taps on the strip
				// while the icon is hidden are handled as normal touches.
				if (getCompoundDrawables() != null
						&& getCompoundDrawables()[2] != null) {
					this.setText("");
				}
			}
		}

		// The event is always passed on, so cursor placement and focus handling still happen after
		// a clear.
		return super.onTouchEvent(event);
	}

}
