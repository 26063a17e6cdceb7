/*
 * Starts loading a waterfall for an ad instance and turns line item outcomes into tracking events
 * and a loaded ad. loadWaterfall reports the start, builds a WaterfallListener and submits a
 * WaterfallTask to the service's executor. When a line item loads, the listener fills the ad
 * instance's impression data from the line item and the configuration response, stores the ad and
 * its line item details, marks the ad LOADED and notifies the load listener on the UI thread. A
 * failed line item is only tracked. The casts require the callback to be a LoadedAdHandler, the
 * tracking info a ConfigurationTrackingInfo and the service a WaterfallServiceImpl.
 */
package com.unity3d.mediation;

import android.app.Activity;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.g1;

import com.google.android.play.core.appupdate.d;
import com.unity3d.mediation.ad.AdLoadListener;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.ad.IMediationAd;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdShowListener;
import com.unity3d.mediation.tracking.ConfigurationTrackingInfo;
import com.unity3d.mediation.tracking.EventReporter;
import com.unity3d.mediation.tracking.TrackingInfo;
import com.unity3d.mediation.tracking.WaterfallEventReporter;
import com.unity3d.mediation.waterfallservice.AdLoader;
import com.unity3d.mediation.waterfallservice.LineItem;
import com.unity3d.mediation.waterfallservice.Waterfall;
import com.unity3d.mediation.waterfallservice.WaterfallListener;
import com.unity3d.mediation.waterfallservice.WaterfallService;
import com.unity3d.mediation.waterfallservice.WaterfallServiceImpl;
import com.unity3d.mediation.waterfallservice.WaterfallTask;

public final class WaterfallLoader implements WaterfallRequester {

    @NonNull public final EventReporter adTracker;

    @NonNull public final WaterfallEventReporter waterfallTracker;

    @NonNull public final WaterfallService waterfallService;

    @NonNull public final InitializationSource installationProvider;

    public WaterfallLoader(
            @NonNull EventReporter adTracker,
            @NonNull WaterfallEventReporter waterfallTracker,
            @NonNull WaterfallService waterfallService,
            @NonNull InitializationSource installationProvider) {
        this.adTracker = adTracker;
        this.waterfallTracker = waterfallTracker;
        this.waterfallService = waterfallService;
        this.installationProvider = installationProvider;
    }

