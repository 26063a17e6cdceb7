/*
 * Defines how adapters are registered for header bidding and how their tokens are gathered for a
 * session and ad unit under a configurable timeout.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.unity3d.mediation.instantiationservice.HeaderBiddingToken;

import java.util.ArrayList;

public interface HeaderBiddingRegistry {

    void setTimeout(long timeout);

    void registerAdapter(@NonNull String adapterKey, @NonNull AdapterHandler adapter);

    /**
     * Returns generated tokens.
     *
     * @return the generated tokens
     */
    @WorkerThread
    ArrayList<HeaderBiddingToken> collectTokens(@NonNull String sessionId, @NonNull String adUnitId);
}
