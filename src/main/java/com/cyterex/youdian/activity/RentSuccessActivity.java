/*
 * Shows a fixed screen confirming that the rental succeeded.
 */
package com.cyterex.youdian.activity;

import android.os.Bundle;

import com.cyterex.youdian.R;

public class RentSuccessActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_success);
        setBackTitle("租借成功");
    }

}
