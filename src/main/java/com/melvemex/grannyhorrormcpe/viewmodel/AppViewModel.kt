/*
 * Holds a DataRepository and an AppPreference for the rest of the app; it adds no behavior.
 */
package com.melvemex.grannyhorrormcpe.viewmodel

import androidx.lifecycle.ViewModel
import com.melvemex.grannyhorrormcpe.repository.DataRepository
import com.melvemex.grannyhorrormcpe.util.AppPreference

class AppViewModel(
    val dataRepository: DataRepository,
    val appPreference: AppPreference
) : ViewModel() {
}
