/*
 * Signs in, creates an order template through the API and launches the app. Once the dashboard
 * loads, it expects two dynamic shortcuts: a fixed create-template link and one for the template.
 * It then launches the template shortcut's intent data as a link to prove it opens that template's
 * details.
 */
package ru.dramerex.android.v2.feature.shortcuts

import android.content.pm.ShortcutManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.v2.feature.order.preset.details.OrderPresetDetailsActivity

@RunWith(RobolectricTestRunner::class)
class CfmShortcutsManagerTest {

    @Test
    fun startPublishesTemplateShortcutsThatOpenTheirLinks() {
        val token = AppDriver.signIn(AppDriver.freshPhone())
        AppDriver.api("POST", "template/", token, """{"name":"Обед в офис","items":[{"sku":2001,"count":1}]}""")

        AppDriver.launch()
        AppDriver.idleUntil { AppDriver.current is DashboardActivity && "Сырники со сметаной" in AppDriver.texts() }
        val manager = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager::class.java)!!
        // Two shortcuts: the create entry plus the single template made above.
        AppDriver.idleUntil { manager.dynamicShortcuts.size == 2 }

        // Maps each short label to its intent's data URI; if two shortcuts had the same label,
        // only the last would be kept.
        val shortcuts = manager.dynamicShortcuts.associate { it.shortLabel.toString() to it.intent!!.data.toString() }
        assertEquals("https://cafe-app.example/template/create", shortcuts["Создать шаблон"])

        // getValue throws when no shortcut carries the template's name, which fails the test at
        // this point.
        AppDriver.launch(shortcuts.getValue("Обед в офис"))
        AppDriver.idleUntil { AppDriver.current is OrderPresetDetailsActivity && "Обед в офис" in AppDriver.texts() }
    }
}
