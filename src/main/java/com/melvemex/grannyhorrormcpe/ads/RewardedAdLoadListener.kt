/*
 * Load callback for a Google Mobile Ads rewarded ad. A loaded ad is stored in the shared
 * rewardedAdRef and passed to AdManager.showRewardedAdWithCallback. A failed load reads
 * rewardBackup from the app preferences and starts that network's rewarded flow, using the same
 * loading dialog and adShowCallback.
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

class RewardedAdLoadListener(
    private val rewardedAdRef: Ref.ObjectRef<RewardedAd?>, // Passing the reference holder to update
    private val loadingDialog: ProgressDialogFragment,
    private val activity: Activity,
    private val adShowCallback: (Boolean) -> Unit,
    private val adManager: AdManager
) : RewardedAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedAd) {
        Log.d("--rewarded ad", "loaded")
        // Store the loaded ad in the holder
        rewardedAdRef.element = ad

        // Show the loaded ad
        adManager.showRewardedAdWithCallback(loadingDialog, rewardedAdRef, activity, adShowCallback, adManager)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Fall back to the configured backup network, otherwise hand over to the AdMob flow
        when (adManager.appPreference.getAdRule()?.rewardBackup) {
            "ApplovinMax" -> {
                // The ref wraps this same instance so that MaxRewardListener can reach it, and the
                // listener is set before loadAd, so the load events reach it.
                val maxRewardedAd = MaxRewardedAd.getInstance(adManager.applovinMaxAds.adModel?.rewarded, activity)
                maxRewardedAd.setListener(
                    MaxRewardListener(
                        loadingDialog,
                        Ref.ObjectRef<MaxRewardedAd>().also { it.element = maxRewardedAd },
                        adShowCallback
                    )
                )
                maxRewardedAd.loadAd()
                Log.d("Applovinmax", "Reward ad is loading.")
            }

            "IronSource" -> {
                // IronSource is initialised for rewarded video with the configured unit, and the
                // listener is set before the show, so the show's events reach it.
                IronSource.init(activity, adManager.ironSourceAds.model?.rewarded, IronSource.AD_UNIT.REWARDED_VIDEO);

                IronSource.setRewardedVideoListener(
                    IronSourceRewardListener(
                        loadingDialog,
                        adShowCallback
                    )
                )
                IronSource.showRewardedVideo("DefaultRewardedVideo")
            }

            "Unity" -> {
                // If the Unity model has no rewarded unit, rewardedAd is null, so load is skipped
                // and adShowCallback is not called from this branch.
                val rewardedAd =
                    adManager.unityAds.adModel?.rewarded?.let { com.unity3d.mediation.RewardedAd(activity, it) };
                rewardedAd?.load(
                    UnityRewardLoadListener(
                        loadingDialog,
                        rewardedAd,
                        adShowCallback
                    )
                )
            }

            else -> {
                // Reached when getAdRule() returns null or rewardBackup matches none of the three
                // names; this failed load never set rewardedAdRef, so it keeps its earlier value.
                adManager.showRewardedAdWithCallback(
                    loadingDialog,
                    rewardedAdRef,
                    activity,
                    adShowCallback,
                    adManager
                );
            }
        }
    }
}
