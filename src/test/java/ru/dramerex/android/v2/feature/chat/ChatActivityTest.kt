package ru.dramerex.android.v2.feature.chat

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.HostSteps
import ru.dramerex.android.testing.V2AccountSteps

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    @Test
    fun newThreadSendsTheMessageAndShowsSupportsAnswer() {
        V2AccountSteps.openProfile()
        AppDriver.click("Чат с поддержкой")
        AppDriver.idleUntil { AppDriver.current is ChatActivity && "Новое обращение" in AppDriver.texts() }
        AppDriver.click("Новое обращение")
        // Once the list has slid away, as a user's typing would wait for it: the list still drawn opens the new thread once more.
        AppDriver.idleUntil { "Сообщение" in AppDriver.texts() && "Задайте вопрос, и мы ответим" !in AppDriver.texts() }

        V2AccountSteps.fill("Сообщение", "Где мой заказ?")
        AppDriver.step(100)
        V2AccountSteps.tapAfter("Где мой заказ?")

        AppDriver.idleUntil { AppDriver.texts().any { it.startsWith("Здравствуйте! Мы получили обращение") } }
        assertTrue("Где мой заказ?" in AppDriver.texts())
        assertTrue("POST /api/v5/chat/message/" in AppDriver.backend.state().requests())
    }

    @Test
    fun photoPickedInTheThreadIsUploadedAndSentWithTheMessage() {
        val (token, thread) = openThread()
        val photo = attachPhotoWithText("Вот фото")
        tapBesideField(after = true)

        AppDriver.idleUntil { "Вот фото" in AppDriver.texts() && "Сообщение" in AppDriver.texts() }
        val sent = messages(token, thread).last()
        assertEquals("Вот фото", sent["text"].asString)
        assertTrue(AppDriver.backend.state().requests().any { it.startsWith("PUT /api/v5/chat/file/") && it.endsWith("/IMAGE/") })
        assertArrayEquals(photo.readBytes(), URL(sent["files"].asJsonArray.single().asString).readBytes())
    }

    @Test
    fun aPhotoMessageTheServerRefusesKeepsItsTextAndPhotoForTheNextSend() {
        val (token, thread) = openThread()
        val photo = attachPhotoWithText("Вот фото")

        val server = AppDriver.backend.state()
        server.failing["/chat/message/"] = 400
        try {
            tapBesideField(after = true)
            AppDriver.idleUntil { "Не удалось отправить сообщение" in AppDriver.texts() }
        } finally {
            server.failing.remove("/chat/message/")
        }
        AppDriver.click("ПОНЯТНО")
        AppDriver.idleUntil { "Вот фото" in AppDriver.texts() }

        // Sent again as it stands: the same text with the one photo, uploaded anew.
        tapBesideField(after = true)
        AppDriver.idleUntil { messages(token, thread).last()["text"].asString == "Вот фото" }
        val sent = messages(token, thread).last()
        assertArrayEquals(photo.readBytes(), URL(sent["files"].asJsonArray.single().asString).readBytes())
    }

    @Test
    fun aFileThatIsNeitherPhotoNorVideoIsRefused() {
        val (token, thread) = openThread()
        val before = messages(token, thread)

        attachFromGallery(galleryFile("menu.pdf", "%PDF-1.4".toByteArray()))
        AppDriver.idleUntil { ShadowToast.getTextOfLatestToast() == "Не удалось загрузить файл из галереи" }

        AppDriver.step(500)
        assertTrue("Где мой заказ?" in AppDriver.texts())
        assertEquals(before, messages(token, thread))
    }

    @Test
    fun supportsRatingRequestForADoneOrderSendsTheChosenStars() {
        val (token, number) = openRatingRequest()

        AppDriver.click("Оценить заказ")
        AppDriver.idleUntil { "Как вам заказ?" in AppDriver.texts() && "Оцените заказ" in AppDriver.texts() }
        tapClickableAfter("Оцените заказ", 4)
        tapClickableAfter("Как вам заказ?", 1)

        AppDriver.idleUntil { "PUT /api/v5/order/rating/$number/" in AppDriver.backend.state().requests() }
        assertEquals(4, order(token, number)["rating"].asInt)
    }

    @Test
    fun closingTheRatingWithoutAStarSendsNothing() {
        val (token, number) = openRatingRequest()

        AppDriver.click("Оценить заказ")
        AppDriver.idleUntil { "Как вам заказ?" in AppDriver.texts() && "Оцените заказ" in AppDriver.texts() }
        tapClickableAfter("Как вам заказ?", 1)

        // Asked again, the sheet loads the order anew: by then a rating sent on closing has arrived.
        AppDriver.click("Оценить заказ")
        AppDriver.idleUntil { AppDriver.backend.state().requests().count { it == "GET /api/v5/order/required/review/$number/" } == 2 }
        assertTrue("PUT /api/v5/order/rating/$number/" !in AppDriver.backend.state().requests())
        assertTrue(order(token, number)["rating"].isJsonNull)
    }

    @Test
    fun aLinkToAnOrdersReviewOpensItsRatingInTheChat() {
        val token = AppDriver.signIn(AppDriver.freshPhone())
        val number = HostSteps.placeOrder(token)["order_number"].asLong
        AppDriver.backend.state().setOrderStatus(number, 3)

        AppDriver.launch("https://cafe.example/profile/order-review/$number")
        AppDriver.idleUntil { AppDriver.current is ChatActivity && "Оцените заказ" in AppDriver.texts() }
        tapClickableAfter("Оцените заказ", 5)
        tapClickableAfter("Как вам заказ?", 1)

        AppDriver.idleUntil { "PUT /api/v5/order/rating/$number/" in AppDriver.backend.state().requests() }
        assertEquals(5, order(token, number)["rating"].asInt)
    }

    /** A fresh user with one support thread, opened from PROFILE -> chat; returns the token and the thread's id. */
    private fun openThread(): Pair<String, Long> {
        val token = V2AccountSteps.openProfile(AppDriver.freshPhone())
        val thread = JsonParser.parseString(AppDriver.api("POST", "chat/message/", token, """{"text":"Где мой заказ?"}""")).asJsonObject["thread"].asLong
        AppDriver.click("Чат с поддержкой")
        AppDriver.idleUntil { AppDriver.current is ChatActivity && "Обращение №$thread" in AppDriver.texts() }
        AppDriver.click("Обращение №$thread")
        AppDriver.idleUntil { "Где мой заказ?" in AppDriver.texts() && "Задайте вопрос, и мы ответим" !in AppDriver.texts() }
        return token to thread
    }

    /**
     * A fresh user whose cash order was handed over, so support asks in the chat to rate it; opens
     * that thread from PROFILE -> chat; returns the token and the order's number.
     */
    private fun openRatingRequest(): Pair<String, Long> {
        val phone = AppDriver.freshPhone()
        val token = AppDriver.signIn(phone)
        val order = HostSteps.placeOrder(token)
        val number = order["order_number"].asLong
        AppDriver.backend.state().setOrderStatus(number, 3)
        V2AccountSteps.openProfile(phone)
        AppDriver.click("Чат с поддержкой")
        AppDriver.idleUntil { AppDriver.current is ChatActivity && "Заказ №$number" in AppDriver.texts() }
        AppDriver.click("Заказ №$number")
        AppDriver.idleUntil { "Оценить заказ" in AppDriver.texts() }
        return token to number
    }

    /** The order as the server holds it. */
    private fun order(token: String, number: Long): JsonObject = JsonParser.parseString(AppDriver.api("GET", "order/$number/", token)).asJsonObject

    /** The thread's messages as the server holds them. */
    private fun messages(token: String, thread: Long): List<JsonObject> =
        JsonParser.parseString(AppDriver.api("GET", "chat/thread/$thread", token)).asJsonObject["messages"].asJsonArray.map { it.asJsonObject }

    /** A file the host's gallery holds: written to the app's cache, which the manifest's FileProvider shares. */
    private fun galleryFile(name: String, bytes: ByteArray): File {
        val dir = File(AppDriver.current.cacheDir, "gallery").apply { mkdirs() }
        return File(dir, name).apply { writeBytes(bytes) }
    }

    /**
     * Taps the composer's attach button and, in its sheet, the gallery; then answers the picker
     * the app asked for as the host's picker would: RESULT_OK with the content Uri of [file].
     */
    private fun attachFromGallery(file: File) {
        tapBesideField(after = false)
        AppDriver.click("Фото и видео")
        AppDriver.step(100)
        val activity = AppDriver.current
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val authority = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PROVIDERS).providers!!
            .single { it.name == FileProvider::class.java.name }.authority
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(activity, authority, file)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Attaches a small photo from the gallery, confirms it and types [text] beside it; the photo's file. */
    private fun attachPhotoWithText(text: String): File {
        val photo = galleryFile("photo.png", byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 1, 2, 3))
        attachFromGallery(photo)
        AppDriver.idleUntil { runCatching { AppDriver.click("Confirm") }.isSuccess }
        V2AccountSteps.waitFor("Сообщение")
        V2AccountSteps.fill("Сообщение", text)
        AppDriver.step(100)
        return photo
    }

    /** Taps the composer's button before (attach) or after (send) its text field. */
    private fun tapBesideField(after: Boolean) {
        val nodes = nodesOnTop()
        val field = nodes.indexOfFirst { it.config.contains(SemanticsActions.SetText) }
        check(field >= 0) { "No text field; on screen: ${AppDriver.texts()}" }
        val clickable = { n: SemanticsNode -> n.config.contains(SemanticsActions.OnClick) && !n.config.contains(SemanticsActions.SetText) }
        val target = if (after) nodes.drop(field + 1).first(clickable) else nodes.take(field).last(clickable)
        target.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the [n]th tappable thing drawn after the text [label] (the rating's stars and its header button carry no text). */
    private fun tapClickableAfter(label: String, n: Int) {
        val nodes = nodesOnTop()
        val at = nodes.indexOfFirst { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
        check(at >= 0) { "No \"$label\"; on screen: ${AppDriver.texts()}" }
        nodes.drop(at + 1).filter { it.config.contains(SemanticsActions.OnClick) }[n - 1].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The semantics nodes of the topmost window's Compose content, in drawing order. */
    private fun nodesOnTop(): List<SemanticsNode> = AppDriver.nodes(AppDriver.roots().last())
}
