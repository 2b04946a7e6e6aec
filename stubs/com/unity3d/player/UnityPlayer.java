/*
 * Stand-in for the Unity engine's player, which can't be had here. It is only a View to show, and
 * it logs under the tag "Unity" each message that the game's scripts would receive.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {

    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    /**
     * Unity's player runs that GameObject's method; here no script runs.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + ": " + message);
    }
}
