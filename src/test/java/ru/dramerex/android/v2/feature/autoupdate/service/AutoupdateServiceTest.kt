/*
 * Replaces the dashboard's Play update manager with Play's testing fake, which offers a higher
 * version code, and checks the flexible update flow from prompt to install. The fake is put in
 * place right after the dashboard is created, before its first resume, when the update service
 * starts talking to Play. Then the test plays the user's and Play's steps in the order the fake
 * expects.
 */
package ru.dramerex.android.v2.feature.autoupdate.service

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import ru.dramerex.android.BuildConfig
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.testing.AppDriver

@RunWith(RobolectricTestRunner::class)
class AutoupdateServiceTest {

    @Test
    fun newerVersionOnPlayPromptsFlexibleUpdateAndInstallsWhenDownloaded() {
        // Play, as its testing library stands in for it, offers a newer version; the dashboard's
        // update service talks to it from the dashboard's first resume on.
        val play = FakeAppUpdateManager(RuntimeEnvironment.getApplication())
        // One above the app's own version code counts as newer.
        play.setUpdateAvailable(BuildConfig.VERSION_CODE + 1)
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Sets the private field by reflection, since the update service gives no way to
                // pass in a manager.
                if (activity is DashboardActivity) ReflectionHelpers.setField(activity.updateService, "appUpdateManager", play)
            }
            // The interface requires every callback, and only post-create is used, so these do
            // nothing.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })

        AppDriver.launch()
        AppDriver.idleUntil { AppDriver.current is DashboardActivity && play.isConfirmationDialogVisible }
        // A flexible prompt, not the immediate flow, must be what appears.
        assertFalse(play.isImmediateFlowVisible)

        // Accepting the update, then the download starting and completing, are driven in this
        // order by the fake.
        play.userAcceptsUpdate()
        play.downloadStarts()
        play.downloadCompletes()
        AppDriver.idleUntil { play.isInstallSplashScreenVisible }
    }
}
