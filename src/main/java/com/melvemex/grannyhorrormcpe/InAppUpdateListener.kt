package com.melvemex.grannyhorrormcpe

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.InstallStatus.DOWNLOADED
import com.google.android.play.core.install.model.UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS

class InAppUpdateListener(private val updater: InAppUpdateManager) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // Any argument that is not an AppUpdateInfo throws ClassCastException.
        val info = p1 as AppUpdateInfo
        // Mode 0 is FLEXIBLE, which is also the value before any flow was started, so a downloaded
        // update is offered for restart even then.
        when (updater.lastInstallMode) {
            FLEXIBLE -> {
                if (info.installStatus() == DOWNLOADED)
                    updater.showRestartSnackbar()
            }

            IMMEDIATE -> {
                // Resumes an immediate update that is still in progress so the flow is shown
                // again.
                if (info.updateAvailability() == DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
                    updater.startUpdate(info, IMMEDIATE)
            }
        }
    }
}
