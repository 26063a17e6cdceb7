/*
 * Follows the same load-then-show flow for a Unity Mediation rewarded ad, but with a single-flag
 * callback. A failed load closes the optional loading dialog and invokes the callback with true.
 * An earned reward invokes it with false. Once loaded, the ad held from the constructor is shown.
 * Show, close, show-failure and click events are only logged.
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

class UnityRewardLoadListener(
    private val loadingFragment: ProgressDialogFragment?,
    private val rewardedAd: RewardedAd?,
    private val callback: (Boolean) -> Unit
) : IRewardedAdLoadListener {
    override fun onRewardedFailedLoad(rewardedAd: RewardedAd, loadError: LoadError, errorMessage: String) {
        loadingFragment?.dismiss()
        callback.invoke(true)
        Log.d("UnityMediation", "reward_failedload")
    }

    override fun onRewardedLoaded(rewardedAd: RewardedAd) {
        loadingFragment?.dismiss()
        Log.d("UnityMediation", "reward_loaded")
        val showCallback = RewardedShowCallback(callback)
        // If the held ad is null, nothing is shown and no callback runs, though the dialog is
        // already dismissed.
        this.rewardedAd?.show(showCallback)
    }

    class RewardedShowCallback(
        private val callback: (Boolean) -> Unit,
    ) :IRewardedAdShowListener {
        /**
         * The callback gets false here, the opposite of the value passed on a failed load.
         */
        override fun onUserRewarded(rewardedAd: RewardedAd, reward: IReward) {
            callback.invoke(false)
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
