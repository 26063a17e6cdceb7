package com.melvemex.grannyhorrormcpe.util.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

/**
 * Wraps DownloadManager for resource files. Construction fails if externalCacheDir is null, since
 * Uri.fromFile rejects null.
 */
class Downloader(private val appContext: Context) {

    /**
     * Resolved once at construction, as a file URI of the app's external cache.
     */
    private val cacheUri = Uri.fromFile(appContext.externalCacheDir)

    /**
     * Queues one file with Android's DownloadManager and returns its download id. With external the
     * file goes to the public Downloads folder; otherwise it goes under the resource's name in the
     * app's external cache, where openInMinecraft looks for it.
     */
    fun enqueue(url: String, resourceName: String, filename: String, external: Boolean): Long {
        // DownloadManager.Request accepts only http and https URLs and throws
        // IllegalArgumentException for any other scheme.
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(filename)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        if (external) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
        } else {
            // Example: resourceName "pack" and filename "a.mcpack" give the URI of <external
            // cache>/pack/a.mcpack.
            request.setDestinationUri(cacheUri.buildUpon().appendPath(resourceName).appendPath(filename).build())
        }
        val downloadManager = appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        return downloadManager.enqueue(request)
    }

}
