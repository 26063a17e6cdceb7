package com.unity3d.mediation.mediationadapter

/**
 * AdapterSummary holds information about Mediation adapter internals
 */
data class AdapterSummary(
    val adNetwork: AdNetwork,
    val adapterSDKVersion: String,
    val adNetworkSDKVersion: String
)
