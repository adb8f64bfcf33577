/*
 * Checks the store helpers against a Robolectric activity. Each test sets which package installed
 * the app, calls ReviewApp or PkgMngrProxy, and reads back the installer name or the intent the
 * library started. ReviewApp's static calls take no activity, so setup first hands one over
 * through UnityPlayer.currentActivity.
 */
package com.pelsano.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.VIEW.PackageManagerProxy.PkgMngrProxy;
import com.unity3d.player.UnityPlayer;

import example.UnityHostExample;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReviewAppTest {

    private Activity activity;
    private PackageManager pm;

    @Before
    public void startHost() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        pm = activity.getPackageManager();
    }

    /**
     * Returns the intent openStore started, or null when it started none, as when no app resolved
     * the link and a toast was shown instead.
     */
    private Intent openStore() {
        ReviewApp.openStore();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void installerLookupReturnsTheStoreThatInstalledTheApp() {
        pm.setInstallerPackageName(activity.getPackageName(), "com.android.vending");
        assertEquals("com.android.vending", new PkgMngrProxy(activity).getActivityInstallerPackageName());
        assertEquals("com.android.vending", ReviewApp.getActivityInstallerPackageName());
    }

    @Test
    public void installerLookupFallsBackToMissingOrException() {
        // With no installer set, both report "missing". A null context makes the proxy report
        // "exception" rather than throw.
        assertEquals("missing", new PkgMngrProxy(activity).getActivityInstallerPackageName());
        assertEquals("missing", ReviewApp.getActivityInstallerPackageName());
        assertEquals("exception", new PkgMngrProxy(null).getActivityInstallerPackageName());
    }

    @Test
    public void openStoreOpensTheAmazonStoreForAmazonInstalls() {
        pm.setInstallerPackageName(activity.getPackageName(), "com.amazon.venezia");
        Intent intent = openStore();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("amzn://apps/android?p=com.pelsano.MeldeRen", intent.getDataString());
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        // The flags are masked, so the check still passes if openStore sets other flags besides
        // these three.
        assertEquals(flags, intent.getFlags() & flags);
    }

    @Test
    public void openStoreOpensGooglePlayForAnyOtherInstaller() {
        pm.setInstallerPackageName(activity.getPackageName(), "com.android.vending");
        assertEquals("market://details?id=com.pelsano.MeldeRen", openStore().getDataString());
    }

    @Test
    public void openStoreFallsBackToTheWebPageThenToAToast() {
        // With activity checking on, a link that no installed app resolves cannot be started.
        // openStore then shows the toast, and the started-intent queue stays empty.
        shadowOf((Application) activity.getApplicationContext()).checkActivities(true);
        assertNull(openStore());
        assertEquals("You don't have any app that can open this link", ShadowToast.getTextOfLatestToast());
        // Once an app handles http, the market link still finds no handler, and openStore falls
        // back to the web page.
        UnityHostExample.installHandler(pm, "http");
        assertEquals("http://play.google.com/store/apps/details?id=com.pelsano.MeldeRen", openStore().getDataString());
    }
}
