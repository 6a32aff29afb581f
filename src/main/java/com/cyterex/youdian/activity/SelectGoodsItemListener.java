/*
 * Handles a tap on a goods item: it marks the item selected, clears the selection on every other
 * item, refreshes the adapter and opens the confirm popup.
 */
package com.cyterex.youdian.activity;

import com.cyterex.youdian.bean.GoodsBean;

import app.adapter2.GoodsAdapter;

class SelectGoodsItemListener implements GoodsAdapter.OnGoodsClickListener {
    final SelectGoodsActivity selectGoodsActivity;

    SelectGoodsItemListener(SelectGoodsActivity selectGoodsActivity) {
        this.selectGoodsActivity = selectGoodsActivity;
    }

    @Override
    public void onGoodsClick(GoodsBean goodBean, int position) {
        // currentGoods changes only when the tapped item was not already selected. In every case
        // all other indexes are deselected, so at most one item stays selected, and the popup
        // opens again each time.
        if (!goodBean.isSelect()) {
            goodBean.setSelect(true);
            this.selectGoodsActivity.currentGoods = goodBean;
        }
        for (int index = 0; index < this.selectGoodsActivity.allGoods.size(); index++) {
            if (index != position) {
                this.selectGoodsActivity.allGoods.get(index).setSelect(false);
            }
        }
        this.selectGoodsActivity.goodsAdapter.notifyDataSetChanged();
        this.selectGoodsActivity.showConfirmPopup();
    }
}
