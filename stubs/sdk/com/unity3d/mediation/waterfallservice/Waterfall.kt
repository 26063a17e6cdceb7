// Stand-in for the Unity Mediation SDK's waterfall types (com.unity3d.mediation.waterfallservice), not
// the real SDK: the stand-in has no network adapters that can fill a line item.
package com.unity3d.mediation.waterfallservice

import com.unity3d.mediation.errors.AdapterLoadError
import com.unity3d.mediation.instantiationservice.v1.proto.Enums
import com.unity3d.mediation.mediationadapter.AdNetwork
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService

class LineItem(builder: Builder) {
    @JvmField val lineItemId: String? = builder.lineItemId
    @JvmField val adNetwork: AdNetwork? = builder.adNetwork
    @JvmField val pubRevPerImpressionMicros: Long = builder.pubRevPerImpressionMicros
    @JvmField val pubRevCurrency: String? = builder.pubRevCurrency
    @JvmField val pubRevAccuracy: Enums.RevenueAccuracy? = builder.pubRevAccuracy
    @JvmField val lineItemName: String? = builder.lineItemName
    @JvmField val lineItemPriorityType: Enums.LineItemPriorityType? = builder.lineItemPriorityType
    @JvmField val lineItemUsageType: Enums.UsageType? = builder.lineItemUsageType
    @JvmField val parameters: Map<String, String> = HashMap(builder.parameters)

    class Builder {
        @JvmField var lineItemId: String? = null
        @JvmField var adNetwork: AdNetwork? = null
        @JvmField var pubRevPerImpressionMicros: Long = 0L
        @JvmField var pubRevCurrency: String? = null
        @JvmField var pubRevAccuracy: Enums.RevenueAccuracy? = null
        @JvmField var lineItemName: String? = null
        @JvmField var lineItemPriorityType: Enums.LineItemPriorityType? = null
        @JvmField var lineItemUsageType: Enums.UsageType? = null
        @JvmField val parameters: HashMap<String, String> = HashMap()
    }
}

class Waterfall(builder: Builder) {
    @JvmField val waterfallId: String? = builder.waterfallId
    @JvmField val lineItems: List<LineItem> = ArrayList(builder.lineItems)

    class Builder {
        @JvmField var waterfallId: String? = null
        @JvmField val lineItems: ArrayList<LineItem> = ArrayList()
    }
}

/** Loads one line item of an ad format. */
interface AdLoader<A>

interface WaterfallListener<A> {
    fun onLineItemLoaded(ad: A, lineItemID: String, adNetwork: AdNetwork, lineItem: LineItem, usageType: Enums.UsageType)
    fun onLineItemFailed(lineItemID: String, adNetwork: AdNetwork, usageType: Enums.UsageType)
}

interface WaterfallService

class WaterfallServiceImpl(@JvmField val executor: ExecutorService) : WaterfallService

/** Walks the line items in order; with no adapter to load them, each one fails. */
class WaterfallTask<A>(
    private val service: WaterfallServiceImpl,
    private val listener: WaterfallListener<A>,
    private val adLoader: AdLoader<A>,
    private val waterfall: Waterfall,
    private val instanceId: String?,
    private val stateName: String,
    private val adUnitId: String
) : Runnable {
    override fun run() {
        for (lineItem in waterfall.lineItems) {
            val adNetwork = lineItem.adNetwork ?: continue
            listener.onLineItemFailed(lineItem.lineItemId ?: "", adNetwork, lineItem.lineItemUsageType ?: Enums.UsageType.USAGE_TYPE_UNSPECIFIED)
        }
    }
}

/** The result of one line item's load, waited for through latch. */
class AdLoadResult {
    @JvmField var loaded = false
    @JvmField var ad: Any? = null
    @JvmField val latch = CountDownLatch(1)

    fun onLoadFailed(error: AdapterLoadError?, message: String?) {
        loaded = false
        latch.countDown()
    }
}
