/*
 * Checks how the app chooses between AdMob and StartApp for the banner on the addedDevices screen
 * and for the interstitial behind PreMain's next button. Each case sets the static ids in
 * AppState, builds a fresh activity and drains the main looper so that the posted load callbacks
 * run. An empty id makes the matching ad fail to load. AppState is static state shared by every
 * test, so it is blanked before each one.
 */
package com.braderia.tvboxlp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The banner and the interstitial, through the screens that load them. */
@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {

    /**
     * AppState's static fields outlive each activity and test. Blanking all three ids makes every
     * case start with both ad networks failing.
     */
    @Before
    public void resetState() {
        AppState.appId = "";
        AppState.bannerAdId = "";
        AppState.interstitialAdId = "";
    }

    private LinearLayout bannerOfAddedDevices() {
        addedDevices screen = Robolectric.buildActivity(addedDevices.class).setup().get();
        // Ad loads report through posts to the main looper, so the container only holds its final
        // ad once the looper has been idled.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.findViewById(R.id.containLinear);
    }

    @Test
    public void bannerFallsBackThenHides() {
        AppState.bannerAdId = "banner";
        LinearLayout container = bannerOfAddedDevices();
        // With an AdMob banner id set, exactly one child is expected: the AdView, with no StartApp
        // fallback added beside it.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);

        // AdMob now fails because its id is empty, while the StartApp app id is set. The StartApp
        // Banner is expected to take the AdView's place.
        AppState.bannerAdId = "";
        AppState.appId = "app";
        container = bannerOfAddedDevices();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof Banner);
        assertEquals(View.VISIBLE, container.getVisibility());

        // When both networks fail, the container is left empty and set to GONE rather than kept as
        // blank space.
        AppState.appId = "";
        container = bannerOfAddedDevices();
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    /** Taps PreMain's next button once it shows; returns the screen started before and after the ad closes. */
    private String[] tapNext() {
        // create() alone is called, so nothing posted has run yet. The next button stays GONE
        // until idle() runs the posted work.
        PreMain screen = Robolectric.buildActivity(PreMain.class).create().get();
        View next = screen.findViewById(R.id.nextButton);
        assertEquals(View.GONE, next.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, next.getVisibility());

        // Back is expected to be swallowed on this screen: the activity must not start finishing.
        screen.onBackPressed();
        assertTrue(!screen.isFinishing());

        next.performClick();
        // This is whatever the click started synchronously. A null here means the screen is
        // waiting for the interstitial to close.
        Intent atTap = shadowOf(screen).getNextStartedActivity();
        // Runs the posted close callback of the shown ad. After that, addedDevices is expected to
        // start.
        shadowOf(Looper.getMainLooper()).idle();
        Intent afterAd = shadowOf(screen).getNextStartedActivity();
        return new String[] {
                atTap == null ? null : atTap.getComponent().getClassName(),
                afterAd == null ? null : afterAd.getComponent().getClassName()};
    }

    @Test
    public void interstitialStandsBetweenNextAndAddedDevices() {
        AppState.appId = "app";
        AppState.interstitialAdId = "inter";
        String[] started = tapNext();
        // An AdMob interstitial was loaded and shown, so nothing starts at the tap, and
        // addedDevices follows its close.
        assertNull(started[0]);
        assertEquals(addedDevices.class.getName(), started[1]);

        // The AdMob interstitial fails; the StartApp one takes its place.
        AppState.interstitialAdId = "";
        started = tapNext();
        assertNull(started[0]);
        assertEquals(addedDevices.class.getName(), started[1]);

        // No ad is ready from either network, so addedDevices starts directly on the tap and
        // nothing starts after it.
        AppState.appId = "";
        started = tapNext();
        assertEquals(addedDevices.class.getName(), started[0]);
        assertNull(started[1]);
    }
}
