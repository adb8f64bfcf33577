/*
 * Receives a broadcast with a "referrer" extra and saves it in the private "referrer" preferences,
 * where ReferrerInfo reads it. It then passes the same intent on to the analytics
 * CampaignTrackingReceiver.
 */
package com.pelsano.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.analytics.tracking.android.CampaignTrackingReceiver;

public class ReferrerReceiver extends BroadcastReceiver {

    public ReferrerReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String extraReferrer = intent.getStringExtra("referrer");
        Log.v("ViewTracking" , " Campaign information received.");

        SharedPreferences prefs = context.getSharedPreferences("referrer", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // On Android, putting a null value removes the key, so a broadcast without the extra
        // clears any earlier referrer and ReferrerInfo returns "".
        edit.putString("referrer", extraReferrer);
        edit.commit();

        // The referrer is already committed here, so a failure in the analytics receiver is only
        // logged and does not undo the save.
        try{
            CampaignTrackingReceiver receiver = new CampaignTrackingReceiver();
            receiver.onReceive(context, intent);
        } catch(Exception e) {
            Log.d("ReferrerReceiver", e.toString());
        }
    }
}
