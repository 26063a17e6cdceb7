/*
 * Holds each ad network's AdModel, preloads and shows the AdMob interstitial, and loads AdMob
 * rewarded, banner and native ads, passing each result to a listener class. assignAdModels must
 * run first, because the AdMob calls read their unit ids from adMobModel and the backup managers
 * read their own models. When AdMob fails or has nothing ready, the listeners or
 * loadBackupInterstitial turn to the network named in the AppPreference ad rule. Callers get their
 * answer through callback lambdas. A ProgressDialogFragment shown during loading is passed along
 * with each callback.
 */
package com.melvemex.grannyhorrormcpe.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.melvemex.grannyhorrormcpe.App
import com.melvemex.grannyhorrormcpe.databinding.AdBinding
import com.melvemex.grannyhorrormcpe.databinding.NativeAdBodyLayoutBinding
import com.melvemex.grannyhorrormcpe.model.AdModel
import com.melvemex.grannyhorrormcpe.util.AppPreference
import com.melvemex.grannyhorrormcpe.view.ProgressDialogFragment
import kotlin.jvm.internal.Ref

/**
 * Takes one manager per backup network, which loadBackupInterstitial and the listener classes
 * given this manager reach through its fields.
 */
class AdManager(
    application: Application,
    val context: Context,
    val appPreference: AppPreference,
    val fanAds: AdConfigManager,
    val unityAds: InterstitialAdManager,
    val applovinMaxAds: MaxAdHolder,
    val ironSourceAds: AdModelHolder
) {
    /**
     * The application must be the App subclass or this cast throws; assignAdModels later registers
     * this object and sets its adUnitId.
     */
    val appOpenAds = AppOpenAds(application as App)
    /**
     * Null until assignAdModels finds an entry named "AdMob". A null model or field turns an AdMob
     * unit id below into the text "null" through toString().
     */
    var adMobModel: AdModel? = null

    /**
     * Set by loadAdMobInterstitial's callbacks: the loaded ad on success, null on failure. While
     * it is null, showInterstitial goes to the backup network.
     */
    var interstitialAd: InterstitialAd? = null
    var nativeAd: NativeAd? = null


    companion object {
        val fullWidthParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        /**
         * Chooses the backup network from getAdRule().interstitialBackup. An unknown name or a null
         * rule closes the dialog and calls callback(false) right away, so the caller is always
         * answered.
         */
        fun loadBackupInterstitial(
            adManager: AdManager,
            loadingDialog: ProgressDialogFragment?,
            callback: (Boolean) -> Unit,
            activity: Activity
        ) {
            // Names must match exactly, and the Fan manager is not given the activity.
            when (adManager.appPreference.getAdRule()?.interstitialBackup) {
                "IronSource" -> adManager.ironSourceAds.loadInterstitial(
                    activity,
                    loadingDialog,
                    callback
                )

                "Unity" -> adManager.unityAds.loadInterstitialAd(
                    activity, loadingDialog, callback
                )

                "ApplovinMax" -> adManager.applovinMaxAds.loadInterstitial(
                    activity, loadingDialog, callback
                )

                "Fan" -> adManager.fanAds.loadInterstitialAd(
                    loadingDialog, callback
                )

                else -> {
                    loadingDialog?.dismiss()
                    callback(false)
                }
            }
        }

        /**
         * Dismisses the dialog before showing. The same BooleanRef goes to RewardedAdCallback and
         * UserRewardListener, so both work on one reward flag. With no loaded ad, the callback
         * gets (false, true) at once.
         */
        fun showRewardedAd(
            loadingDialog: ProgressDialogFragment,
            rewardedAd: Ref.ObjectRef<RewardedAd?>,
            activity: Activity,
            callback: (Boolean, Boolean) -> Unit
        ) {
            val userEarnedReward = Ref.BooleanRef()
            loadingDialog.dismiss()
            if (rewardedAd.element != null) {
                rewardedAd.element!!.fullScreenContentCallback =
                    com.melvemex.grannyhorrormcpe.ads.RewardedAdCallback(
                        rewardedAd,
                        callback,
                        userEarnedReward
                    )
                (rewardedAd.element as RewardedAd).show(
                    activity, UserRewardListener(userEarnedReward)
                )
            } else {
                callback(false, true)
            }
        }

        /**
         * Same flow with a one-argument callback. The flag goes only to
         * RewardedAdFullScreenListener, while the reward listener gets the callback and the
         * manager. An empty ref gives callback(false).
         */
        fun showRewardedAdWithCallback(
            loadingDialog: ProgressDialogFragment,
            rewardedAd: Ref.ObjectRef<RewardedAd?>,
            activity: Activity,
            callback: (Boolean) -> Unit,
            adManager: AdManager
        ) {
            val userEarnedReward = Ref.BooleanRef()
            loadingDialog.dismiss()
            if (rewardedAd.element != null) {
                rewardedAd.element!!.fullScreenContentCallback =
                    com.melvemex.grannyhorrormcpe.ads.RewardedAdFullScreenListener(
                        rewardedAd,
                        callback,
                        userEarnedReward
                    )
                (rewardedAd.element as RewardedAd).show(
                    activity, RewardEarnedListener(callback, adManager)
                )
            } else {
                callback(false)
            }
        }

    }

    fun loadAdMobInterstitial() {
        // Loading is asynchronous, so interstitialAd keeps its previous value until one of the
        // callbacks below runs.
        InterstitialAd.load(context,
            adMobModel?.interstitial.toString(),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("interestial", "failed")
                    interstitialAd = null
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.d("interestial", "Ad was loaded")
                    interstitialAd = ad
                }
            })

    }

    /**
     * find returns the first entry with a matching name, or null, so a network missing from the
     * list has its model reset to null on every call.
     */
    fun assignAdModels(admodels: List<AdModel>) {
        // AdMob setup runs only while adMobModel is null. Once an AdMob entry has been found,
        // later calls skip this block and refresh only the other four models.
        if (adMobModel == null) {
            adMobModel = admodels.find { it.name == "AdMob" }
            /////Load AppOpenAds////////////
            val openAdid = adMobModel?.appOpen ?: "ca-app-pub-3940256099942544/3419835294"
            // App open ads are registered for both activity callbacks and the process lifecycle.
            // Their id falls back to a fixed value when AdMob has no appOpen entry.
            appOpenAds.app.registerActivityLifecycleCallbacks(appOpenAds)
            ProcessLifecycleOwner.get().lifecycle.addObserver(appOpenAds)
            appOpenAds.adUnitId = openAdid
            Log.d("AppOpenAd", openAdid)
        }


        fanAds.adModel = admodels.find { it.name == "Fan" }
        unityAds.adModel = admodels.find { it.name == "Unity" }
        applovinMaxAds.adModel = admodels.find { it.name == "ApplovinMax" }
        ironSourceAds.model = admodels.find { it.name == "IronSource" }

    }

    fun showInterstitial(
        activity: Activity, fragmentManager: FragmentManager, callback: (Boolean) -> Unit
    ) {
        // Only show the ad when the click count is a multiple of the interval
        val clickCount = appPreference.preferences.getInt(
            "CLICK_COUNT", 0 // Default to 0 if not found
        )
        // With the default interval of 10, counts 0, 10 and 20 go on to show an ad, while 7 or 23
        // answer false at once with no dialog. The count is read, not changed, here.
        if (clickCount % (appPreference.getAdRule()?.interval ?: 10) != 0)
            callback(false)
        else {
            // The dialog is shown before either path, so both the AdMob callback and the backup
            // chain receive it.
            val loadingDialog = ProgressDialogFragment().apply {
                show(fragmentManager, "")
            }
            // This is set before the null check. When interstitialAd is null, the safe call does
            // nothing and the backup gets the same dialog and callback.
            interstitialAd?.fullScreenContentCallback =
                InterstitialAdCallback(loadingDialog, callback, this, activity)
            if (interstitialAd != null) {
                interstitialAd?.show(activity)
            } else {
                Log.d("interestial", "The interstitial ad wasn't ready yet.")
                loadBackupInterstitial(this, loadingDialog, callback, activity)
            }
        }
    }

    /**
     * Two-argument flow: RewardedLoadCallback shows the ad on load or switches to rewardBackup.
     * The unit id here is fixed and does not come from adMobModel.
     */
    fun loadAndShowRewardedAd(
        activity: Activity,
        fragmentManager: FragmentManager,
        callback: (Boolean, Boolean) -> Unit
    ) {
        // Stays empty unless RewardedLoadCallback.onAdLoaded fills it.
        val rewardedAd = Ref.ObjectRef<RewardedAd?>()
        val loadingDialog = ProgressDialogFragment().apply {
            show(fragmentManager, "")
        }
        RewardedAd.load(context,
            "ca-app-pub-3940256099942544/5224354917xxxxx",
            AdRequest.Builder().build(),
            RewardedLoadCallback(
                rewardedAd, loadingDialog, activity, callback, this)
        )
    }

    /**
     * Member form of the companion's loadBackupInterstitial, for the listeners that hold the
     * manager.
     */
    fun loadBackupInterstitial(
        loadingDialog: ProgressDialogFragment?,
        callback: (Boolean) -> Unit,
        activity: Activity
    ) = AdManager.loadBackupInterstitial(this, loadingDialog, callback, activity)

    /**
     * Member form of the companion's showRewardedAdWithCallback.
     */
    fun showRewardedAdWithCallback(
        loadingDialog: ProgressDialogFragment,
        rewardedAd: Ref.ObjectRef<RewardedAd?>,
        activity: Activity,
        callback: (Boolean) -> Unit,
        adManager: AdManager
    ) = AdManager.showRewardedAdWithCallback(loadingDialog, rewardedAd, activity, callback, adManager)

    /**
     * Loads the AdMob banner; BannerAdListener places it in the container, or the backup's banner
     * when it fails.
     */
    fun showBanner(adContainer: FrameLayout, activity: Activity) {
        // A new AdView is made on each call. Its size and unit id are set before loadAd, and the
        // listener is attached before loading starts.
        val adView = AdView(activity)
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = adMobModel?.banner.toString()
        adView.adListener = BannerAdListener(adContainer, adView, this, activity)
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Preloads the AdMob interstitial that showInterstitial shows.
     */
    fun loadAds() {
        loadAdMobInterstitial()
    }

    /**
     * Rewarded ad with a one-argument callback; RewardedAdLoadListener shows it or picks the
     * rule's rewardBackup.
     */
    fun showRewardedAd(
        activity: Activity,
        fragmentManager: FragmentManager,
        callback: (Boolean) -> Unit
    ) {
        // Like loadAndShowRewardedAd, but uses the AdMob model's rewarded id and a one-argument
        // callback.
        val rewardedAd = Ref.ObjectRef<RewardedAd?>()
        val loadingDialog = ProgressDialogFragment().apply {
            show(fragmentManager, "")
        }
        RewardedAd.load(context,
            adMobModel?.rewarded.toString(),
            AdRequest.Builder().build(),
            RewardedAdLoadListener(rewardedAd, loadingDialog, activity, callback, this)
        )
    }

    /**
     * Loads the AdMob native ad of the detail screen; NativeAdBinder places it and
     * NativeAdListener places the rule's nativeBackup when it fails.
     */
    fun prepareForMediation(
        adLayout: FrameLayout,
        mediumAdBinding: AdBinding,
        smallAdBinding: NativeAdBodyLayoutBinding,
        activity: Activity
    ) {
        // Both listeners get the same layout, so the AdMob ad and a backup native ad land in one
        // container.
        AdLoader.Builder(context, adMobModel?.nativeAd.toString())
            .forNativeAd(NativeAdBinder(this, adLayout, mediumAdBinding, smallAdBinding))
            .withAdListener(NativeAdListener(this, adLayout, activity))
            .build()
            .loadAd(AdRequest.Builder().build())
    }

}
