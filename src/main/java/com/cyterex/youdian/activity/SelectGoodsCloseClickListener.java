/*
 * Click handler that dismisses the activity's confirmPopup. It leaves currentGoods and the goods
 * selection unchanged.
 */
package com.cyterex.youdian.activity;

import android.view.View;

class SelectGoodsCloseClickListener implements View.OnClickListener {
    final SelectGoodsActivity selectGoodsActivity;

    SelectGoodsCloseClickListener(SelectGoodsActivity selectGoodsActivity) {
        this.selectGoodsActivity = selectGoodsActivity;
    }

    @Override
    public void onClick(View view) {
        this.selectGoodsActivity.confirmPopup.dismiss();
    }
}
