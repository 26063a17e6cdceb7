package com.melvemex.grannyhorrormcpe.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched as a coroutine body to mark the cached item unlocked and open it. The continuation is
 * always null: launch supplies its own.
 */
class SetCachedItemUnlockedCoroutine(
    private val viewModel: ResourceViewModel,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The launched coroutine ends only once the unlock-and-open job has completed or been
     * cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setCachedItemUnlocked().join()
    }
}
