package com.melvemex.grannyhorrormcpe.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched as a coroutine body to count an item click. The continuation is always null: launch
 * supplies its own.
 */
class LogItemClickCoroutine(
    private val viewModel: ResourceViewModel,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the click-logging job finishes, so the launched coroutine ends only after it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.logItemClick().join()
    }
}
