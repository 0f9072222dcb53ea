/*
 * Drives the splash activity. It must be the manifest's launcher activity, show the logo, copy the
 * ad ids from the database into AppState and then start PreMain. FirebaseDatabase here reads the
 * JSON file that the firebase.database system property names. Each test writes that file or points
 * the property at it, and an @After clears the property. runSplash moves the main looper's clock
 * forward so that both the splash's timer and the posted database callback run.
 */
package com.braderia.tvboxlp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PreSplashTest {

    @Before
    public void resetState() {
        AppState.appId = "";
        AppState.bannerAdId = "";
        AppState.interstitialAdId = "";
    }

    @After
    public void clearDatabase() {
        // System properties are JVM-wide. Leaving this one set would make later tests read this
        // test's file.
        System.clearProperty("firebase.database");
    }

    /** Runs the splash to its end and returns the next started activity's intent. */
    private Intent runSplash(Activity splash) {
        // Advancing the clock by 3300 ms is expected to outlast the splash delay. idleFor also
        // runs every callback posted before that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launcherActivityShowsLogoThenStartsPreMain() throws Exception {
        // Resolves the launcher activity from the manifest rather than naming PreSplash, so the
        // test also checks which class is declared as the launcher.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws if no activity is declared for MAIN/LAUNCHER in this package.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);

        Activity splash = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();

        assertEquals(View.VISIBLE, splash.findViewById(R.id.logo).getVisibility());
        Intent next = runSplash(splash);
        assertEquals(PreMain.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void databaseIdsAreStoredBeforePreMain() throws Exception {
        File db = File.createTempFile("database", ".json");
        // One value per key that the splash is expected to copy: the banner id, the StartApp app
        // id and the interstitial id.
        Files.write(db.toPath(),
                "{\"ad_mob_banner\":\"banner-1\",\"start_app_id\":\"app-2\",\"ad_mob_inter\":\"inter-3\"}".getBytes());
        System.setProperty("firebase.database", db.getPath());

        Intent next = runSplash(Robolectric.buildActivity(PreSplash.class).setup().get());

        assertEquals("banner-1", AppState.bannerAdId);
        assertEquals("app-2", AppState.appId);
        assertEquals("inter-3", AppState.interstitialAdId);
        assertEquals(PreMain.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cancelledReadOrNoNetworkKeepIdsAndStillStartPreMain() {
        AppState.appId = "kept";
        // A missing file makes the read report onCancelled. The kept "kept" value shows that the
        // splash leaves AppState untouched in that case, yet still moves on.
        System.setProperty("firebase.database", "no/such/file.json");
        Intent next = runSplash(Robolectric.buildActivity(PreSplash.class).setup().get());
        assertEquals("kept", AppState.appId);
        assertEquals(PreMain.class.getName(), next.getComponent().getClassName());

        // Offline, the shipped database file is not read at all.
        System.clearProperty("firebase.database");
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network is how the shadow ConnectivityManager reports being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        next = runSplash(Robolectric.buildActivity(PreSplash.class).setup().get());
        assertEquals("kept", AppState.appId);
        assertEquals(PreMain.class.getName(), next.getComponent().getClassName());
    }
}
