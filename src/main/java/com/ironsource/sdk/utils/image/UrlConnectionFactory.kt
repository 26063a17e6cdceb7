/*
 * Opens URL streams through java.net.URL; DEFAULT is the instance DrawableLoader uses by default.
 */
package com.ironsource.sdk.utils.image

import java.io.InputStream
import java.net.URL

class UrlConnectionFactory() : ConnectionFactory {

    companion object{
        val DEFAULT = UrlConnectionFactory()
    }
    override fun openStream(url: String): InputStream {
        return URL(url).openStream()
    }

}
