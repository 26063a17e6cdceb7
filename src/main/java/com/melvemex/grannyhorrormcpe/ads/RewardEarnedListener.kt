/*
 * Each time the Google Mobile Ads SDK signals that the user earned a reward, this logs it and then
 * reports true to onRewardEarned.
 */
package com.melvemex.grannyhorrormcpe.ads

import android.util.Log
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class RewardEarnedListener(
    private val onRewardEarned: (Boolean) -> Unit,
    private val adManager: AdManager
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        Log.d("--rewarded ad", "User earned the reward.")
        onRewardEarned(true)

    }
}
