/*
 * Shows an in-chat camera that captures a photo or video, or previews media picked from the
 * gallery, and lets the user confirm or discard it before returning to the chat. ChatCameraScreen
 * wraps CameraScreenContent in a scaffold. The content keeps the current image and video file in
 * local state, seeded from the view model's chatState, and shows PhotoPreview or VideoPreview when
 * one is set, otherwise the CameraCapture view. Capture callbacks fill that local state,
 * confirming hands the file to saveMediaToStorage and pops the back stack, and one exit lambda
 * shared by system back and the preview buttons decides whether to clear the preview or leave the
 * screen.
 */
package ru.dramerex.android.v2.feature.chat.screens

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import java.io.File
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.camera.CameraCapture
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.chat.ChatViewModel
import ru.dramerex.android.v2.feature.chat.service.ChatFileType

/**
 * Главный экран отображения камеры.
 * Содержит основной UI, состояние, обработку кнопки "назад" и навигацию между камерой и предпросмотром.
 */
@Composable
fun ChatCameraScreen(
    navController: NavHostController,
    viewModel: ChatViewModel,
) {
    Scaffold(
        backgroundColor = AppTheme.colors.background,
    ) { paddingValue ->
        Column(
            modifier = Modifier.padding(paddingValue),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // fillMaxSize makes the camera or preview take the whole area left inside the scaffold
            // padding.
            CameraScreenContent(modifier = Modifier
                .fillMaxSize(),
                navController = navController,
                viewModel = viewModel)
        }
    }
}

@Composable
private fun CameraScreenContent(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    viewModel: ChatViewModel,
) {
    val isCameraActive = remember { mutableStateOf(true) }
    // The local files start from the gallery selections in chatState, so arriving with a picked
    // file opens its preview at once; a later capture writes only this local state, never
    // chatState.
    val imageFile = remember { mutableStateOf(viewModel.chatState.imageFromGallery) }
    val videoFile = remember { mutableStateOf(viewModel.chatState.videoFromGallery) }
    // This flag is computed once, from the gallery image or video in chatState, at first composition; while
    // it is true the camera branch below stays hidden even after the preview files are cleared.
    val isShowCameraContent = remember {
        mutableStateOf(
            viewModel.chatState.imageFromGallery != null
                    || viewModel.chatState.videoFromGallery != null,
        )
    }

    // Three cases, checked against state at call time: gallery media in chatState clears both
    // local and shared state, reopens the gallery via openGallery(true) and pops; a captured file
    // only clears local state, returning to the camera without leaving; nothing set simply pops
    // the screen.
    val onExitCamera = remember(viewModel, navController) {
        {
            // The chatState check comes first, so media from the gallery always leads back to the
            // gallery picker rather than to the live camera.
            if (viewModel.chatState.videoFromGallery != null || viewModel.chatState.imageFromGallery != null) {
                imageFile.value = null
                videoFile.value = null
                viewModel.chatState.imageFromGallery = null
                viewModel.chatState.videoFromGallery = null
                viewModel.openGallery(true)
                navController.popBackStack()
            } else if (imageFile.value != null || videoFile.value != null) {
                imageFile.value = null
                videoFile.value = null
            } else {
                navController.popBackStack()
            }
        }
    }
    // System back is intercepted while this content is composed, so it follows the same three
    // cases instead of popping directly.
    BackHandler { onExitCamera() }

    // Confirming clears the gallery entry in chatState before saving, so reopening this screen
    // later starts with a null image, then pops back to the chat.
    imageFile.value?.let { file ->
        PhotoPreview(
            file,
            onBack = { onExitCamera() },
            onConfirm = {
                viewModel.chatState.imageFromGallery = null
                viewModel.saveMediaToStorage(file, ChatFileType.IMAGE)
                navController.popBackStack()
            }
        )
    }

    videoFile.value?.let { file ->
        VideoPreview(
            video = file,
            onBack = { onExitCamera() },
            onClose = { onExitCamera() },
            onConfirm = {
                viewModel.chatState.videoFromGallery = null
                viewModel.saveMediaToStorage(file, ChatFileType.VIDEO)
                navController.popBackStack()
            }
        )
    }

    // With both files null and the flag false, CameraCapture is composed again, so discarding a
    // capture brings the live camera back.
    if (imageFile.value == null && videoFile.value == null && !isShowCameraContent.value) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Each capture callback stores its file, which recomposes this content into the
            // matching preview branch and removes the camera.
            CameraCapture(
                modifier = modifier,
                onImageFile = { file -> imageFile.value = file },
                onVideoFile = { file -> videoFile.value = file },
                navHostController = navController,
                onPermissionNotAvailable = { active -> isCameraActive.value = active }
            )
        }
    }
}

