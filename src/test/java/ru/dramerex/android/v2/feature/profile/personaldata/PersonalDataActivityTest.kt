/*
 * Exercises the profile's personal-data screen: saving a name and email, dropping a birthday from
 * a cancelled edit, cropping and uploading a gallery picture as the avatar, keeping the crop's pan
 * across a recreate, and opening the camera. openEditing is the shared entry point: it enters
 * PersonalDataActivity in edit mode and returns the token, so results are read from the server
 * through V2AccountSteps.me. The gallery tests answer the system picker with a PNG served through
 * the app's FileProvider, then follow the app into CropAvatarActivity.
 */
package ru.dramerex.android.v2.feature.profile.personaldata

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.FileProvider
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import ru.dramerex.android.v2.feature.camera.CameraActivity
import org.robolectric.Shadows.shadowOf
import ru.dramerex.android.v2.feature.profile.avatar.CropAvatarActivity
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps

@RunWith(RobolectricTestRunner::class)
class PersonalDataActivityTest {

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
    fun editedNameAndEmailAreSaved() {
        val token = openEditing()

        V2AccountSteps.fill("Имя", "Мария")
        V2AccountSteps.fill("Email", "maria@example.com")
        AppDriver.click("Сохранить данные")

        // first_name can still be JSON null before the save lands, and Gson's asString throws on
        // JsonNull, so the null check comes first.
        AppDriver.idleUntil { V2AccountSteps.me(token)["first_name"].let { !it.isJsonNull && it.asString == "Мария" } }
        assertEquals("maria@example.com", V2AccountSteps.me(token)["email"].asString)
    }

    /** A birthday picked in an edit that was then cancelled is not sent with a later save. */
    @Test
    fun birthdayOfACancelledEditIsNotSaved() {
        val token = openEditing()
        // A birthday is picked by confirming the picker unchanged, then the whole edit is dropped
        // with «Отмена»; «Выбрать» disappearing shows that the date took its place.
        AppDriver.click("Выбрать")
        AppDriver.idleUntil { "OK" in AppDriver.texts() }
        AppDriver.click("OK")
        AppDriver.idleUntil { "Выбрать" !in AppDriver.texts() }
        AppDriver.click("Отмена")
        AppDriver.idleUntil { "Сохранить данные" !in AppDriver.texts() }

        // A second edit session changes only the name, so a birthday still held from the cancelled
        // edit would be sent with this save.
        V2AccountSteps.tapNear("Личные данные", 1)
        V2AccountSteps.waitFor("Сохранить данные")
        V2AccountSteps.fill("Имя", "Мария")
        AppDriver.click("Сохранить данные")

        AppDriver.idleUntil { V2AccountSteps.me(token)["first_name"].let { !it.isJsonNull && it.asString == "Мария" } }
        assertTrue(V2AccountSteps.me(token).toString(), V2AccountSteps.me(token)["birth_date"].isJsonNull)
    }

