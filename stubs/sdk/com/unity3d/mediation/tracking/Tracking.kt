// Stand-in for the Unity Mediation SDK's tracking contracts (com.unity3d.mediation.tracking), not the
// real SDK. DiagnosticReporter and HttpEventSender are the project's own files.
package com.unity3d.mediation.tracking

import com.unity3d.mediation.errors.AdapterInitializationError
import com.unity3d.mediation.errors.AdapterLoadError
import com.unity3d.mediation.errors.HeaderBiddingTokenError
import com.unity3d.mediation.errors.LoadError
import com.unity3d.mediation.errors.ShowError
import com.unity3d.mediation.instantiationservice.v1.proto.Enums
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/** Sends the events of the SDK's own diagnostics. */
interface EventReporter {
    fun setEnabled(enabled: Boolean)
    fun setInstallationId2(installationId: String)
    fun mediationInitCalled(gameId: String)
    fun sdkInitFailed(gameId: String, errorMessage: String?)
    fun headerBiddingTokenSucceeded(gameId: String, adUnitId: String?, network: AdNetwork, elapsedTimeInMilliseconds: Long)
    fun headerBiddingTokenFailed(gameId: String, adUnitId: String?, network: AdNetwork, error: HeaderBiddingTokenError, errorMessage: String?, elapsedTimeInMilliseconds: Long)
    fun adUnitCreated(gameId: String, adUnitFormat: AdUnitFormat, adUnitId: String?)
    fun adUnitLoad(gameId: String, adUnitFormat: AdUnitFormat, adUnitId: String?)
    fun instantiationServiceHttpError(gameId: String, adUnitId: String?, url: String?, statusCode: Int)
    fun trackingServiceHttpError(gameId: String, adUnitId: String?, auctionId: String?, url: String?, errorMessage: String?, statusCode: Int)
    fun instantiationServiceProtoFailedToParse(gameId: String, adUnitId: String?)
    fun adunitLoadFailed(gameId: String, adUnitFormat: AdUnitFormat, adUnitId: String?, auctionId: String?, error: LoadError, elapsedTimeInMilliseconds: Long)
    fun adunitLoaded(gameId: String, adUnitFormat: AdUnitFormat, adUnitId: String?, auctionId: String?, network: AdNetwork, lineItemId: String?, usageType: Enums.UsageType, durationInMilliseconds: Long)
    fun waterfallTotalDepth(gameId: String, adUnitId: String?, auctionId: String?, loadId: String?, totalDepth: Int)
    fun waterfallLoadedDepth(gameId: String, adUnitId: String?, auctionId: String?, loadId: String?, totalDepth: Int, loadedDepth: Int)
    fun adunitShown(gameId: String, adUnitFormat: AdUnitFormat, adUnitId: String?, auctionId: String?, network: AdNetwork, usageType: Enums.UsageType, durationInMilliseconds: Long)
    fun adunitShowFailed(gameId: String, adUnitFormat: AdUnitFormat, adUnitId: String?, auctionId: String?, lineItemId: String?, network: AdNetwork, usageType: Enums.UsageType, error: ShowError)
    fun adapterInitCalled(gameId: String, network: AdNetwork, extras: Map<String, String>, usageType: Enums.UsageType?)
    fun adapterInitSucceeded(gameId: String, network: AdNetwork, extras: Map<String, String>?, sdkInitTimeInMilliseconds: Long)
    fun adapterInitFailed(gameId: String, network: AdNetwork, extras: Map<String, String>?, sdkInitTimeInMilliseconds: Long, errorMessage: String?, error: AdapterInitializationError)
    fun adapterLoadFailed(gameId: String, adUnitId: String?, lineItemId: String?, auctionId: String?, network: AdNetwork, error: AdapterLoadError, errorMessage: String?, elapsedTimeInMilliseconds: Long)
    fun rewardedUserRewarded(gameId: String, adUnitId: String?, auctionId: String?, network: AdNetwork, rewardType: String?, rewardAmount: String?)
}

/** Tracks load and show requests of an ad unit. */
interface AdEventTracker {
    fun trackLoadRequest(sessionId: String, adUnitId: String, requestId: String?, installationId: String?)
    fun trackShowRequest(sessionId: String, adUnitId: String, requestId: String?, installationId: String?)
}

/** Tracks the line items of a waterfall. */
interface WaterfallEventReporter {
    fun trackWaterfallStarted(tracking: TrackingInfo, stateName: String, adUnitId: String, sessionId: String, installationId: String?)
    fun trackLineItemLoaded(lineItemId: String, adNetwork: AdNetwork, tracking: TrackingInfo, stateName: String, adUnitId: String, sessionId: String, usageType: Enums.UsageType, installationId: String?)
    fun trackLineItemFailed(lineItemId: String, adNetwork: AdNetwork, tracking: TrackingInfo, stateName: String, adUnitId: String, sessionId: String, usageType: Enums.UsageType, installationId: String?)
}

interface AuctionInfo {
    fun getId(): String?
}

interface TrackingInfo {
    fun getTrackingId(): String?
}

/** Tracking data of one configuration response: its instance id identifies the auction. */
class ConfigurationTrackingInfo(@JvmField val configurationResponse: Sdk.ConfigurationResponse?) :
    TrackingInfo, AuctionInfo {
    override fun getTrackingId(): String? = configurationResponse?.instanceId

    override fun getId(): String? = configurationResponse?.instanceId
}

interface EventSender {
    interface SendCallback {
        fun onFailure(e: Exception)
        fun onResponse(response: Response)
    }
}

/** Hands OkHttp's answer to the sender's callback. */
class HttpCallbackAdapter(private val callback: EventSender.SendCallback) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        callback.onFailure(e)
    }

    override fun onResponse(call: Call, response: Response) {
        callback.onResponse(response)
    }
}

/** Tracks the show events of a rewarded line item. */
interface f {
    fun e(lineItemId: String, adNetwork: AdNetwork, info: e, appId: String, adUnitId: String, sessionId: String, usageType: Enums.UsageType, installationId: String)
    fun g(lineItemId: String, adNetwork: AdNetwork, info: e, appId: String, adUnitId: String, sessionId: String, usageType: Enums.UsageType, installationId: String)
    fun h(lineItemId: String, adNetwork: AdNetwork, info: e, appId: String, adUnitId: String, sessionId: String, usageType: Enums.UsageType, installationId: String)
    fun i(lineItemId: String, adNetwork: AdNetwork, info: e, appId: String, adUnitId: String, sessionId: String, usageType: Enums.UsageType, installationId: String)
    fun k(lineItemId: String, adNetwork: AdNetwork, info: e, appId: String, adUnitId: String, sessionId: String, usageType: Enums.UsageType, installationId: String)
}

/** The loaded waterfall's ids: b() the configuration instance id. */
interface e {
    fun b(): String?
    val waterfallId: String?
}
