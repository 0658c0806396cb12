/*
 * Turns CameraX callback APIs into suspend functions: one gets the process camera provider and one
 * captures a still photo into a JPEG file. Both suspend until the library calls back. The provider
 * listener runs on the main executor that getExecutor returns. takePicture creates its target file
 * first, then returns that file once CameraX reports the image saved, or throws the
 * ImageCaptureException.
 */
package ru.dramerex.android.v2.core.ui.camera

import android.content.Context
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import io.sentry.android.core.SentryLogcatAdapter
import java.io.File
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resumes only after the provider future completes, inside a listener that runs on the context's
 * main executor.
 */
internal suspend fun Context.getCameraProvider(): ProcessCameraProvider =
    suspendCoroutine { continuation ->
        ProcessCameraProvider.getInstance(this).also { cameraProvider ->
            cameraProvider.addListener(
                { continuation.resume(cameraProvider.get()) }, getExecutor()
            )
        }
    }


internal fun Context.getExecutor(): Executor {
    return ContextCompat.getMainExecutor(this)
}

internal suspend fun ImageCapture.takePicture(executor: Executor): File {
    // Creating the file touches disk, so it runs on the IO dispatcher instead of the caller's
    // thread.
    val photoFile = withContext(Dispatchers.IO) {
        kotlin.runCatching {
            File.createTempFile("image", ".jpg")
        }.onFailure {
            SentryLogcatAdapter.e("TakePicture", "Failed to create temporary file", it)
        }.getOrElse {
            // Report a file error as a failed capture when no temporary file can be created
            throw ImageCaptureException(ImageCapture.ERROR_FILE_IO, "Failed to create temporary file", it)
        }
    }

    val photoFileOutputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

    return suspendCoroutine { continuation ->
        takePicture(
            photoFileOutputOptions,
            executor,
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    continuation.resume(photoFile)
                }

                // Logs the failure, then throws it to the suspended caller instead of returning a
                // file.
                override fun onError(ex: ImageCaptureException) {
                    SentryLogcatAdapter.e("TakePicture", "Image capture failed", ex)
                    continuation.resumeWithException(ex)
                }
            }
        )
    }
}

/**
 * Takes a photo with the current ImageCapture and hands the saved file on. A failed capture is
 * already logged by takePicture and gives no file.
 */
internal suspend fun takePhoto(
    context: Context,
    imageCapture: MutableState<ImageCapture>,
    onImageFile: (File) -> Unit,
) {
    val file = try {
        imageCapture.value.takePicture(context.getExecutor())
    } catch (e: ImageCaptureException) {
        return
    }
    onImageFile(file)
}
