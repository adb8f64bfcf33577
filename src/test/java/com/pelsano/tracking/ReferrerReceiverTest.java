/*
 * Sends the Play Store's install-referrer broadcast through Robolectric. It checks that
 * ReferrerInfo reports the campaign and that the campaign lands in the gaInstallData preferences.
 */
package com.pelsano.tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReferrerReceiverTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * A null referrer sends the broadcast without the extra. Idling the main looper delivers it
     * before the helper returns, so the asserts see the stored value.
     */
    private void storeSendsInstallReferrer(String referrer) {
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
        if (referrer != null) intent.putExtra("referrer", referrer);
        activity.getApplicationContext().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void installReferrerBroadcastIsStoredAndForwarded() {
        storeSendsInstallReferrer("utm_source=news");
        assertEquals("utm_source=news", ReferrerInfo.getCampaignInfo(activity));
        assertEquals("utm_source=news", activity.getSharedPreferences("gaInstallData", Context.MODE_PRIVATE).getString("referrer", null));
    }

    @Test
    public void campaignInfoIsEmptyWithoutReferrerOrActivity() {
        storeSendsInstallReferrer("utm_source=news");
        // The second broadcast carries no referrer, so the first value no longer counts and
        // campaign info falls back to an empty string.
        storeSendsInstallReferrer(null);
        assertEquals("", ReferrerInfo.getCampaignInfo(activity));
        // A null activity also gives an empty string rather than an exception.
        assertEquals("", ReferrerInfo.getCampaignInfo(null));
    }
}
