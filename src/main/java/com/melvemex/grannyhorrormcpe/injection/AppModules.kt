/*
 * Declares the app's Koin modules for utilities, ads, local data, networking and view models. Each
 * single is tied to a provider object that resolves its own dependencies from the scope by type.
 * With createdAtStart = false, nothing is built until first requested. Resolution then happens at
 * request time across all loaded modules, so every type a provider asks for must be bound in some
 * loaded module.
 */
package com.melvemex.grannyhorrormcpe.injection

import com.melvemex.grannyhorrormcpe.ads.AdConfigManager
import com.melvemex.grannyhorrormcpe.ads.AdManager
import com.melvemex.grannyhorrormcpe.ads.AdModelHolder
import com.melvemex.grannyhorrormcpe.ads.InterstitialAdManager
import com.melvemex.grannyhorrormcpe.ads.MaxAdHolder
import com.melvemex.grannyhorrormcpe.api.ApiClient
import com.melvemex.grannyhorrormcpe.api.ApiService
import com.melvemex.grannyhorrormcpe.database.AdDao
import com.melvemex.grannyhorrormcpe.database.AppDatabase
import com.melvemex.grannyhorrormcpe.database.ResourceDao
import com.melvemex.grannyhorrormcpe.repository.DataRepository
import com.melvemex.grannyhorrormcpe.repository.PagePreferences
import com.melvemex.grannyhorrormcpe.util.AppPreference
import com.melvemex.grannyhorrormcpe.util.FileUtils
import com.melvemex.grannyhorrormcpe.util.download.Downloader
import com.melvemex.grannyhorrormcpe.viewmodel.AppViewModel
import com.melvemex.grannyhorrormcpe.viewmodel.ResourceViewModel
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

object AppModules {

    val utilModule: Module = module {
        // Both helpers are built from the Context alone, through the factory objects in this
        // package.
        single<AppPreference>(createdAtStart = false, definition = PreferenceHelperFactory)
        single<FileUtils>(createdAtStart = false, definition = StorageHelperFactory)
    }

    /**
     * AdManager is built from the other four ad singletons plus AppPreference from utilModule, so
     * both modules must be loaded before it is requested.
     */
    val adsModule: Module = module {
        single<AdConfigManager>(createdAtStart = false, definition = AdConfigManagerFactory)
        single<InterstitialAdManager>(createdAtStart = false, definition = InterstitialAdManagerFactory)
        single<MaxAdHolder>(createdAtStart = false, definition = RewardedAdManagerFactory)
        single<AdModelHolder>(createdAtStart = false, definition = BannerAdManagerFactory)
        single<AdManager>(createdAtStart = false, definition = AdsControllerFactory)
    }

    /**
     * All six singles are created lazily on first get, so a missing Context or other dependency
     * surfaces then, not at startup.
     */
    val dataModule: Module = module {
        // PagePreferences is built from the Context, like the utility singles.
        single<PagePreferences>(createdAtStart = false, definition = LocalRepositoryFactory)
        single<AppDatabase>(createdAtStart = false, definition = AppDatabaseProvider)
        single<ResourceDao>(createdAtStart = false, definition = PrimaryDaoProvider)
        single<AdDao>(createdAtStart = false, definition = SecondaryDaoProvider)
        // ApiClient is built from the Application bound by androidContext.
        single<ApiClient>(createdAtStart = false, definition = ApiClientProvider)
        // The five dependencies resolve by type, ApiService from networkModule, so each must have
        // exactly one binding.
        single<DataRepository>(createdAtStart = false, definition = RepositoryProvider)
    }

    val networkModule: Module = module {
        single<HttpLoggingInterceptor>(createdAtStart = false, definition = LoggingInterceptorProvider)
        // Bound as the plain Interceptor type, so every get<Interceptor>() in this graph receives
        // this one instance.
        single<Interceptor>(createdAtStart = false, definition = AuthInterceptorProvider)
        single<OkHttpClient>(createdAtStart = false, definition = HttpClientProvider)
        single<Retrofit>(createdAtStart = false, definition = RetrofitProvider)
        single<ApiService>(createdAtStart = false, definition = ApiServiceProvider)
        // Its Context is resolved across all loaded modules, not only this one.
        single<Downloader>(createdAtStart = false, definition = DownloaderProvider)
    }

    val viewModelModule: Module = module {
        // Each view model is created per owner, not as a single; its providers resolve the
        // constructor's arguments by type.
        viewModel<AppViewModel>(definition = ContentViewModelProvider)
        viewModel<ResourceViewModel>(definition = HomeViewModelProvider)
    }
}
