/*
 * Measures the full width and height of the current window or display in dp for use inside
 * composables. Both functions read the context and density from composition locals and convert a
 * pixel size with that density, so 2400 px at density 3.0 becomes 800.dp. From API 30 the size
 * comes from the current window metrics bounds, which in split-screen match the window rather than
 * the display. Older versions read the default display's real metrics, which include the system
 * bar areas.
 */
package ru.dramerex.android.v2.core.ui.utils

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

object ScreenUtils {

    @Composable
    fun getFullScreenHeightDp(): Dp {
        val context = LocalContext.current
        val density = LocalDensity.current

        // remember has no keys, so the size is computed once per call site and kept even if the
        // window resizes or the density changes while that call stays composed.
        return remember {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = context.getSystemService(
                    WindowManager::class.java
                )!!.currentWindowMetrics
                val bounds = windowMetrics.bounds
                with(density) { bounds.height().toDp() }
            } else {
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val displayMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getRealMetrics(displayMetrics)
                with(density) { displayMetrics.heightPixels.toDp() }
            }
        }
    }

    @Composable
    fun getFullScreenWidthDp(): Dp {
        val context = LocalContext.current
        val density = LocalDensity.current

        return remember {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = context.getSystemService(
                    WindowManager::class.java
                )!!.currentWindowMetrics
                val bounds = windowMetrics.bounds
                with(density) { bounds.width().toDp() }
            } else {
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val displayMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getRealMetrics(displayMetrics)
                with(density) { displayMetrics.widthPixels.toDp() }
            }
        }
    }
}
