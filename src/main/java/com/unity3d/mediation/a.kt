/*
 * Relays the show lifecycle of a rewarded ad from a mediation adapter to the app's
 * IRewardedAdShowListener, posting every app callback through Activity.runOnUiThread so it runs on
 * the UI thread whatever thread the adapter calls from. A failed show and a close both set the
 * RewardedAd's state to UNLOADED before the app's callback is posted. Each event also passes the
 * same set of constructor values on to tracking calls. A reward can also send a server-to-server
 * redeem event, but only when the show options carry redeem data and the client has a base URL.
 */
package com.unity3d.mediation

import android.app.Activity
import com.unity3d.mediation.errors.ShowError
import com.unity3d.mediation.instantiationservice.v1.proto.Enums
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener
import com.unity3d.mediation.s2s.v1.proto.S2SEvents
import com.unity3d.mediation.tracking.EventReporter
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat
import java.util.Date
import java.util.UUID

/**
 * Listener for the show events of a [RewardedAd].
 */
class a(
    private val a: RewardedAd,
    private val c: RewardedAdShowOptions?,
    private val d: IRewardedAdShowListener,
    private val e: com.unity3d.mediation.tracking.f,
    private val f: EventReporter,
    private val g: com.unity3d.mediation.s2s.a,
    private val h: String,
    private val i: AdNetwork,
    private val j: String,
    private val k: String,
    private val l: ImpressionData.Builder,
    private val n: com.unity3d.mediation.tracking.e,
    private val m: Boolean,
    private val o: String,
    private val p: Enums.UsageType,
    private val q: String,
    private val b: Activity
) : IMediationRewardedShowListener {

    override fun onFailed(error: ShowError, errorMessage: String) {
        // The state changes before the UI callback is posted, so the app's failure handler already
        // sees UNLOADED.
        a.r.setState(AdState.UNLOADED)

        b.runOnUiThread {
            d.onRewardedFailedShow(a, error, errorMessage)
        }

        // This report runs on the calling thread and does not wait for the posted UI callback.
        f.adunitShowFailed(
            k,
            AdUnitFormat.AD_UNIT_FORMAT_REWARDED,
            j,
            n.b(),
            h,
            i,
            p,
            error
        )
    }

    override fun onUserRewarded(reward: IMediationReward) {
        e.e(
            h, i, n, k, j, o, p, q
        )
        f.rewardedUserRewarded(
            k,
            j,
            n.b(),
            i,
            reward.type,
            reward.amount
        )
        // check if S2S callback is set
        if (c != null && c.s2SRedeemData != null) {
            // Reached only when show options were given and they carry redeem data.
            val s2SRedeemData = c.s2SRedeemData
            val waterfallId = n.waterfallId
            val instanceId = n.b()
            val s2sClient = g as com.unity3d.mediation.s2s.S2SClient
            val baseUrl = s2sClient.baseUrl
            // the redeem callback is only reported when an S2S endpoint is configured
            if (!baseUrl.isNullOrEmpty()) {
                // The URL is built for each reward from the client's base URL at that moment,
                // which the check above requires to be non-empty.
                val url = baseUrl + "/api/v1/events"
                // map the network by its ordinal
                val s2sAdNetwork = when (i.ordinal) {
                    // The match is on the AdNetwork's declaration position rather than its name:
                    // positions 0 to 5, 7 and 8 have a counterpart, and any other position, 6
                    // included, is sent as UNKNOWN. For example, position 7 is sent as UNITY.
                    0 -> com.unity3d.mediation.s2s.v1.proto.b.ADCOLONY
                    1 -> com.unity3d.mediation.s2s.v1.proto.b.ADMOB
                    2 -> com.unity3d.mediation.s2s.v1.proto.b.APPLOVIN
                    3 -> com.unity3d.mediation.s2s.v1.proto.b.FACEBOOK
                    4 -> com.unity3d.mediation.s2s.v1.proto.b.IRONSOURCE
                    5 -> com.unity3d.mediation.s2s.v1.proto.b.MOPUB
                    7 -> com.unity3d.mediation.s2s.v1.proto.b.UNITY
                    8 -> com.unity3d.mediation.s2s.v1.proto.b.VUNGLE
                    else -> com.unity3d.mediation.s2s.v1.proto.b.UNKNOWN
                }
                // The event joins the user id and custom data from the redeem options with this
                // show's app id, ad unit id and logging details.
                val event = S2SEvents.S2SEvent.newBuilder()
                    .setAction(com.unity3d.mediation.s2s.v1.proto.a.S2S_ACTION_REDEEM_CALLBACKS)
                    .setUserId(s2SRedeemData.userId)
                    .setCustomizedData(s2SRedeemData.customData)
                    .setAppId(k)
                    .setAdUnitId(j)
                    .setLoggingData(
                        S2SEvents.S2SEvent.LoggingData.newBuilder()
                            .setAdNetwork(s2sAdNetwork)
                            .setWaterfallId(waterfallId)
                            .setSessionId(s2sClient.session.d as String)
                            .setInstanceId(instanceId)
                            .setLineItemId(h)
                            .setPlatform(com.unity3d.mediation.s2s.v1.proto.c.PLATFORM_ANDROID)
                            .build()
                    ).build()
                (s2sClient.retryManager as com.unity3d.mediation.retrymanager.RetryManager).execute(
                    com.unity3d.mediation.s2s.SendS2SEvent(s2sClient, event, url),
                    "S2S_ACTION_REDEEM_CALLBACKS",
                    com.unity3d.mediation.s2s.c(),
                    2
                )
            }
        }
        // The app's reward callback is posted only after the tracking calls and any redeem
        // hand-off above have returned.
        b.runOnUiThread {
            d.onUserRewarded(a, reward)
        }
    }

    override fun onClicked() {
        // For clicks and shows the UI callback is posted first and the tracking call follows, the
        // reverse of the order in onFailed.
        b.runOnUiThread {
            d.onRewardedClicked(a)
        }

        e.h(
            h,
            i,
            n,
            k,
            j,
            o,
            p,
            q
        )
    }

    override fun onClosed() {
        // As in onFailed, the state is set to UNLOADED before the app's close callback is posted.
        a.r.setState(AdState.UNLOADED)
        b.runOnUiThread { d.onRewardedClosed(a) }

        e.k(
            h,
            i,
            n,
            k,
            j,
            o,
            p,
            q
        )
    }

    override fun onImpression() {
        fun action() {
            d.onImpression(l.build())
        }

        // When m is true, the impression data gets a fresh random id and the current time in
        // milliseconds as a string. Both are set before l.build() builds the ImpressionData on the UI
        // thread.
        if (m) {
            l.impressionId = UUID.randomUUID().toString()
            l.timestamp = Date().time.toString()
            b.runOnUiThread { action() }
        } else {
            // Without m, the builder's current impressionId and timestamp go into the built data
            // unchanged.
            b.runOnUiThread { action() }
        }
        // This call runs at once on the caller's thread and does not wait for the posted
        // impression callback.
        e.i(
            h,
            i,
            n,
            k,
            j,
            o,
            p,
            q
        )
    }

    override fun onShown() {
        b.runOnUiThread { d.onRewardedShowed(a) }

        e.g(
            h,
            i,
            n,
            k,
            j,
            o,
            p,
            q
        )
    }
}
