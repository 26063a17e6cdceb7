/*
 * Opens the private preferences file named config and reads two JSON settings from it with Gson.
 */
package com.melvemex.grannyhorrormcpe.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.melvemex.grannyhorrormcpe.model.AdRule
import com.melvemex.grannyhorrormcpe.model.TabConfig

class AppPreference(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE)
    /**
     * This single editor is shared, and its changes persist only after commit or apply.
     */
    val editor: SharedPreferences.Editor = preferences.edit()
    /**
     * Parse errors are caught and returned as null instead of thrown.
     */
    fun getAdRule() = preferences.getString("AD_RULE", "")!!.let {
        try { Gson().fromJson(it, AdRule::class.java) }
        catch (e: Exception) { null }
    }

    fun getTabConfig() = preferences.getString("APP_CONFIG", "")!!.let {
        try { Gson().fromJson(it, TabConfig::class.java) }
        catch (e: Exception) { null }
    }

}
