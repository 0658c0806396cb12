package ru.dramerex.android.v2.feature.profile.personaldata

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps

@RunWith(RobolectricTestRunner::class)
class PersonalDataActivityTest {

    private fun openEditing(): String {
        val token = V2AccountSteps.openProfile()
        AppDriver.click("Личные данные")
        AppDriver.idleUntil { AppDriver.current is PersonalDataActivity && "Дата рождения" in AppDriver.texts() }
        // The pencil in the top bar, beside the back arrow.
        V2AccountSteps.tapNear("Личные данные", 1)
        V2AccountSteps.waitFor("Сохранить данные")
        return token
    }

    @Test
    fun editedNameAndEmailAreSaved() {
        val token = openEditing()

        V2AccountSteps.fill("Имя", "Мария")
        V2AccountSteps.fill("Email", "maria@example.com")
        AppDriver.click("Сохранить данные")

        AppDriver.idleUntil { V2AccountSteps.me(token)["first_name"].let { !it.isJsonNull && it.asString == "Мария" } }
        assertEquals("maria@example.com", V2AccountSteps.me(token)["email"].asString)
    }
}
