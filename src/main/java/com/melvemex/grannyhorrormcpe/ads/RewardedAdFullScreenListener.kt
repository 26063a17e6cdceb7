package com.melvemex.grannyhorrormcpe.ads

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Ref

/**
 * Clears the shared ad holder once the ad is finished, so the same ad is not shown twice.
 */
class RewardedAdFullScreenListener(
    private val rewardedAdRef: Ref.ObjectRef<RewardedAd?>,
    private val onResult: (Boolean) -> Unit,
    private val rewardEarned: Ref.BooleanRef
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        Log.d("--rewarded ad", "Ad showed fullscreen content.")
    }

    override fun onAdDismissedFullScreenContent() {
        Log.d("--rewarded ad", "Ad was dismissed.")
        // Clear the ad after dismissal
        rewardedAdRef.element = null
        // Reports the flag as it stands at dismissal, so the reward must be recorded before the ad
        // closes.
        onResult(rewardEarned.element)
    }

    /**
     * Reports true, as the IronSource and Unity rewarded listeners do when showing fails.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d("--rewarded ad", "Ad failed to show.")
        // Clear ad on failure as well
        rewardedAdRef.element = null
        onResult(true)
    }
}
