/*
 * Starts initialization of one mediation adapter described by a server AdapterClass entry and
 * reports each outcome through the EventReporter. A null handler ends the call with an
 * ADAPTER_NOT_FOUND failure. Otherwise the call is reported, and header-bidder adapters are put
 * into the HeaderBiddingRegistry so token collection can find them. The adapter's own
 * initialization then starts, with a listener that routes its result into an
 * AdapterInitializationCallback. The handler must be an AdapterWrapper, because its state,
 * parameters and context are read and written directly.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;

import com.google.android.play.core.appupdate.d;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.tracking.EventReporter;

import java.util.Map;

/**
 * AdapterInitializer is responsible for initializing {@link AdapterHandler} instances and registering
 * header bidding adapters.
 */

public final class AdapterInitializer {
    @NonNull
    public final EventReporter tracker;
    @NonNull
    public final String sdkName;
    @NonNull
    public final HeaderBiddingRegistry adapterRegistry;

    public AdapterInitializer(@NonNull String sdkName, @NonNull EventReporter tracker, @NonNull HeaderBiddingRegistry adapterRegistry) {
        this.tracker = tracker;
        this.sdkName = sdkName;
        this.adapterRegistry = adapterRegistry;
    }

    /**
     * Initializes the given adapter. Header bidding adapters are registered in the adapter registry
     * before the initialization starts.
     *
     * @param adapterClass adapter configuration
     * @param adapter adapter handler instance
     * @param parameters ad instance init parameters
     */
    public final void initializeAdapter(Sdk.InitializationResponse.AdapterClass adapterClass, AdapterHandler adapter,
                           Map<String, String> parameters) {
        // Computed before the null check so that the failure report below can still name the
        // network.
        AdNetwork adNetwork = d.j(adapterClass.getAdnetworkName());

        if (adapter == null) {
            String errorMessage =
                    "Initialization adapter for the following SDK does not exist: "
                            + adapterClass.getAdnetworkName().name() + ".";
            Logger.info(errorMessage);
            tracker.adapterInitFailed(
                    sdkName,
                    adNetwork,
                    parameters,
                    0L,
                    errorMessage,
                    AdapterInitializationError.ADAPTER_NOT_FOUND);
            return;
        }

        tracker.adapterInitCalled(sdkName, adNetwork, parameters, adapterClass.getUsageType());

        // Registration comes before initialization, so token collection can already see the
        // adapter while its initialization is in progress. The key is the name of the network's
        // initialization enum, and HeaderBiddingTokenCollector replaces any earlier adapter
        // registered under the same key.
        if (adapterClass.getUsageType() == Enums.UsageType.HEADER_BIDDER) {
            adapterRegistry.registerAdapter(((AdapterWrapper) adapter).adNetwork.asInitializationAdNetworkEnum().name(),
                    adapter);
        }

        AdapterInitializationCallback adapterCallback = new AdapterInitializationCallback(sdkName, parameters, adapter, tracker);
        AdapterWrapper wrapper = (AdapterWrapper) adapter;
        // State and parameters are written before initialize is called, so they are in place when
        // InitializationAdapterListener receives any result.
        wrapper.state.set(AdapterState.INITIALIZING);
        wrapper.parameters = parameters;
        MediationAdapterConfiguration configuration =
                new MediationAdapterConfiguration(parameters, DataPrivacy.getPrivacySettings(wrapper.tokenContext.context));
        wrapper.initializationAdapter.initialize(wrapper.tokenContext.context,
                new InitializationAdapterListener(wrapper, adapterCallback), configuration);
    }
}
