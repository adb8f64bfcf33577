/*
 * The start: does the Unity host's part and no more, so that the library runs here as the game
 * loads it. Input comes as system properties (see README): installer, referrer and handlers.
 * It prints what each entry point returns and asserts nothing.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.VIEW.PackageManagerProxy.PkgMngrProxy;
import com.pelsano.common.ReviewApp;
import com.pelsano.tracking.ReferrerInfo;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs as a JUnit test only so that Robolectric supplies a device. run reads its whole setup from
 * system properties, so if they are unset the app has no link handlers, no installer and no
 * referrer.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    /**Installs an app on the device that opens ACTION_VIEW links of the given scheme.*/
    public static void installHandler(PackageManager pm, String scheme) {
        // Names come from the scheme alone, so each scheme gets its own app; for example, "http"
        // gives package handler.http and class handler.http.View.
        ComponentName handler = new ComponentName("handler." + scheme, "handler." + scheme + ".View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Android adds CATEGORY_DEFAULT to implicit intents passed to startActivity, so without it
        // this filter would never match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(pm).addActivityIfNotPresent(handler);
        shadowOf(pm).addIntentFilterForActivity(handler, filter);
    }

    @Test
    public void run() {
        // The device: it resolves activities, has the given link handlers and installer, and the
        // store sends the install referrer.
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // Without this, Robolectric records every started intent whether or not an app handles it.
        // With it, an unhandled link fails as on a device, which is what drives ReviewApp to its
        // fallbacks.
        shadowOf(app).checkActivities(true);
        // Splitting the default "" yields one empty entry, which the check below skips. For
        // example, "http,,market" installs http and market only.
        for (String scheme : System.getProperty("handlers", "").split(",")) {
            if (!scheme.isEmpty()) installHandler(pm, scheme);
        }
        // An unset installer property is passed on as null.
        pm.setInstallerPackageName(app.getPackageName(), System.getProperty("installer"));
        String referrer = System.getProperty("referrer");
        if (referrer != null) {
            // The referrer is broadcast before the Unity activity exists, as the store does at
            // install. Idling then delivers it, so getCampaignInfo below can see it.
            app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Unity: starts its activity, then the game's scripts call the library.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Must be set before any library call, since ReviewApp takes no activity argument.
        UnityPlayer.currentActivity = activity;
        System.out.println("PkgMngrProxy.getActivityInstallerPackageName: " + new PkgMngrProxy(activity).getActivityInstallerPackageName());
        System.out.println("ReviewApp.getActivityInstallerPackageName: " + ReviewApp.getActivityInstallerPackageName());
        System.out.println("ReferrerInfo.getCampaignInfo: " + ReferrerInfo.getCampaignInfo(activity));
        ReviewApp.openStore();
        // Null means openStore started nothing, so the toast text is printed in its place.
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println(started != null ? "Store intent: " + started.getAction() + " " + started.getDataString()
                : "Toast: " + ShadowToast.getTextOfLatestToast());
    }
}
