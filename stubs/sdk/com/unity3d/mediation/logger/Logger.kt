// Stand-in for the Unity Mediation SDK's logger (com.unity3d.mediation.logger), not the real SDK:
// writes to android.util.Log.
package com.unity3d.mediation.logger

import android.util.Log

object Logger {
    private const val TAG = "UnityMediation"

    @JvmStatic
    fun fine(message: String) {
        Log.v(TAG, message)
    }

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun warning(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    @JvmOverloads
    fun severe(message: String, e: Throwable? = null) {
        Log.e(TAG, message, e)
    }
}
