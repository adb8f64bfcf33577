/*
 * Declares the C2D_MESSAGE permission name as a constant in a nested permission class.
 */
package com.google.android.gms.analyticsservices.app.library.license;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE =
                "melderen.mi.permission.C2D_MESSAGE";
    }

}
