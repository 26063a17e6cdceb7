// Stand-in for the Unity Mediation SDK (com.unity3d.mediation), not the real SDK: only the types and
// members the app and the project's own com.unity3d files call. No network; every callback is posted
// to the main thread.
package com.unity3d.mediation

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.unity3d.mediation.ad.AdLoadListener
import com.unity3d.mediation.ad.AdStateHolder
import com.unity3d.mediation.deviceinfo.DeviceInfoProvider
import com.unity3d.mediation.errors.LoadError
import com.unity3d.mediation.errors.SdkInitializationError
import com.unity3d.mediation.errors.ShowError
import com.unity3d.mediation.instantiationservice.v1.proto.Enums
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener
import com.unity3d.mediation.mediationadapter.ad.IMediationAd
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener
import com.unity3d.mediation.errors.AdapterInitializationError
import com.unity3d.mediation.tracking.AdEventTracker
import com.unity3d.mediation.tracking.EventReporter
import com.unity3d.mediation.tracking.TrackingInfo
import com.unity3d.mediation.utilities.SystemUtils
import com.unity3d.mediation.waterfallservice.Waterfall
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicReference

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Entry point: initialization always completes. */
object UnityMediation {
    @JvmStatic
    fun initialize(configuration: InitializationConfiguration) {
        // The game id is never checked and initialization never fails here, whereas the real SDK
        // fetches its configuration and can call onInitializationFailed instead.
        val listener = configuration.initializationListener
        mainHandler.post { listener?.onInitializationComplete() }
    }
}

