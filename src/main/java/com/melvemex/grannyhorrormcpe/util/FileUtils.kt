/*
 * Builds a provider authority string from the app's package name plus ".provider".
 */
package com.melvemex.grannyhorrormcpe.util

import android.content.Context

class FileUtils(val context: Context) {

    val authority = context.packageName + ".provider"

}
