/*
 * Loads a Drawable from a local file path, or from an https URL through a stream opened by the
 * injected ConnectionFactory. The outcome is wrapped in a Result, so callers never see an
 * exception.
 */
package com.ironsource.sdk.utils.image

import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import java.io.File
import java.io.InputStream

class DrawableLoader(connectionFactory: ConnectionFactory = UrlConnectionFactory.DEFAULT) : DrawableSource {

    private val connectionFactory = connectionFactory

    override fun loadDrawable(url: String): Result<Drawable> {
        try {
            // Any string that is not an https URL, plain http included, is treated as a file path,
            // so an http address ends with the missing-file failure.
            if (!URLUtil.isHttpsUrl(url)) {
                val file = File(url)
                if (!file.exists()) {
                    return Result.failure(Exception("file does not exists"))
                }
                return createFromPath(file)
            }
            connectionFactory.openStream(url).use { inputStream ->
                return createFromStream(inputStream, File(url).name)
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    private fun createFromPath(file: File): Result<Drawable> {
        return Drawable.createFromPath(file.path).status
    }

    private fun createFromStream(inputStream: InputStream, srcName: String): Result<Drawable> {
        return Drawable.createFromStream(inputStream, srcName).status
    }

    /**
     * A null from either platform decoder becomes a failure Result.
     */
    private val Drawable?.status: Result<Drawable>
        get() {
            return if (this != null) {
                Result.success(this)
            } else {
                Result.failure(Exception("failed to create a drawable"))
            }
        }

}
