/*
 * Stand-in for the obfuscated build of com.github.hotchemi:android-rate 1.0.1 that the app was
 * made with: each call is handed on to that library's AppRate, in the order of its builder.
 */
package a.a.a;

import android.app.Activity;
import android.content.Context;

import hotchemi.android.rate.AppRate;

public final class a_2 {
    private final AppRate appRate;

    private a_2(AppRate appRate) {
        this.appRate = appRate;
    }

    /** AppRate.with */
    public static a_2 a(Context context) {
        return new a_2(AppRate.with(context));
    }

    /** AppRate.setInstallDays */
    public a_2 b(int days) {
        appRate.setInstallDays(days);
        return this;
    }

    /** AppRate.setLaunchTimes */
    public a_2 a(int times) {
        appRate.setLaunchTimes(times);
        return this;
    }

    /** AppRate.setRemindInterval */
    public a_2 c(int days) {
        appRate.setRemindInterval(days);
        return this;
    }

    /** AppRate.setShowLaterButton */
    public a_2 a(boolean show) {
        appRate.setShowLaterButton(show);
        return this;
    }

    /** AppRate.setDebug */
    public a_2 b(boolean debug) {
        appRate.setDebug(debug);
        return this;
    }

    /** AppRate.setOnClickButtonListener */
    public a_2 a(e listener) {
        appRate.setOnClickButtonListener(listener);
        return this;
    }

    /** AppRate.monitor: counts this launch. */
    public void a() {
        appRate.monitor();
    }

    /** AppRate.showRateDialogIfMeetsConditions */
    public static boolean a(Activity activity) {
        return AppRate.showRateDialogIfMeetsConditions(activity);
    }
}
