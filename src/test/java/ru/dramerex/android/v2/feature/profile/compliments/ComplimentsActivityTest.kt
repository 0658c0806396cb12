/*
 * Opens the seeded member's profile, taps «Комплименты» and checks that ComplimentsActivity shows
 * a dish from the server along with the texts «Доступные» and «Архив», loaded through the
 * refs/dishselection endpoint.
 */
package ru.dramerex.android.v2.feature.profile.compliments

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps

@RunWith(RobolectricTestRunner::class)
class ComplimentsActivityTest {

    @Test
    fun profileShowsTheMembersComplimentsFromTheServer() {
        V2AccountSteps.openProfile("+79990001122")

        AppDriver.click("Комплименты")

        AppDriver.idleUntil { AppDriver.current is ComplimentsActivity && "Наполеон" in AppDriver.texts() }
        assertTrue(AppDriver.texts().containsAll(listOf("Доступные", "Архив")))
        assertTrue("GET /api/v5/refs/dishselection/" in AppDriver.backend.state().requests())
    }
}
