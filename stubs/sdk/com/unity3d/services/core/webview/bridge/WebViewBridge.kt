// Stand-in for the Unity Ads SDK's web view bridge (com.unity3d.services.core.webview.bridge), not the
// real SDK: only the callback com.applovin.exoplayer2.a.c0 forwards.
package com.unity3d.services.core.webview.bridge

import android.net.Uri
import android.webkit.WebView

interface WebViewBridgeInterface {
    fun onHandleCallback(view: WebView, callback: androidx.webkit.c, uri: Uri, flag: Boolean, extra: androidx.webkit.a)
}
