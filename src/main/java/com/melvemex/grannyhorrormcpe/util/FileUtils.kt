package com.melvemex.grannyhorrormcpe.util

import android.content.Context

class FileUtils(private val appContext: Context) {

    /**
     * Built from the runtime package name, so it follows the application ID.
     */
    val authority = appContext.packageName + ".provider"

}
