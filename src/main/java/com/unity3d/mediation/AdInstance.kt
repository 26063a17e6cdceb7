/*
 * Tracks one ad unit through its load and show lifecycle, using an atomic AdState as a gate so
 * that each transition can be claimed by only one caller. load claims UNLOADED→LOADING, records a
 * fresh request id and tracking events, and hands the work to the executor through LoadAdTask.
 * show2 claims LOADED→SHOWING and shows whatever ad the shared `ad` reference holds. The auction,
 * network and usage references are read during show2. Subclasses supply the tracking format and
 * the waterfall loader for their ad format.
 */
package com.unity3d.mediation

import android.app.Activity
import android.os.SystemClock
import androidx.appcompat.widget.b1
import com.unity3d.mediation.ad.AdLoadListener
import com.unity3d.mediation.ad.AdShowCallback
import com.unity3d.mediation.ad.AdStateHolder
import com.unity3d.mediation.deviceinfo.DeviceInfoProvider
import com.unity3d.mediation.errors.ShowError
import com.unity3d.mediation.instantiationservice.v1.proto.Enums
import com.unity3d.mediation.logger.Logger
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.ad.IMediationAd
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener
import com.unity3d.mediation.tracking.AdEventTracker
import com.unity3d.mediation.tracking.AuctionInfo
import com.unity3d.mediation.tracking.EventReporter
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat
import com.unity3d.mediation.utilities.SystemUtils
import com.unity3d.mediation.waterfallservice.AdLoader
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicReference

/**
 * Defines a specific way to load and show a type of Ad.
 */
