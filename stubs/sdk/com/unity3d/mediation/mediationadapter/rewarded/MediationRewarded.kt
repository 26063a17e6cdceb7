// Stand-in for the Unity Mediation SDK's com.unity3d.mediation.mediationadapter.rewarded package, not
// the real SDK.
package com.unity3d.mediation.mediationadapter.rewarded

import com.unity3d.mediation.IReward
import com.unity3d.mediation.errors.ShowError
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener

/** An adapter's reward is handed to the app as it is. */
interface IMediationReward : IReward

interface IMediationRewardedShowListener : IMediationAdShowListener {
    fun onShown()
    fun onImpression()
    fun onClicked()
    fun onUserRewarded(reward: IMediationReward)
    fun onClosed()
    fun onFailed(error: ShowError, errorMessage: String)
}

interface IMediationRewardedAdapter
