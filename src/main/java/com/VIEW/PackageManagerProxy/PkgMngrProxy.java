/*
 * Looks up which package installed the running app and returns its name as a string. It does this
 * through the application context of the activity stored at construction. A null or empty
 * installer becomes "missing", and any thrown exception becomes "exception", so callers always get
 * a string back.
 */
package com.VIEW.PackageManagerProxy;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**This is the class used to get names of packages.*/

public class PkgMngrProxy {

    /**Reference to the current activity.*/
    private Activity mActivity;

    /**
     * The activity is kept, not checked; if it is null, the later lookup throws inside the try and
     * returns "exception".
     */
    public PkgMngrProxy(Activity currentActivity){
        Log.i("PkgMngrProxy", "Constructor called with currentActivity = " + currentActivity);
        this.mActivity = currentActivity;
    }

    public String getActivityInstallerPackageName() {
        String installerPackageName;
        try {
            Context context = mActivity.getApplicationContext();
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            Log.i("PkgMngrProxy", "Asking for installer for package: " + packageName);
            installerPackageName = pm.getInstallerPackageName(packageName);
            // An empty string is treated like null, so callers only need to test for "missing".
            if (installerPackageName == null || installerPackageName.length() == 0) {
                 // it may be due to apk is sideloaded
                 installerPackageName = "missing";
            }
            Log.i("PkgMngrProxy", "Found Installer: " + installerPackageName);
         } catch (Exception e) {
             Log.d("PkgMngrProxy", e.toString());
             // Catching Exception broadly also covers a null mActivity or a missing package, and
             // turns each into this fixed marker.
             installerPackageName = "exception";
         }
        return installerPackageName;
    }


}
