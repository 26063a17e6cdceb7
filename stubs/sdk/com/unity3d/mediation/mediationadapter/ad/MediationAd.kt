// Stand-in for the Unity Mediation SDK's com.unity3d.mediation.mediationadapter.ad package, not the
// real SDK.
package com.unity3d.mediation.mediationadapter.ad

import android.app.Activity

interface IMediationAdLoadListener

interface IMediationAdShowListener

interface IMediationAd<L : IMediationAdLoadListener, S : IMediationAdShowListener> {
    fun show(activity: Activity, listener: S)
    fun getAdSourceInstance(): String?
}
