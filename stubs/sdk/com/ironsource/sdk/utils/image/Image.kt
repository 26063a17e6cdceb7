// Stand-in for the IronSource SDK's image loading types, package com.ironsource.sdk.utils.image; not
// the real SDK: only the two interfaces the project's own files in this package (DrawableLoader,
// UrlConnectionFactory) implement.
package com.ironsource.sdk.utils.image

import android.graphics.drawable.Drawable
import java.io.InputStream

interface DrawableSource {
    fun loadDrawable(url: String): Result<Drawable>
}

interface ConnectionFactory {
    fun openStream(url: String): InputStream
}
