/*
 * Fetches remote data through ApiService and caches it locally: resources and ads go into the
 * DAOs, while the ad rule and tab config are stored as Gson JSON in AppPreference. refresh clears
 * page preferences, sets three "refreshed" flags to false, then runs every fetch. Each fetch sets
 * its own flag to true only after a success response has been stored. getAds and getTabConfig read
 * those flags to refetch lazily when the last fetch did not succeed, then return the cached data.
 */
package com.melvemex.grannyhorrormcpe.repository

import android.util.Log
import com.google.gson.Gson
import com.melvemex.grannyhorrormcpe.api.ApiService
import com.melvemex.grannyhorrormcpe.api.response.ApiEmptyResponse
import com.melvemex.grannyhorrormcpe.api.response.ApiErrorResponse
import com.melvemex.grannyhorrormcpe.api.response.ApiSuccessResponse
import com.melvemex.grannyhorrormcpe.database.AdDao
import com.melvemex.grannyhorrormcpe.database.ResourceDao
import com.melvemex.grannyhorrormcpe.model.AdModel
import com.melvemex.grannyhorrormcpe.model.AdRule
import com.melvemex.grannyhorrormcpe.model.ApkModel
import com.melvemex.grannyhorrormcpe.model.Resource
import com.melvemex.grannyhorrormcpe.model.TabConfig
import com.melvemex.grannyhorrormcpe.util.AppPreference
import com.melvemex.grannyhorrormcpe.util.ResourceUtils

class DataRepository(
    val resourceDao: ResourceDao,
    val api: ApiService,
    val adDao: AdDao,
    val appPreference: AppPreference,
    val resourcePagePref: PagePreferences,
) {
    suspend fun refresh() {
        // commit writes synchronously, so the page state is gone before any fetch runs.
        resourcePagePref.editor.clear().commit()
        // Flags are reset before fetching, so an empty or error response leaves the flag false and
        // the lazy getters retry later.
        appPreference.editor.putBoolean("AD_RULE_REFRESHED", false).commit()
        appPreference.editor.putBoolean("AD_REFRESHED", false).commit()
        appPreference.editor.putBoolean("TAB_CONFIG_REFRESHED", false).commit()
        fetchAdRule()
        fetchAdConfig()
        fetchTabConfig()
    }

    suspend fun appCheck(): Boolean {
        // Cleared first, so a failed or empty check does not leave values from an earlier check
        // behind.
        appPreference.editor.putInt("APK_ID", 0)
            .putString("APK_NAME", "").commit()
        return when (val response = api.checkApk()) {
            is ApiEmptyResponse -> {
                Log.e(ResourceUtils.tag(this), "appcheck: empty")
                false
            }

            is ApiErrorResponse -> {
                Log.e(ResourceUtils.tag(this), "appcheck: ${response.errorMessage}")
                false
            }

            is ApiSuccessResponse -> {
                val data = response.body.data as ApkModel
                appPreference.editor.putString("APK_NAME", data.name).commit()
                appPreference.editor.putInt("APK_ID", data.id).commit()
                // The name and id are stored either way, but the result is true only when the
                // reported appId equals this package name.
                data.appId == "com.melvemex.grannyhorrormcpe"
            }
        }
    }

    suspend fun doSearch(query: String): List<Resource> {
        // Only page 1 is requested, and empty or error responses return an empty list without
        // touching the cache.
        return when (val response = api.searchResources(query, 1)) {
            is ApiEmptyResponse -> emptyList()
            is ApiErrorResponse -> emptyList()
            is ApiSuccessResponse -> {
                val data = response.body.data as List<Resource>
                // Each resource also gets one derived property row from
                // ResourceUtils.toProperties, inserted after the resources themselves.
                resourceDao.insertResources(data)
                val properties = data.map { ResourceUtils.toProperties(it) }
                resourceDao.insertProperties(properties)
                data
            }
        }
    }

    suspend fun fetchAdRule() {
        when (val response = api.getAdRule()) {
            is ApiEmptyResponse -> {
                //do nothing
            }

            is ApiErrorResponse -> Log.e(ResourceUtils.tag(this), "ad rule: ${response.errorMessage}")
            is ApiSuccessResponse -> {
                val data = response.body.data as AdRule
                appPreference.editor.putString("AD_RULE", Gson().toJson(data)).commit()
                // The flag is written after the JSON, so a true flag means the rule was stored.
                appPreference.editor.putBoolean("AD_RULE_REFRESHED", true).commit()
            }
        }
    }

    suspend fun fetchTabConfig() {
        when (val response = api.getTabConfig()) {
            is ApiEmptyResponse -> {
                //do nothing
            }

            is ApiErrorResponse -> Log.e(
                ResourceUtils.tag(this),
                "tab: ${response.errorMessage}"
            )

            is ApiSuccessResponse -> {
                val data = response.body.data as TabConfig
                appPreference.editor.putString(
                    "APP_CONFIG",
                    Gson().toJson(data)
                ).commit()
                // This is the only place the flag becomes true, so empty or error responses keep
                // getTabConfig retrying.
                appPreference.editor.putBoolean("TAB_CONFIG_REFRESHED", true).commit()
            }
        }
    }

    suspend fun fetchAdConfig() {
        when (val response = api.getAdConfig()) {
            is ApiEmptyResponse -> {
                //do nothing
            }

            is ApiErrorResponse -> Log.e(
                ResourceUtils.tag(this),
                "adConfig: ${response.errorMessage}"
            )

            is ApiSuccessResponse -> {
                val data = response.body.data as List<AdModel>
                // The flag is set only after the ads are inserted.
                adDao.insertAds(data)
                appPreference.editor.putBoolean("AD_REFRESHED", true).commit()
            }
        }
    }

    suspend fun getAds(): List<AdModel> {
        // A missing flag defaults to true, so without a prior refresh the cached ads are returned
        // without fetching. If a fetch fails, whatever adDao already holds is still returned.
        if (!appPreference.preferences.getBoolean(
                "AD_REFRESHED",
                true
            )
        ) {
            fetchAdConfig()
        }
        return adDao.getAllAds()
    }

    suspend fun getTabConfig(): TabConfig? {
        // A refetch happens when the last fetch did not succeed or nothing is cached, and the
        // result can still be null if this fetch fails too.
        if (!appPreference.preferences.getBoolean(
                "TAB_CONFIG_REFRESHED",
                true
            ) || appPreference.getTabConfig() == null
        ) {
            fetchTabConfig()
        }
        return appPreference.getTabConfig()
    }
}
