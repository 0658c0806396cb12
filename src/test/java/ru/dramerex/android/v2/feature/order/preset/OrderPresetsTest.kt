package ru.dramerex.android.v2.feature.order.preset

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps.tapAfter
import ru.dramerex.android.testing.V2orderSteps.fillField
import ru.dramerex.android.testing.V2orderSteps.startSignedIn
import ru.dramerex.android.v2.feature.order.preset.list.OrderPresetsActivity

@RunWith(RobolectricTestRunner::class)
class OrderPresetsTest {

    /** In sort mode «Ужин» is dragged above «Обед»; leaving sort mode saves the order. */
    @Test
    fun presetsAreReorderedByDragging() {
        val token = openPresets()

        tapAfter("Быстрый заказ") // the sort button in the top bar
        AppDriver.idleUntil { AppDriver.texts().none { it.startsWith("2 блюда • ") } }
        drag("Ужин", dy = -150f)
        AppDriver.idleUntil { AppDriver.texts().indexOf("Ужин") < AppDriver.texts().indexOf("Обед") }
        tapAfter("Быстрый заказ")

        AppDriver.idleUntil { presetNames(token) == listOf("Ужин", "Обед") }
    }

    /** Swipe «Обед», edit, add a dish and rename it; the server holds the changed preset. */
    @Test
    fun presetIsEditedFromTheList() {
        val token = openPresets()

        drag("Обед", dx = -250f)
        hiddenButtons("Обед").first().config[SemanticsActions.OnClick].action!!.invoke() // edit, then delete
        shadowOf(Looper.getMainLooper()).idle()
        AppDriver.idleUntil { "Выберите блюда" in AppDriver.texts() && "2 блюда" in AppDriver.texts() }
        clickInSheet("В корзину")
        AppDriver.idleUntil { "3 блюда" in AppDriver.texts() }
        AppDriver.click("Далее")
        AppDriver.idleUntil { "Сохранить" in AppDriver.texts() }
        fillField(0, "Обед на троих")
        AppDriver.click("Сохранить")

        AppDriver.idleUntil { "Обед на троих" in presetNames(token) }
        assertEquals(setOf("Ужин", "Обед на троих"), presetNames(token).toSet())
        val edited = JsonParser.parseString(AppDriver.api("GET", "template/", token)).asJsonArray.map { it.asJsonObject }.single { it["name"].asString == "Обед на троих" }
        val counts = edited["items"].asJsonArray.associate { it.asJsonObject["sku"].asInt to it.asJsonObject["count"].asInt }
        assertEquals(edited.toString(), 2, counts[4001])
        assertEquals(edited.toString(), 3, counts.values.sum())
    }

    /** The /template/create link opens the new-preset flow, which saves a preset from the menu. */
    @Test
    fun createLinkSavesANewPreset() {
        val token = AppDriver.signIn(AppDriver.freshPhone())
        AppDriver.launch("https://cafe.example/template/create")
        pickDishForNewPreset()
        fillField(0, "Завтрак")
        AppDriver.click("Сохранить")

        AppDriver.idleUntil { "Шаблон «Завтрак» сохранён" in AppDriver.texts() }
        assertEquals(listOf("Завтрак"), presetNames(token))
    }

    /** Rule: a preset without a name is not saved; the summary says why. */
    @Test
    fun presetWithoutANameIsNotSaved() {
        val token = AppDriver.signIn(AppDriver.freshPhone())
        AppDriver.launch("https://cafe.example/template/create")
        pickDishForNewPreset()
        fillField(0, " ")
        AppDriver.click("Сохранить")

        AppDriver.idleUntil { "Название шаблона не заполнено" in AppDriver.texts() }
        assertEquals(emptyList<String>(), presetNames(token))
    }

