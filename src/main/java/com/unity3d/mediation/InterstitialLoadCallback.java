/*
 * Bridges an interstitial adapter's load result into the AdLoadResult that the waterfall waits on:
 * success records the ad and releases its latch, and failure is forwarded to onLoadFailed.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.waterfallservice.AdLoadResult;

public final class InterstitialLoadCallback implements IMediationInterstitialLoadListener {
    @NonNull
    public final IMediationInterstitialAd interstitialAd;

    @NonNull
    public final AdLoadResult waterfallCallback;

    public InterstitialLoadCallback(@NonNull AdLoadResult waterfallCallback, @NonNull IMediationInterstitialAd interstitialAd) {
        this.waterfallCallback = waterfallCallback;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final void onLoaded() {
        // Both fields are written before the count down, so a thread released from the latch sees
        // loaded and ad already set.
        waterfallCallback.loaded = true;
        waterfallCallback.ad = interstitialAd;
        waterfallCallback.latch.countDown();
    }

    @Override
    public final void onFailed(AdapterLoadError error, String message) {
        waterfallCallback.onLoadFailed(error, message);
    }
}
