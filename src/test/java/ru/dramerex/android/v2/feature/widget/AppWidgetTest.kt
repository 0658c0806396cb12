package ru.dramerex.android.v2.feature.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.HostSteps
import ru.dramerex.android.v2.feature.widget.large.LargeAppWidgetReceiver
import ru.dramerex.android.v2.feature.widget.small.SmallAppWidgetReceiver

/** The home-screen widgets, placed and updated as the launcher's widget host asks. */
@RunWith(RobolectricTestRunner::class)
class AppWidgetTest {

    private val context get() = RuntimeEnvironment.getApplication()
    private val manager get() = AppWidgetManager.getInstance(context)

    /** Places a widget of [receiver] on the home screen: binds an id to it and asks it to update. */
    private fun place(receiver: Class<*>, id: Int): Int {
        val provider = ComponentName(context, receiver)
        shadowOf(manager).bindAppWidgetId(id, provider)
        // What the host reads from the receiver's android.appwidget.provider meta-data.
        val dp = context.resources.displayMetrics.density
        shadowOf(manager).putWidgetInfo(id, android.appwidget.AppWidgetProviderInfo().apply {
            this.provider = provider
            minWidth = (145 * dp).toInt()
            minHeight = (145 * dp).toInt()
        })
        context.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)),
        )
        return id
    }

    private fun texts(id: Int): List<String> {
        val out = mutableListOf<String>()
        fun collect(v: View?) {
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(shadowOf(manager).getViewFor(id))
        return out
    }

    /** The phone is online: WorkManager runs the widgets' network work only on a validated network. */
    private fun online() {
        val connectivity = context.getSystemService(android.net.ConnectivityManager::class.java)!!
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Test
    fun placedWidgetsShowTheDishesTheServerRecommends() {
        HostSteps.freshUser()
        online()
        HostSteps.startProcess()

        val small = place(SmallAppWidgetReceiver::class.java, 11)
        val large = place(LargeAppWidgetReceiver::class.java, 12)

        AppDriver.idleUntil { "Сырники со сметаной" in texts(small) && "Сырники со сметаной" in texts(large) }
        assertTrue(AppDriver.backend.state().requests().contains("GET /api/v5/recomendations/widget/"))
    }
}
