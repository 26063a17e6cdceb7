/*
 * Holds the private "page_pref" preferences and a single shared editor, which
 * DataRepository.refresh clears.
 */
package com.melvemex.grannyhorrormcpe.repository

import android.content.Context
import android.content.SharedPreferences

class PagePreferences(context: Context) {
    val prefs: SharedPreferences =
        context.getSharedPreferences("page_pref", Context.MODE_PRIVATE)
    val editor: SharedPreferences.Editor = prefs.edit()

}
