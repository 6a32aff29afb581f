/*
 * Click handler that dismisses the activity's stateDialog, the dialog that shows the order-state
 * image after an order reply.
 */
package com.cyterex.youdian.activity;

import android.view.View;

class SelectGoodsDialogCloseListener implements View.OnClickListener {
    final SelectGoodsActivity selectGoodsActivity;

    SelectGoodsDialogCloseListener(SelectGoodsActivity selectGoodsActivity) {
        this.selectGoodsActivity = selectGoodsActivity;
    }

    @Override
    public void onClick(View view) {
        this.selectGoodsActivity.stateDialog.dismiss();
    }
}
