/*
 * Stand-in for Google Analytics v3's install-campaign receiver, which no registry here serves.
 * It records the campaign it is handed in its own private preferences file and logs it; it sends
 * nothing anywhere.
 */
package com.google.analytics.tracking.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This stub stores a missing referrer too; Google Analytics' receiver ignores it.
        String campaign = intent.getStringExtra("referrer");
        context.getSharedPreferences("gaInstallData", Context.MODE_PRIVATE).edit().putString("referrer", campaign).commit();
        Log.i("GAV3", "Campaign stored: " + campaign);
    }
}
