// Stand-in for the Unity Mediation SDK's adapter contracts (com.unity3d.mediation.mediationadapter),
// not the real SDK. AdapterSummary and the IronSource provider are the project's own files.
package com.unity3d.mediation.mediationadapter

import android.content.Context
import com.unity3d.mediation.errors.AdapterInitializationError
import com.unity3d.mediation.errors.HeaderBiddingTokenError
import com.unity3d.mediation.instantiationservice.v1.proto.Enums
import com.unity3d.mediation.ironsourceadapter.IronSourceAdapterProvider
import com.unity3d.mediation.logger.Logger
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter

/** Ordinals as the S2S mapping in com.unity3d.mediation.a reads them. */
enum class AdNetwork {
    ADCOLONY, ADMOB, APPLOVIN, FACEBOOK, IRONSOURCE, MOPUB, INMOBI, UNITY, VUNGLE;

    fun asInitializationAdNetworkEnum(): Enums.AdNetworkName = Enums.AdNetworkName.valueOf(name)
}

interface IMediationInitializationListener {
    fun onInitialized()
    fun onFailed(error: AdapterInitializationError, message: String?)
}

interface IMediationInitializationAdapter {
    fun initialize(
        context: Context,
        listener: IMediationInitializationListener,
        configuration: MediationAdapterConfiguration
    )
}

interface IHeaderBiddingTokenFetchListener {
    fun onHeaderBiddingTokenReceived(token: String?)
    fun onHeaderBiddingTokenFailed(error: HeaderBiddingTokenError, message: String?)
}

class MediationAdapterConfiguration(
    val parameters: Map<String, String>?,
    val privacySettings: Map<String, Boolean>
)

abstract class MediationAdaptersProvider {
    abstract val adNetwork: AdNetwork
    abstract val adNetworkSdkVersion: String
    abstract val adapterVersion: String
    abstract val initializationAdapter: IMediationInitializationAdapter
    abstract val interstitialAdAdapter: IMediationInterstitialAdapter
    abstract val rewardAdAdapter: IMediationRewardedAdapter
}

/** Knows the adapter providers compiled into the app: IronSource only. */
object MediationAdaptersManager {
    private val providers: List<MediationAdaptersProvider> by lazy { listOf(IronSourceAdapterProvider()) }

    /** Throws IllegalArgumentException for a network without an adapter. */
    fun getInitializationAdapterForAdNetwork(adNetwork: AdNetwork): IMediationInitializationAdapter =
        providers.firstOrNull { it.adNetwork == adNetwork }?.initializationAdapter
            ?: throw IllegalArgumentException("No adapter for $adNetwork")

    fun getInfoForAdNetwork(adNetwork: AdNetwork?): AdapterSummary? =
        providers.firstOrNull { it.adNetwork == adNetwork }?.let {
            AdapterSummary(it.adNetwork, it.adapterVersion, it.adNetworkSdkVersion)
        }

    fun logAdapterInfo(version: String) {
        Logger.info("Mediation adapter version: $version")
    }
}
