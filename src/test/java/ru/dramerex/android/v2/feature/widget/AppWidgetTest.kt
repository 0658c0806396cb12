package ru.dramerex.android.v2.feature.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.HostSteps
import ru.dramerex.android.testing.V2orderSteps
import ru.dramerex.android.v2.feature.widget.large.LargeAppWidgetReceiver
import ru.dramerex.android.v2.feature.widget.small.SmallAppWidgetReceiver
import stubs.backend.Pictures

/** The home-screen widgets, placed and updated as the launcher's widget host asks. */
@RunWith(RobolectricTestRunner::class)
class AppWidgetTest {

    private val context get() = RuntimeEnvironment.getApplication()
    private val manager get() = AppWidgetManager.getInstance(context)

    /**
     * The launcher knows the app's widget providers from its manifest before any is placed (Glance
     * rebuilds its receiver list from them when it has none yet).
     */
    @Before
    fun installProviders() {
        val dp = context.resources.displayMetrics.density
        for (receiver in listOf(SmallAppWidgetReceiver::class.java, LargeAppWidgetReceiver::class.java)) {
            // What the host reads from the receiver's android.appwidget.provider meta-data.
            shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply {
                provider = ComponentName(context, receiver)
                minWidth = (145 * dp).toInt()
                minHeight = (145 * dp).toInt()
            })
        }
    }

    /** Places a widget of [receiver] on the home screen: binds an id to it and asks it to update. */
    private fun place(receiver: Class<out BroadcastReceiver>, id: Int): Int {
        val provider = ComponentName(context, receiver)
        shadowOf(manager).bindAppWidgetId(id, provider)
        // The system sends the update to the provider alone; Robolectric's sendBroadcast would hand
        // it to every receiver of the action, and the other widget would draw this id too.
        receiver.getDeclaredConstructor().newInstance().apply {
            setPendingResult(BroadcastReceiver.PendingResult(0, null, null, 0, false, false, null, 0, 0))
            onReceive(
                context,
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)),
            )
        }
        return id
    }

    private fun views(id: Int): List<View> {
        val out = mutableListOf<View>()
        fun collect(v: View?) {
            if (v != null) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(shadowOf(manager).getViewFor(id))
        return out
    }

    private fun texts(id: Int): List<String> =
        views(id).filterIsInstance<TextView>().filter { it.text.isNotBlank() }.map { it.text.toString() }

    /** Whether the widget shows a picture the stand-in served: its middle has the placeholder's colour. */
    private fun showsPicture(id: Int): Boolean =
        views(id).filterIsInstance<ImageView>().mapNotNull { (it.drawable as? BitmapDrawable)?.bitmap }
            .any { it.getPixel(it.width / 2, it.height / 2) == Pictures.COLOR }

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

    /** Native graphics: the widgets draw the pictures they download onto a canvas before showing them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun placedWidgetsShowThePaidActiveOrder() {
        val (_, token) = HostSteps.freshUser()
        val number = AppDriver.backend.state().order(V2orderSteps.earlierPaidOrder(token)).number
        online()
        HostSteps.startProcess()

        val small = place(SmallAppWidgetReceiver::class.java, 11)
        val large = place(LargeAppWidgetReceiver::class.java, 12)

        // The small widget names the order's state, the large one the order; both show its dish
        // count (one Наполеон) and its dish's picture.
        AppDriver.idleUntil {
            texts(small).containsAll(listOf("Готовится", "1")) && texts(large).containsAll(listOf("Заказ #$number", "1")) &&
                showsPicture(small) && showsPicture(large)
        }
    }

    /** The dish's picture can't be had (the picture host answers 404): the widgets still show the order. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun placedWidgetsShowThePaidActiveOrderWithoutItsPicture() {
        val (_, token) = HostSteps.freshUser()
        val number = AppDriver.backend.state().order(V2orderSteps.earlierPaidOrder(token)).number
        online()
        HostSteps.startProcess()
        AppDriver.backend.state().failing["/584x396.jpg"] = 404
        try {
            val small = place(SmallAppWidgetReceiver::class.java, 11)
            val large = place(LargeAppWidgetReceiver::class.java, 12)

            AppDriver.idleUntil {
                texts(small).containsAll(listOf("Готовится", "1")) && texts(large).containsAll(listOf("Заказ #$number", "1"))
            }
        } finally {
            AppDriver.backend.state().failing.remove("/584x396.jpg")
        }
    }
}
