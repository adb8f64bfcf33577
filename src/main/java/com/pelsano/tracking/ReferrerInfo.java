/*
 * Reads the referrer string that ReferrerReceiver saved under key "referrer" in the private
 * "referrer" preferences file.
 */
package com.pelsano.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class ReferrerInfo {

    public static String getCampaignInfo(Activity currentActivity) {
        String campaignInfo = "";
        try{
            // The file name and key must match the ones ReferrerReceiver writes.
            SharedPreferences prefs = currentActivity.getApplicationContext().getSharedPreferences("referrer", Context.MODE_PRIVATE);
            campaignInfo = prefs.getString("referrer" , "");
            Log.i("ViewTracking" , " Reading referrer info.");
        } catch (Exception e) {
            Log.d("ViewTracking" , e.toString());
        }
        // Stays as the empty string when nothing was saved or when the read throws, for example on
        // a null activity.
        return campaignInfo;
    }
}
