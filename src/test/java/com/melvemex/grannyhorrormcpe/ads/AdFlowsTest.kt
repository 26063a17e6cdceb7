/*
 * Runs AdManager's rewarded, interstitial, banner, native, app-open and consent paths inside a
 * themed AppCompatActivity. Ad unit ids and the AD_RULE preference are written directly before
 * each call. A scenario first uses an AdMob id that loads, then one the tests expect to fail, so
 * the backup network the rule names is used; an empty backup id makes that backup fail as well.
 * Callback answers are gathered in lists or counters and read after idling the main looper, and no
 * progress dialog may stay open once a flow has answered. Later tests call the SDK callback
 * classes and the retry helper directly.
 */
package com.melvemex.grannyhorrormcpe.ads

import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.paging.PagingData
import androidx.appcompat.app.AppCompatActivity
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.consent_sdk.ConsentStore
import com.google.gson.Gson
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.melvemex.grannyhorrormcpe.R
import com.melvemex.grannyhorrormcpe.TestBackend
import com.melvemex.grannyhorrormcpe.databinding.AdBinding
import com.melvemex.grannyhorrormcpe.databinding.NativeAdBodyLayoutBinding
import com.melvemex.grannyhorrormcpe.model.AdModel
import com.melvemex.grannyhorrormcpe.model.AdRule
import com.melvemex.grannyhorrormcpe.view.MainActivity
import com.melvemex.grannyhorrormcpe.view.ProgressDialogFragment
import com.melvemex.grannyhorrormcpe.view.adapter.ContentPagingAdapter
import com.melvemex.grannyhorrormcpe.view.adapter.viewholder.AdViewHolder
import com.melvemex.grannyhorrormcpe.view.adapter.viewholder.ListModel
import com.unity3d.mediation.retrymanager.RetryManager
import com.unity3d.mediation.tracking.EventSender
import com.unity3d.services.banners.BannerView
import java.io.IOException
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Every ad path of AdManager, driven through the app's own AdManager (from Koin) against the SDK
 * stand-ins: AdMob first, then the backup the stored ad rule names.
 */
@RunWith(RobolectricTestRunner::class)
class AdFlowsTest {

