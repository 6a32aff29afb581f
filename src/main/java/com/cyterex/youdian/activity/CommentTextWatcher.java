/*
 * Keeps the submit button in step with the comment input. When the input is empty the button is
 * disabled and uses the shallow text colour; otherwise it is enabled and uses the deep colour.
 * Only afterTextChanged acts; TextWatcher requires the other two callbacks.
 */
package com.cyterex.youdian.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.cyterex.youdian.R;

class CommentTextWatcher implements TextWatcher {
    final MyBatteryDetailActivity activity;
    private final Button button;

    CommentTextWatcher(MyBatteryDetailActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length is checked without trimming, so input that is only spaces still enables the
        // button. SubmitCommentClickListener trims the text before it submits.
        if (s.toString().length() == 0){
            button.setTextColor(activity.getResources().getColor(R.color.text_shallow));
            button.setEnabled(false);
        }else {
            button.setTextColor(activity.getResources().getColor(R.color.text_deep));
            button.setEnabled(true);
        }
    }
}
