/*
 * Handles a tap on a region row. It stores the chosen region on the activity, posts a
 * RegionSelection on the default EventBus, and closes the screen.
 */
package com.cyterex.youdian.activity;

import android.view.View;
import android.widget.AdapterView;

import de.greenrobot.event.EventBus;
import app.model.RegionSelection;

class RegionItemClickListener implements AdapterView.OnItemClickListener {
    final SelectRegionActivity.LoadRegionsTask task;

    RegionItemClickListener(SelectRegionActivity.LoadRegionsTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The region is assigned before the post, so the event and the activity's field hold the
        // same value. The event carries the province, the city, the region and the full regions
        // list.
        this.task.selectRegionActivity.region = this.task.selectRegionActivity.regions.get(position);
        EventBus.getDefault().post(new RegionSelection(this.task.selectRegionActivity.province, this.task.selectRegionActivity.city, this.task.selectRegionActivity.region, this.task.selectRegionActivity.regions));
        this.task.selectRegionActivity.finish();
    }
}
