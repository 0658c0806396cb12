package ru.dramerex.android.testing.shadows

import android.os.FileUtils
import java.io.FileOutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's disk: a file the app writes (its preferences, above all) reaches the disk on the
 * file system's own schedule instead of waiting for a sync after each write, so the hundreds of
 * preference writes of a start don't queue behind the disk of a busy machine.
 */
@Implements(FileUtils::class)
class ShadowFileUtils {
    companion object {
        @JvmStatic
        @Implementation
        fun sync(stream: FileOutputStream?): Boolean = true
    }
}
