/*
 * Runs one ad load as a Runnable. It collects header bidding tokens, fetches the ad unit
 * configuration with them, maps the response to a Waterfall, and hands that waterfall to the ad's
 * loader with a LoadedAdHandler for the outcome. An AdLoadException puts the ad back to UNLOADED,
 * notifies the listener on the UI thread and is tracked.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;

import com.unity3d.mediation.ad.AdLoadListener;
import com.unity3d.mediation.instantiationservice.HeaderBiddingToken;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.tracking.ConfigurationTrackingInfo;
import com.unity3d.mediation.waterfallservice.Waterfall;

import java.util.ArrayList;

public final class LoadAdTask implements Runnable {

    @NonNull
    public final AdInstance ad;
    @NonNull
    public final AdLoadListener listener;
    /**
     * Passed through to loadWaterfall and to failure tracking, so both measure from the same
     * start.
     */
    public final long loadStartTime;

    public LoadAdTask(@NonNull AdInstance ad, @NonNull AdLoadListener listener, long loadStartTime) {
        this.ad = ad;
        this.listener = listener;
        this.loadStartTime = loadStartTime;
    }

    @Override
    public final void run() {
        try {
            ArrayList<HeaderBiddingToken> tokens = ad.mediationService.collectTokens(
                    ad.installationInfo.getSessionId(), ad.getAdUnitId());
            // The request id read here is passed again to loadWaterfall, where it fills the
            // sessionId parameter.
            Sdk.ConfigurationResponse response = ad.configService.fetchConfiguration(
                    ad, (String) ad.requestId.get(), tokens, ad.installationInfo.getInstallationId());
            Waterfall waterfall = new WaterfallMapper(response).buildWaterfall();
            ConfigurationTrackingInfo trackingInfo = new ConfigurationTrackingInfo(response);
            ad.auctionInfo.set(trackingInfo);
            ad.loaderConfig.loadWaterfall(waterfall, new LoadedAdHandler(ad, response, listener), ad,
                    trackingInfo, (String) ad.requestId.get(), loadStartTime);
        } catch (AdLoadException exception) {
            // Configuration could not be fetched: report the failure on the UI thread and track it.
            ad.adStateHolder.setState(AdState.UNLOADED);
            ad.activity.runOnUiThread(new androidx.appcompat.app.w(listener, exception, 9));
            Logger.severe(exception.toString());
            ad.adTracker.adunitLoadFailed(ad.installationInfo.getSessionId(), ad.buildTrackingRequest(),
                    ad.getAdUnitId(), "00000000-0000-0000-0000-000000000000", exception.loadError, loadStartTime);
        }
    }
}
