/*
 * Opens the app through a /delivery/to/here link and checks that the address in its query reaches
 * the server's address list. One test passes every field and looks for the comment and name. The
 * other passes only street and house and looks for the composed address line with no building
 * part.
 */
package ru.dramerex.android.v2.feature.address.create

import android.net.Uri
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver

/** The link /delivery/to/here?... creates the delivery address it carries. */
@RunWith(RobolectricTestRunner::class)
class DeliveryToHereLinkTest {

    @Test
    fun deliveryToHereLinkCreatesTheAddress() {
        val token = AppDriver.signIn("+79991310007")
        // Each value goes through Uri.encode, so the Cyrillic words and the spaces in
        // "address_as_string" reach the app intact.
        val query = listOf(
            "street" to "улица Арбат", "house" to "10", "building" to "1", "intercom" to "12", "floor" to "3",
            "flat" to "7", "comment" to "Звонить", "name" to "Дом", "gate" to "false", "address_as_string" to "Москва, улица Арбат, 10",
        ).joinToString("&") { (k, v) -> "$k=${Uri.encode(v)}" }
        AppDriver.launch("https://cafe.example/delivery/to/here?$query")

        // Polls the server instead of the screen, because the link's effect is checked as a saved
        // address, not as text on screen.
        AppDriver.idleUntil { AppDriver.api("GET", "profile/address/", token).contains("улица Арбат") }
        val addresses = AppDriver.api("GET", "profile/address/", token)
        assertTrue(addresses, addresses.contains("Звонить") && addresses.contains("Дом"))
    }

    @Test
    fun deliveryToHereLinkWithOnlyStreetAndHouseSavesThoseParts() {
        val token = AppDriver.signIn(AppDriver.freshPhone())
        AppDriver.launch("https://cafe.example/delivery/to/here?street=${Uri.encode("улица Арбат")}&house=10")

        AppDriver.idleUntil { AppDriver.api("GET", "profile/address/", token).contains("улица Арбат") }
        val addresses = AppDriver.api("GET", "profile/address/", token)
        // Only street and house were sent, so the address line "Москва, улица Арбат, 10" is
        // derived from them, and there is no "стр." part since no building was given.
        assertTrue(addresses, addresses.contains("Москва, улица Арбат, 10") && !addresses.contains("стр."))
    }
}
