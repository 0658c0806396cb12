/*
 * Opens the seeded member's profile, taps «Любимые блюда» and waits until FavoriteDishesActivity
 * shows a dish the server keeps as a favourite; there is no separate assertion, so the wait is the
 * check.
 */
package ru.dramerex.android.v2.feature.profile.favorite

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps

@RunWith(RobolectricTestRunner::class)
class FavoriteDishesActivityTest {

    @Test
    fun profileShowsTheDishesTheServerKeepsAsFavourites() {
        V2AccountSteps.openProfile("+79990001122")

        AppDriver.click("Любимые блюда")

        AppDriver.idleUntil { AppDriver.current is FavoriteDishesActivity && "Паста с грибами" in AppDriver.texts() }
    }
}
