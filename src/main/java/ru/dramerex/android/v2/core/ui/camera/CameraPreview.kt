/*
 * Embeds a CameraX PreviewView in Compose and hides the status bar while the preview is shown. The
 * view is created once by the factory. It builds a Preview use case wired to its own surface
 * provider and passes that use case to the caller's callback, so the caller can bind it to a
 * camera.
 */
package ru.dramerex.android.v2.core.ui.camera

import android.content.Context
import android.view.ViewGroup
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun CameraPreview(
    modifier: Modifier = Modifier,
    type: PreviewView.ScaleType = PreviewView.ScaleType.FILL_CENTER,
    function: (UseCase) -> Unit = {},
) {
    val systemUiController = rememberSystemUiController()
    // The status bar is hidden when the preview enters composition and shown again when it leaves.
    DisposableEffect(systemUiController) {
        systemUiController.isStatusBarVisible = false
        onDispose { systemUiController.isStatusBarVisible = true }
    }

    AndroidView(
        factory = { context -> createPreviewView(function, type, context) },
        modifier = modifier
    )
}

private fun createPreviewView(
    function: (UseCase) -> Unit,
    type: PreviewView.ScaleType,
    context: Context
) =
    PreviewView(context).apply {
        scaleType = type
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Attaching the view's surface provider before handing the use case out means whoever
        // binds it needs no reference to the view itself.
        val build = Preview.Builder().build()
        build.setSurfaceProvider(surfaceProvider)
        // The factory runs only when the view is created, so the callback gets one Preview per
        // view, not one per recomposition.
        function.invoke(build)
    }
