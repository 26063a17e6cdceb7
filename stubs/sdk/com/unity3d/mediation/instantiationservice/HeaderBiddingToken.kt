// Stand-in for the Unity Mediation SDK's com.unity3d.mediation.instantiationservice package, not the
// real SDK.
package com.unity3d.mediation.instantiationservice

import com.unity3d.mediation.instantiationservice.v1.proto.Enums

class HeaderBiddingToken(
    val adNetworkName: Enums.AdNetworkName,
    val token: String?,
    val initParameters: Map<String, String>?,
    val adapterVersion: String,
    val sdkVersion: String
)

interface InstantiationServiceClient
