package com.melvemex.grannyhorrormcpe

import stubserver.StubServer

/**
 * The backend for tests: the stub server of stubs/server, started once per JVM on 127.0.0.1 on a
 * free port. start() also sets the settings the native-lib stand-in returns, so call it before the
 * Application is created.
 */
object TestBackend {
    const val KEY_NAME = "X-Api-Key"
    const val KEY_VALUE = "test-secret"

    private var baseUrl: String? = null

    @JvmStatic
    @Synchronized
    fun start(): String {
        // The server starts only on the first call; every later call still rewrites the three
        // properties, undoing any test's change to them.
        val url = baseUrl ?: StubServer.start(0, KEY_NAME, KEY_VALUE).url().also { baseUrl = it }
        System.setProperty("app.baseUrl", url)
        System.setProperty("app.secretKeyName", KEY_NAME)
        System.setProperty("app.secretKeyValue", KEY_VALUE)
        return url
    }
}
