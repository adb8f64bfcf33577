/*
 * Stand-in for the Unity engine's player class, which the host game hands in at run time.
 * Only the member that this library reads is here: the host sets it to its running activity.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {

    /**The activity the Unity game runs in, set by the host.*/
    public static Activity currentActivity;
}