internal abstract class AdInstance<L : IMediationAdLoadListener, S : IMediationAdShowListener, A : IMediationAd<L, S>> internal constructor(
    @JvmField internal val activity: Activity,
    val adUnitId: String,
    internal val executor: ExecutorService,
    @JvmField internal val adTracker: EventReporter,
    internal val eventTracker: AdEventTracker,
    @JvmField internal val mediationService: HeaderBiddingRegistry,
    @JvmField internal val installationInfo: SessionInfoProvider,
    internal val utilities: SystemUtils,
    @JvmField internal val deviceInfo: DeviceInfoProvider,
    @JvmField internal val configService: ConfigurationFetcher,
    @JvmField internal val loaderConfig: WaterfallRequester
) {

    /**
     * Pulls every collaborator from the DefaultConfig.instance singleton, so callers need only an
     * activity and an ad unit id.
     */
    constructor (
        activity: Activity,
        adUnitId: String
    ) : this(
        activity = activity,
        adUnitId = adUnitId,
        executor = DefaultConfig.instance.executor,
        adTracker = DefaultConfig.instance.eventReporter,
        eventTracker = DefaultConfig.instance.adEventTracker,
        mediationService = DefaultConfig.instance.headerBiddingRegistry,
        installationInfo = DefaultConfig.instance.sessionInfoProvider,
        utilities = DefaultConfig.instance.systemUtils,
        deviceInfo = DefaultConfig.instance.deviceInfoProvider,
        configService = DefaultConfig.instance.configurationFetcher,
        loaderConfig = DefaultConfig.instance.waterfallRequester
    )

    /**
     * Read by show2; a null here at show time makes show2 report AD_NOT_LOADED and reset the state
     * to UNLOADED.
     */
    @JvmField internal val ad: AtomicReference<A?> = AtomicReference(null)
    @JvmField internal val auctionId: AtomicReference<String?> = AtomicReference(null)
    @JvmField internal val adNetwork: AtomicReference<AdNetwork?> = AtomicReference(null)
    @JvmField internal val usageType: AtomicReference<Enums.UsageType?> = AtomicReference(null)
    /**
     * auctionInfo, adNetwork and usageType are dereferenced with !! in both branches of show2, so
     * they must be non-null once the state has reached LOADED.
     */
    @JvmField internal val auctionInfo: AtomicReference<AuctionInfo?> = AtomicReference(null)
    internal val packageName: String
    @JvmField internal val impressionDataBuilder: ImpressionData.Builder
    @JvmField internal val adStateHolder: AdStateHolder

    val adState: AdState
        get() = adStateHolder.state.get()

    /**
     * A new UUID is set on each accepted load and passed to both the load and show request
     * tracking, which ties one show to the load before it.
     */
    @JvmField internal val requestId: AtomicReference<String?> = AtomicReference(null)
    /**
     * Passed to adunitShown and then reset to 0, so each value is reported with a single show
     * only.
     */
    @JvmField internal var pendingImpressionTime = 0L
    @JvmField internal var impressionReportingEnabled = false

    /**
     * Marked volatile so a write on one thread is visible to reads on other threads without
     * locking.
     */
    @Volatile
    internal var initialized = false

    /**
     * Reports the creation of the ad unit as soon as the instance is constructed, then creates the
     * state holder, which starts at UNLOADED.
     */
    init {
        adTracker.adUnitCreated(getSessionId(), buildTrackingRequest(), adUnitId)
        adStateHolder = AdStateHolder(adUnitId)
        impressionDataBuilder = ImpressionData.Builder()

        // The package name is captured once from the activity and kept for the instance's
        // lifetime.
        packageName = activity.packageName
    }

    /**
     * Loads the ad and reports the result to [listener].
     */
    internal fun load(listener: AdLoadListener?) {
        requireNotNull(listener) { "You must pass in a valid LoadListener." }
        // The compareAndSet lets only one caller that finds UNLOADED proceed. If two threads call
        // load together, one moves the state to LOADING and the other sees LOADING, logs a warning
        // and returns.
        if (!adStateHolder.state.compareAndSet(AdState.UNLOADED, AdState.LOADING)) {
            val loadingAd = "AdUnit with adUnitId: ${adStateHolder.adUnitId}"
            when (adStateHolder.state.get()) {
                AdState.LOADING -> Logger.warning("You cannot call load on a currently loading ad. $loadingAd is currently being loaded.")
                AdState.SHOWING -> Logger.warning("You cannot call load on a currently showing ad. $loadingAd is currently showing.")
                AdState.LOADED -> Logger.warning("$loadingAd has already loaded.")
                else -> {}
            }

            // A rejected load returns without calling the listener, so the caller learns of it
            // only through the log.
            return
        }

        requestId.set(UUID.randomUUID().toString())
        eventTracker.trackLoadRequest(
            installationInfo.getSessionId(), adUnitId, requestId.get(), installationInfo.getInstallationId()
        )
        adTracker.adUnitLoad(
            installationInfo.getSessionId(), buildTrackingRequest(), adUnitId
        )

        // elapsedRealtime is monotonic, so the load duration measured from this start is
        // unaffected by changes to the wall clock.
        val start = SystemClock.elapsedRealtime()
        // Both tasks are submitted to the same executor; whether they run one after the other
        // depends on that executor.
        executor.submit(b1(this, 14))

        executor.submit(
            LoadAdTask(
                this, listener, start
            )
        )
    }

    companion object {
        @JvmStatic
        fun reportLoadError(listener: AdLoadListener, error: AdLoadException) {
            listener.onLoadFailed(error.loadError, error.message)
        }
    }

    /**
     * Shows the loaded ad; reports a failure to [showListener] when no ad is loaded.
     */
    fun show2(showListener: AdShowCallback?, listener: S) {
        requireNotNull(showListener) { "You must pass in a valid ShowListener." }
        // Works like the gate in load: only a caller that finds LOADED moves the state to SHOWING,
        // and any other state logs a warning and returns without calling the listener.
        if (!adStateHolder.state.compareAndSet(AdState.LOADED, AdState.SHOWING)) {
            val showingAd = "Ad with adUnitId: ${adStateHolder.adUnitId}"
            when (adStateHolder.state.get()) {
                AdState.SHOWING -> Logger.warning("$showingAd is already showing. You cannot call show on it again.")
                AdState.LOADING -> Logger.warning("Cannot show a loading ad unit. $showingAd is currently loading.")
                AdState.UNLOADED -> Logger.warning("Must load AdUnit before showing. $showingAd is currently not loaded.")
                else -> {}
            }
            return
        }

        eventTracker.trackShowRequest(installationInfo.getSessionId(), adUnitId, requestId.get(), installationInfo.getInstallationId())

        // The local shadows the property with a single snapshot, so the null check and the show
        // call use the same ad.
        val ad = ad.get()
        if (ad != null) {
            ad.show(activity, listener)
            adTracker.adunitShown(
                installationInfo.getSessionId(),
                buildTrackingRequest(),
                adUnitId,
                auctionInfo.get()!!.getId(),
                adNetwork.get()!!,
                usageType.get()!!,
                pendingImpressionTime
            )
            // Cleared after reporting so the same impression time is not sent again with a later
            // show.
            pendingImpressionTime = 0
        } else {
            adTracker.adunitShowFailed(
                installationInfo.getSessionId(),
                buildTrackingRequest(),
                adUnitId,
                auctionInfo.get()!!.getId(),
                auctionId.get(),
                adNetwork.get()!!,
                usageType.get()!!,
                ShowError.AD_NOT_LOADED
            )
            // Resetting to UNLOADED lets load be called again; on the success branch the state
            // stays SHOWING.
            adStateHolder.setState(AdState.UNLOADED)
            showListener.onShowFailed(ShowError.AD_NOT_LOADED)
        }
    }

    /** Tracking format given to the tracking service when an ad is requested */
    abstract fun buildTrackingRequest(): AdUnitFormat

    /**
     * Open so subclasses can replace it; the init block uses it for the creation event, while load
     * and show2 read the session id from installationInfo directly.
     */
    open fun getSessionId(): String {
        return installationInfo.getSessionId()
    }

    /** Creates waterfall loading object matching the ad's format */
    abstract fun createWaterfall(): AdLoader<A>
}
