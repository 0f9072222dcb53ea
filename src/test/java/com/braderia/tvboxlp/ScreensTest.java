/*
 * Exercises each screen on its own. open() builds the activity with the plain intent its
 * predecessor would send, runs it to resumed and drains the main looper. The tests then click
 * views and read back dialogs, started intents and AppState. Navigation is checked only by the
 * class name of the next started intent; the next screen is never run. The screens share
 * AppState's static fields: deviceSelected stores brandIndex, BrandSelection reads it and stores
 * selectedBrand, and WiFiControl shows both. For that reason they are reset before every test.
 */
package com.braderia.tvboxlp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.util.DataSource;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;

/** Each screen's job, built with the intent that the screen before it starts. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The application context. Broadcasts sent through it reach the receivers that the open screen
     * listens with.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void resetState() {
        AppState.appId = "";
        AppState.bannerAdId = "";
        AppState.interstitialAdId = "";
        // Also resets the device-type index and the brand, so one test's choice cannot leak into
        // the next.
        AppState.brandIndex = 0;
        AppState.selectedBrand = "-";
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup() runs create, start, postCreate, resume and visible. idle(0) then runs whatever
        // those steps posted, without advancing time.
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen))
                .setup().get();
        idle(0);
        return activity;
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward by millis and runs every task due
        // by then. A value of 0 runs only the tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches a lower-cased substring of each TextView's text. So "Next" or
        // "What is" finds the first view whose text contains them, and get(0) throws when none
        // match.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static String started(Activity screen) {
        // Pops one intent from the shadow's queue of started activities, so each call consumes it.
        // It throws a NullPointerException when nothing was started.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** The latest dialog's message, "Please …" for a notice. */
    private static void assertNotice(String message) {
        // Only the most recently shown dialog is checked, so an earlier notice that is still open
        // would go unseen.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(message, ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void addedDevicesAddsADeviceOrAsksBeforeLeaving() {
        addedDevices screen = open(addedDevices.class);
        withText(screen.getWindow().getDecorView(), "Add device").performClick();
        assertEquals(checkConnection.class.getName(), started(screen));

        screen.onBackPressed();
        // Back here is expected to open a confirmation dialog rather than finish the screen.
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        // Used as an assertion: withText throws if the dialog has no view containing "Leave?".
        withText(leave.getWindow().getDecorView(), "Leave?");
        leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button before the started intent is read.
        idle(0);
        assertEquals(Uri.parse("market://apps"), shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void checkConnectionOpensTheChosenConnection() {
        checkConnection screen = open(checkConnection.class);
        View next = withText(screen.getWindow().getDecorView(), "Next");
        // Next with no connection chosen starts nothing. It shows a notice of "Please " followed
        // by title4.
        next.performClick();
        assertNotice("Please " + screen.getString(R.string.title4));

        GridView grid = screen.findViewById(R.id.gridConnect);
        // Calls the grid's item listener for position 0. Tile 0's background must then be the
        // screen's selectedBackground drawable itself, not a copy.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertSame(screen.selectedBackground, grid.getChildAt(0).findViewById(R.id.gridContainer).getBackground());
        next.performClick();
        // Position 0 routes to IR_Device.
        assertEquals(IR_Device.class.getName(), started(screen));

        // Choosing position 1 must put tile 0 back to defaultBackground, so only one tile is
        // highlighted at a time. Next then routes to deviceSelected.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertSame(screen.defaultBackground, grid.getChildAt(0).findViewById(R.id.gridContainer).getBackground());
        next.performClick();
        assertEquals(deviceSelected.class.getName(), started(screen));

        // The action bar's home/up item is expected to finish the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void irDeviceWaitsForThePluggedDevice() {
        IR_Device screen = open(IR_Device.class);
        TextView title = screen.findViewById(R.id.textTitle);

        // ACTION_HEADSET_PLUG with state 1 reports something plugged into the jack. The screen is
        // expected to switch to title6 and show its progress view.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        idle(0);
        assertEquals(screen.getString(R.string.title6), title.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progress).getVisibility());
        // After 10 s of looper time the retry button and the extra text must be visible. This
        // shows the screen gives up waiting within 10 s.
        idle(10_000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.retryButton).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textView).getVisibility());

        // State 0 means unplugged, which brings the title back to title5.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        idle(0);
        assertEquals(screen.getString(R.string.title5), title.getText().toString());

        // The "What is" link opens the infrared blaster article as a VIEW-style intent with that
        // URI.
        withText(screen.getWindow().getDecorView(), "What is").performClick();
        assertEquals(Uri.parse("https://en.wikipedia.org/wiki/Infrared_blaster"),
                shadowOf(screen).getNextStartedActivity().getData());
    }

    private void sendWifiState(boolean connected) {
        // A Wi-Fi NetworkInfo whose state is CONNECTED or DISCONNECTED according to connected;
        // that state is what the screen switches on.
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // "android.net.wifi.STATE_CHANGE" is WifiManager's network-state action. idle(0) lets the
        // receiver's work finish before the asserts.
        app.sendBroadcast(new Intent("android.net.wifi.STATE_CHANGE").putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        idle(0);
    }

    @Test
    public void deviceSelectedFollowsWifiAndStoresTheDeviceType() throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeNet");
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.5"));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        deviceSelected screen = open(deviceSelected.class);

        sendWifiState(true);
        assertEquals(View.VISIBLE, screen.wifiOnLayout.getVisibility());
        String shown = screen.ipText.getText().toString();
        assertTrue(shown, shown.contains("HomeNet") && shown.endsWith("\n[192.168.1.5]"));

        sendWifiState(false);
        assertEquals(View.VISIBLE, screen.wifiOffLayout.getVisibility());
        assertEquals(View.GONE, screen.wifiOnLayout.getVisibility());
        // While disconnected, this button opens the system Wi-Fi settings.
        withText(screen.getWindow().getDecorView(), "Connect to Wi-Fi").performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        // Back on Wi-Fi, Next still needs a device type. With none picked, it shows the title10
        // notice instead of moving on.
        sendWifiState(true);
        View next = screen.findViewById(R.id.nextButton);
        next.performClick();
        assertNotice("Please " + screen.getString(R.string.title10));

        GridView grid = screen.findViewById(R.id.gridConnect);
        // Picking grid position 2 makes Next store 2 in AppState.brandIndex, which BrandSelection
        // then reads.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        next.performClick();
        assertEquals(2, AppState.brandIndex);
        assertEquals(BrandSelection.class.getName(), started(screen));
    }

    @Test
    public void brandSelectionListsTheTypesBrands() {
        // brandIndex 2 selects devicesArray[2] for the title and the Brand02 array for the list.
        // The index and the array's name must stay in step.
        AppState.brandIndex = 2;
        BrandSelection screen = open(BrandSelection.class);
        String type = screen.getResources().getStringArray(R.array.devicesArray)[2];
        assertEquals("Choose " + type + " brand", ((TextView) screen.findViewById(R.id.textTitle)).getText());

        String[] brands = screen.getResources().getStringArray(R.array.Brand02);
        ListView list = screen.findViewById(R.id.listBrandView);
        assertEquals(brands.length, list.getAdapter().getCount());
        assertEquals(brands[1], list.getAdapter().getItem(1));
        // Tapping row 1 stores that row's brand in AppState.selectedBrand and starts WiFiControl.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(brands[1], AppState.selectedBrand);
        assertEquals(WiFiControl.class.getName(), started(screen));
    }

    @Test
    public void wifiControlFindsTheDevice() {
        // Sets Build.HARDWARE and Build.BOARD. The screen is expected to upper-case them and join
        // them with a space, so "qcom" and "msm8996" give "QCOM MSM8996".
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setBoard("msm8996");
        AppState.brandIndex = 1;
        AppState.selectedBrand = "Nvidia";
        WiFiControl screen = open(WiFiControl.class);
        // At first only the loading view shows; the result stays GONE until a timed step runs.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loading).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.deviceFound).getVisibility());

        // 8 s of looper time is expected to be past the screen's search delay.
        idle(8_000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.deviceFound).getVisibility());
        String type = screen.getResources().getStringArray(R.array.devicesArray)[1];
        // title17 is formatted with the device type name, here devicesArray[1] because brandIndex
        // is 1.
        assertEquals(screen.getString(R.string.title17, type),
                ((TextView) screen.findViewById(R.id.textFound)).getText().toString());
        assertEquals("Nvidia", ((TextView) screen.findViewById(R.id.textBrand)).getText().toString());
        assertEquals("QCOM MSM8996", ((TextView) screen.findViewById(R.id.textSerial)).getText().toString());

        screen.findViewById(R.id.button2).performClick();
        assertEquals(RemoteAct.class.getName(), started(screen));
    }

    @Test
    public void remoteKeysVibrateAndClick() {
        // Registers the raw sound resource with the MediaPlayer shadow so the screen's player can
        // prepare and play. MediaInfo(100, 0) gives a 100 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                        Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.sound)),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        final MediaPlayer[] sound = new MediaPlayer[1];
        // Captures the MediaPlayer the screen creates so that its playing state can be checked
        // after a key press.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sound[0] = player);
        RemoteAct screen = open(RemoteAct.class);

        screen.findViewById(R.id.imageButton).performClick();
        // A key press must vibrate for 150 ms and start the click sound.
        assertEquals(150, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        assertTrue(sound[0].isPlaying());

        // The remote's Back key finishes the screen.
        withText(screen.getWindow().getDecorView(), "Back").performClick();
        assertTrue(screen.isFinishing());
    }
}
