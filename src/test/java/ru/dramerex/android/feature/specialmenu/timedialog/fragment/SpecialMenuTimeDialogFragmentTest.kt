package ru.dramerex.android.feature.specialmenu.timedialog.fragment

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonParser
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.core.di.sharedprefs.SharedPreferencesNameProvider
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionActivity
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuActivity

/** The special-menu cart refuses a pickup time that is no longer far enough ahead and asks for another. */
@RunWith(RobolectricTestRunner::class)
class SpecialMenuTimeDialogFragmentTest {

    /** The earliest day picked yesterday is too early today: the time dialog shows it; a new time reaches the cart and the order sheet. */
    @Test
    fun staleTimeIsReplacedFromTheTimeDialog() {
        val token = AppDriver.signIn(AppDriver.freshPhone())
        val firstDay = fillSpecialCartForPickup()
        // A day passes: the same choice now lies one day before the earliest allowed day.
        val staleDay = shiftStoredDay(-1)
        AppDriver.click(AppDriver.texts().first { it.startsWith("Оформить заказ") })

        AppDriver.idleUntil { "Понятно" in AppDriver.texts() }
        val timeButton = AppDriver.texts().first { it.startsWith(staleDay.take(2) + " ") && "12:00–14:00" in it }
        assertTrue("3 блюда" in AppDriver.texts().dropWhile { it != timeButton })

        AppDriver.click(timeButton)
        // The pickup screen checks the stored time against the café's times and drops the stale one.
        AppDriver.idleUntil { AppDriver.current is DeliverySelectionActivity && "Ко времени" in AppDriver.texts() }
        AppDriver.click("Ко времени")
        AppDriver.idleUntil { "Готово" in AppDriver.texts() }
        AppDriver.click("14:00 - 16:00")
        AppDriver.click("Готово")
        AppDriver.idleUntil { AppDriver.texts().any { it.endsWith("в 14:00-16:00") } }
        AppDriver.click("Продолжить")
        // Back on the menu the dialog shows the new time.
        AppDriver.idleUntil { AppDriver.current is SpecialMenuActivity && AppDriver.texts().any { it.startsWith(firstDay.take(2) + " ") && "14:00–16:00" in it } && "Понятно" in AppDriver.texts() }
        AppDriver.click("Понятно")
        AppDriver.idleUntil { "Понятно" !in AppDriver.texts() && AppDriver.texts().any { it.startsWith("Оформить заказ") } }

        AppDriver.click(AppDriver.texts().first { it.startsWith("Оформить заказ") })
        AppDriver.idleUntil { "Оформление заказа" in AppDriver.texts() && "Оплатить" in AppDriver.texts().joinToString() }
        assertEquals(iso(firstDay) + "T14:00:00", interval(token))
    }

    /** A time still far enough ahead goes straight to the order sheet. */
    @Test
    fun timeFarEnoughAheadGoesStraightToTheOrder() {
        val token = AppDriver.signIn(AppDriver.freshPhone())
        val firstDay = fillSpecialCartForPickup()
        AppDriver.click(AppDriver.texts().first { it.startsWith("Оформить заказ") })

        AppDriver.idleUntil { "Оформление заказа" in AppDriver.texts() && "Оплатить" in AppDriver.texts().joinToString() }
        assertFalse("Понятно" in AppDriver.texts())
        assertEquals(iso(firstDay) + "T12:00:00", interval(token))
    }

    /**
     * From the special dish's link: pickup from "Кафе на Тверской" (open round the clock: the dish card offers no
     * "В корзину" while the picked café is closed) at 12:00–14:00 on the earliest day offered, the dish and
     * two suggested dishes in the cart sheet (over the 1000 ₽ minimum). Returns that day as dd.MM.yyyy.
     */
    private fun fillSpecialCartForPickup(): String {
        AppDriver.launch("https://cafe.example/special/1/menu/3004")
        AppDriver.idleUntil { AppDriver.current is SpecialMenuActivity && "В корзину" in AppDriver.texts() && "Навынос" in AppDriver.texts() }
        AppDriver.click("Навынос")
        AppDriver.idleUntil { "Выберите ресторан" in AppDriver.texts() }
        AppDriver.click("Выберите ресторан")
        AppDriver.idleUntil { AppDriver.current is DeliverySelectionActivity && "Кафе на Тверской" in AppDriver.texts() }
        AppDriver.click("Кафе на Тверской")
        AppDriver.idleUntil { "Продолжить" in AppDriver.texts() }
        AppDriver.click("Продолжить")
        AppDriver.idleUntil { "Готово" in AppDriver.texts() }
        val firstDay = AppDriver.texts().first { Regex("\\d\\d\\.\\d\\d\\.\\d{4}").matches(it) }
        AppDriver.click("12:00 - 14:00")
        AppDriver.click("Готово")
        AppDriver.idleUntil { AppDriver.texts().any { it.endsWith("в 12:00-14:00") } }
        AppDriver.click("Продолжить")
        AppDriver.idleUntil { AppDriver.current is SpecialMenuActivity && "Кафе на Тверской" in AppDriver.texts() }

        AppDriver.click("В корзину")
        AppDriver.idleUntil { "1 в корзине" in AppDriver.texts() }
        AppDriver.click("1 в корзине")
        AppDriver.idleUntil { "Добавить" in AppDriver.texts() }
        AppDriver.click("Добавить")
        AppDriver.idleUntil { "2 блюда" in AppDriver.texts() && "Добавить" in AppDriver.texts() }
        AppDriver.click("Добавить")
        AppDriver.idleUntil { AppDriver.texts().any { it.startsWith("Оформить заказ") } }
        return firstDay
    }

    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences(
        SharedPreferencesNameProvider(BuildWrapper()).provideSharedPreferencesName(), Context.MODE_PRIVATE)

    /** Moves the stored special-menu time by [days], as the calendar moving on would; returns the stored day. */
    private fun shiftStoredDay(days: Int): String {
        val json = prefs.getString(TIME_KEY, null)!!
        val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val day = Regex("\\d\\d\\.\\d\\d\\.\\d{4}").find(json)!!.value
        val moved = format.format(Date(format.parse(day)!!.time + days * 86_400_000L))
        prefs.edit().putString(TIME_KEY, json.replace(day, moved)).commit()
        return moved
    }

    private fun iso(day: String) = day.split(".").reversed().joinToString("-")

    private fun interval(token: String) =
        JsonParser.parseString(AppDriver.api("GET", "cart/?cart_type=special", token)).asJsonObject["interval"].asString

    private companion object {
        const val TIME_KEY = "SPECIAL_MENU_DELIVERY_TIME_KEY"
    }
}
