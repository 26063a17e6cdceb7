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
import com.melvemex.grannyhorrormcpe.util.download.DownloadManager2
import com.melvemex.grannyhorrormcpe.viewmodel.AppViewModel
import com.melvemex.grannyhorrormcpe.viewmodel.ResourceViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {

    val utilModule: Module = module {
        // Every single here is lazy (createdAtStart = false), so nothing is built until first
        // requested.
        single<AppPreference>(createdAtStart = false, definition = PreferenceHelperFactory)
        single<FileUtils>(createdAtStart = false, definition = StorageHelperFactory)
    }

    val adsModule: Module = module {
        single<AdConfigManager>(createdAtStart = false, definition = AdConfigManagerFactory)
        single<InterstitialAdManager>(createdAtStart = false, definition = InterstitialAdManagerFactory)
        single<MaxAdHolder>(createdAtStart = false, definition = RewardedAdManagerFactory)
        single<AdModelHolder>(createdAtStart = false, definition = BannerAdManagerFactory)
        // AdManager pulls in the four holders above plus AppPreference from utilModule, so both
        // modules must be loaded together.
        single<AdManager>(createdAtStart = false, definition = AdsControllerFactory)
    }

    val dataModule: Module = module {
        single<PagePreferences>(createdAtStart = false, definition = LocalRepositoryFactory)
        // The database must exist before the DAOs, and the two providers below resolve it through
        // get().
        single<AppDatabase>(createdAtStart = false) { AppDatabase.create(androidContext()) }
        single<ResourceDao>(createdAtStart = false) { provideResourceDao(get()) }
        single<AdDao>(createdAtStart = false) { provideAdDao(get()) }
        // ApiClient's get() needs a type registered in the loaded modules, most likely ApiService
        // from networkModule.
        single(createdAtStart = false) { ApiClient(get()) }
        // The two get() calls resolve by constructor parameter types, so each must have exactly
        // one binding.
        single(createdAtStart = false) { DataRepository(get(), get()) }
    }

    val networkModule: Module = module {
        // The interceptors are built before the OkHttpClient, and Retrofit is built after it, in
        // that chain.
        single(createdAtStart = false) { provideLoggingInterceptor() }
        single(createdAtStart = false) { provideAuthInterceptor() }
        // The two interceptors are told apart only by their return types; a second binding of the
        // same type would be ambiguous.
        single(createdAtStart = false) { provideOkHttpClient(get(), get()) }
        single(createdAtStart = false) { provideRetrofit(get()) }
        single<ApiService>(createdAtStart = false) { provideApiService(get()) }
        // The three dependencies are resolved by type across all loaded modules, not only this
        // one.
        single(createdAtStart = false) { DownloadManager2(get(), get(), get()) }
    }

    val viewModelModule: Module = module {
        // Each view model is created per owner, not as a single; its four get() calls are resolved
        // by parameter type.
        viewModel {
            AppViewModel(
                get(),
                get(),
                get(),
                get()
            )
        }
        viewModel { ResourceViewModel(get()) }
    }
}
