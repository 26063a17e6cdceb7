// Stand-in for the Google Mobile Ads SDK (AdMob), package com.google.android.gms.ads.rewarded; not
// the real SDK: only the types and members the app calls, answering on the main thread.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.invalidAdUnitIdError
import com.google.android.gms.ads.isUsableAdUnitId
import com.google.android.gms.ads.postOnMain

class RewardItem internal constructor()

class RewardedAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /** Reports shown, then the reward, then dismissed. */
    fun show(activity: Activity, onUserEarnedRewardListener: OnUserEarnedRewardListener) {
        // Each call grants another reward; the real ad shows only once and fails a second show.
        postOnMain {
            fullScreenContentCallback?.onAdShowedFullScreenContent()
            onUserEarnedRewardListener.onUserEarnedReward(RewardItem())
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        }
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: RewardedAdLoadCallback) {
            postOnMain {
                if (isUsableAdUnitId(adUnitId)) loadCallback.onAdLoaded(RewardedAd())
                else loadCallback.onAdFailedToLoad(invalidAdUnitIdError())
            }
        }
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()
