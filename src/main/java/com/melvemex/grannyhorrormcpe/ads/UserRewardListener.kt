/*
 * Marks the shared BooleanRef when AdMob grants the reward. RewardedAdCallback reads that same
 * holder when the ad is dismissed.
 */
package com.melvemex.grannyhorrormcpe.ads

import android.util.Log
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import kotlin.jvm.internal.Ref

class UserRewardListener(
    private val rewardEarned: Ref.BooleanRef
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        Log.d("--rewarded ad", "User earned the reward.")
        rewardEarned.element = true
    }
}
