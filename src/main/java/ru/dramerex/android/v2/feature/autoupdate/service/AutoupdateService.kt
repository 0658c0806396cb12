/*
 * Checks Google Play for a newer app version and starts an in-app update, choosing immediate or
 * flexible mode from a stored requirement setting. checkAndStartUpdate fetches update info
 * asynchronously, then passes the caller's activity-result launcher to startUpdateInternal. For
 * flexible updates, registerFlexibleUpdateListener must be called so that a finished download gets
 * installed, and unregisterFlexibleUpdateListener removes the listener again. Failures are
 * reported to Sentry rather than thrown.
 */
package ru.dramerex.android.v2.feature.autoupdate.service

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import io.sentry.Sentry
import javax.inject.Inject
import javax.inject.Singleton
import ru.dramerex.android.core.storage.settings.SettingStorage

@Singleton
class AutoupdateService @Inject constructor(
    val appUpdateManager: AppUpdateManager,
    val settingStorage: SettingStorage
) {
    /**
     * Makes repeated register or unregister calls no-ops, so the listener is never added twice or
     * removed when absent.
     */
    private var isListenerRegistered = false

    private val flexibleUpdateListener = InstallStateUpdatedListener { state ->
        when (state.installStatus()) {
            // Only a finished flexible download triggers completeUpdate, which installs it and
            // restarts the app; every other status is ignored.
            InstallStatus.DOWNLOADED -> {
                try {
                    appUpdateManager.completeUpdate()
                } catch (e: Exception) {
                    Sentry.captureException(e)
                }
            }
            else -> {}
        }
    }

    fun checkAndStartUpdate(launcher: ActivityResultLauncher<IntentSenderRequest>) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startUpdateInternal(launcher, appUpdateInfo, AppUpdateType.IMMEDIATE)
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // A requirement of "force_update" yields IMMEDIATE; any other value yields
                // FLEXIBLE.
                val updateType = if (settingStorage.appUpdateRequirement == "force_update") {
                    AppUpdateType.IMMEDIATE
                } else {
                    AppUpdateType.FLEXIBLE
                }
                // If Play does not allow the chosen type, no update starts and there is no
                // fallback to the other type.
                if (appUpdateInfo.isUpdateTypeAllowed(updateType)) {
                    startUpdateInternal(launcher, appUpdateInfo, updateType)
                }
            }
        }.addOnFailureListener { e ->
            Sentry.captureException(e)
        }
    }

    fun registerFlexibleUpdateListener() {
        // Not registered under "force_update", where available updates run in IMMEDIATE mode.
        if (!isListenerRegistered && settingStorage.appUpdateRequirement != "force_update") {
            appUpdateManager.registerListener(flexibleUpdateListener)
            isListenerRegistered = true
        }
    }

    fun unregisterFlexibleUpdateListener() {
        if (isListenerRegistered) {
            appUpdateManager.unregisterListener(flexibleUpdateListener)
            isListenerRegistered = false
        }
    }

    private fun startUpdateInternal(
        launcher: ActivityResultLauncher<IntentSenderRequest>,
        appUpdateInfo: AppUpdateInfo,
        updateType: Int
    ) {
        val appUpdateOptions = AppUpdateOptions.newBuilder(updateType).build()
        try {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                launcher,
                appUpdateOptions
            )
        } catch (e: Exception) {
            Sentry.captureException(e)
        }
    }
}
