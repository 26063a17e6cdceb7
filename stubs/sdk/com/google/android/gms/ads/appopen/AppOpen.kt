// Stand-in for the Google Mobile Ads SDK (AdMob), package com.google.android.gms.ads.appopen; not
// the real SDK: only the types and members the app calls, answering on the main thread.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.invalidAdUnitIdError
import com.google.android.gms.ads.isUsableAdUnitId
import com.google.android.gms.ads.postOnMain

class AppOpenAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /** Reports shown, then dismissed, through the callback set at that time. */
    fun show(activity: Activity) {
        // Each call reports shown again; the real ad shows only once and fails a second show.
        postOnMain {
            fullScreenContentCallback?.onAdShowedFullScreenContent()
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        }
    }

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: AppOpenAdLoadCallback) {
            postOnMain {
                if (isUsableAdUnitId(adUnitId)) loadCallback.onAdLoaded(AppOpenAd())
                else loadCallback.onAdFailedToLoad(invalidAdUnitIdError())
            }
        }
    }
}
