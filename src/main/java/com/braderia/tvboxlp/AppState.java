/*
 * Holds values shared between screens as static fields, plus small UI helpers. PreSplash fills the
 * three ad ids from the database before any ad is requested. The brand and network fields are read
 * by later screens. The helpers fade a view in, fade a view out and then start an activity, and
 * build a notice dialog with one button.
 */
package com.braderia.tvboxlp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class AppState {

    /**
     * Filled by PreSplash from the database. Keeps its initial value when offline or when the read
     * is cancelled.
     */
    static String appId = "";
    static String interstitialAdId = "";
    static String bannerAdId = "";
    /**
     * Index into the devicesArray resource, and the suffix of the array name read in
     * BrandSelection. For example, index 3 gives Brand03.
     */
    static int brandIndex = 0;
    static String wifiName = "-";
    static String ipAddress = "";
    static String selectedBrand = "-";

    static void fadeIn (View view, long delay, long duration) {
        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(duration);
        fadeInAnimation.setStartOffset(delay);
        view.startAnimation(fadeInAnimation);
    }

    /**
     * Waits 2.5 s, then fades over 0.75 s, so the intent starts about 3.25 s after the call. The
     * view is set to GONE at the end so it does not reappear at full alpha once the animation is
     * over.
     */
    static void fadeOutThenStart (final View view, final Intent intent, final Context context) {
        Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration (750);
        fadeOutAnimation.setStartOffset (2_500);
        fadeOutAnimation.setAnimationListener (new Animation.AnimationListener () {
            @Override
            public void onAnimationStart (Animation animation) {}

            @Override
            public void onAnimationRepeat (Animation animation) {}

            @Override
            public void onAnimationEnd (Animation animation) {
                view.setVisibility (View.GONE);

                if (intent != null)
                    context.startActivity (intent);
            }
        });
        view.startAnimation (fadeOutAnimation);
    }

    /**
     * Returns null if building the dialog throws, so callers must check the result before calling
     * show. The OK button only dismisses the dialog.
     */
    static AlertDialog buildNoticeDialog (String message, Context context) {
        AlertDialog dialog = null;

        try {
            AlertDialog.Builder alert = new AlertDialog.Builder (context);
            alert.setTitle("Notice");
            alert.setMessage(message);
            alert.setCancelable (false);
            alert.setPositiveButton ("OK", new DialogInterface.OnClickListener () {
                @Override
                public void onClick (DialogInterface dialogInterface, int i) {

                }
            });
            dialog = alert.create();
        }
        catch (Exception e) {
            Log.e("CAST", "alert: ", e);
        }
        return dialog;
    }
}
