/*
 * Writes one debug line under the UnityMediation tag when mediation initialization succeeds or
 * fails.
 */
package com.melvemex.grannyhorrormcpe

import android.util.Log
import com.unity3d.mediation.IInitializationListener
import com.unity3d.mediation.errors.SdkInitializationError

class UnityMediationInitListener : IInitializationListener {
    override fun onInitializationComplete() {
        Log.d("UnityMediation", "compleate")
    }

    override fun onInitializationFailed(errorCode: SdkInitializationError?, message: String?) {
        Log.d("UnityMediation", "failed")
    }
}