    /** A user with presets «Обед» (two Наполеон) and «Ужин» (a Борщ) opens HOME's «Быстрый заказ»; the token. */
    private fun openPresets(): String {
        val phone = AppDriver.freshPhone()
        val token = AppDriver.signIn(phone)
        AppDriver.api("POST", "template/", token, """{"name":"Обед","items":[{"sku":4001,"count":2}]}""")
        AppDriver.api("POST", "template/", token, """{"name":"Ужин","items":[{"sku":2001,"count":1}]}""")
        startSignedIn(phone)
        AppDriver.click("Быстрый заказ")
        AppDriver.idleUntil { AppDriver.current is OrderPresetsActivity && AppDriver.texts().any { it.startsWith("1 блюдо • ") } }
        return token
    }

    /** From the new-preset sheet: takeaway from «Кафе на Тверской», one dish, «Далее» to the summary. */
    private fun pickDishForNewPreset() {
        AppDriver.idleUntil { "Выберите вариант доставки" in AppDriver.texts() }
        AppDriver.click("Навынос")
        AppDriver.idleUntil { "Кафе на Тверской" in AppDriver.texts() }
        AppDriver.click("Кафе на Тверской")
        AppDriver.idleUntil { AppDriver.texts().let { it.indexOf("Выберите блюда") in 0 until it.lastIndexOf("В корзину") } }
        clickInSheet("В корзину")
        AppDriver.idleUntil { "Далее" in AppDriver.texts() }
        AppDriver.click("Далее")
        AppDriver.idleUntil { "Сохранить" in AppDriver.texts() }
    }

    private fun presetNames(token: String): List<String> =
        JsonParser.parseString(AppDriver.api("GET", "template/", token)).asJsonArray.map { it.asJsonObject["name"].asString }

    /** The Compose root and node that show [text] (after the text [within], if given), topmost window first. */
    private fun find(text: String, within: String? = null): Pair<View, SemanticsNode> {
        for (root in AppDriver.roots().reversed()) {
            var hit: Pair<View, SemanticsNode>? = null
            var inside = within == null
            fun walk(view: View, node: SemanticsNode) {
                if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == within } == true) inside = true
                if (inside && hit == null && node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) hit = view to node
                node.children.forEach { walk(view, it) }
            }
            fun visit(view: View) {
                if (view is RootForTest) walk(view, view.semanticsOwner.rootSemanticsNode)
                if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
            }
            visit(root)
            hit?.let { return it }
        }
        error("Nothing shows \"$text\"; on screen: ${AppDriver.texts()}")
    }

    /** Taps the first [text] in the preset menu sheet («Выберите блюда»), not on the screen below it. */
    private fun clickInSheet(text: String) {
        var node: SemanticsNode? = find(text, within = "Выберите блюда").second
        while (node != null && !node.config.contains(SemanticsActions.OnClick)) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Drags what shows [text] by ([dx], [dy]) pixels with one finger, then lets it settle. */
    private fun drag(text: String, dx: Float = 0f, dy: Float = 0f) {
        val (view, node) = find(text)
        val start = node.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, y: Float) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, start.x, start.y)
        for (i in 1..40) {
            AppDriver.step(16)
            send(MotionEvent.ACTION_MOVE, start.x + dx * i / 40, start.y + dy * i / 40)
        }
        AppDriver.step(300)
        send(MotionEvent.ACTION_UP, start.x + dx, start.y + dy)
        AppDriver.step(1000)
    }

    /** The textless buttons a swipe uncovered in the row of [text], left to right. */
    private fun hiddenButtons(text: String): List<SemanticsNode> {
        val (view, node) = find(text)
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            nodes += n
            n.children.forEach(::walk)
        }
        walk((view as RootForTest).semanticsOwner.rootSemanticsNode)
        val row = node.boundsInRoot
        return nodes.filter {
            it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.Text) == null &&
                it.boundsInRoot.width < 100 && it.boundsInRoot.center.y in row.top..row.bottom
        }.sortedBy { it.boundsInRoot.left }
    }
}
