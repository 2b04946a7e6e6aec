/*
 * Adds nothing to UnityPlayerNativeActivity; MainActivity inherits that Unity activity through it.
 */
package com.evritor.kxzq.uc;

public class UnityPlayerActivity extends UnityPlayerNativeActivity
{
}