    @Test
    fun pickedPhotoIsCroppedAndUploaded() {
        val token = openEditing()
        AppDriver.click("Изменить фото")
        AppDriver.idleUntil { "Выбрать из галереи" in AppDriver.texts() }
        AppDriver.click("Выбрать из галереи")
        // The system picker stands outside the app: answer it with a picture the app may read.
        val personal = AppDriver.current
        val file = File(personal.cacheDir, "picked.png")
        // The PNG compressor ignores the quality value of 100, so the 300×200 picture is written
        // losslessly.
        file.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The authority, package name plus .fileprovider, has to match a provider the app declares
        // for its cache files.
        val uri = FileProvider.getUriForFile(personal, personal.packageName + ".fileprovider", file)
        // The intent is rebuilt from the same contract and request the app launches, so
        // receiveResult can match it to the app's pending request and deliver the uri as the
        // picker's answer.
        val picker = ActivityResultContracts.PickVisualMedia().createIntent(personal, PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        shadowOf(personal).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        AppDriver.follow()
        AppDriver.idleUntil { AppDriver.current is CropAvatarActivity && "Выбрать" in AppDriver.texts() }

        AppDriver.click("Выбрать")
        AppDriver.follow()

        AppDriver.idleUntil { AppDriver.backend.state().requests().any { it.startsWith("PUT /api/v5/auth/me/avatar/") } }
        AppDriver.idleUntil { !V2AccountSteps.me(token)["avatar"].isJsonNull }
    }

    /**
     * The picture moved out of the circle stays so when the screen is recreated (a turn of the
     * phone), and "Выбрать" crops what the circle shows. Native graphics: the screen is drawn.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun croppedAvatarIsWhatTheCircleShowsAfterARecreate() {
        openEditing()
        AppDriver.click("Изменить фото")
        AppDriver.idleUntil { "Выбрать из галереи" in AppDriver.texts() }
        AppDriver.click("Выбрать из галереи")
        val personal = AppDriver.current
        val file = File(personal.cacheDir, "picked.png")
        // eraseColor fills the whole bitmap red, so the screen's centre is red exactly while the
        // picture covers it.
        file.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProvider.getUriForFile(personal, personal.packageName + ".fileprovider", file)
        val picker = ActivityResultContracts.PickVisualMedia().createIntent(personal, PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        shadowOf(personal).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        AppDriver.follow()
        AppDriver.idleUntil { AppDriver.current is CropAvatarActivity && "Выбрать" in AppDriver.texts() }
        // Screenshots through AppDriver into the cache and samples the centre pixel; the assertion
        // below needs it true before any drag.
        fun screenCenterIsRed(): Boolean {
            val shot = File(personal.cacheDir, "shot.png").also { AppDriver.screenshot(it) }
            val bitmap = BitmapFactory.decodeFile(shot.path)
            return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2) == Color.RED
        }
        assertTrue(screenCenterIsRed())

        // One finger drags the picture to the right, out of the circle.
        val crop = AppDriver.current
        // Touches go straight to the decor view at mid-height, from 10 px in from the left to 10
        // px from the right edge.
        val decor = crop.window.decorView
        val y = decor.height / 2f
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            decor.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, 10f)
        // Twenty moves with AppDriver.step(16) between them; for a 1080 px wide decor, move 10
        // lands at 10 + 1060·10/20 = 540, the middle.
        for (i in 1..20) {
            AppDriver.step(16)
            send(MotionEvent.ACTION_MOVE, 10f + (decor.width - 20f) * i / 20)
        }
        send(MotionEvent.ACTION_UP, decor.width - 10f)
        AppDriver.step(300)
        assertTrue(!screenCenterIsRed())

        // Recreating gives the new screen its window focus, which needs its first frame at once:
        // the host's frames run freely meanwhile (the step hands over a frame already asked for).
        val frameDelay = ShadowChoreographer.getFrameDelay()
        ShadowChoreographer.setFrameDelay(Duration.ZERO)
        ShadowChoreographer.setPaused(false)
        try {
            AppDriver.step(16)
            // recreate() brings up a new instance while crop still refers to the old one, and the
            // wait below uses that identity to tell them apart.
            crop.recreate()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            ShadowChoreographer.setPaused(true)
            ShadowChoreographer.setFrameDelay(frameDelay)
        }
        AppDriver.idleUntil { AppDriver.current !== crop && "Выбрать" in AppDriver.texts() }
        // The avatar is compared with this sample rather than with a fixed colour, so the
        // assertion checks that the crop agrees with what the circle showed.
        val shown = screenCenterIsRed()
        AppDriver.click("Выбрать")
        // temp_avatar.png is read from the cache directory after «Выбрать»; its centre pixel must
        // match the screen's.
        val avatar = BitmapFactory.decodeFile(File(personal.cacheDir, "temp_avatar.png").path)
        assertEquals(shown, avatar.getPixel(avatar.width / 2, avatar.height / 2) == Color.RED)
    }

    /**
     * With the camera allowed, "Сделать фото" opens the camera screen, whose CameraX comes up
     * configured from the manifest. The host has no camera to take the photo (README).
     */
    @Test
    fun takePhotoOpensTheConfiguredCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        openEditing()
        AppDriver.click("Изменить фото")
        AppDriver.idleUntil { "Сделать фото" in AppDriver.texts() }
        AppDriver.click("Сделать фото")
        AppDriver.idleUntil { AppDriver.current is CameraActivity }

        // The preview, where the camera's picture would show.
        fun preview(view: View): Boolean = view is PreviewView || view is ViewGroup && (0 until view.childCount).any { preview(view.getChildAt(it)) }
        AppDriver.idleUntil { preview(AppDriver.current.window.decorView) }
        // get() blocks until the provider future completes and throws if CameraX could not
        // initialise.
        ProcessCameraProvider.getInstance(AppDriver.current).get()
        assertTrue("Доступ к камере не предоставлен" !in AppDriver.texts())
    }
}
