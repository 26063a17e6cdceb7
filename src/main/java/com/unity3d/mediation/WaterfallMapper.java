/*
 * Converts a configuration response into a Waterfall made of the waterfall id and one LineItem per
 * server line item, kept in the server's order. Ids, network, revenue, priority, usage type and
 * parameters are copied across for each item. A null response yields a waterfall with a null id
 * and no line items.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.play.core.appupdate.d;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.waterfallservice.LineItem;
import com.unity3d.mediation.waterfallservice.Waterfall;

import java.util.ArrayList;
import java.util.Map;

public final class WaterfallMapper {
    @Nullable public final Sdk.ConfigurationResponse configurationResponse;

    /**
     * Replaced on every buildWaterfall call, so a second call starts fresh rather than adding the
     * line items twice.
     */
    public Waterfall.Builder waterfallBuilder;

    public WaterfallMapper(@Nullable Sdk.ConfigurationResponse configurationResponse) {
        this.configurationResponse = configurationResponse;
        this.waterfallBuilder = new Waterfall.Builder();
    }

    @NonNull
    public final Waterfall buildWaterfall() {
        waterfallBuilder = new Waterfall.Builder();

        // Null when there is no response or its ad unit has no waterfall.
        waterfallBuilder.waterfallId =
                configurationResponse != null && configurationResponse.getAdUnit().getWaterfall() != null
                        ? configurationResponse.getAdUnit().getWaterfall().getWaterfallId()
                        : null;

        ArrayList<LineItem> lineItems = new ArrayList<>();
        if (configurationResponse != null && configurationResponse.getAdUnit() != null) {
            for (Sdk.ConfigurationResponse.LineItem lineItem : configurationResponse.getAdUnit().getWaterfall().getLineItemsList()) {
                LineItem.Builder lineItemBuilder = new LineItem.Builder();
                if (configurationResponse != null) {
                    lineItemBuilder.lineItemId = lineItem.getLineItemId();
                    lineItemBuilder.adNetwork = d.j(lineItem.getAdNetwork());
                    lineItem.getPubRev();
                    lineItemBuilder.pubRevPerImpressionMicros = lineItem.getPubRevPerImpressionInMicros();
                    lineItemBuilder.pubRevCurrency = lineItem.getPubRevCurrency();
                    lineItemBuilder.pubRevAccuracy = lineItem.getPubRevAccuracy();
                    lineItemBuilder.lineItemName = lineItem.getLineItemName();
                    lineItemBuilder.lineItemPriorityType = lineItem.getLineItemPriorityType();
                    lineItemBuilder.lineItemUsageType = lineItem.getLineItemUsageType();

                    Map<String, String> lineItemParams = lineItem.getItemParametersMap();
                    lineItemBuilder.parameters.putAll(lineItemParams);
                }
                // Each line item is built from its own new builder, so no fields carry over
                // between items.
                lineItems.add(new LineItem(lineItemBuilder));
            }
        }
        // Line items keep the order of the response list.
        waterfallBuilder.lineItems.addAll(lineItems);

        return new Waterfall(waterfallBuilder);
    }
}
