// Stand-in for the Unity Mediation SDK's com.unity3d.mediation.mediationadapter.interstitial package,
// not the real SDK.
package com.unity3d.mediation.mediationadapter.interstitial

import com.unity3d.mediation.errors.AdapterLoadError
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener

interface IMediationInterstitialAd

interface IMediationInterstitialLoadListener : IMediationAdLoadListener {
    fun onLoaded()
    fun onFailed(error: AdapterLoadError, message: String)
}

interface IMediationInterstitialAdapter