@Composable
fun PhotoPreview(
    image: File,
    onBack: () -> Unit = {},
    onConfirm: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the image all the height left after the 80dp button row;
        // ContentScale.Fit keeps the whole picture visible against the black background.
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier
                .weight(1f)
                .fillMaxSize(),
            contentScale = ContentScale.Fit
        )
        ButtonsItem(onBack, onConfirm)
    }
}

@Composable
fun VideoPreview(
    video: File,
    onBack: () -> Unit = {},
    onClose: () -> Unit = {},
    onConfirm: () -> Unit = {},
) {
    val context = LocalContext.current
    // The player is built and prepared once, when VideoPreview enters composition, from a file Uri
    // through a progressive media source; remember keeps that instance across recompositions.
    val videoPlayer = remember {
        ExoPlayer.Builder(context).build().apply {
            val dataSourceFactory = DefaultDataSource.Factory(context)
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.fromFile(video)))
            setMediaSource(mediaSource)
            prepare()
        }
    }
    DisposableEffect(videoPlayer) {
        onDispose { videoPlayer.release() }
    }
    // Playback is stopped before delegating to onBack, so the video does not keep playing once
    // back leaves the preview.
    val onBackHandler = remember(onBack, videoPlayer) {
        {
            videoPlayer.stop()
            onBack()
        }
    }

    BackHandler(onBack = onBackHandler)

    Column(
        modifier = Modifier
            .background(Color.Black),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The factory runs once to create the view; hideController starts it with controls hidden,
        // and assigning videoPlayer binds the prepared source to the view's surface.
        AndroidView(
            factory = {
                StyledPlayerView(context).apply {
                    hideController()
                    player = videoPlayer
                }
            },
            modifier = Modifier.weight(1f),
        )
        // The on-screen close button calls onClose, while hardware back goes through
        // onBackHandler.
        ButtonsItem(onClose, onConfirm)
    }
}

@Composable
fun ButtonsItem(
    onClose: () -> Unit = {},
    onConfirm: () -> Unit = {},
) {
    // The row sits above the navigation bar inset at a fixed 80dp, with both buttons centered
    // horizontally.
    Row(
        modifier = Modifier
            .navigationBarsPadding()
            .height(80.dp)
            .background(Color.Black),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The 80dp end padding on the close button is what spaces it away from the confirm button;
        // each is a 40dp circle filled with the primary color.
        Box(
            modifier = Modifier
                .padding(top = 15.dp, end = 80.dp)
                .size(40.dp)
                .clip(CircleShape)
                .background(AppTheme.colors.primary),
            contentAlignment = Alignment.Center,
        ) {
            IconButton(onClick = onClose) {
                Icon(
                    painter = painterResource(id = R.drawable.close_icon_78),
                    contentDescription = "Exit",
                    tint = AppTheme.colors.white,
                    modifier = Modifier.size(40.dp)
                )
            }
        }
        Box(
            modifier = Modifier
                .padding(top = 15.dp)
                .size(40.dp)
                .clip(CircleShape)
                .background(AppTheme.colors.primary),
            contentAlignment = Alignment.Center,
        ) {
            IconButton(onClick = onConfirm) {
                Icon(
                    painter = painterResource(id = R.drawable.confirm_photo_icon),
                    contentDescription = "Confirm",
                    tint = AppTheme.colors.white,
                    modifier = Modifier.size(40.dp)
                )
            }
        }
    }
}
