/*
 * Applies the rewarded-ad outcome for a tab. On success it shows a confirmation, marks the cached
 * item unlocked and reloads the list; otherwise it reports an error only when the failure flag is
 * set.
 */
package com.melvemex.grannyhorrormcpe.view.tabs

import androidx.lifecycle.viewModelScope
import com.melvemex.grannyhorrormcpe.R
import com.melvemex.grannyhorrormcpe.util.ResourceUtils
import com.melvemex.grannyhorrormcpe.viewmodel.SetCachedItemUnlockedCoroutine
import kotlinx.coroutines.launch

class UnlockResultHandler(private val fragment: BaseTabFragment) : (Boolean, Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean, failed: Boolean) {
        // When isSuccess and failed are both false, no message is shown.
        if (isSuccess) {
            ResourceUtils.showMessage(fragment, fragment.getString(R.string.unlocked))
            fragment.viewModel.viewModelScope.launch(block = SetCachedItemUnlockedCoroutine(fragment.viewModel, null))
            fragment.adapter.refresh()
        } else if (failed) ResourceUtils.showMessage(fragment, fragment.getString(R.string.something_happened))
    }
}
