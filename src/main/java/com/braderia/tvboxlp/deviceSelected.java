/*
 * Lets the user pick one of four device types while showing whether Wi-Fi is connected. Tapping a
 * tile highlights it and records its position in selectedIndex. A broadcast receiver switches
 * between a Wi-Fi-off panel and a Wi-Fi-on panel that shows the network name and IP address. The
 * receiver is registered in onResume and unregistered in onPause. chooseDevice copies the chosen
 * index into AppState.brandIndex and hands control to the AdController. onCreate sets that
 * controller up with an intent for BrandSelection and with the next button.
 */
package com.braderia.tvboxlp;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class deviceSelected extends AppCompatActivity {

    public Drawable defaultBackground, selectedBackground;
    public TextView ipText;
    /**
     * Exactly one of these is visible after either showWifiOffLayout or showWifiInfo runs, since
     * each shows one panel and hides the other.
     */
    public ConstraintLayout wifiOnLayout, wifiOffLayout;
    private Context context;
    private GridView deviceGrid;
    /**
     * -1 until a tile is tapped, then 0 to 3.
     */
    private int selectedIndex = -1;
    private LinearLayout selectedContainer;
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so each unregister
     * matches an earlier register.
     */
    private WifiStateReceiver wifiReceiver;
    private AdController helper;

    /**
     * Resets the background of every tile the grid currently holds, through each child's
     * gridContainer.
     */
    private void clearSelection() {
        for (int i = 0; i < deviceGrid.getChildCount(); i++) {
            selectedContainer = (LinearLayout) deviceGrid.getChildAt(i)
                    .findViewById(R.id.gridContainer);
            selectedContainer.setBackground(defaultBackground);
        }
    }

    private void showWifiOffLayout() {
        wifiOffLayout.setVisibility(View.VISIBLE);
        wifiOnLayout.setVisibility(View.GONE);
    }

    /**
     * Reads the current connection from the application-level WifiManager and stores the SSID and
     * the dotted IPv4 text in AppState. It then shows the on panel. If the manager is null, the
     * values already in AppState are shown.
     */
    private void showWifiInfo() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            AppState.wifiName = wifiInfo.getSSID();
            AppState.ipAddress = Formatter.formatIpAddress(wifiInfo.getIpAddress());
        }

        wifiOnLayout.setVisibility(View.VISIBLE);
        wifiOffLayout.setVisibility(View.GONE);

        ipText.setText(String.format("%s\n[%s]",
                AppState.wifiName, AppState.ipAddress));
    }

    /**
     * With no pick it shows a notice built from the title10 string. Otherwise it stores the index
     * for later screens, then calls onNextPressed and reloadInterstitial on the helper, in that
     * order.
     */
    public void chooseDevice(View view) {
        switch (selectedIndex) {
            case -1:
                AppState
                        .buildNoticeDialog(
                                "Please " + getString(R.string.title10),
                                context)
                        .show();
                break;
            default:
                AppState.brandIndex = selectedIndex;
                helper.onNextPressed();
                helper.reloadInterstitial();
                break;
        }
    }

    /**
     * Opens the system Wi-Fi settings; when the activity resumes, the receiver refreshes the
     * panel.
     */
    public void connectWiFi(View view) {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad SDK is initialised with AppState.appId before the layout is set and the helper is
        // created.
        StartAppSDK.init(this, AppState.appId, false);
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_choose_device);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        wifiOnLayout = (ConstraintLayout) findViewById(R.id.ifWifiOn);
        wifiOffLayout = (ConstraintLayout) findViewById(R.id.ifWifiOff);
        ipText = (TextView) findViewById(R.id.ipText);
        defaultBackground = getResources().getDrawable(R.drawable.bg_icon_0);
        selectedBackground = getResources().getDrawable(R.drawable.bg_icon_1);
        // getView reads this array by position; with fewer than four entries the remaining tiles
        // are logged and left without a label.
        String names[] = getResources().getStringArray(R.array.devicesArray);

        deviceGrid = (GridView) findViewById(R.id.gridConnect);
        deviceGrid.setAdapter(new DeviceAdapter(this, names));
        deviceGrid
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View v,
                                            int position, long id) {
                        // Positions 0 to 3 run identical steps: clear all highlights, highlight
                        // the tapped tile and store its position; other positions are ignored.
                        switch (position) {
                            case 0:
                                clearSelection();
                                selectedContainer = (LinearLayout) v
                                        .findViewById(R.id.gridContainer);
                                selectedContainer
                                        .setBackground(selectedBackground);
                                selectedIndex = position;
                                break;
                            case 1:
                                clearSelection();
                                selectedContainer = (LinearLayout) v
                                        .findViewById(R.id.gridContainer);
                                selectedContainer
                                        .setBackground(selectedBackground);
                                selectedIndex = position;
                                break;
                            case 2:
                                clearSelection();
                                selectedContainer = (LinearLayout) v
                                        .findViewById(R.id.gridContainer);
                                selectedContainer
                                        .setBackground(selectedBackground);
                                selectedIndex = position;
                                break;
                            case 3:
                                clearSelection();
                                selectedContainer = (LinearLayout) v
                                        .findViewById(R.id.gridContainer);
                                selectedContainer
                                        .setBackground(selectedBackground);
                                selectedIndex = position;
                                break;
                            default:
                                break;
                        }
                    }
                });

        context = this;

        wifiReceiver = new WifiStateReceiver();

        // Starts on the off panel until the receiver reports a connected network.
        showWifiOffLayout();

        // On the emulator, show the connection info right away
        if (Build.MODEL.contains("Android SDK built for x86")) {
            showWifiInfo();
        }

        helper = new AdController(this);
        // nextIntent and nextButton are set before the interstitial loads, so the helper is
        // configured before chooseDevice can call it.
        helper.nextIntent = new Intent(this, BrandSelection.class);
        helper.nextButton = findViewById(R.id.nextButton);

        helper.loadInterstitial();

        LinearLayout containLinear = (LinearLayout) findViewById(R.id.containLinear);
        helper.loadBanner(containLinear);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onPause() {
        // Matches the registration in onResume.
        unregisterReceiver(wifiReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // NETWORK_STATE_CHANGED_ACTION is a sticky broadcast, so registering delivers the latest
        // network state at once and the panel is refreshed on every resume.
        IntentFilter intentFilter = new IntentFilter(
                WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(wifiReceiver, intentFilter);
        super.onResume();
    }

    private class DeviceAdapter extends BaseAdapter {

        private final Context context;
        private LayoutInflater inflater = null;
        /**
         * The zeros are replaced in the constructor; the length of four sets the item count.
         */
        private Integer[] icons = {0, 0, 0, 0};
        private String[] names;

        DeviceAdapter(Context context, String[] names) {
            this.context = context;
            inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            icons[0] = R.drawable.ic_remote_tv;
            icons[1] = R.drawable.ic_remote_android;
            icons[2] = R.drawable.ic_remote_media;
            icons[3] = R.drawable.ic_remote_set_top_box;
            this.names = names;
        }

        @Override
        public int getCount() {
            return icons.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DeviceViewHolder holder = new DeviceViewHolder();
            // A new tile is inflated on every call; convertView is ignored.
            View rowView = inflater.inflate(R.layout.choose_device, null);
            holder.thumbView = (ImageView) rowView.findViewById(R.id.img_thumb);
            holder.titleView = (TextView) rowView.findViewById(R.id.title);
            try {
                // Out-of-range positions are logged instead of crashing the grid.
                holder.thumbView.setImageResource(icons[position]);
            } catch (Exception e) {
                Log.e("CAST", "getView: " + e);
            }
            try {
                holder.titleView.setText(names[position]);
            } catch (Exception e) {
                Log.e("CAST", "getView: " + e + ":" + position);
            }
            holder.containerView = rowView.findViewById(R.id.gridContainer);
            // New tiles always start unhighlighted, whatever selectedIndex holds.
            holder.containerView.setBackground(defaultBackground);
            return rowView;
        }

        private class DeviceViewHolder {
            ImageView thumbView;
            public TextView titleView;
            View containerView;
        }
    }

    /**
     * Runs on the main thread for this registration, so it can change the panels directly.
     */
    private class WifiStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("CAST", "onReceive: " + intent.getAction());
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // Shows the on panel only when the broadcast carries NetworkInfo that reports
                // connected; a missing extra, a disconnected state or a null ConnectivityManager
                // all show the off panel.
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info != null && info.isConnected()) {
                    showWifiInfo();
                } else {
                    showWifiOffLayout();
                }
            } else {
                showWifiOffLayout();
            }

        }
    }
}
