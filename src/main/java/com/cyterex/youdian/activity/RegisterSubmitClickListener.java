/*
 * Reads the phone field into RegisterActivity.phone and then calls onNextClicked.
 */
package com.cyterex.youdian.activity;

import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // strip every whitespace character from the entered phone number
        this.activity.phone = this.activity.etPhone.getText().toString().trim().replaceAll("\\s*", "");
        // The normalized number stays in activity.phone, which RegisterCodeResponseListener later
        // passes on as the register_phone extra.
        this.activity.onNextClicked();
    }
}
