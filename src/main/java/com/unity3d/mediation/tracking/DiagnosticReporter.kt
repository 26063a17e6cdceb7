/*
 * Turns SDK lifecycle callbacks into DiagnosticsEvent protobufs and posts them asynchronously. The
 * callbacks cover mediation and adapter init, header-bidding tokens, ad unit create/load/show,
 * waterfall depth, rewards, and HTTP and parse errors. Each public method fills optional string
 * and int tag maps, picks an EventType and hands off to sendEvent. sendEvent adds platform, SDK,
 * device, session, timestamp and a fresh event id, strips empty string tags and dispatches through
 * the sender. Two pieces of state are shared by every call: the enabled flag, which silences all
 * events, and an optional installation id set after construction. Send outcomes are only logged by
 * DiagnosticSendCallback.
 */
package com.unity3d.mediation.tracking

import android.support.v4.media.c
import com.google.android.gms.internal.ads.b2
import com.google.android.play.core.appupdate.d
import com.google.android.play.core.appupdate.i
import com.unity3d.mediation.deviceinfo.DeviceInfoProvider
import com.unity3d.mediation.deviceinfo.NetworkConnectivityType
import com.unity3d.mediation.errors.AdapterInitializationError
import com.unity3d.mediation.errors.AdapterLoadError
import com.unity3d.mediation.errors.HeaderBiddingTokenError
import com.unity3d.mediation.errors.LoadError
import com.unity3d.mediation.errors.ShowError
import com.unity3d.mediation.instantiationservice.v1.proto.Enums
import com.unity3d.mediation.logger.Logger
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat
import com.unity3d.mediation.tracking.v2.proto.DiagnosticEvents.DiagnosticsEvent
import com.unity3d.mediation.tracking.v2.proto.DiagnosticEvents.DiagnosticsEvent.DeviceInfo
import com.unity3d.mediation.tracking.v2.proto.EventType
import com.unity3d.mediation.tracking.v2.proto.NetworkType
import com.unity3d.mediation.tracking.v2.proto.Platform
import okhttp3.Response
import java.util.UUID

/**
 * sender must be an HttpEventSender at runtime, because sendEvent casts it to that type. session
 * provides the session id string, and deviceInfoProvider provides the SDK version, the Unity flag
 * and the device proto read on each send.
 */
