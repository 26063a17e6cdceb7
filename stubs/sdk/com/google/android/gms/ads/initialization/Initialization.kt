// Stand-in for the Google Mobile Ads SDK (AdMob), package com.google.android.gms.ads.initialization;
// not the real SDK: only the types and members the app calls.
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}

class InitializationStatus(val adapterStatusMap: Map<String, AdapterStatus>)

class AdapterStatus(val description: String, val latency: Int)
