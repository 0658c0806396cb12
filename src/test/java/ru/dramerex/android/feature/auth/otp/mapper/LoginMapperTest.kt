/*
 * Checks that LoginMapper builds an HTTP Basic header from a phone number and a code.
 */
package ru.dramerex.android.feature.auth.otp.mapper

import android.app.Application
import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application replaces the app's own, so none of the app's startup runs for this check.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginMapperTest {

    @Test
    fun `sign-in header carries phone and code as HTTP Basic`() {
        val header = LoginMapper().map("+79990001122", "4821")

        assertEquals("Basic ", header.take(6))
        // Decoding the part after "Basic " must give the phone and code joined by a colon.
        assertEquals("+79990001122:4821", String(Base64.decode(header.drop(6), Base64.DEFAULT)))
    }
}
