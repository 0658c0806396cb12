package ru.dramerex.android

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.dramerex.android.testing.AppDriver

/**
 * The host's part of the README's start command (not one of the tests): starts the backend
 * stand-in, opens the app from its launcher activity, or from the link given as `-Dlink=`, lets
 * it run until the screen settles, prints the texts on screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {

    @Test
    fun run() {
        println("Backend stand-in: ${AppDriver.backend.baseUrl()}")
        AppDriver.launch(System.getProperty("link")?.takeIf { it.isNotBlank() })
        AppDriver.settle()
        println("On screen (${AppDriver.current.javaClass.simpleName}):")
        AppDriver.texts().forEach { println("  $it") }
        AppDriver.screenshot(File("target/screen.png"))
        println("Screenshot: target/screen.png")
    }
}
