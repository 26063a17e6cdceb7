// Stand-in for the Unity Ads SDK's ShowOperationState (com.unity3d.services.ads.operation.show), not
// the real SDK: only the members androidx.room.o and r run; they record how the show ended.
package com.unity3d.services.ads.operation.show

import com.unity3d.ads.UnityAds

class ShowOperationState {
    @JvmField var completionState: UnityAds.UnityAdsShowCompletionState? = null
    @JvmField var error: UnityAds.UnityAdsShowError? = null
    @JvmField var message: String? = null

    companion object {
        /** The show completed. */
        @JvmStatic
        fun a(state: ShowOperationState, completionState: UnityAds.UnityAdsShowCompletionState) {
            state.completionState = completionState
        }

        /** The show failed. */
        @JvmStatic
        fun d(state: ShowOperationState, error: UnityAds.UnityAdsShowError, message: String) {
            state.error = error
            state.message = message
        }
    }
}
