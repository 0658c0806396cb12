package ru.dramerex.android.v2.feature.profile.avatar

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps
import ru.dramerex.android.v2.feature.profile.personaldata.PersonalDataActivity
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CropAvatarActivityTest {

    private fun openEditing(): String {
        val token = V2AccountSteps.openProfile()
        AppDriver.click("Личные данные")
        AppDriver.idleUntil { AppDriver.current is PersonalDataActivity && "Дата рождения" in AppDriver.texts() }
        // The pencil in the top bar, beside the back arrow.
        V2AccountSteps.tapNear("Личные данные", 1)
        V2AccountSteps.waitFor("Сохранить данные")
        return token
    }

    @Test
    fun photoFromTheGalleryIsCroppedAndUploaded() {
        val token = openEditing()
        AppDriver.click("Изменить фото")
        AppDriver.step(300)
        AppDriver.idleUntil { "Выбрать из галереи" in AppDriver.texts() }
        AppDriver.click("Выбрать из галереи")

        // The system photo picker hands back the image the user chose.
        val screen = AppDriver.current
        val picker = shadowOf(screen).nextStartedActivityForResult
        val photo = File(screen.cacheDir, "picked.png")
        photo.outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        AppDriver.follow()
        AppDriver.idleUntil { AppDriver.current is CropAvatarActivity && "Выбрать" in AppDriver.texts() }
        AppDriver.click("Выбрать")

        AppDriver.idleUntil { !V2AccountSteps.me(token)["avatar"].isJsonNull }
        assertTrue(AppDriver.backend.state().requests().any { it.startsWith("PUT /api/v5/auth/me/avatar/") })
    }
}
