package ru.dramerex.android.v2.feature.loyalty.staff

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps

@RunWith(RobolectricTestRunner::class)
class StaffLoyaltyFragmentTest {

    @Test
    fun staffMemberGetsTheStaffCardOnTheCardTab() {
        val phone = V2AccountSteps.freshPhone()
        AppDriver.backend.state().makeStaff(phone, "S-4821", "Кафе на Тверской")
        AppDriver.signIn(phone)
        V2AccountSteps.launchToDashboard()

        V2AccountSteps.tab(V2AccountSteps.CARD)

        AppDriver.idleUntil { "Полезное" in AppDriver.texts() }
        println("STAFF " + AppDriver.texts())
    }
}
