package com.melvemex.grannyhorrormcpe.util.download

import android.content.Context
import android.net.Uri

class DownloadManager2(private val appContext: Context) {

    /**
     * Resolved once at construction, as a file URI of the app's external cache.
     */
    private val cacheUri = Uri.fromFile(appContext.externalCacheDir)

}
