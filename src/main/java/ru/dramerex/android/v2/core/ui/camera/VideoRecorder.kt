/*
 * Wraps a CameraX Recorder set to SD quality so callers can record into a temporary MP4 in the app
 * cache. videoCapture is the use case that records, and startRecording's callbacks run on the
 * given executor. currentRecording tracks the single active recording and is cleared on finalize
 * or stop. Audio is recorded only when the record-audio permission is already granted.
 */
package ru.dramerex.android.v2.core.ui.camera

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.UseCase
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LifecycleOwner
import io.sentry.android.core.SentryLogcatAdapter
import java.io.File
import java.util.concurrent.Executor

@SuppressLint("MissingPermission", "RestrictedApi")
public class VideoRecorder(
    private val context: Context,
    private val executor: Executor,
) {
    /**
     * 3 * 1024 * 1024 requests a target encoding bit rate of 3,145,728 bits per second.
     */
    private val recorder = Recorder.Builder()
        .setTargetVideoEncodingBitRate(3 * 1024 * 1024)
        .setQualitySelector(QualitySelector.from(Quality.SD))
        .build()

    public val videoCapture: VideoCapture<Recorder> = VideoCapture.withOutput(recorder)
    private var currentRecording: Recording? = null
    private var currentVideoFile: File? = null

    public fun startRecording(
        onStarted: () -> Unit = {},
        onError: (Throwable) -> Unit = {},
        onFinalized: (File) -> Unit,
    ) {
        // A call made while a recording is active is ignored, and its callbacks never run.
        if (currentRecording != null) return
        val videoFile = File.createTempFile("video", ".mp4", context.cacheDir)
        currentVideoFile = videoFile
        val isWithAudio: Boolean = ActivityCompat.checkSelfPermission(
            context, Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED

        val outputOptions = FileOutputOptions.Builder(videoFile).build()
        currentRecording = videoCapture.output
            .prepareRecording(context, outputOptions)
            .let { if (isWithAudio) it.withAudioEnabled() else it }
            .start(executor) { event ->
                when (event) {
                    is VideoRecordEvent.Start -> onStarted()
                    is VideoRecordEvent.Finalize -> {
                        // Clearing here lets a new recording start once the library finalizes,
                        // even when stopRecording was never called.
                        if (currentVideoFile == videoFile) currentRecording = null
                        if (!event.hasError()) {
                            onFinalized(videoFile)
                        } else {
                            onError(RuntimeException("Video capture error: ${event.error}"))
                        }
                    }
                }
            }
    }

    /**
     * Asks the active recording to stop and clears it at once, so the finalize callback arrives
     * later on the executor.
     */
    public fun stopRecording() {
        currentRecording?.stop()
        currentRecording = null
    }

    /**
     * Binds the current preview and photo use cases and this recorder's video use case to the
     * camera for the owner's lifecycle, in place of whatever was bound before.
     */
    public suspend fun bindToCamera(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        cameraSelector: CameraSelector,
        preview: MutableState<UseCase>,
        imageCapture: MutableState<ImageCapture>,
    ) {
        val cameraProvider = context.getCameraProvider()
        try {
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                lifecycleOwner, cameraSelector, preview.value, imageCapture.value, videoCapture
            )
        } catch (e: Exception) {
            SentryLogcatAdapter.e("VideoRecorder", "Use case binding failed", e)
        }
    }
}
