package com.cyterex.youdian.activity;

import android.view.View;
import android.widget.AdapterView;

import de.greenrobot.event.EventBus;
import app.model.RegionSelection;

class RegionItemClickListener implements AdapterView.OnItemClickListener {
    final SelectRegionActivity.LoadRegionsTask listener;

    RegionItemClickListener(SelectRegionActivity.LoadRegionsTask listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.listener.selectRegionActivity.region = this.listener.selectRegionActivity.regions.get(position);
        EventBus.getDefault().post(new RegionSelection(this.listener.selectRegionActivity.province, this.listener.selectRegionActivity.city, this.listener.selectRegionActivity.region, this.listener.selectRegionActivity.regions));
        this.listener.selectRegionActivity.finish();
    }
}
