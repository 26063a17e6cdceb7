// Stand-in for the Unity Mediation SDK's instantiation service messages
// (com.unity3d.mediation.instantiationservice.v1.proto), not the real SDK: plain classes with the
// getters the project's files read.
package com.unity3d.mediation.instantiationservice.v1.proto

class Enums {
    /** Ordinal 1 is traditional, 2 header bidder, as DiagnosticReporter reads them. */
    enum class UsageType { USAGE_TYPE_UNSPECIFIED, TRADITIONAL, HEADER_BIDDER }

    enum class AdNetworkName { ADCOLONY, ADMOB, APPLOVIN, FACEBOOK, IRONSOURCE, MOPUB, INMOBI, UNITY, VUNGLE, UNKNOWN }

    enum class AdUnitFormat { REWARDED, INTERSTITIAL, BANNER, UNKNOWN }

    enum class LineItemPriorityType { PRIORITY_TYPE_UNSPECIFIED, FIXED, BID }

    enum class RevenueAccuracy { UNDISCLOSED, ESTIMATED, PRECISE }
}

class Sdk {
    /**
     * Plain constructor classes in this stub, whereas the real protobuf messages are made through
     * newBuilder() and parsed from bytes; nothing here reads or writes a wire format.
     */
    class ConfigurationResponse(
        val adUnit: AdUnit,
        val isoCountryCode: String?,
        val instanceId: String?,
        val enableImpressionReporting: Boolean
    ) {
        class AdUnit(
            val waterfall: Waterfall?,
            val adUnitFormat: Enums.AdUnitFormat,
            val adUnitName: String?
        )

        class Waterfall(val waterfallId: String?, val lineItemsList: List<LineItem>)

        class LineItem(
            val lineItemId: String?,
            val adNetwork: Enums.AdNetworkName,
            val pubRev: Double,
            val pubRevPerImpressionInMicros: Long,
            val pubRevCurrency: String?,
            val pubRevAccuracy: Enums.RevenueAccuracy,
            val lineItemName: String?,
            val lineItemPriorityType: Enums.LineItemPriorityType,
            val lineItemUsageType: Enums.UsageType,
            val itemParametersMap: Map<String, String>
        )
    }

    class InitializationResponse {
        class AdapterClass(val adnetworkName: Enums.AdNetworkName, val usageType: Enums.UsageType)
    }
}
