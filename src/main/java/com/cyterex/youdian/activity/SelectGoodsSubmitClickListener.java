/*
 * Click handler that calls submitOrder on the activity; the view is not used, and any checks are
 * left to submitOrder.
 */
package com.cyterex.youdian.activity;

import android.view.View;

class SelectGoodsSubmitClickListener implements View.OnClickListener {
    final SelectGoodsActivity selectGoodsActivity;

    SelectGoodsSubmitClickListener(SelectGoodsActivity selectGoodsActivity) {
        this.selectGoodsActivity = selectGoodsActivity;
    }

    @Override
    public void onClick(View view) {
        this.selectGoodsActivity.submitOrder();
    }
}
