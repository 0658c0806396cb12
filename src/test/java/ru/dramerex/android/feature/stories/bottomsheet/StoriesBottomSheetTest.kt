/*
 * Checks that tapping the first story on the home tab opens the stories sheet with its content,
 * and that the story's menu button closes the sheet and switches the dashboard to the menu tab.
 */
package ru.dramerex.android.feature.stories.bottomsheet

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.DashSteps

@RunWith(RobolectricTestRunner::class)
class StoriesBottomSheetTest {

    @Test
    fun storyFromHomeShowsAndItsButtonOpensTheMenu() {
        AppDriver.launch()
        AppDriver.idleUntil { DashSteps.shownTab() == "home" && "Все блюда" in AppDriver.texts() }

        DashSteps.tapStory(0)
        AppDriver.idleUntil { DashSteps.dialog<StoriesBottomSheet>() != null && "Попробуйте весенние блюда" in AppDriver.texts() }

        AppDriver.click("В меню")
        AppDriver.idleUntil { DashSteps.dialog<StoriesBottomSheet>() == null && DashSteps.shownTab() == "menu" }
    }
}
