/*
 * Gives the mediation layer the IronSource network identity, the SDK version read from
 * IronSourceUtils, a fixed adapter version and the initialization, interstitial and rewarded
 * adapters. Each property is a getter, so its expression runs again on every read and the provider
 * caches nothing.
 */
package com.unity3d.mediation.ironsourceadapter

import androidx.activity.o
import com.ironsource.mediationsdk.utils.IronSourceUtils
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter

class IronSourceAdapterProvider : MediationAdaptersProvider() {
    companion object {
        private val AD_NETWORK = AdNetwork.IRONSOURCE
    }

    override val adNetwork: AdNetwork get() = AD_NETWORK
    override val adNetworkSdkVersion: String get() = IronSourceUtils.getSDKVersion()
    override val adapterVersion: String get() = "0.4.0"

    override val initializationAdapter: IMediationInitializationAdapter get() = o()

    override val interstitialAdAdapter: IMediationInterstitialAdapter get() = androidx.appcompat.e()

    override val rewardAdAdapter: IMediationRewardedAdapter get() = androidx.emoji2.text.flatbuffer.d()

}
