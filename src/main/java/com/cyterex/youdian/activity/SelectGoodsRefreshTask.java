/*
 * Runnable that calls requestGoodsList on the activity, so a goods-list fetch can be posted or
 * scheduled.
 */
package com.cyterex.youdian.activity;

class SelectGoodsRefreshTask implements Runnable {
    final SelectGoodsActivity selectGoodsActivity;

    SelectGoodsRefreshTask(SelectGoodsActivity selectGoodsActivity) {
        this.selectGoodsActivity = selectGoodsActivity;
    }

    @Override
    public void run() {
        this.selectGoodsActivity.requestGoodsList();
    }
}
