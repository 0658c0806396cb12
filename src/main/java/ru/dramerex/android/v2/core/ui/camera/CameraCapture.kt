/*
 * Shows a CameraX capture screen behind a camera-permission gate. Without camera permission it
 * shows a back button, an explanation and a button that opens the app's system settings page. With
 * the permission it shows a live preview, a flash toggle and one button that either takes a photo
 * or records video. The blink phase, recording flag and flash mode created at the top are shared
 * by the recording overlay, the flash toggle and the capture callbacks. Binding of the preview and
 * image-capture use cases is relaunched whenever the preview use case or the audio grant changes,
 * and finished media reach the caller as files.
 */
package ru.dramerex.android.v2.core.ui.camera

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.permissions.Permission
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

/**
 * Реализация камеры, использующая CameraX и поддерживающая изображение и видео.
 *
 * @param modifier Переданный в камеру [Modifier]
 * @param selector определяет какую камеру использовать
 * @param onImageFile вызывается при сохранении изображения
 * @param onVideoFile вызывается при сохранении видео
 * @param navHostController Навигация
 * @param onPermissionNotAvailable вызывается, когда разрешение на камеру не получено
 *
 */
@OptIn(ExperimentalPermissionsApi::class)
@Suppress("DEPRECATION", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
@Composable
public fun CameraCapture(
    modifier: Modifier = Modifier,
    selector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
    onImageFile: (File) -> Unit = { },
    onVideoFile: (File) -> Unit = { },
    navHostController: NavHostController,
    onPermissionNotAvailable: (Boolean) -> Unit = {},
) {
    // The context is used to open the settings screen, to get the main executor, to build the
    // recorder, to save photos and to bind the camera.
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Blink phase for the recording dot. It flips between true and false every 500 ms whether or
    // not recording is active, and the dot is drawn only in the true phase.
    val blinkingCircle = remember { mutableStateOf(false) }
    // Set to true only from the recorder's start callback, not from the button press, and set back
    // to false before recording is stopped. It hides the hint text and enables the blinking dot.
    val isRecording = remember { mutableStateOf(false) }
    // The starting flash mode, read once when the ImageCapture below is built. It must be one of
    // the three FLASH_MODE constants handled by the toggle, because any other value matches no
    // branch there and the mode never advances.
    val flashMode = remember { mutableStateOf(2) }

    // The effect is keyed on the value it flips, so each flip cancels this run and starts a new
    // one. The result is still one toggle every 500 ms, for example true at 0 ms, false at 500 ms
    // and true again at 1000 ms.
    LaunchedEffect(blinkingCircle.value) {
        while (true) {
            delay(500)
            blinkingCircle.value = !blinkingCircle.value
        }
    }

    // The first lambda is the content shown while camera permission is missing. It calls
    // onPermissionNotAvailable(false) on every composition of that content, not just once. The
    // trailing lambda holds the camera UI and is composed only after the permission is granted.
    Permission(
        permission = Manifest.permission.CAMERA,
        deniedContent = {
            onPermissionNotAvailable(false)

            Column(
                modifier = Modifier.background(AppTheme.colors.background)
            ) {
                // Leaves the screen through the navigation back stack, since no camera UI can be
                // shown without the permission.
                IconButton(
                    onClick = { navHostController.popBackStack() },
                    modifier = Modifier.padding(start = 6.dp, top = 10.dp),
                ) {
                    Icon(
                        Icons.Rounded.ArrowBack,
                        contentDescription = null,
                        tint = AppTheme.colors.primary,
                    )
                }

                // The caller's modifier is applied here as well as to the camera Box, so size or
                // padding passed in affects both states.
                Column(
                    modifier = modifier
                        .fillMaxSize()
                        .background(AppTheme.colors.background)
                        .padding(horizontal = AppTheme.dimensions.paddingMedium),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    Text(
                        text = stringResource(id = R.string.chat_camera_permission_request_title),
                        color = AppTheme.colors.textPrimary,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.caption
                    )
                    Spacer(Modifier.height(50.dp))
                    // Opens the system details page for this app's package, the place where a
                    // permission that was denied can still be granted by hand.
                    CfmWidgetPrimaryButton(
                        text = stringResource(id = R.string.chat_camera_permission_denied_button),
                        modifier = Modifier.width(250.dp),
                        onClick = {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                val uri = Uri.fromParts("package", context.packageName, null)
                                data = uri
                            }
                            context.startActivity(intent)
                        },
                    )
                }
            }
        },

        ) {
        // Audio permission is requested only after camera access is granted, because this code
        // runs only in the granted branch.
        val audioPermissionState = rememberPermissionState(Manifest.permission.RECORD_AUDIO)
        val scope = rememberCoroutineScope()
        // Flips to true once audio is granted and stays true. Being a key of the binding effect
        // below, it makes the camera rebind after the grant.
        val isPermGranted = remember { mutableStateOf(false) }

        // Remembered per context, so the recorder created below is built with the same executor
        // across recompositions.
        val mainExecutor = remember(context) {
            ContextCompat.getMainExecutor(context)
        }

        val isAudioPermGranted = audioPermissionState.status.isGranted

        // Reruns each time the grant status changes. When audio is denied it launches the system
        // request, and once granted it marks isPermGranted so that binding runs again.
        LaunchedEffect(isAudioPermGranted) {
            if (!isAudioPermGranted) {
                audioPermissionState.launchPermissionRequest()
            } else {
                isPermGranted.value = true
            }
        }

        Box(modifier = modifier) {
            val lifecycleOwner = LocalLifecycleOwner.current

            // Starts as a fresh Preview and is replaced by the use case that CameraPreview
            // reports. Each replacement restarts the binding effect.
            val preview = remember { mutableStateOf<UseCase>(Preview.Builder().build()) }
            // Built once with maximum-quality capture and the flash mode of the first composition.
            // Later flash changes are pushed into this same instance rather than rebuilding it.
            val imageCapture = remember {
                mutableStateOf<ImageCapture>(
                    ImageCapture.Builder()
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                        .setFlashMode(flashMode.value).build()
                )
            }
            // Created once per composition lifetime with the current context and executor. The
            // same recorder serves start, stop and camera binding.
            val videoRecorder = remember { VideoRecorder(context, mainExecutor) }
            Box {
                CameraPreview(
                    modifier = Modifier.fillMaxSize(),
                    function = { preview.value = it },
                )

                // Both flags must be true, so the red dot blinks at the 500 ms rhythm only while
                // recording.
                if (blinkingCircle.value && isRecording.value) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(end = 20.dp, top = 20.dp)
                            .size(20.dp)
                            .clip(CircleShape)
                            .background(AppTheme.colors.error)
                    )
                }
                // The hint under the controls is hidden while recording. The Row below keeps 56 dp
                // of bottom padding so it sits above this text.
                if (!isRecording.value) {
                    Text(
                        text = stringResource(id = R.string.chat_camera_button_title),
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .navigationBarsPadding()
                            .padding(bottom = 20.dp),
                        color = AppTheme.colors.primaryButtonText,
                        style = AppTheme.typography.caption
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(bottom = 56.dp)
                        .align(Alignment.BottomCenter)
                        .navigationBarsPadding()
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    @Suppress("DEPRECATION")
                    IconButton(
                        onClick = {
                            when (flashMode.value) {
                                // Cycles AUTO to ON, ON to OFF and OFF back to AUTO, then applies
                                // the new mode to the existing ImageCapture. The icon follows
                                // because it reads the same state.
                                ImageCapture.FLASH_MODE_AUTO -> flashMode.value =
                                    ImageCapture.FLASH_MODE_ON

                                ImageCapture.FLASH_MODE_ON -> flashMode.value =
                                    ImageCapture.FLASH_MODE_OFF

                                ImageCapture.FLASH_MODE_OFF -> flashMode.value =
                                    ImageCapture.FLASH_MODE_AUTO

                            }

                            imageCapture.value.setFlashMode(flashMode.value)

                        },
                        modifier = Modifier.padding(end = 50.dp, top = 10.dp)
                    ) {
                        Icon(
                            getFlashIcon(flashMode.value),
                            contentDescription = "Flash",
                            tint = AppTheme.colors.primary
                        )
                    }
                    // One button drives both modes. A tap takes a photo, while a long press and its
                    // release bracket a video recording.
                    CapturePictureButton(
                        modifier = Modifier
                            .padding(end = 100.dp)
                            .size(70.dp),
                        onClick = {
                            scope.launch {
                                // Runs in the coroutine scope of the granted branch and gets the
                                // whole imageCapture state, so it uses whichever instance is
                                // current. The saved file goes straight to onImageFile.
                                takePhoto(
                                    context = context,
                                    imageCapture = imageCapture,
                                    onImageFile = onImageFile
                                )
                            }
                        },
                        onLongPress = {
                            videoRecorder.startRecording(
                                onStarted = { isRecording.value = true },
                                onFinalized = { file ->
                                    onVideoFile(file)
                                }
                            )
                        },
                        onLongPressFinish = {
                            isRecording.value = false
                            videoRecorder.stopRecording()
                        }
                    )
                }
            }

            // Runs on first composition, even before audio is granted, and again whenever the
            // preview use case or the audio-grant flag changes. The state holders are passed
            // rather than their values, so the recorder reads the current use cases at bind time.
            LaunchedEffect(preview.value, isPermGranted.value) {
                videoRecorder.bindToCamera(
                    context = context,
                    lifecycleOwner = lifecycleOwner,
                    cameraSelector = selector,
                    preview = preview,
                    imageCapture = imageCapture,
                )
            }
        }
    }
}

@Composable
fun getFlashIcon(flashMode: Int) : ImageVector {
    // Chooses the icon for each flash mode. Any value outside the three modes falls back to the
    // flash-off icon, the same one used for FLASH_MODE_OFF.
    return when (flashMode) {
        ImageCapture.FLASH_MODE_AUTO -> ImageVector.vectorResource(R.drawable.ic_flash_auto)
        ImageCapture.FLASH_MODE_ON -> ImageVector.vectorResource(R.drawable.ic_flash_on)
        ImageCapture.FLASH_MODE_OFF -> ImageVector.vectorResource(R.drawable.ic_flash_off)
        else -> ImageVector.vectorResource(R.drawable.ic_flash_off)
    }
}
