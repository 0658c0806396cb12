package ru.dramerex.android.v2.feature.chat

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    @Test
    fun newThreadSendsTheMessageAndShowsSupportsAnswer() {
        V2AccountSteps.openProfile()
        AppDriver.click("Чат с поддержкой")
        AppDriver.idleUntil { AppDriver.current is ChatActivity && "Новое обращение" in AppDriver.texts() }
        AppDriver.click("Новое обращение")
        V2AccountSteps.waitFor("Сообщение")

        V2AccountSteps.fill("Сообщение", "Где мой заказ?")
        AppDriver.step(100)
        V2AccountSteps.tapAfter("Где мой заказ?")

        AppDriver.idleUntil { AppDriver.texts().any { it.startsWith("Здравствуйте! Мы получили обращение") } }
        assertTrue("Где мой заказ?" in AppDriver.texts())
        assertTrue("POST /api/v5/chat/message/" in AppDriver.backend.state().requests())
    }
}
