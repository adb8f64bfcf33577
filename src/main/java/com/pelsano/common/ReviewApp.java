package com.pelsano.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

/**This is the class used to get names of packages.*/

public class ReviewApp {

    /**
    * Get the currently used installer package name. Valid values include:
    * "missing" means it's retrieved but the value is missing, may be due to side-loading
    * "exception" means some exception occurred during retrieval
    * "com.android.vending" Google Play
    * "com.amazon.venezia" Amazon app store
    * any other package name is another app store
    * @return the installer package name.
     */
    public static String getActivityInstallerPackageName() {
        // This line sits outside the try, so a failure here reaches the caller instead of
        // producing "exception".
        Context context = UnityPlayer.currentActivity.getApplicationContext();
        String installerPackageName;
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            Log.i("PkgMngrProxy", "Asking for installer for package: " + packageName);
            installerPackageName = pm.getInstallerPackageName(packageName);
            if (installerPackageName == null || installerPackageName.length() == 0) {
                // it may be due to apk is sideloaded
                installerPackageName = "missing";
            }
            Log.i("PkgMngrProxy", "Found Installer: " + installerPackageName);
        } catch (Exception e) {
            Log.d("PkgMngrProxy", e.toString());
            installerPackageName = "exception";
        }
        return installerPackageName;
    }

    /**
    * Depending upon the installer, open Google Play store on the application or send the user to the application's
    * page on Google Play, or similarly for Amazon App Store
    */
    public static void openStore() {
        Activity activity = UnityPlayer.currentActivity;
        boolean useGooglePlay = false;
        // Only the Amazon installer selects Amazon URLs; "missing", "exception" and any other
        // store fall back to Google Play.
        if (!"com.amazon.venezia".equals(ReviewApp.getActivityInstallerPackageName()))
            useGooglePlay = true;
        String urlAppStoreBase = (useGooglePlay ? "market://details?id=" : "amzn://apps/android?p=");
        String urlWebBase = (useGooglePlay ? "http://play.google.com/store/apps/details?id=" : "http://www.amazon.com/gp/mas/dl/android?p=");
        // Fixed store id, not the running package name, so every build opens this same listing.
        String applicationPackage = "com.pelsano.MeldeRen";
        try
        {
            //Open the app page in Google Play or Amazon App store app
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse( urlAppStoreBase + applicationPackage));
            // NO_HISTORY drops the store screen once the user leaves it, and NEW_DOCUMENT with
            // MULTIPLE_TASK launches it in a separate task each time.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // The web URL is tried without the launch flags. If no app can open it, the user only
            // sees a toast and nothing is thrown.
            try
            {
                // Failed to open the app page in Google Play or in Amazon app store. Thus, we
                // open the Google Play or Amazon app store page for the application:
                activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(urlWebBase + applicationPackage)));
            } catch (ActivityNotFoundException anfe2) {
                // Failed to open the web app page. Then, we open a toast to the user
                Toast.makeText(activity, "You don't have any app that can open this link", Toast.LENGTH_SHORT).show();
            }
        }

    }


}
