/*
 * Screen that waits for something to be plugged into the headset jack, driven only by the system's
 * headset plug broadcast. The receiver is registered in onResume and unregistered in onPause, so
 * events are handled only while the screen is in front. An unplug event shows the prompt state. A
 * plug event or the retry button shows a progress state and schedules, through the shared Handler,
 * a switch to the retry view. A banner loads at the bottom.
 */
package com.braderia.tvboxlp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Waits for a device in the headset jack. Only the plug state is watched, and the retry view
 * appears 10 s after each wait starts, unless the device is unplugged first.
 */
public class IR_Device extends AppCompatActivity {

    private TextView titleText, subtitleText, statusText;
    private ProgressBar progressBar;
    private Button retryButton;

    /**
     * Reads the state extra. A value of 0 means unplugged. Any other value, including the -1
     * default used when the extra is missing, is treated as plugged.
     */
    private class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive (Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                int state = intent.getIntExtra("state", -1);
                if (state == 0) {
                    showUnpluggedState();
                }
                else {
                    showPluggedWaitState();
                }
                Log.d("CAST", "RECEIVE : "+state);
            }
        }
    }

    private HeadsetReceiver headsetReceiver;
    /**
     * Created during construction on the main thread, so posted callbacks run there and can change
     * views.
     */
    private final Handler handler = new Handler ();

    private void showUnpluggedState()
    {
        // Cancels any pending switch to the retry view, so it cannot replace the unplugged prompt.
        handler.removeCallbacksAndMessages(null);
        retryButton.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.INVISIBLE);

        titleText.setText(getString(R.string.title5));
        subtitleText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
    }

    private void showPluggedWaitState()
    {
        subtitleText.setVisibility(View.INVISIBLE);
        titleText.setVisibility(View.VISIBLE);

        titleText.setText(getString(R.string.title6));
        progressBar.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.INVISIBLE);

        // A pending callback is dropped, so the retry view shows 10 s after the latest retry or
        // plug event, and not after an unplug event.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed (new Runnable () {
            @Override
            public void run () {
                subtitleText.setVisibility(View.INVISIBLE);
                titleText.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                retryButton.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
            }
        }, 10_000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_irdevice);

        // Action bar settings
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        progressBar = (ProgressBar) findViewById(R.id.progress);
        retryButton = (Button) findViewById(R.id.retryButton);
        statusText = (TextView) findViewById(R.id.textView);
        titleText = (TextView) findViewById(R.id.textTitle);
        subtitleText = (TextView) findViewById(R.id.textSubTitle);

        // Sets the starting view. The headset plug broadcast is sticky, so registering in onResume
        // delivers the current state at once and may replace this view.
        showUnpluggedState();
        headsetReceiver = new HeadsetReceiver();

        // Final ad layout to load
        AdController adController = new AdController(this);
        LinearLayout container = (LinearLayout) findViewById(R.id.containLinear);
        adController.loadBanner(container);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow acts like back. Returning false reports the item as not consumed.
                super.onBackPressed();
                return false;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause () {
        // Paired with onResume so the receiver is registered once per resume. Unregistering a
        // receiver that is not registered throws.
        unregisterReceiver(headsetReceiver);
        super.onPause();
    }

    @Override
    protected void onResume () {
        IntentFilter receiverFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, receiverFilter);
        super.onResume();
    }

    /**
     * Called from the layout's retry button. It restarts the wait and its timer.
     */
    public void retry (View view) {
        showPluggedWaitState();
    }

    /**
     * Opens the link in whichever app handles ACTION_VIEW for web URLs.
     */
    public void whatIs (View view) {
        String url = "https://en.wikipedia.org/wiki/Infrared_blaster";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
}
