/*
 * Handles a tap on a city row by storing the chosen city on the adapter's activity, opening region
 * selection with the province and that city as extras, and finishing the city screen so back does
 * not return to it.
 */
package com.cyterex.youdian.activity.boti;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyterex.youdian.activity.SelectRegionActivity;

class CityItemClickListener implements AdapterView.OnItemClickListener{

    final SelectCityActivity.CityAdapter owner;

    CityItemClickListener( SelectCityActivity.CityAdapter owner )
    { this.owner = owner; }

    @Override
    public void onItemClick(AdapterView<?> adapterView, final View view, final int position, final long id)
    {
        // position indexes the activity's cities list directly, so that list must hold the rows in
        // the same order as the adapter shows them.
        owner.activity.selectedCity = owner.activity.cities.get(position);

        Intent intentToRegion = new Intent(owner.activity, SelectRegionActivity.class);
        intentToRegion.putExtra("ITENTN_PROVINCE",owner.activity.province);
        intentToRegion.putExtra("INTENT_CITY",owner.activity.selectedCity);

        owner.activity.startActivity(intentToRegion);

        owner.activity.finish();
    }
}
