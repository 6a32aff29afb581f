/*
 * Finishes SelectGoodsActivity whenever the dialog it is attached to is dismissed, however that
 * happens, so closing that dialog also leaves the screen.
 */
package com.cyterex.youdian.activity;

import android.content.DialogInterface;

class SelectGoodsDismissListener implements DialogInterface.OnDismissListener {
    final SelectGoodsActivity selectGoodsActivity;

    SelectGoodsDismissListener(SelectGoodsActivity selectGoodsActivity) {
        this.selectGoodsActivity = selectGoodsActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.selectGoodsActivity.finish();
    }
}
