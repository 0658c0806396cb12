/*
 * Builds a camera screen in Compose that asks for the CAMERA permission when it is first composed
 * and reports the answer to the view model. When access is granted, it shows a CameraX preview
 * under a top bar, with a row of flash, shutter and camera-switch controls. Otherwise it shows a
 * fallback that opens the app's system settings. CameraCapture binds the preview and image capture
 * to the lifecycle for the selector held in state, then passes its capture lambda up through
 * onTakePhotoRequested so the parent's shutter button can call it. Each photo is written to one
 * fixed cache file and delivered as a FileProvider Uri.
 */
package ru.dramerex.android.v2.feature.camera

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import java.io.File
import ru.dramerex.android.v2.core.ui.camera.CapturePictureButton
import ru.dramerex.android.v2.core.ui.camera.getFlashIcon
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

@Composable
fun CameraScreen(
  viewModel: CameraScreenViewModel,
  onBack: () -> Unit = {},
  onPhotoTaken: (Uri) -> Unit = {},
) {
  val state = viewModel.state
  // Holds the capture lambda that CameraCapture hands up from its LaunchedEffect. It is null until
  // then, so the ?.invoke calls below make any earlier taps do nothing.
  var takePhotoAction by remember { mutableStateOf<(() -> Unit)?>(null) }

  val context = LocalContext.current
  val launcher =
    rememberLauncherForActivityResult(
      contract = ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
      if (isGranted) {
        viewModel.onPermissionChanged(true)
      } else {
        viewModel.onPermissionChanged(false)
      }
    }
  // The Unit key runs this once each time the screen enters composition. If access is already
  // granted, no dialog is shown; otherwise the launcher's callback reports the user's answer.
  LaunchedEffect(Unit) {
    if (ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.CAMERA,
      ) == PackageManager.PERMISSION_GRANTED
    ) {
      viewModel.onPermissionChanged(true)
    } else {
      launcher.launch(Manifest.permission.CAMERA)
    }
  }
  Box(
    modifier = Modifier
      .fillMaxSize(),
  ) {
    if (state.isPermissionGranted) {
      CameraCapture(
        modifier = Modifier.fillMaxSize(),
        state = state,
        onPhotoTaken = { onPhotoTaken(it) },
        onCameraSwitched = viewModel::switchCamera,
        onTakePhotoRequested = { takePictureAction -> takePhotoAction = takePictureAction },
      )
      CfmRedesignTopBar(
        modifier = Modifier
          .align(Alignment.TopStart)
          .statusBarsPadding(),
        title = "",
        onBackClick = onBack,
      )
      Row(
        modifier = Modifier
          .padding(bottom = 56.dp)
          .align(Alignment.BottomCenter)
          .navigationBarsPadding()
          .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
          space = 40.dp,
          alignment = Alignment.CenterHorizontally,
        ),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        IconButton(onClick = viewModel::onFlashIconClicked) {
          Icon(
            imageVector = getFlashIcon(state.flashModeState),
            contentDescription = "null",
            tint = AppTheme.colors.primary,
          )
        }
        // A tap and a long press each start one capture.
        CapturePictureButton(
          modifier = Modifier.size(70.dp),
          onClick = { takePhotoAction?.invoke() },
          onLongPress = { takePhotoAction?.invoke() },
        )
        // A camera change reaches CameraCapture only through state.currentSelector, whose change
        // reruns its binding effect.
        IconButton(
          onClick = viewModel::onCameraSwitched,
        ) {
          SwitchCameraIcon(modifier = Modifier)
        }
      }
    } else {
      PermissionDeniedScreen(
        onBack,
        {
          // Opens this package's app-details page, where the user can grant the permission by
          // hand.
          val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null),
          )
          // startActivity needs this flag when the context is not an Activity.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          context.startActivity(intent)
        },
      )
    }
  }
}

