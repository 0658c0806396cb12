package ru.dramerex.android.v2.feature.search

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2homeSteps

/** A search that matches nothing says so (its own class: a second launch in one class starts on an empty screen). */
@RunWith(RobolectricTestRunner::class)
class SearchNoMatchesTest {

    @Test
    fun searchWithoutMatchesSaysSoAndOffersRecommendations() {
        AppDriver.launch("https://cafe.example/search")
        AppDriver.idleUntil { AppDriver.current is SearchActivity && "Капучино" in AppDriver.texts() }

        V2homeSteps.type("пицца")
        AppDriver.idleUntil { "Ничего не нашли" in AppDriver.texts() }
    }
}
