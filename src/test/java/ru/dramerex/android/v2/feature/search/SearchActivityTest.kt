/*
 * Opens the search deep link and types a query. It waits until the list shows the matching dish
 * and no longer the initial one, then checks the dish's price and that the suggest endpoint was
 * called.
 */
package ru.dramerex.android.v2.feature.search

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2homeSteps

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Test
    fun searchLinkFindsDishesByName() {
        AppDriver.launch("https://cafe.example/search")
        AppDriver.idleUntil { AppDriver.current is SearchActivity && "Капучино" in AppDriver.texts() }

        V2homeSteps.type("борщ")
        // Waiting for "Капучино" to disappear as well ensures the list was replaced by results,
        // not just extended.
        AppDriver.idleUntil { "Борщ с говядиной" in AppDriver.texts() && "Капучино" !in AppDriver.texts() }
        // Passing texts() as the message shows what the screen held if the price is missing.
        assertTrue(AppDriver.texts().toString(), "450 ₽" in AppDriver.texts())
        assertTrue(AppDriver.backend.state().requests().any { it.startsWith("GET /api/v5/search/suggest/") })
    }
}
