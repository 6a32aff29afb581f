/*
 * When a province row is tapped, it opens SelectCityActivity with that province under the
 * "ITENTN_PROVINCE" extra, then finishes the province screen.
 */
package com.cyterex.youdian.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyterex.youdian.activity.boti.SelectCityActivity;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final SelectProvinceActivity.LoadProvincesTask task;

    ProvinceItemClickListener(SelectProvinceActivity.LoadProvincesTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.task.selectProvinceActivity, SelectCityActivity.class);
        // The tapped position indexes the activity's provinces list directly, so that list must
        // follow the same row order as the adapter.
        intent.putExtra("ITENTN_PROVINCE", this.task.selectProvinceActivity.provinces.get(position));
        this.task.selectProvinceActivity.startActivity(intent);
        this.task.selectProvinceActivity.finish();
    }
}
