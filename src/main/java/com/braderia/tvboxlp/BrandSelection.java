/*
 * Lists the brands for the device type chosen earlier and opens WiFiControl when one is tapped.
 * AppState.brandIndex picks both the device word in the title and the string array of brands. The
 * tapped brand is stored in AppState.selectedBrand for the next screen. A banner is loaded at the
 * bottom through AdController.
 */
package com.braderia.tvboxlp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class BrandSelection extends AppCompatActivity {

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ad SDK setup
        StartAppSDK.init(this, AppState.appId, false);
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_choose_brand);

        // Action bar settings
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        TextView ipText = (TextView) findViewById(R.id.ipText);
        TextView titleText = (TextView) findViewById(R.id.textTitle);

        ipText.setText(String.format("%s\n[%s]", AppState.wifiName, AppState.ipAddress));

        // brandIndex must be inside the bounds of devicesArray, or this index throws.
        String selectedDev = getResources().getStringArray(R.array.devicesArray)[AppState.brandIndex];

        titleText.setText(String.format("Choose %s brand", selectedDev));

        // With brandIndex 2 this looks up the array resource Brand02. getIdentifier returns 0 when
        // no such resource exists, and getStringArray then throws.
        String devName = "Brand0" + AppState.brandIndex;
        int res = getResources().getIdentifier(devName, "array", getPackageName());
        final String[] brands = getResources().getStringArray(res);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, brands);

        ListView listBrandView = (ListView) findViewById(R.id.listBrandView);
        listBrandView.setAdapter(adapter);
        listBrandView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                // value of item that is clicked
                AppState.selectedBrand = brands[position];
                // context is assigned at the end of onCreate, before any tap can be delivered, so
                // it is set by the time this runs.
                Intent intent = new Intent(context, WiFiControl.class);
                startActivity(intent);
            }
        });

        // Final ad layout to load
        AdController adController = new AdController(this);
        LinearLayout container = (LinearLayout) findViewById(R.id.containLinear);
        adController.loadBanner(container);

        // Read by the click listener above.
        context = this;
    }
}
