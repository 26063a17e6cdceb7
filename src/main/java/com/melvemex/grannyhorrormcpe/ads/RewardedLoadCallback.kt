/*
 * In the two-argument reward flow, a loaded ad is stored in the shared ref and shown through
 * AdManager.showRewardedAd. A failed load starts the backup network's own rewarded ad, whose
 * listeners receive the same dialog and onResult.
 */
package com.melvemex.grannyhorrormcpe.ads

import android.app.Activity
import android.util.Log
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.ironsource.mediationsdk.IronSource
import com.melvemex.grannyhorrormcpe.view.ProgressDialogFragment
import kotlin.jvm.internal.Ref

/**
 * Loads the rewarded ad and shows it on success. On failure it switches to the backup network
 * named in getAdRule().rewardBackup.
 */
class RewardedLoadCallback(private val rewardedRef: Ref.ObjectRef<RewardedAd?>,
                           private val dialog: ProgressDialogFragment,
                           private val activity: Activity,
                           private val onResult: (Boolean, Boolean) -> Unit,
                           private val adManager: AdManager): RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        val rewardBackup = adManager.appPreference.getAdRule()?.rewardBackup

        when (rewardBackup) {
            "Unity" -> {
                val rewardedUnitId = adManager.unityAds.adModel?.rewarded
                // No Unity ad is built when the Unity model has no rewarded id, and the safe call
                // then skips load.
                val ad: com.unity3d.mediation.RewardedAd? = if (rewardedUnitId != null)
                    com.unity3d.mediation.RewardedAd(
                        activity,
                        rewardedUnitId
                    )
                else
                    null
                val callback =
                    RewardedLoadDualCallback(
                        dialog,
                        ad,
                        onResult
                    )
                ad?.load(callback)
            }
            "ApplovinMax" -> {
                // The ref holds the MaxRewardedAd so that MaxRewardedPairListener can reach the
                // same instance.
                val rewardedAdRef = Ref.ObjectRef<MaxRewardedAd?>()
                val rewardedAd = MaxRewardedAd.getInstance(adManager.applovinMaxAds.adModel?.rewarded, activity)
                rewardedAdRef.element = rewardedAd
                rewardedAd.setListener(MaxRewardedPairListener(dialog, rewardedAdRef, onResult))
                rewardedAdRef.element?.loadAd()
                Log.d("Applovinmax", "Reward ad is loading.")
            }
            "IronSource" -> {
                // IronSource is initialised, given its listener and asked to show in one go, with
                // no separate load step here.
                IronSource.init(activity,
                    adManager.ironSourceAds.model?.rewarded,
                    IronSource.AD_UNIT.REWARDED_VIDEO)
                IronSource.setRewardedVideoListener(
                    IronSourceRewardedPairListener(
                        dialog,
                        onResult
                    )
                )
                IronSource.showRewardedVideo("DefaultRewardedVideo");
            }
            else -> {
                // No known backup: when the ref was passed in empty, as loadAndShowRewardedAd
                // does, showRewardedAd closes the dialog and calls onResult(false, true).
                AdManager.showRewardedAd(dialog, rewardedRef, activity, onResult)
            }
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        Log.d("--rewarded ad", "loaded")
        // Storing the ad first lets showRewardedAd and the RewardedAdCallback it installs work on
        // the same ad.
        rewardedRef.element = ad
        AdManager.showRewardedAd(dialog, rewardedRef, activity, onResult);

    }


}
