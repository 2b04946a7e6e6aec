/*
 * Shows a Unity player built around this activity as its whole window; super.onCreate runs first,
 * as Android requires of every onCreate.
 */
package com.evritor.kxzq.uc;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity player: when created it makes the player for itself and shows it as its content.
 */
public class UnityPlayerNativeActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(new UnityPlayer(this));
    }
}
