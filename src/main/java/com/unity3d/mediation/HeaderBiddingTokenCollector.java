/*
 * Gathers header bidding tokens from registered adapters for one ad load and keeps the whole
 * collection within a time budget. Adapters are registered by key into a map. collectTokens
 * reports adapters in the two early states as failures without asking them, and requests a token
 * from every other adapter in turn. Each answer is stored in a concurrent map and counted down on
 * a latch sized to the number of adapters. After waiting on that latch for at most timeoutMillis,
 * the stored tokens are turned into HeaderBiddingToken objects, and every success or failure is
 * reported with the session and ad unit ids.
 */
package com.unity3d.mediation;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.play.core.appupdate.d;
import com.unity3d.mediation.errors.HeaderBiddingTokenError;
import com.unity3d.mediation.instantiationservice.HeaderBiddingToken;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener;
import com.unity3d.mediation.tracking.EventReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class HeaderBiddingTokenCollector implements HeaderBiddingRegistry {
    /**
     * Serves both as the timeout handed to each adapter's fetch and as the longest wait on the
     * latch; it starts at 100 ms.
     */
    public long timeoutMillis = 100L;

    @NonNull
    public final HashMap<String, AdapterHandler> adapters = new HashMap<>();
    @NonNull
    public final EventReporter tracker;

    public HeaderBiddingTokenCollector(@NonNull EventReporter tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void setTimeout(long timeout) {
        // Timeouts below 100 ms are ignored.
        if (timeout < 100L) {
            return;
        }
        this.timeoutMillis = timeout;
    }

    @Override
    public final void registerAdapter(@Nullable String adapterKey, @NonNull AdapterHandler adapter) {
        // Null or empty keys are dropped without a report, so such adapters never take part in
        // token collection.
        if (adapterKey == null || adapterKey.isEmpty()) {
            return;
        }

        adapters.put(adapterKey, adapter);
    }

    @Override
    public final ArrayList<HeaderBiddingToken> collectTokens(@NonNull final String sessionId, @NonNull final String adUnitId) {
        final ArrayList<HeaderBiddingToken> tokens = new ArrayList<>();
        // With no adapters, an empty list comes back at once and no wait happens.
        if (adapters.isEmpty()) {
            return tokens;
        }

        final ConcurrentHashMap<String, String> tokenMap = new ConcurrentHashMap<>();
        // One count per adapter, and each path below counts down once. For example, with three
        // adapters where one is in state ordinal 0, that one counts down at once and the latch
        // then waits on the other two.
        final CountDownLatch latch = new CountDownLatch(adapters.size());

        for (final Map.Entry<String, AdapterHandler> entry : adapters.entrySet()) {
                final AdapterHandler adapter = entry.getValue();
                final Enums.AdNetworkName adNetworkName = adapter.getAdNetworkName();
                final long startTime = SystemClock.elapsedRealtime();

                // Built before the state check so that the skip messages and both listener
                // callbacks share the same network and version details.
                final String errorPrefix =
                        "Unable to retrieve header bidding token for ad network: "
                                + adNetworkName
                                + ", adapterVersion: "
                                + d.d(adNetworkName)
                                + ", sdkVersion: "
                                + d.h(adNetworkName)
                                + ", due to:";

                // Only adapters past the first two states are asked for a token.
                switch (adapter.getState().ordinal()) {
                    case 0:
                        latch.countDown();

                        tracker.headerBiddingTokenFailed(
                                sessionId,
                                adUnitId,
                                d.j(adNetworkName),
                                HeaderBiddingTokenError.AD_NETWORK_FAILED_TO_INITIALIZE,
                                errorPrefix + " Ad network has not initialized.",
                                d.b(startTime));

                        continue;
                    case 1:
                        latch.countDown();

                        tracker.headerBiddingTokenFailed(
                                sessionId,
                                adUnitId,
                                d.j(adNetworkName),
                                HeaderBiddingTokenError.AD_NETWORK_INITIALIZING,
                                errorPrefix + " Ad network is still initializing.",
                                d.b(startTime));

                        continue;
                    default:
                        break;
                }

                final IHeaderBiddingTokenFetchListener tokenFetchListener =
                        new IHeaderBiddingTokenFetchListener() {

                            @Override
                            public void onHeaderBiddingTokenReceived(@Nullable String token) {
                                // A null or empty token is reported as NO_TOKEN and is not stored,
                                // so it never reaches the returned list.
                                if (token == null || token.isEmpty()) {
                                    String message = errorPrefix + " null or missing token returned by the ad network.";
                                    Logger.info(message);

                                    tracker.headerBiddingTokenFailed(
                                            sessionId,
                                            adUnitId,
                                            d.j(adNetworkName),
                                            HeaderBiddingTokenError.NO_TOKEN,
                                            message,
                                            d.b(startTime));
                                } else {
                                    // Stored under the registry key, which is how the loop after
                                    // the wait finds the adapter again.
                                    tokenMap.put(entry.getKey(), token);

                                    tracker.headerBiddingTokenSucceeded(sessionId, adUnitId, d.j(adNetworkName), d.b(startTime));
                                }

                                // Counted down after reporting on both branches, so the waiting
                                // thread is released only once this callback's work is done.
                                latch.countDown();
                            }

                            @Override
                            public void onHeaderBiddingTokenFailed(
                                    HeaderBiddingTokenError error, @Nullable String message) {
                                long tokenErrorTimeMillis = d.b(startTime);

                                // A null message is concatenated as the text null; the elapsed
                                // value appears in the message and is also passed separately to
                                // the tracker.
                                final String finalMessage =
                                        errorPrefix
                                                + " "
                                                + message
                                                + " Whole token fetch operation took "
                                                + tokenErrorTimeMillis
                                                + " ms.";

                                tracker.headerBiddingTokenFailed(
                                        sessionId,
                                        adUnitId,
                                        d.j(entry.getValue().getAdNetworkName()),
                                        error,
                                        finalMessage,
                                        tokenErrorTimeMillis);

                                latch.countDown();
                            }
                        };

                // Fetches are started one after another on this thread, and each adapter receives
                // the full timeoutMillis as its own limit.
                adapter.fetchHeaderBiddingToken(tokenFetchListener, timeoutMillis);
        }

        try {
            // Returns when every adapter has counted down or when timeoutMillis passes, whichever
            // comes first. The boolean result is ignored, so a timeout simply proceeds with
            // whatever tokens have arrived.
            latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ex) {
            // The interrupt flag is restored rather than swallowed, and collection goes on with
            // the tokens already gathered.
            Thread.currentThread().interrupt();
        }

        // Only tokens present in tokenMap when this loop reads it are returned; an answer that
        // arrives later is still reported to the tracker but is not sent.
        for (Map.Entry<String, String> tokenEntry : tokenMap.entrySet()) {
            AdapterHandler adapter = adapters.get(tokenEntry.getKey());
            // Each token carries the adapter's init parameters along with its network name.
            tokens.add(
                    new HeaderBiddingToken(
                            adapter.getAdNetworkName(),
                            tokenMap.get(tokenEntry.getKey()),
                            adapter.getInitParameters(),
                            d.d(adapter.getAdNetworkName()),
                            d.h(adapter.getAdNetworkName())));
        }

        return tokens;
    }
}
