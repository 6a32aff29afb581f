/*
 * Carries the generic type List<GoodsBean> so Gson builds typed elements instead of plain maps;
 * the listener field is only stored.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.GoodsBean;

import java.util.List;

class GoodsListTypeToken extends TypeToken<List<GoodsBean>> {
    final GoodsListResponseListener listener;

    GoodsListTypeToken(GoodsListResponseListener listener) {
        this.listener = listener;
    }
}