@Suppress("LongMethod")
@Composable
private fun CameraCapture(
  modifier: Modifier = Modifier,
  state: CameraScreenState,
  onPhotoTaken: (Uri) -> Unit,
  onCameraSwitched: (CameraSelector) -> Unit = {},
  onTakePhotoRequested: (() -> Unit) -> Unit = {},
) {
  val context = LocalContext.current
  val lifecycleOwner = LocalLifecycleOwner.current

  // The view is remembered so that the surfaceProvider attached in the binding effect stays on the
  // view that AndroidView displays across recompositions.
  val previewView = remember { PreviewView(context) }
  AndroidView(
    factory = { previewView },
    modifier = modifier,
  )

  // A single ImageCapture instance is kept for this composition. Its flash mode is updated in
  // place, and it is bound again on every selector change.
  val imageCapture = remember {
    ImageCapture.Builder()
      .build()
  }

  val cameraProviderFuture = ProcessCameraProvider.getInstance(
    context,
  )

  // Changing the flash does not rebind the camera; only this property is updated.
  LaunchedEffect(state.flashModeState) {
    imageCapture.flashMode = state.flashModeState
  }

  LaunchedEffect(
    state.currentSelector,
  ) {
    // get() waits until the provider future has completed.
    val cameraProvider = cameraProviderFuture.get()
    // Releases the previous binding first, because bindToLifecycle rejects use cases that are
    // still bound to another camera.
    cameraProvider.unbindAll()

    if (cameraProvider.hasCamera(state.currentSelector)) {
      // Preview
      val preview = Preview.Builder()
        .build()
        .also {
          it.surfaceProvider = previewView.surfaceProvider
        }
      // Binding to lifecycleOwner lets CameraX open and close the camera as that lifecycle starts
      // and stops.
      cameraProvider.bindToLifecycle(
        lifecycleOwner,
        state.currentSelector,
        preview,
        imageCapture,
      )
    } else if (cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
      onCameraSwitched(CameraSelector.DEFAULT_BACK_CAMERA)
    } else if (cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)) {
      onCameraSwitched(CameraSelector.DEFAULT_FRONT_CAMERA)
    }
  }

  // Функция захвата фото
  val takePhoto: () -> Unit = remember {
    {
      // The name is fixed, so each capture overwrites the last one, and any Uri handed out earlier
      // now points to the newest photo.
      val photoFile =
        File(
          context.cacheDir,
          "temp_photo.jpg",
        )

      val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

      imageCapture.takePicture(
        outputOptions,
        ContextCompat.getMainExecutor(
          context,
        ),
        object : ImageCapture.OnImageSavedCallback {
          override fun onImageSaved(output: ImageCapture.OutputFileResults) {
            // The authority must match a FileProvider declared in the manifest whose paths cover
            // cacheDir; otherwise getUriForFile throws IllegalArgumentException.
            val photoUri =
              FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                photoFile,
              )
            onPhotoTaken(
              photoUri,
            )
          }

          // A failure is only printed; the caller gets no callback and the screen stays as it is.
          override fun onError(exception: ImageCaptureException) {
            exception.printStackTrace()
          }
        },
      )
    }
  }
  // Because takePhoto is remembered, its key stays the same, so the lambda is handed up once per
  // composition of CameraCapture.
  LaunchedEffect(takePhoto) {
    onTakePhotoRequested(takePhoto)
  }
}

/**
 * Shown as a full-screen fallback. What the button does is the onRequestPermission the caller
 * passes; here that opens the settings page rather than asking again in the app.
 */
@Composable
private fun PermissionDeniedScreen(
  onBack: () -> Unit = {},
  onRequestPermission: () -> Unit = {},
) {
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(AppTheme.colors.background)
      .systemBarsPadding(),
  ) {
    CfmRedesignTopBar(
      title = "",
      onBackClick = onBack,
    )
    // weight(1f) takes all the height below the top bar, so the message and button are centred in
    // the space that remains.
    Box(
      modifier = Modifier.weight(1f)
        .padding(horizontal = 24.dp),
      contentAlignment = Alignment.Center,
    ) {
      Column(
        verticalArrangement = Arrangement.spacedBy(30.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        Text(
          text = "Доступ к камере не предоставлен",
          style = AppTheme.typography.suisseBodyNormal,
          color = AppTheme.colors.redesignPrimaryText,
        )
        CfmWidgetPrimaryButton(
          modifier = Modifier.height(50.dp),
          text = "Разрешить доступ",
          shape = RoundedCornerShape(10.dp),
          onClick = onRequestPermission,
        )
      }
    }
  }
}