class InitializationConfiguration private constructor(
    val gameId: String?,
    val initializationListener: IInitializationListener?
) {
    class Builder {
        private var gameId: String? = null
        private var listener: IInitializationListener? = null

        fun setGameId(gameId: String?): Builder = apply { this.gameId = gameId }

        fun setInitializationListener(listener: IInitializationListener?): Builder =
            apply { this.listener = listener }

        fun build(): InitializationConfiguration = InitializationConfiguration(gameId, listener)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

interface IInitializationListener {
    fun onInitializationComplete()
    fun onInitializationFailed(errorCode: SdkInitializationError?, message: String?)
}

enum class AdState { UNLOADED, LOADING, LOADED, SHOWING }

interface IReward {
    val type: String?
    val amount: String?
}

interface IInterstitialAdLoadListener {
    fun onInterstitialLoaded(ad: InterstitialAd)
    fun onInterstitialFailedLoad(interstitialAd: InterstitialAd?, error: LoadError?, errorMessage: String?)
}

interface IInterstitialAdShowListener {
    fun onInterstitialShowed(interstitialAd: InterstitialAd?)
    fun onInterstitialClicked(interstitialAd: InterstitialAd?)
    fun onInterstitialClosed(interstitialAd: InterstitialAd?)
    fun onInterstitialFailedShow(ad: InterstitialAd?, error: ShowError?, errorMessage: String?)
}

interface IRewardedAdLoadListener {
    fun onRewardedLoaded(rewardedAd: RewardedAd)
    fun onRewardedFailedLoad(rewardedAd: RewardedAd, loadError: LoadError, errorMessage: String)
}

interface IRewardedAdShowListener {
    fun onRewardedShowed(rewardedAd: RewardedAd)
    fun onRewardedClicked(rewardedAd: RewardedAd)
    fun onRewardedClosed(rewardedAd: RewardedAd)
    fun onRewardedFailedShow(rewardedAd: RewardedAd, error: ShowError, message: String)
    fun onUserRewarded(rewardedAd: RewardedAd, reward: IReward)

    /** Impression data, when the ad reports one; ignored unless a listener wants it. */
    fun onImpression(impressionData: ImpressionData) {}
}

/** Loads when the ad unit id is not blank; shows as shown, then closed. */
class InterstitialAd(val activity: Activity, val adUnitId: String?) {
    private val state = AdStateHolder(adUnitId ?: "")

    val adState: AdState
        get() = state.state.get()

    fun load(listener: IInterstitialAdLoadListener) {
        if (adUnitId.isNullOrBlank()) {
            mainHandler.post {
                listener.onInterstitialFailedLoad(this, LoadError.INVALID_AD_UNIT_ID, "Ad unit id is blank.")
            }
            return
        }
        // No ad is requested: any non-blank id reaches LOADED at once, while the real SDK loads
        // over the network and can report a load failure such as no fill.
        state.setState(AdState.LOADED)
        mainHandler.post { listener.onInterstitialLoaded(this) }
    }

    fun show(listener: IInterstitialAdShowListener) {
        if (!state.state.compareAndSet(AdState.LOADED, AdState.SHOWING)) {
            mainHandler.post {
                listener.onInterstitialFailedShow(this, ShowError.AD_NOT_LOADED, "Ad is not loaded.")
            }
            return
        }
        // Nothing is displayed: shown and closed run back to back in one posted task, and the
        // state is already UNLOADED when onInterstitialClosed runs.
        mainHandler.post {
            listener.onInterstitialShowed(this)
            state.setState(AdState.UNLOADED)
            listener.onInterstitialClosed(this)
        }
    }
}

/** Loads when the ad unit id is not blank; shows as shown, rewarded, then closed. */
class RewardedAd(val activity: Activity, val adUnitId: String?) {
    internal val r = AdStateHolder(adUnitId ?: "")

    val adState: AdState
        get() = r.state.get()

    fun load(listener: IRewardedAdLoadListener) {
        if (adUnitId.isNullOrBlank()) {
            mainHandler.post {
                listener.onRewardedFailedLoad(this, LoadError.INVALID_AD_UNIT_ID, "Ad unit id is blank.")
            }
            return
        }
        r.setState(AdState.LOADED)
        mainHandler.post { listener.onRewardedLoaded(this) }
    }

    fun show(listener: IRewardedAdShowListener) {
        if (!r.state.compareAndSet(AdState.LOADED, AdState.SHOWING)) {
            mainHandler.post {
                listener.onRewardedFailedShow(this, ShowError.AD_NOT_LOADED, "Ad is not loaded.")
            }
            return
        }
        mainHandler.post {
            listener.onRewardedShowed(this)
            // Every show here grants the same fixed reward, type "reward" and amount "1", whatever
            // the ad unit.
            listener.onUserRewarded(this, object : IReward {
                override val type: String = "reward"
                override val amount: String = "1"
            })
            r.setState(AdState.UNLOADED)
            listener.onRewardedClosed(this)
        }
    }
}

class RewardedAdShowOptions(val s2SRedeemData: S2SRedeemData?) {
    class S2SRedeemData(val userId: String?, val customData: String?)
}

class ImpressionData(builder: Builder) {
    val impressionId: String? = builder.impressionId
    val timestamp: String? = builder.timestamp
    val adUnitId: String? = builder.adUnitId

    class Builder {
        @JvmField var impressionId: String? = null
        @JvmField var timestamp: String? = null
        @JvmField var currency: String? = null
        @JvmField var publisherRevenuePerImpression: Double = 0.0
        @JvmField var publisherRevenuePerImpressionInMicros: Long = 0L
        @JvmField var adSourceName: String? = null
        @JvmField var lineItemId: String? = null
        @JvmField var lineItemName: String? = null
        @JvmField var lineItemPriority: String? = null
        @JvmField var adSourceInstance: String? = null
        @JvmField var adUnitId: String? = null
        @JvmField var appVersion: String? = null
        @JvmField var country: String? = null
        @JvmField var adUnitFormat: String? = null
        @JvmField var adUnitName: String? = null
        @JvmField var instanceId: String? = null
        @JvmField var revenueAccuracy: String? = null

        fun build(): ImpressionData = ImpressionData(this)
    }
}

// ---- internals the project's own com.unity3d.mediation files call ----

/** The collaborators AdInstance takes by default; the stand-in sets none up. */
internal class DefaultConfig(
    val executor: ExecutorService,
    val eventReporter: EventReporter,
    val adEventTracker: AdEventTracker,
    val headerBiddingRegistry: HeaderBiddingRegistry,
    val sessionInfoProvider: SessionInfoProvider,
    val systemUtils: SystemUtils,
    val deviceInfoProvider: DeviceInfoProvider,
    val configurationFetcher: ConfigurationFetcher,
    val waterfallRequester: WaterfallRequester
) {
    companion object {
        lateinit var instance: DefaultConfig
    }
}

interface SessionInfoProvider {
    fun getSessionId(): String
    fun getInstallationId(): String?
}

internal interface WaterfallRequester {
    fun <L : IMediationAdLoadListener, S : IMediationAdShowListener, A : IMediationAd<L, S>> loadWaterfall(
        waterfall: Waterfall,
        callback: AdLoadCallback,
        adInstance: AdInstance<L, S, A>,
        tracking: TrackingInfo,
        sessionId: String,
        timeout: Long
    )
}

/** The waterfall's callback for one load. */
interface AdLoadCallback

internal class LoadedAdHandler(
    @JvmField val adInstance: AdInstance<*, *, *>,
    @JvmField val configurationResponse: Sdk.ConfigurationResponse?,
    @JvmField val listener: AdLoadListener
) : AdLoadCallback

class AdLoadException(@JvmField val loadError: LoadError, message: String?) : Exception(message)

interface InitializationSource {
    fun addListener(listener: IInitializationListener)
    fun getStateName(): String
    fun getInstallationId(): String?
}

interface ConfigurationService

class TokenContext(@JvmField val context: Context)

enum class InitializationState { UNINITIALIZED, INITIALIZING, INITIALIZED }

enum class AdapterState { UNINITIALIZED, INITIALIZING, INITIALIZED }

interface AdapterHandler {
    fun getAdNetworkName(): Enums.AdNetworkName
    fun getState(): AdapterState
    fun fetchHeaderBiddingToken(listener: IHeaderBiddingTokenFetchListener, timeout: Long)
    fun getInitParameters(): Map<String, String>?
}

class AdapterWrapper(
    @JvmField val tokenContext: TokenContext,
    @JvmField val initializationAdapter: IMediationInitializationAdapter?,
    @JvmField val adNetwork: AdNetwork
) : AdapterHandler {
    @JvmField val state = AtomicReference(AdapterState.UNINITIALIZED)
    @JvmField var parameters: Map<String, String>? = null

    override fun getAdNetworkName(): Enums.AdNetworkName = adNetwork.asInitializationAdNetworkEnum()

    override fun getState(): AdapterState = state.get()

    /** The stand-in networks hand out no header bidding token. */
    override fun fetchHeaderBiddingToken(listener: IHeaderBiddingTokenFetchListener, timeout: Long) {
        listener.onHeaderBiddingTokenReceived(null)
    }

    override fun getInitParameters(): Map<String, String>? = parameters
}

class AdapterInitializationCallback(
    @JvmField val sdkName: String,
    @JvmField val parameters: Map<String, String>?,
    @JvmField val adapter: AdapterHandler,
    @JvmField val tracker: EventReporter
)

/** Moves the wrapped adapter to its end state when its network reports back. */
class InitializationAdapterListener(
    @JvmField val wrapper: AdapterWrapper,
    @JvmField val callback: AdapterInitializationCallback
) : IMediationInitializationListener {
    override fun onInitialized() {
        wrapper.state.set(AdapterState.INITIALIZED)
    }

    override fun onFailed(error: AdapterInitializationError, message: String?) {
        wrapper.state.set(AdapterState.UNINITIALIZED)
    }
}

object DataPrivacy {
    @JvmStatic
    fun getPrivacySettings(context: Context): Map<String, Boolean> = emptyMap()
}