class DiagnosticReporter(
    private val sender: EventSender,
    private val session: i,
    private val deviceInfoProvider: DeviceInfoProvider
) : EventReporter {
    /**
     * Null until setInstallationId2 is called, so events sent before that carry no installation
     * id.
     */
    private var installationId: String? = null
    /**
     * Defaults to true. When false, sendEvent returns before building anything, so events are
     * dropped rather than queued.
     */
    private var enabled = true

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun setInstallationId2(installationId: String) {
        this.installationId = installationId
    }

    /**
     * SDK-wide events have no ad unit, so ZERO_UUID is passed as the ad unit id, as the
     * adapter-init events below also do.
     */
    override fun mediationInitCalled(gameId: String) {
        sendEvent(gameId, EventType.EVENT_TYPE_MEDIATION_INIT_CALLED, ZERO_UUID, null, null, null)
    }

    override fun sdkInitFailed(gameId: String, errorMessage: String?) {
        val stringTags: MutableMap<String, String?> = HashMap()
        // The message tag is only added when non-null. An empty message would still be stripped
        // later by sendEvent's filter.
        if (errorMessage != null) {
            stringTags["ERROR_MESSAGE"] = errorMessage
        }
        sendEvent(gameId, EventType.EVENT_TYPE_FAILED_TO_INITIALIZE_SDK, ZERO_UUID, null, stringTags, null)
    }

    override fun headerBiddingTokenSucceeded(gameId: String, adUnitId: String?, network: AdNetwork, elapsedTimeInMilliseconds: Long) {
        val stringTags: MutableMap<String, String?> = HashMap()
        addAdNetworkInfo(stringTags, network)
        val intTags: MutableMap<String, Int> = HashMap()
        // The Long is narrowed with toInt, which keeps only the low 32 bits, so elapsed times
        // above 2,147,483,647 ms wrap around.
        intTags["TOKEN_OPERATION_TIME_ELAPSED_IN_MILLISECONDS"] = elapsedTimeInMilliseconds.toInt()
        sendEvent(gameId, EventType.EVENT_TYPE_GET_HB_TOKEN_SUCCESS, adUnitId, null, stringTags, intTags)
    }

    override fun headerBiddingTokenFailed(gameId: String, adUnitId: String?, network: AdNetwork, error: HeaderBiddingTokenError, errorMessage: String?, elapsedTimeInMilliseconds: Long) {
        val stringTags: MutableMap<String, String?> = HashMap()
        addAdNetworkInfo(stringTags, network)
        // Appends the error's string form: an error whose toString is X yields
        // HEADER_BIDDING_TOKEN_ERROR_X. A null errorMessage is stored on the next line and removed
        // in sendEvent.
        stringTags["ERROR_TYPE"] = "HEADER_BIDDING_TOKEN_ERROR_" + error
        stringTags["ERROR_MESSAGE"] = errorMessage
        val intTags: MutableMap<String, Int> = HashMap()
        intTags["TOKEN_OPERATION_TIME_ELAPSED_IN_MILLISECONDS"] = elapsedTimeInMilliseconds.toInt()
        sendEvent(gameId, EventType.EVENT_TYPE_GET_HB_TOKEN_FAILED, adUnitId, null, stringTags, intTags)
    }

    override fun adUnitCreated(gameId: String, adUnitFormat: AdUnitFormat, adUnitId: String?) {
        // The mapping is by ordinal: only ordinals 1 and 2 produce an event, and any other format
        // returns early with nothing sent. Reordering AdUnitFormat would change which event is
        // emitted here and in every similar when below.
        val eventType: EventType = when (adUnitFormat.ordinal) {
            1 -> EventType.EVENT_TYPE_REWARDED_ADUNIT_CREATED
            2 -> EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_CREATED
            else -> return
        }
        sendEvent(gameId, eventType, adUnitId, null, null, null)
    }

    override fun adUnitLoad(gameId: String, adUnitFormat: AdUnitFormat, adUnitId: String?) {

        // Same ordinal mapping as adUnitCreated: formats other than 1 and 2 send no event.
        val eventType: EventType = when (adUnitFormat.ordinal) {
            1 -> EventType.EVENT_TYPE_REWARDED_ADUNIT_LOAD
            2 -> EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_LOAD
            else -> return
        }
        sendEvent(gameId, eventType, adUnitId, null, null, null)
    }

    override fun instantiationServiceHttpError(gameId: String, adUnitId: String?, url: String?, statusCode: Int) {
        val intTags: MutableMap<String, Int> = HashMap()
        intTags["STATUS_CODE"] = statusCode
        val stringTags: MutableMap<String, String?> = HashMap()
        // A null url is kept in the map here and dropped by sendEvent's empty-value filter, so the
        // event is still sent with only STATUS_CODE.
        stringTags["URL"] = url
        sendEvent(gameId, EventType.EVENT_TYPE_INSTANTIATION_SERVICE_HTTP_ERROR, adUnitId, null, stringTags, intTags)
    }

    override fun trackingServiceHttpError(gameId: String, adUnitId: String?, auctionId: String?, url: String?, errorMessage: String?, statusCode: Int) {
        val stringTags: MutableMap<String, String?> = HashMap()
        stringTags["URL"] = url
        stringTags["ERROR_MESSAGE"] = errorMessage
        val intTags: MutableMap<String, Int> = HashMap()
        intTags["STATUS_CODE"] = statusCode
        // auctionId is forwarded, so this event carries a real configuration response instance id
        // when one exists; the instantiation error above always falls back to ZERO_UUID.
        sendEvent(gameId, EventType.EVENT_TYPE_TRACKING_SERVICE_HTTP_ERROR, adUnitId, auctionId, stringTags, intTags)
    }

    override fun instantiationServiceProtoFailedToParse(gameId: String, adUnitId: String?) {
        sendEvent(gameId, EventType.EVENT_TYPE_INSTANTIATION_SERVICE_PROTO_FAILED_TO_PARSE, adUnitId, null, null, null)
    }

    override fun adunitLoadFailed(gameId: String, adUnitFormat: AdUnitFormat, adUnitId: String?, auctionId: String?, error: LoadError, elapsedTimeInMilliseconds: Long) {
        val stringTags: MutableMap<String, String?> = HashMap()
        // Tag maps are built before the format check, so an unmapped format discards them and
        // sends nothing.
        stringTags["ERROR_TYPE"] = "LOAD_ERROR_" + error
        val intTags: MutableMap<String, Int> = HashMap()
        intTags["AD_UNIT_FAILED_TO_LOAD_TIME_MS"] = d.b(elapsedTimeInMilliseconds).toInt()
        val eventType: EventType = when (adUnitFormat.ordinal) {
            1 -> EventType.EVENT_TYPE_REWARDED_ADUNIT_LOAD_FAILED
            2 -> EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_LOAD_FAILED
            else -> return
        }
        sendEvent(gameId, eventType, adUnitId, auctionId, stringTags, intTags)
    }

    override fun adunitLoaded(gameId: String, adUnitFormat: AdUnitFormat, adUnitId: String?, auctionId: String?, network: AdNetwork, lineItemId: String?, usageType: Enums.UsageType, durationInMilliseconds: Long) {
        val stringTags: MutableMap<String, String?> = HashMap()
        // usageTypeName maps ordinal 1 to USAGE_TYPE_TRADITIONAL and 2 to
        // USAGE_TYPE_HEADER_BIDDER. Anything else becomes USAGE_TYPE_UNKNOWN, so this tag is never
        // empty.
        stringTags["USAGE_TYPE"] = usageTypeName(usageType)
        stringTags["LINE_ITEM_ID"] = lineItemId
        addAdNetworkInfo(stringTags, network)
        val intTags: MutableMap<String, Int> = HashMap()
        intTags["AD_UNIT_LOADED_TIME_MS"] = d.b(durationInMilliseconds).toInt()
        val eventType: EventType = when (adUnitFormat.ordinal) {
            1 -> EventType.EVENT_TYPE_REWARDED_ADUNIT_LOADED
            2 -> EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_LOADED
            else -> return
        }
        sendEvent(gameId, eventType, adUnitId, auctionId, stringTags, intTags)
    }

    override fun waterfallTotalDepth(gameId: String, adUnitId: String?, auctionId: String?, loadId: String?, totalDepth: Int) {
        // loadId is tagged as WATERFALL_ID. It is kept separate from auctionId, which sendEvent
        // uses as the configuration response instance id.
        val stringTags = c.e("WATERFALL_ID", loadId)
        val intTags: MutableMap<String, Int> = HashMap()
        intTags["WATERFALL_TOTAL_LENGTH"] = totalDepth
        sendEvent(gameId, EventType.EVENT_TYPE_WATERFALL_TOTAL_DEPTH, adUnitId, auctionId, stringTags, intTags)
    }

    override fun waterfallLoadedDepth(gameId: String, adUnitId: String?, auctionId: String?, loadId: String?, totalDepth: Int, loadedDepth: Int) {
        val stringTags = c.e("WATERFALL_ID", loadId)
        val intTags: MutableMap<String, Int> = HashMap()
        // Both the total length and the loaded depth are sent, so a reader can compare the two
        // within one event.
        intTags["WATERFALL_TOTAL_LENGTH"] = totalDepth
        intTags["WATERFALL_LOADED_DEPTH"] = loadedDepth
        sendEvent(gameId, EventType.EVENT_TYPE_WATERFALL_LOADED_DEPTH, adUnitId, auctionId, stringTags, intTags)
    }

    override fun adunitShown(gameId: String, adUnitFormat: AdUnitFormat, adUnitId: String?, auctionId: String?, network: AdNetwork, usageType: Enums.UsageType, durationInMilliseconds: Long) {
        val stringTags: MutableMap<String, String?> = HashMap()
        stringTags["USAGE_TYPE"] = usageTypeName(usageType)
        addAdNetworkInfo(stringTags, network)
        val intTags: MutableMap<String, Int> = HashMap()
        intTags["AD_UNIT_LOADED_TO_SHOW_TIME_MS"] = d.b(durationInMilliseconds).toInt()
        val eventType: EventType = when (adUnitFormat.ordinal) {
            1 -> EventType.EVENT_TYPE_REWARDED_ADUNIT_SHOW
            2 -> EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_SHOW
            else -> return
        }
        sendEvent(gameId, eventType, adUnitId, auctionId, stringTags, intTags)
    }

    override fun adunitShowFailed(
        gameId: String,
        adUnitFormat: AdUnitFormat,
        adUnitId: String?,
        auctionId: String?,
        lineItemId: String?,
        network: AdNetwork,
        usageType: Enums.UsageType,
        error: ShowError
    ) {
        val stringTags = c.e(
            "LINE_ITEM_ID",
            lineItemId
        )
        // stringTags receives further puts here, so the value built above must be a mutable map.
        stringTags["ERROR_TYPE"] = "SHOW_ERROR_" + error
        stringTags["USAGE_TYPE"] = usageTypeName(usageType)
        addAdNetworkInfo(stringTags, network)
        // Show failures carry no int tags; sendEvent skips a null map.
        val intTags: MutableMap<String, Int>? = null
        val eventType: EventType = when (adUnitFormat.ordinal) {
            1 -> EventType.EVENT_TYPE_REWARDED_ADUNIT_SHOW_FAILED
            2 -> EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_SHOW_FAILED
            else -> return
        }
        sendEvent(gameId, eventType, adUnitId, auctionId, stringTags, intTags)
    }

    override fun adapterInitCalled(gameId: String, network: AdNetwork, extras: Map<String, String>, usageType: Enums.UsageType?) {
        val stringTags: MutableMap<String, String?> = HashMap()
        addAdNetworkInfo(stringTags, network)
        if (usageType != null) {
            stringTags["USAGE_TYPE"] = usageTypeName(usageType)
        }
        // extras are copied after the network tags, so an extras key such as AD_NETWORK_NAME
        // overrides the adapter-derived value.
        stringTags.putAll(extras)
        sendEvent(gameId, EventType.EVENT_TYPE_ADAPTER_INIT_CALLED, ZERO_UUID, null, stringTags, null)
    }

    override fun adapterInitSucceeded(gameId: String, network: AdNetwork, extras: Map<String, String>?, sdkInitTimeInMilliseconds: Long) {
        val stringTags: MutableMap<String, String?> = HashMap()
        addAdNetworkInfo(stringTags, network)
        if (extras != null) {
            stringTags.putAll(extras)
        }
        val intTags: MutableMap<String, Int> = HashMap()
        intTags["SDK_INIT_TIME_MS"] = sdkInitTimeInMilliseconds.toInt()
        sendEvent(gameId, EventType.EVENT_TYPE_ADAPTER_INIT_SUCCESS, ZERO_UUID, null, stringTags, intTags)
    }

    override fun adapterInitFailed(gameId: String, network: AdNetwork, extras: Map<String, String>?, sdkInitTimeInMilliseconds: Long, errorMessage: String?, error: AdapterInitializationError) {
        val stringTags: MutableMap<String, String?> = HashMap()
        // Written first, so a same-named key in extras would overwrite it.
        stringTags["ADAPTER_INITIALIZATION_ERROR"] = error.toString()
        addAdNetworkInfo(stringTags, network)
        if (extras != null) {
            stringTags.putAll(extras)
        }
        if (errorMessage != null) {
            // Written after extras, so a non-null errorMessage wins over an ERROR_MESSAGE key
            // supplied in extras.
            stringTags["ERROR_MESSAGE"] = errorMessage
        }
        val intTags: MutableMap<String, Int> = HashMap()
        intTags["SDK_INIT_TIME_MS"] = sdkInitTimeInMilliseconds.toInt()
        sendEvent(gameId, EventType.EVENT_TYPE_ADAPTER_INIT_FAILED, ZERO_UUID, null, stringTags, intTags)
    }

    override fun adapterLoadFailed(gameId: String, adUnitId: String?, lineItemId: String?, auctionId: String?, network: AdNetwork, error: AdapterLoadError, errorMessage: String?, elapsedTimeInMilliseconds: Long) {
        val stringTags: MutableMap<String, String?> = HashMap()
        // Uses a different prefix from adunitLoadFailed, so adapter-level and ad-unit-level load
        // errors stay distinguishable in ERROR_TYPE.
        stringTags["ERROR_TYPE"] = "ADAPTER_LOAD_ERROR_" + error
        stringTags["ERROR_MESSAGE"] = errorMessage
        stringTags["LINE_ITEM_ID"] = lineItemId
        addAdNetworkInfo(stringTags, network)
        val intTags: MutableMap<String, Int> = HashMap()
        intTags["ADAPTER_FAILED_TO_LOAD_TIME_MS"] = d.b(elapsedTimeInMilliseconds).toInt()
        sendEvent(gameId, EventType.EVENT_TYPE_ADAPTER_LOAD_FAILED, adUnitId, auctionId, stringTags, intTags)
    }

    override fun rewardedUserRewarded(gameId: String, adUnitId: String?, auctionId: String?, network: AdNetwork, rewardType: String?, rewardAmount: String?) {
        val stringTags: MutableMap<String, String?> = HashMap()
        // Reward type and amount travel as strings, and either one that is null or empty is
        // dropped from the event.
        stringTags["REWARD_TYPE"] = rewardType
        stringTags["REWARD_AMOUNT"] = rewardAmount
        addAdNetworkInfo(stringTags, network)
        sendEvent(gameId, EventType.EVENT_TYPE_REWARDED_ADUNIT_USER_REWARDED, adUnitId, auctionId, stringTags, null)
    }

    /**
     * Common path for every event: it returns at once when disabled, otherwise builds the
     * envelope, attaches optional fields and tags, and posts. The stringTags map passed in is
     * modified in place.
     */
    fun sendEvent(
        gameId: String,
        eventType: EventType,
        adUnitId: String?,
        auctionId: String?,
        stringTags: MutableMap<String, String?>?,
        intTags: MutableMap<String, Int>?
    ) {
        if (!enabled) {
            return
        }

        // A missing auction id becomes ZERO_UUID, so configurationResponseInstanceId is always
        // set.
        val loadId = auctionId ?: ZERO_UUID

        // Each event gets a new random UUID, so two calls with identical arguments still yield
        // different ids. session.d must hold a String; this cast runs before the try block, so a
        // failure here reaches the caller.
        val eventBuilder = DiagnosticsEvent.newBuilder()
            .setPlatform(Platform.PLATFORM_ANDROID)
            .setSdkVersion(deviceInfoProvider.sdkVersion)
            .setDeviceInfo(deviceInfo())
            .setMadeWithUnity(deviceInfoProvider.isUnityPresent)
            .setAppId(gameId)
            .setEventType(eventType)
            .setTimestamp(d.c())
            .setConfigurationResponseInstanceId(loadId)
            .setId(UUID.randomUUID().toString())
            .setSessionId(session.d as String)

        if (adUnitId != null) {
            eventBuilder.setAdUnitId(adUnitId)
        }
        // Copying the field to a local lets the null check and the setter see the same value even
        // if setInstallationId2 runs concurrently.
        val installationId = this.installationId
        if (installationId != null) {
            eventBuilder.setInstallationId(installationId)
        }

        if (stringTags != null) {
            // Removal goes through the iterator to avoid ConcurrentModificationException. For
            // example, {URL=null, ERROR_MESSAGE=boom} leaves only ERROR_MESSAGE.
            val iterator = stringTags.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.value.isNullOrEmpty()) {
                    iterator.remove()
                }
            }

            // If every entry was removed, no string tags are set at all.
            if (stringTags.size > 0) {
                eventBuilder.putAllStringTags(stringTags)
            }
        }
        // Int tags are never filtered: all entries are sent, and a null or empty map adds nothing.
        if (intTags != null && intTags.size > 0) {
            eventBuilder.putAllIntTags(intTags)
        }

        // Build and dispatch failures are logged and swallowed, including a ClassCastException
        // when sender is not an HttpEventSender.
        try {
            val event = eventBuilder.build()
            (sender as HttpEventSender).sendAsync(event.toByteArray(), DIAGNOSTICS_URL, DiagnosticSendCallback(eventType))
        } catch (e: Exception) {
            Logger.severe("Send Diagnostic Event Exception: ", e)
        }
    }

    /**
     * Looks up adapter metadata for the network, and when none is registered the map is left
     * unchanged. Version values may be null and are then removed by sendEvent.
     */
    fun addAdNetworkInfo(tags: MutableMap<String, String?>, network: AdNetwork?) {
        val adapterInfo = MediationAdaptersManager.getInfoForAdNetwork(network)
        if (adapterInfo != null) {
            tags["AD_NETWORK_NAME"] = d.e(adapterInfo.adNetwork)
            tags["ADAPTER_VERSION"] = adapterInfo.adapterSDKVersion
            tags["AD_NETWORK_SDK_VERSION"] = adapterInfo.adNetworkSDKVersion
        }
    }

    /**
     * Reads deviceInfoProvider.proto on each send. The API level becomes a string by
     * concatenation, and the network type goes through internalNetworkType.
     */
    private fun deviceInfo(): DeviceInfo {
        val deviceInfo = deviceInfoProvider.proto
        return DeviceInfo.newBuilder()
            .setMake(deviceInfo.b_3 as String)
            .setModel(deviceInfo.c as String)
            .setApiLevel("" + deviceInfo.a)
            .setOsVersion(deviceInfo.d as String)
            .setNetworkType(deviceInfo.internalNetworkType)
            .build()
    }

    /**
     * Only logs the outcome; failed events are neither retried nor stored here.
     */
    class DiagnosticSendCallback(private val eventType: EventType) : EventSender.SendCallback {
        override fun onFailure(e: Exception) {
            Logger.fine("Failed to send Diagnostic Event: $eventType")
        }

        override fun onResponse(response: Response) {
            Logger.fine("Diagnostic Event: $eventType")
            // Closing the response releases the OkHttp connection and body; skipping it would leak
            // them.
            response.close()
        }
    }

    /**
     * Maps by ordinal, not name, so reordering Enums.UsageType changes the emitted string. Ordinal
     * 0 and any unlisted value give USAGE_TYPE_UNKNOWN.
     */
    fun usageTypeName(usage: Enums.UsageType): String {
        return when (usage.ordinal) {
            1 -> "USAGE_TYPE_TRADITIONAL"
            2 -> "USAGE_TYPE_HEADER_BIDDER"
            else -> "USAGE_TYPE_UNKNOWN"
        }
    }

    private val b2.internalNetworkType : NetworkType
        get() {
            // The receiver's e must be a NetworkConnectivityType or the cast throws. Ordinal 0
            // maps to cellular, 1 to Wi-Fi, and everything else to unknown.
            return when ((e as NetworkConnectivityType).ordinal) {
                0 -> NetworkType.NETWORK_TYPE_CELLULAR
                1 -> NetworkType.NETWORK_TYPE_WIFI

                else -> NetworkType.NETWORK_TYPE_UNKNOWN
            }
        }

    companion object {
        private const val DIAGNOSTICS_URL =
            "https://mediation-tracking.prd.mz.internal.unity3d.com/api/v2/diagnostic"
        /**
         * Used as the ad unit id for SDK-wide events and as the instance id whenever no auction id
         * is given.
         */
        private const val ZERO_UUID = "00000000-0000-0000-0000-000000000000"
    }
}
