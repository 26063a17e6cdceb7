/*
 * Serves as startKoin's declaration block. It sets the Android context, replaces Koin logging with
 * an empty logger, and loads the given modules into the globally registered Koin.
 */
package com.melvemex.grannyhorrormcpe

import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module

class KoinInitializer(private val app: App, private val modules: List<Module>): (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.androidContext(app)
        koinApplication.logger(org.koin.core.logger.EmptyLogger())
        synchronized(GlobalContext){
            // Throws IllegalStateException if no global Koin is registered when this runs.
            val koin = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
            koin.loadModules(modules)
        }
    }

}
