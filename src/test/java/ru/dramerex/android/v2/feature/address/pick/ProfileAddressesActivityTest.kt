package ru.dramerex.android.v2.feature.address.pick

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps
import ru.dramerex.android.testing.V2homeSteps
import ru.dramerex.android.v2.feature.address.create.CreateAddressActivity

@RunWith(RobolectricTestRunner::class)
class ProfileAddressesActivityTest {

    /** From the profile a typed street is found, picked and saved; the list shows it, and the address is edited and deleted from there. */
    @Test
    fun addressIsAddedEditedThenDeletedFromTheProfile() {
        val token = AppDriver.signIn(AppDriver.freshPhone())
        V2AccountSteps.launchToDashboard()
        AppDriver.tab(3)
        AppDriver.idleUntil { "Мои адреса" in AppDriver.texts() }
        AppDriver.click("Мои адреса")
        AppDriver.idleUntil { AppDriver.current is ProfileAddressesActivity && "Адресов пока нет" in AppDriver.texts() }

        AppDriver.click("Добавить адрес")
        AppDriver.idleUntil { AppDriver.current is CreateAddressActivity && "Москва, Тверская улица, 7" in AppDriver.texts() }
        AppDriver.click("Нажмите для ручного ввода адреса")
        AppDriver.idleUntil { "Адрес доставки" in AppDriver.texts() }
        V2homeSteps.type("Новый Арбат")
        AppDriver.idleUntil { "Москва, Новый Арбат, 15" in AppDriver.texts() }
        AppDriver.click("Москва, Новый Арбат, 15") // the first tap puts the suggestion into the field, the second picks it
        AppDriver.idleUntil { AppDriver.texts().count { it == "Москва, Новый Арбат, 15" } == 2 }
        AppDriver.click("Москва, Новый Арбат, 15")
        AppDriver.idleUntil { "Сохранить адрес" in AppDriver.texts() && "Москва, Новый Арбат, 15" in AppDriver.texts() }
        AppDriver.click("Сохранить адрес")
        AppDriver.idleUntil { AppDriver.current is ProfileAddressesActivity && AppDriver.texts().any { "Новый Арбат" in it } }

        AppDriver.click(AppDriver.texts().first { "Новый Арбат" in it })
        AppDriver.idleUntil { AppDriver.current is CreateAddressActivity && "Удалить адрес" in AppDriver.texts() }
        V2homeSteps.type("34") // the form's first field, the entrance
        AppDriver.click("Сохранить изменения")
        AppDriver.idleUntil { AppDriver.current is ProfileAddressesActivity }
        assertTrue(AppDriver.api("GET", "profile/address/", token).contains("\"34\""))

        // The edit screen deletes at once (the confirmation belongs to the list's trash icon).
        AppDriver.click(AppDriver.texts().first { "Новый Арбат" in it })
        AppDriver.idleUntil { AppDriver.current is CreateAddressActivity && "Удалить адрес" in AppDriver.texts() }
        AppDriver.click("Удалить адрес")
        AppDriver.idleUntil { AppDriver.current is ProfileAddressesActivity && "Адресов пока нет" in AppDriver.texts() }
        assertFalse(AppDriver.api("GET", "profile/address/", token).contains("Новый Арбат"))
    }

    /** The list's trash icon asks first: "Отмена" keeps the address, "Удалить" removes it here and on the server. */
    @Test
    fun trashIconDeletesOnlyAfterConfirmation() {
        val token = AppDriver.signIn(AppDriver.freshPhone())
        AppDriver.api("POST", "profile/address/", token, """{"city":"Москва","street":"улица Покровка","house":"17","flat":"5","lat":55.759,"long":37.647}""")
        V2AccountSteps.launchToDashboard()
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