    /**
     * The sessionId parameter is separate from the ad instance's installation session id. Both go
     * to every waterfall tracking call, and LoadAdTask supplies the ad's request id for this
     * parameter.
     */
    @Override
    public final <
                    L extends IMediationAdLoadListener,
                    S extends IMediationAdShowListener,
                    A extends IMediationAd<L, S>>
            void loadWaterfall(
                    @NonNull Waterfall waterfall,
                    @NonNull AdLoadCallback callback,
                    @NonNull AdInstance<L, S, A> adInstance,
                    @NonNull TrackingInfo tracking,
                    @NonNull String sessionId,
                    long loadStartTime) {
        waterfallTracker.trackWaterfallStarted(
                tracking,
                adInstance.installationInfo.getSessionId(),
                adInstance.getAdUnitId(),
                sessionId,
                installationProvider.getInstallationId());

        // The listener captures tracking, sessionId and loadStartTime, so every callback reports
        // under the same waterfall run.
        WaterfallListener<A> waterfallListener =
                new WaterfallListener<A>() {
                    @Override
                    public void onLineItemLoaded(
                            @NonNull A ad,
                            @NonNull String lineItemID,
                            @NonNull AdNetwork adNetwork,
                            @NonNull LineItem lineItem,
                            @NonNull Enums.UsageType usageType) {
                        waterfallTracker.trackLineItemLoaded(
                                lineItemID,
                                adNetwork,
                                tracking,
                                adInstance.installationInfo.getSessionId(),
                                adInstance.getAdUnitId(),
                                sessionId,
                                usageType,
                                installationProvider.getInstallationId());

                        adTracker.adunitLoaded(
                                adInstance.installationInfo.getSessionId(),
                                adInstance.buildTrackingRequest(),
                                adInstance.getAdUnitId(),
                                tracking.getTrackingId(),
                                adNetwork,
                                lineItemID,
                                lineItem.lineItemUsageType,
                                loadStartTime);

                        // Throws ClassCastException for any other AdLoadCallback type; the handler
                        // supplies the ad instance, response and listener used below.
                        LoadedAdHandler handler = (LoadedAdHandler) callback;
                        AdInstance loadedAdInstance = handler.adInstance;
                        Sdk.ConfigurationResponse response = handler.configurationResponse;
                        ImpressionData.Builder impressionData = loadedAdInstance.impressionDataBuilder;
                        impressionData.currency = lineItem.pubRevCurrency;
                        // Revenue arrives in micros and is also stored as a double in whole
                        // currency units; for example, 2,500,000 micros gives 2.5.
                        long revenueMicros = lineItem.pubRevPerImpressionMicros;
                        impressionData.publisherRevenuePerImpression = revenueMicros / 1E06;
                        impressionData.publisherRevenuePerImpressionInMicros = revenueMicros;
                        impressionData.adSourceName = d.e(lineItem.adNetwork);
                        impressionData.lineItemId = lineItem.lineItemId;
                        impressionData.lineItemName = lineItem.lineItemName;
                        impressionData.lineItemPriority = lineItem.lineItemPriorityType.name();
                        impressionData.adSourceInstance = ad.getAdSourceInstance();
                        impressionData.adUnitId = loadedAdInstance.getAdUnitId();
                        impressionData.appVersion = loadedAdInstance.deviceInfo.getAppVersion();
                        impressionData.country = response.getIsoCountryCode();
                        // Maps the ad unit format's ordinal to its name.
                        int formatOrdinal = response.getAdUnit().getAdUnitFormat().ordinal();
                        // Ordinal 0 gives REWARDED, 1 gives INTERSTITIAL and 2 gives BANNER; any
                        // other ordinal, such as 3, gives UNKNOWN.
                        impressionData.adUnitFormat = formatOrdinal != 0
                                ? formatOrdinal != 1 ? formatOrdinal != 2 ? "UNKNOWN" : "BANNER" : "INTERSTITIAL"
                                : "REWARDED";
                        impressionData.adUnitName = response.getAdUnit().getAdUnitName();
                        impressionData.instanceId = response.getInstanceId();
                        impressionData.revenueAccuracy = lineItem.pubRevAccuracy.name();
                        // Taken from the response on every successful load, so each load sets
                        // impression reporting afresh.
                        loadedAdInstance.impressionReportingEnabled = response.getEnableImpressionReporting();
                        // The loaded ad and the line item's id, network and usage type go into the
                        // instance's atomic references; the line item id is what is stored as the
                        // auction id.
                        loadedAdInstance.ad.set(ad);
                        loadedAdInstance.auctionId.set(lineItem.lineItemId);
                        loadedAdInstance.adNetwork.set(lineItem.adNetwork);
                        loadedAdInstance.usageType.set(lineItem.lineItemUsageType);
                        // LOADED is set before the load callback is posted, so the state already
                        // reads LOADED when the posted callback runs.
                        handler.adInstance.adStateHolder.setState(AdState.LOADED);
                        Activity activity = handler.adInstance.activity;
                        AdLoadListener listener = handler.listener;
                        activity.runOnUiThread(new g1(listener, 13));
                        // Uses the elapsed-realtime clock, which is monotonic, so the recorded
                        // time is unaffected by wall-clock changes.
                        handler.adInstance.pendingImpressionTime = SystemClock.elapsedRealtime();
                    }

                    @Override
                    public void onLineItemFailed(
                            @NonNull String lineItemID, @NonNull AdNetwork adNetwork, @NonNull Enums.UsageType usageType) {
                        // A failed line item produces only a tracking event here; the load
                        // listener is not told.
                        waterfallTracker.trackLineItemFailed(
                                lineItemID,
                                adNetwork,
                                tracking,
                                adInstance.installationInfo.getSessionId(),
                                adInstance.getAdUnitId(),
                                sessionId,
                                usageType,
                                installationProvider.getInstallationId());
                    }
                };

        AdLoader<A> adLoader = adInstance.createWaterfall();
        // Requires the tracking info to be a ConfigurationTrackingInfo; the instance id comes from
        // its configuration response.
        String instanceId = ((ConfigurationTrackingInfo) tracking).configurationResponse.getInstanceId();
        // Holds the installation session id, which WaterfallTask receives along with the instance
        // id and ad unit id.
        String stateName = adInstance.installationInfo.getSessionId();
        String adUnitId = adInstance.getAdUnitId();
        WaterfallServiceImpl service = (WaterfallServiceImpl) waterfallService;
        // Submitting returns at once; line items load on the service executor, and results come
        // back through waterfallListener.
        service.executor.submit(
                new WaterfallTask(service, waterfallListener, adLoader, waterfall, instanceId, stateName, adUnitId));
    }
}
