package ru.dramerex.android.v2.feature.address.pick

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2homeSteps
import ru.dramerex.android.v2.feature.address.create.CreateAddressActivity

@RunWith(RobolectricTestRunner::class)
class ProfileAddressesActivityTest {

    /** Job 22: the profile's address list opens an address for editing; saving and deleting reach the server. */
    @Test
    fun addressIsEditedThenDeletedFromTheProfile() {
        val token = AppDriver.signIn(AppDriver.freshPhone())
        AppDriver.api("POST", "profile/address/", token, """{"city":"Москва","street":"улица Покровка","house":"17","flat":"5","lat":55.759,"long":37.647}""")
        AppDriver.launch()
        AppDriver.idleUntil { AppDriver.current is DashboardActivity && "Все блюда" in AppDriver.texts() }
        AppDriver.tab(3)
        AppDriver.idleUntil { "Мои адреса" in AppDriver.texts() }
        AppDriver.click("Мои адреса")
        AppDriver.idleUntil { AppDriver.current is ProfileAddressesActivity && AppDriver.texts().any { "Покровка" in it } }

        AppDriver.click(AppDriver.texts().first { "Покровка" in it })
        AppDriver.idleUntil { AppDriver.current is CreateAddressActivity && "Удалить адрес" in AppDriver.texts() }
        AppDriver.input("5", "34") // the flat field shows its value in place of its label
        AppDriver.click("Сохранить изменения")
        AppDriver.idleUntil { AppDriver.current is ProfileAddressesActivity }
        assertTrue(AppDriver.api("GET", "profile/address/", token).contains("\"34\""))

        // The edit screen deletes at once (the confirmation belongs to the list's trash icon).
        AppDriver.click(AppDriver.texts().first { "Покровка" in it })
        AppDriver.idleUntil { AppDriver.current is CreateAddressActivity && "Удалить адрес" in AppDriver.texts() }
        AppDriver.click("Удалить адрес")
        AppDriver.idleUntil { AppDriver.current is ProfileAddressesActivity }
        assertFalse(AppDriver.api("GET", "profile/address/", token).contains("Покровка"))
    }

    /** The list's trash icon asks first: "Отмена" keeps the address, "Удалить" removes it here and on the server. */
    @Test
    fun trashIconDeletesOnlyAfterConfirmation() {
        val token = AppDriver.signIn(AppDriver.freshPhone())
        AppDriver.api("POST", "profile/address/", token, """{"city":"Москва","street":"улица Покровка","house":"17","flat":"5","lat":55.759,"long":37.647}""")
        AppDriver.launch()
        AppDriver.idleUntil { AppDriver.current is DashboardActivity && "Все блюда" in AppDriver.texts() }
        AppDriver.tab(3)
        AppDriver.idleUntil { "Мои адреса" in AppDriver.texts() }
        AppDriver.click("Мои адреса")
        AppDriver.idleUntil { AppDriver.current is ProfileAddressesActivity && AppDriver.texts().any { "Покровка" in it } }

        V2homeSteps.tapIcon(TRASH)
        AppDriver.idleUntil { "Удалить адрес?" in AppDriver.texts() }
        AppDriver.click("Отмена")
        AppDriver.idleUntil { "Удалить адрес?" !in AppDriver.texts() }
        assertTrue(AppDriver.api("GET", "profile/address/", token).contains("Покровка"))

        V2homeSteps.tapIcon(TRASH)
        AppDriver.idleUntil { "Удалить адрес?" in AppDriver.texts() }
        AppDriver.click("Удалить")
        AppDriver.idleUntil { AppDriver.texts().none { "Покровка" in it } }
        assertFalse(AppDriver.api("GET", "profile/address/", token).contains("Покровка"))
    }


    private companion object {
        const val TRASH = 1 // the top bar's back arrow is icon 0
    }
}
