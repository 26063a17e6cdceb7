/*
 * Asks Google Play for update info as soon as it is constructed. When an update is available, it
 * picks an immediate or flexible flow from the update priority and the days the installed version
 * has been stale. startUpdate launches the flow from the held activity and records the mode, which
 * InAppUpdateListener reads later. The manager registers itself in init as the install-state
 * listener, so a finished download shows a snackbar whose action completes the install.
 */
package com.melvemex.grannyhorrormcpe

import android.app.Activity
import android.graphics.Color
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.InstallStatus.DOWNLOADED
import com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE

class InAppUpdateManager(private var activity: Activity) : InstallStateUpdatedListener {
    var appUpdateManager: AppUpdateManager
    var lastInstallMode: Int = 0
    /**
     * Passed with each flow, so the activity's result callback can recognise the update flow by
     * this code.
     */
    val updateRequestCode = 500

    init {
        appUpdateManager = AppUpdateManagerFactory.create(activity)
        // The query is asynchronous; the branches below run only on success, and a failed query
        // starts no flow.
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UPDATE_AVAILABLE) {
                    // The update type depends on the priority and on how many days the installed version is stale
                    when (appUpdateInfo.updatePriority()) {
                        // At top priority, an immediate flow starts at once if allowed. Nothing
                        // happens otherwise.
                        5 -> {
                            if (appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE))
                                startUpdate(appUpdateInfo, IMMEDIATE)
                        }

                        // Priority 4 with 4 stale days fails the 5-day immediate check but passes
                        // the 3-day check, so a flexible flow starts.
                        4 -> {
                            val staleDays = appUpdateInfo.clientVersionStalenessDays()
                            if (staleDays != null && staleDays >= 5 && appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE))
                                startUpdate(appUpdateInfo, IMMEDIATE)
                            else if (staleDays != null && staleDays >= 3 && appUpdateInfo.isUpdateTypeAllowed(FLEXIBLE))
                                startUpdate(appUpdateInfo, FLEXIBLE)
                        }

                        // Priority 3 uses thresholds of 30 days for immediate and 15 for flexible.
                        // A null staleness starts nothing in priorities 2 to 4.
                        3 -> {
                            val staleDays = appUpdateInfo.clientVersionStalenessDays()
                            if (staleDays != null && staleDays >= 30 && appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE))
                                startUpdate(appUpdateInfo, IMMEDIATE)
                            else if (staleDays != null && staleDays >= 15 && appUpdateInfo.isUpdateTypeAllowed(FLEXIBLE))
                                startUpdate(appUpdateInfo, FLEXIBLE)
                        }

                        // Priority 2 needs 90 stale days for immediate and 30 for flexible.
                        2 -> {
                            val staleDays = appUpdateInfo.clientVersionStalenessDays()
                            if (staleDays != null && staleDays >= 90 && appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE))
                                startUpdate(appUpdateInfo, IMMEDIATE)
                            else if (staleDays != null && staleDays >= 30 && appUpdateInfo.isUpdateTypeAllowed(FLEXIBLE))
                                startUpdate(appUpdateInfo, FLEXIBLE)
                        }

                        // Priority 1 starts a flexible flow without checking staleness or
                        // isUpdateTypeAllowed. Priority 0 matches no branch and starts nothing.
                        1 -> {
                            startUpdate(appUpdateInfo, FLEXIBLE)
                        }
                    }
                }
            }

        // Registering here means onStateUpdate receives install progress for flows started by this
        // instance.
        appUpdateManager.registerListener(this)
    }

    /**
     * Also called by InAppUpdateListener to restart an immediate flow that was already in
     * progress.
     */
    fun startUpdate(appUpdateInfo: AppUpdateInfo, installMode: Int) {
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            installMode,
            activity,
            updateRequestCode,
        )
        // Zero (FLEXIBLE) until a flow has been started; InAppUpdateListener uses this to decide
        // what to resume.
        lastInstallMode = installMode
    }

    /**
     * The activity's layout must contain a view with id activity_main_layout, because the snackbar
     * is attached to it. LENGTH_INDEFINITE keeps it shown until it is acted on or dismissed.
     */
    fun showRestartSnackbar(
    ) {
        Snackbar
            .make(
                activity.findViewById(R.id.activity_main_layout),
                "An update has just been downloaded.",
                Snackbar.LENGTH_INDEFINITE,
            )
            .setAction("RESTART", {
                // Installs the downloaded update, which restarts the app.
                appUpdateManager.completeUpdate()
            })
            .setActionTextColor(Color.WHITE)
            .show()
    }

    /**
     * Only the downloaded state is handled; other install statuses are ignored.
     */
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == DOWNLOADED) {
            showRestartSnackbar()
        }
    }
}
