package com.melvemex.grannyhorrormcpe.viewmodel

import android.content.Context
import com.melvemex.grannyhorrormcpe.model.Resource
import kotlinx.coroutines.CoroutineScope

/**
 * Launched as a coroutine body to open the resource in Minecraft from the given screen.
 */
class OpenResourceCoroutine(
    private val resource: Resource,
    private val viewModel: ResourceViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    /**
     * join keeps this coroutine alive until opening finishes. Cancelling this coroutine stops only
     * the wait, not the opening job.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.openResource(context, resource).join()
    }
}
