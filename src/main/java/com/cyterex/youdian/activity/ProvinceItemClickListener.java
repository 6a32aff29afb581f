package com.cyterex.youdian.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyterex.youdian.activity.boti.SelectCityActivity;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final SelectProvinceActivity.LoadProvincesTask listener;

    ProvinceItemClickListener(SelectProvinceActivity.LoadProvincesTask listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.listener.selectProvinceActivity, SelectCityActivity.class);
        intent.putExtra("ITENTN_PROVINCE", this.listener.selectProvinceActivity.provinces.get(position));
        this.listener.selectProvinceActivity.startActivity(intent);
        this.listener.selectProvinceActivity.finish();
    }
}