    companion object {
        private const val ADMOB = "ca-app-pub-0000000000000000/1000000001"
        /**
         * models() gives these networks ids 2 to 5 in this order.
         */
        private val BACKUPS = listOf("Fan", "Unity", "ApplovinMax", "IronSource")

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started before any test creates the App, as TestBackend requires.
            TestBackend.start()
        }
    }

    private lateinit var activity: AppCompatActivity
    private lateinit var adManager: AdManager

    @Before
    fun setUp() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // setTheme must come before setup(), which runs onCreate, or the theme does not apply.
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
        // The app's own AdManager from the Koin graph that App.onCreate built, so it shares the
        // app's preferences.
        adManager = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        // Each test's App starts Koin again, so it is stopped after each test.
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * commit() writes synchronously, so the next AdManager call already reads the new rule.
     */
    private fun rule(rule: AdRule) =
        adManager.appPreference.editor.putString("AD_RULE", Gson().toJson(rule)).commit()

    /** AdMob with the given unit id for every format, each backup network with backupId. */
    private fun models(admob: String = ADMOB, backupId: String = "unit-1") = adManager.assignAdModels(
        listOf(AdModel(1, "AdMob", admob, admob, admob, admob, admob)) +
            BACKUPS.mapIndexed { i, name -> AdModel(i + 2, name, backupId, backupId, backupId, backupId) }
    )

    /**
     * An open progress dialog shows up as a ProgressDialogFragment among the activity's fragments.
     */
    private fun dialogOpen() =
        activity.supportFragmentManager.fragments.any { it is ProgressDialogFragment }

    private fun rewarded(): List<Pair<Boolean, Boolean>> {
        val results = mutableListOf<Pair<Boolean, Boolean>>()
        // Each answer adds one (rewarded, failed) pair, so an extra answer would fail the list
        // comparisons.
        adManager.loadAndShowRewardedAd(activity, activity.supportFragmentManager) { rewarded, failed -> results += rewarded to failed }
        idle()
        assertFalse(dialogOpen())
        return results
    }

    @Test
    fun rewardedFallsBackToEachBackupTheRuleNames() {
        // AdMob fails, so the rule's rewardBackup is used; success is exactly one pair of true to
        // false.
        models(admob = "no-fill")
        for (name in listOf("Unity", "ApplovinMax", "IronSource")) {
            rule(AdRule(rewardBackup = name))
            assertEquals(name, listOf(true to false), rewarded())
        }
    }

    @Test
    fun rewardedReportsFailureForUnknownBackupAndFailedBackupLoad() {
        models(admob = "no-fill", backupId = "")
        // A name that no backup branch handles answers once with failure.
        rule(AdRule(rewardBackup = "Vungle"))
        assertEquals(listOf(false to true), rewarded())

        for (name in listOf("Unity", "ApplovinMax", "IronSource")) {
            rule(AdRule(rewardBackup = name))
            assertEquals(name, listOf(false to true), rewarded())
        }
    }

    /** Answers of one showInterstitial call at the given click count: before and after idling. */
    private fun interstitialAt(clickCount: Int): Pair<Int, Int> {
        // The click count is set directly. With interval 3, counts 4 and 5 answer at once while 6
        // shows the ad; with interval 1, count 1 shows.
        adManager.appPreference.editor.putInt("CLICK_COUNT", clickCount).commit()
        var answers = 0
        adManager.showInterstitial(activity, activity.supportFragmentManager) {
            // The answer's flag is false in every case these tests drive.
            assertFalse(it)
            answers++
        }
        // 1 to 1 means the answer came at once with no ad shown; 0 to 1 means it came only after
        // the ad ran while idling.
        val before = answers
        idle()
        assertFalse(dialogOpen())
        return before to answers
    }

    @Test
    fun interstitialShowsOnEveryIntervalthClickOnly() {
        models()
        adManager.loadAds()
        idle()
        // The assertSame checks below prove that skipped clicks leave this preloaded ad unused.
        val preloaded = adManager.interstitialAd
        assertNotNull(preloaded)

        // Without a rule the interval is 10.
        assertEquals(1 to 1, interstitialAt(3))
        assertSame(preloaded, adManager.interstitialAd)

        rule(AdRule(interval = 3))
        for (click in 4..5) {
            assertEquals(1 to 1, interstitialAt(click))
            assertSame(preloaded, adManager.interstitialAd)
        }
        // Shown, dismissed, and the next one preloaded.
        assertEquals(0 to 1, interstitialAt(6))
        // A different ad object after the show means the used one was replaced.
        assertNotSame(preloaded, adManager.interstitialAd)
        assertNotNull(adManager.interstitialAd)
    }

    @Test
    fun interstitialFallsBackToEachBackupTheRuleNames() {
        models(admob = "no-fill")
        adManager.loadAds()
        idle()
        for (name in BACKUPS) {
            // Interval 1 makes count 1 a showing click, so each backup gets its turn.
            rule(AdRule(interval = 1, interstitialBackup = name))
            // The backup answers once its ad has closed, not before.
            assertEquals(name, 0 to 1, interstitialAt(1))
        }
    }

    @Test
    fun interstitialAnswersForUnknownBackupAndFailedBackupLoad() {
        models(admob = "no-fill", backupId = "")
        adManager.loadAds()
        idle()
        rule(AdRule(interval = 1, interstitialBackup = "Vungle"))
        // An unknown backup answers at once, as nothing is shown.
        assertEquals(1 to 1, interstitialAt(1))

        for (name in BACKUPS) {
            rule(AdRule(interval = 1, interstitialBackup = name))
            // Even when the backup's load fails, the answer only comes after idling.
            assertEquals(name, 0 to 1, interstitialAt(1))
        }
    }

    @Test
    fun bannerContainerHoldsAdMobBannerOrTheBackups() {
        models()
        // A detached FrameLayout is enough to receive the banner view.
        val container = FrameLayout(activity)
        adManager.showBanner(container, activity)
        idle()
        assertEquals(1, container.childCount)
        assertTrue(container.getChildAt(0) is AdView)

        // copy changes only the banner id, so the AdMob banner fails and the rule's bannerBackup
        // decides the child's type.
        adManager.adMobModel = adManager.adMobModel!!.copy(banner = "no-fill")
        val backups = mapOf(
            "Fan" to com.facebook.ads.AdView::class.java, "Unity" to BannerView::class.java,
            "IronSource" to IronSourceBannerLayout::class.java, "ApplovinMax" to MaxAdView::class.java
        )
        for ((name, type) in backups) {
            rule(AdRule(bannerBackup = name))
            adManager.showBanner(container, activity)
            idle()
            // The same container is reused, and it still holds one child after each call.
            assertEquals(name, 1, container.childCount)
            assertTrue(name, type.isInstance(container.getChildAt(0)))
        }

        // An unknown backup leaves the container as it is.
        rule(AdRule(bannerBackup = "Vungle"))
        // Emptied first, so zero children shows that nothing was added.
        container.removeAllViews()
        adManager.showBanner(container, activity)
        idle()
        assertEquals(0, container.childCount)
    }

    @Test
    fun detailNativeSlotHoldsAdMobNativeAdOrTheBackups() {
        models()
        val inflater = LayoutInflater.from(activity)
        val slot = FrameLayout(activity)
        val medium = AdBinding.inflate(inflater)
        // With a working AdMob native id, the medium binding's adView ends up in the slot.
        adManager.prepareForMediation(slot, medium, NativeAdBodyLayoutBinding.inflate(inflater), activity)
        idle()
        assertSame(medium.adView, slot.getChildAt(0))
        assertNotNull(adManager.nativeAd)

        adManager.adMobModel = adManager.adMobModel!!.copy(nativeAd = "no-fill")
        // Only Fan and ApplovinMax are tried as native backups; each leaves one child in the
        // emptied slot.
        for (name in listOf("Fan", "ApplovinMax")) {
            rule(AdRule(nativeBackup = name))
            slot.removeAllViews()
            adManager.prepareForMediation(slot, AdBinding.inflate(inflater), NativeAdBodyLayoutBinding.inflate(inflater), activity)
            idle()
            assertEquals(name, 1, slot.childCount)
        }
        // The last round, ApplovinMax, leaves a MaxNativeAdView.
        assertTrue(slot.getChildAt(0) is MaxNativeAdView)
    }

    @Test
    fun listAdRowHoldsAdMobNativeAdOrTheBackup() {
        models()
        rule(AdRule(nativeBackup = "Fan"))
        val adapter = ContentPagingAdapter(activity, adManager, GlobalContext.get().get()) {}
        // One NativeAdModel row, so position 0 is the ad row.
        adapter.submitData(activity.lifecycle, PagingData.from(listOf<ListModel>(ListModel.NativeAdModel)))
        idle()
        // View type 2 must give an AdViewHolder, or the cast fails.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 2) as AdViewHolder
        val card = holder.adLayoutBinding.card
        adapter.onBindViewHolder(holder, 0)
        idle()
        assertEquals(1, card.childCount)
        assertTrue(card.getChildAt(0) is NativeAdView)
        assertNotNull(adManager.nativeAd)

        // After AdMob's native id fails, rebinding the same holder puts the rule's Fan ad in the
        // card instead.
        adManager.adMobModel = adManager.adMobModel!!.copy(nativeAd = "no-fill")
        adapter.onBindViewHolder(holder, 0)
        idle()
        assertEquals(1, card.childCount)
        assertFalse(card.getChildAt(0) is NativeAdView)
    }

    @Test
    fun aRewardedAdThatFailsToShowAnswersItsCaller() {
        // Built by hand and passed straight to each callback, so no SDK load is involved.
        val error = AdError(1, "The ad has already been shown.", "com.google.android.gms.ads")
        val pairs = mutableListOf<Pair<Boolean, Boolean>>()
        // Each callback gets new empty Ref holders, so nothing from earlier tests affects what it
        // reports.
        RewardedAdCallback(Ref.ObjectRef(), { rewarded, failed -> pairs += rewarded to failed }, Ref.BooleanRef())
            .onAdFailedToShowFullScreenContent(error)
        MaxRewardedPairListener(ProgressDialogFragment(), Ref.ObjectRef(), { rewarded, failed -> pairs += rewarded to failed })
            .onAdDisplayFailed(null, null)
        // Both two-flag callbacks answer a show failure as rewarded false, failed true.
        assertEquals(listOf(false to true, false to true), pairs)

        // The one-flag callbacks answer true for a failure, as the IronSource and Unity ones do.
        val flags = mutableListOf<Boolean>()
        RewardedAdFullScreenListener(Ref.ObjectRef(), { flags += it }, Ref.BooleanRef())
            .onAdFailedToShowFullScreenContent(error)
        MaxRewardListener(null, Ref.ObjectRef(), { flags += it }).onAdDisplayFailed(null, null)
        assertEquals(listOf(true, true), flags)
    }

    @Test
    fun aRetriedTrackingRequestLeavesNoWorkerThreadBehind() {
        // Holds the thread of the retried call, the only call that records one.
        val retryThreads = ArrayBlockingQueue<Thread>(1)
        var calls = 0
        val ignored = object : EventSender.SendCallback {
            override fun onFailure(e: Exception) {}
            override fun onResponse(response: Response) {}
        }
        // The first attempt fails with an IOException, and the second records its thread.
        RetryManager().execute({ callback ->
            if (calls++ == 0) callback.onFailure(IOException("offline"))
            else retryThreads.add(Thread.currentThread())
        }, "event", ignored, 2)
        // Waits up to 10 s for the retry; !! fails the test if the retry never ran.
        val worker = retryThreads.poll(10, TimeUnit.SECONDS)!!
        // The thread gets 5 s to end after the retry ran.
        worker.join(5000)
        assertFalse(worker.isAlive)
    }

    @Test
    fun appOpenAdLoadsAndShowsOnTheNextActivityStart() {
        models()
        // Starting a second activity is what shows the app-open ad.
        Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        idle()
        // A loadTime above 0 shows that a load finished.
        assertTrue(adManager.appOpenAds.loadTime > 0)
        // Shown and dismissed: the listener drops the used ad.
        assertNull(adManager.appOpenAds.appOpenAd)
        assertFalse(AppOpenAds.isShowingAd)
    }

    /** Builds the main screen and runs it until its setup block has ended (the window is fullscreen). */
    private fun mainScreen(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Up to 400 rounds with 25 ms sleeps, about 10 s, wait for FLAG_FULLSCREEN to mark the end
        // of setup; one more idle lets work queued after it run.
        repeat(400) {
            idle()
            if (main.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0) {
                idle()
                return main
            }
            Thread.sleep(25)
        }
        error("the main screen did not finish its setup")
    }

    private fun answerLatestForm() {
        val form = ShadowDialog.getLatestDialog()
        // Clicking the form's first content view dismisses the form, which the next line checks.
        form.window!!.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        assertFalse(form.isShowing)
        idle()
    }

    @Test
    fun consentFormShowsOnlyForStoredStatus2() {
        val consent = activity.getSharedPreferences(ConsentStore.PREFERENCES_NAME, 0)
        // With status 1 stored no dialog appears; with 2, stored below, the form is shown.
        consent.edit().putInt("consent_status", 1).commit()
        mainScreen()
        assertNull(ShadowDialog.getLatestDialog())

        consent.edit().putInt("consent_status", 2).commit()
        mainScreen()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Dismissing reaches the app's listener, which loads the form again: shown while still 2.
        answerLatestForm()
        // Two dialogs in all: the first form and the one loaded again after the answer.
        assertEquals(2, ShadowDialog.getShownDialogs().size)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // With 3 stored, answering the second form shows no third.
        consent.edit().putInt("consent_status", 3).commit()
        answerLatestForm()
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }
}
