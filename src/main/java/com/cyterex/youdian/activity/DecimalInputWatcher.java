/*
 * Normalises a decimal amount as the user types by rewriting the EditText inside onTextChanged.
 * The result keeps at most one decimal digit. A bare point gets a leading zero, and a leading zero
 * may be followed only by a point.
 */
package com.cyterex.youdian.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class DecimalInputWatcher implements TextWatcher {

	private final EditText editText;

	DecimalInputWatcher(final EditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Keep at most one digit after the decimal point
		if (s.toString().contains(".")) {
			// Example: "12.34" has its point at index 2 and length 5, so 5-1-2=2 digits follow the
			// point and the text is cut to "12.3".
			if (s.length() - 1 - s.toString().indexOf(".") > 1) {
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + 2);
				editText.setText(s);
				editText.setSelection(s.length());
			}
		}

		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			editText.setText(s);
			editText.setSelection(2);
		}

		// A leading zero may only be followed by the decimal point
		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			if (!s.toString().substring(1, 2).equals(".")) {
				editText.setText(s.subSequence(0, 1));
				editText.setSelection(1);
				return;
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
