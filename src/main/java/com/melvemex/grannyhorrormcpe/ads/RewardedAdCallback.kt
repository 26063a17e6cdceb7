package com.melvemex.grannyhorrormcpe.ads

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Ref

/**
 * The holders are shared with UserRewardListener. The reward flag is read only when the ad is
 * dismissed; an ad that fails to show reports (false, true).
 */
class RewardedAdCallback(
    private val rewardedAdRef: Ref.ObjectRef<RewardedAd?>,
    private val callback: (Boolean, Boolean) -> Unit,
    private val rewardEarned: Ref.BooleanRef
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Log.d("--rewarded ad", "Ad was dismissed.")
        // A rewarded ad can be shown only once, so the reference is cleared.
        rewardedAdRef.element = null
        callback.invoke(rewardEarned.element, false)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d("--rewarded ad", "Ad failed to show.")
        rewardedAdRef.element = null
        callback.invoke(false, true)
    }

    override fun onAdShowedFullScreenContent() {
        Log.d("--rewarded ad", "Ad showed fullscreen content.")
    }
}
