/*
 * Checks the profile's recipients screen against the backend. A recipient is created through the
 * API as the user's other device would, and it shows once the profile's entry is tapped. Its row
 * icon then removes it, which must send a DELETE for that recipient's key and leave the server's
 * list empty.
 */
package ru.dramerex.android.feature.recipient

import android.view.View
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.R
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.MvpOrderSteps

@RunWith(RobolectricTestRunner::class)
class RecipientsListActivityTest {

    @Test
    fun profileListsRecipientsAndRemovesOne() {
        val (_, token) = MvpOrderSteps.newUser()
        // The key read from the POST reply builds the DELETE path that the later assertion looks
        // for among the recorded requests.
        val pk = JsonParser.parseString(AppDriver.api("POST", "profile/recipient/", token, """{"name":"Анна","phone_number":"+79161234567"}""")).asJsonObject["pk"].asInt
        AppDriver.launch("https://cafe.example/profile")
        AppDriver.idleUntil { "Получатели" in AppDriver.texts() }
        AppDriver.click("Получатели")
        AppDriver.idleUntil { "Анна" in AppDriver.texts() }

        AppDriver.current.findViewById<View>(R.id.item_recipient_icon)!!.performClick()

        AppDriver.idleUntil { "Анна" !in AppDriver.texts() }
        assertTrue(MvpOrderSteps.requestsWith("DELETE /api/v5/profile/recipient/$pk/").isNotEmpty())
        assertTrue(JsonParser.parseString(AppDriver.api("GET", "profile/recipient/", token)).asJsonArray.isEmpty)
    }
}
