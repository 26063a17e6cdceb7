/*
 * Loads a Unity Mediation rewarded ad and shows it once loaded, reporting through a callback of
 * (rewarded, failed). A failed load closes the loading dialog and reports (false, true). A
 * successful load closes the dialog and shows the ad held from the constructor rather than the one
 * passed to onRewardedLoaded. The nested show listener reports only the reward, as (true, false).
 * Its show, close, show-failure and click events are only logged.
 */
package com.melvemex.grannyhorrormcpe.ads

import android.util.Log
import com.melvemex.grannyhorrormcpe.view.ProgressDialogFragment
import com.unity3d.mediation.IReward
import com.unity3d.mediation.IRewardedAdLoadListener
import com.unity3d.mediation.IRewardedAdShowListener
import com.unity3d.mediation.RewardedAd
import com.unity3d.mediation.errors.LoadError
import com.unity3d.mediation.errors.ShowError

class RewardedLoadDualCallback(
    private val loadingFragment: ProgressDialogFragment,
    private val rewardedAd: RewardedAd?,
    private val callback: (Boolean, Boolean) -> Unit
) : IRewardedAdLoadListener {
    override fun onRewardedFailedLoad(rewardedAd: RewardedAd, loadError: LoadError, errorMessage: String) {
        loadingFragment.dismiss()
        callback.invoke(false, true)
        Log.d("UnityMediation", "reward_failedload")
    }

    override fun onRewardedLoaded(rewardedAd: RewardedAd) {
        loadingFragment.dismiss()
        Log.d("UnityMediation", "reward_loaded")

        val showCallback = RewardedShowDualCallback(callback)
        // If the held ad is null, nothing is shown and the callback is never invoked.
        this.rewardedAd?.show(showCallback)
    }

    class RewardedShowDualCallback(
        private val callback: (Boolean, Boolean) -> Unit // Callback with Boolean indicating reward status
    ) : IRewardedAdShowListener {

        override fun onUserRewarded(rewardedAd: RewardedAd, reward: IReward) {
            // User has been rewarded, pass true to callback
            callback.invoke(true, false)
            Log.d("UnityMediation", "reward_showcomppleate")
        }

        override fun onRewardedShowed(rewardedAd: RewardedAd) {
            Log.d("UnityMediation", "reward_rewrd")
        }

        override fun onRewardedFailedShow(rewardedAd: RewardedAd, error: ShowError, message: String) {
            Log.d("UnityMediation", "reward_failed")
        }

        override fun onRewardedClosed(rewardedAd: RewardedAd) {
            Log.d("UnityMediation", "reward_closed")
        }

        override fun onRewardedClicked(rewardedAd: RewardedAd) {
            Log.d("UnityMediation", "reward_clicked")
        }
    }
}
