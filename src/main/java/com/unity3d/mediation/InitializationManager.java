/*
 * Holds the collaborators and shared state for SDK initialization: an atomic initialization state,
 * a readable state name, the installation id and the listeners waiting for completion. Listeners
 * added before completion are queued and later released together by notifyListeners, while a
 * listener added after completion is called at once. createAdapter turns a server adapter entry
 * into an AdapterWrapper, or returns null when no initialization adapter can be obtained for its
 * network.
 */
package com.unity3d.mediation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.play.core.appupdate.d;
import com.unity3d.mediation.instantiationservice.InstantiationServiceClient;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.tracking.EventReporter;
import com.unity3d.mediation.tracking.WaterfallEventReporter;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class InitializationManager implements InitializationSource {

    @NonNull public final ConfigurationService configurationService;

    @NonNull public final InstantiationServiceClient instantiationClient;

    @NonNull public final HeaderBiddingRegistry tokenRegistry;

    @NonNull public final WaterfallEventReporter waterfallEventReporter;

    @NonNull public final EventReporter eventReporter;

    @NonNull public final TokenContext tokenContext;

    /**
     * Filled by addListener only while initialization is pending, and emptied by notifyListeners.
     */
    @NonNull public final ArrayList<IInitializationListener> listeners;

    @NonNull public final androidx.lifecycle.viewmodel.c viewModelProvider;

    /**
     * getInstallationId returns this value as it is, so callers can receive null.
     */
    @Nullable public String installationId;

    @NonNull public final ExecutorService executor;

    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    @Nullable public AdapterInitializer adapterInitializer;

    @NonNull public final AtomicReference<InitializationState> state;

    @NonNull public final Context context;

    /**
     * Kept as a string separate from state; the constructor sets both to the uninitialized value.
     */
    @NonNull public String stateName;

    public InitializationManager(
            @NonNull ConfigurationService configurationService,
            @NonNull InstantiationServiceClient instantiationClient,
            @NonNull HeaderBiddingRegistry tokenRegistry,
            @NonNull WaterfallEventReporter waterfallEventReporter,
            @NonNull EventReporter eventReporter,
            @NonNull TokenContext tokenContext,
            @NonNull androidx.lifecycle.viewmodel.c viewModelProvider,
            @NonNull ExecutorService executor,
            @NonNull Context context) {
        this.configurationService = configurationService;
        this.instantiationClient = instantiationClient;
        this.tokenRegistry = tokenRegistry;
        this.waterfallEventReporter = waterfallEventReporter;
        this.eventReporter = eventReporter;
        this.tokenContext = tokenContext;
        this.viewModelProvider = viewModelProvider;
        // Only the executor is null-checked here, so a null executor fails construction with
        // NullPointerException.
        this.executor = Objects.requireNonNull(executor);
        this.context = context;

        this.listeners = new ArrayList<>();
        this.state = new AtomicReference<>(InitializationState.UNINITIALIZED);
        this.stateName = "UNINITIALIZED";
    }

    /**
     * A state whose ordinal is not 0, 1 or 2 matches no case, so the listener is dropped without
     * being called.
     */
    @Override
    public final void addListener(@NonNull IInitializationListener listener) {
        // The first two states are still waiting for initialization, the third one is initialized.
        switch (state.get().ordinal()) {
            case 0:
            case 1:
                listeners.add(listener);
                break;

            case 2:
                // Called directly on the caller's thread and not stored, so notifyListeners will
                // not call it a second time.
                listener.onInitializationComplete();
                break;
        }
    }

    @Override
    public final String getStateName() {
        return stateName;
    }

    @Override
    public final String getInstallationId() {
        return installationId;
    }

    /**
     * Calls each queued listener once, in the order added, then clears the list so that a later
     * call does not repeat them.
     */
    public final void notifyListeners() {
        for (IInitializationListener listener : listeners) {
            listener.onInitializationComplete();
        }
        listeners.clear();
    }

    /**
     * Returns null instead of throwing when an IllegalArgumentException arises while resolving the
     * network or its initialization adapter. initializeAdapter reports a null handler as
     * ADAPTER_NOT_FOUND.
     */
    public final AdapterHandler createAdapter(
            @NonNull TokenContext tokenContext,
            @NonNull Sdk.InitializationResponse.AdapterClass adapterClass) {
        try {
            AdNetwork adNetwork = d.j(adapterClass.getAdnetworkName());

            IMediationInitializationAdapter adapter =
                    MediationAdaptersManager.INSTANCE.getInitializationAdapterForAdNetwork(adNetwork);
            return new AdapterWrapper(tokenContext, adapter, adNetwork);
        } catch (IllegalArgumentException e) {
            Logger.fine(
                    "AdapterFactory.getAdapter("
                            + adapterClass.getAdnetworkName().name()
                            + ") failed with exception "
                            + e.getMessage());
            return null;
        }
    }
}
