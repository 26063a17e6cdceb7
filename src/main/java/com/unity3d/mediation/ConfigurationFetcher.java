/*
 * Declares the blocking call that fetches an ad unit's configuration for one load, given the ad, a
 * session id, the collected header bidding tokens and an instance id.
 */
package com.unity3d.mediation;

import androidx.annotation.WorkerThread;

import com.unity3d.mediation.instantiationservice.HeaderBiddingToken;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import java.util.ArrayList;

public interface ConfigurationFetcher {

    /**
     * Must run on a worker thread; a failed fetch is signalled with AdLoadException.
     */
    @WorkerThread
    Sdk.ConfigurationResponse fetchConfiguration(
            AdInstance ad, String sessionId, ArrayList<HeaderBiddingToken> headerBiddingTokens, String instanceId)
            throws AdLoadException;
}
