/*
 * Renders a full-screen stories viewer: a horizontal pager of stories, where each page draws its
 * media by story type and overlays tap zones, progress bars, text and an action button. All shared
 * state comes from StoriesViewModel.state. The composables read that state and report back through
 * view-model calls, while LaunchedEffect blocks keyed on state flags turn view-model requests into
 * pager scrolls, progress starts and closing. Each media renderer reports readiness through
 * updateReadyToPlayMedia or updateIsVideoReadyToPlay, and startStoryProgress runs only once the
 * matching flag is set and the screen is not paused. Touches on the left and right halves keep
 * their own per-page state and a hold coroutine, and pages are rotated as a cube using each page's
 * offset from the scroll position.
 */
package ru.dramerex.android.v2.feature.stories

import android.net.Uri
import android.view.MotionEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt
import androidx.media3.common.MediaItem
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.github.fengdai.compose.media.Media
import com.github.fengdai.compose.media.ResizeMode
import com.github.fengdai.compose.media.ShowBuffering
import com.github.fengdai.compose.media.SurfaceType
import com.github.fengdai.compose.media.rememberMediaState
import dev.jeziellago.compose.markdowntext.MarkdownText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.StoryType
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.mediaplayer.rememberManagedExoPlayer
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicator

/**
 * Owns the pager and the effects that connect view-model flags to pager motion and closing, and
 * delegates the content of each page to Story. onButtonClick defaults to a no-op, so callers
 * without story buttons can omit it.
 */
@Composable
fun StoriesScreen(
    viewModel: StoriesViewModel,
    onCloseClick: () -> Unit,
    onButtonClick: (String) -> Unit = {},
) {
    val uiState = viewModel.state
    // The pager starts on the view model's active page. The page-count lambda is read by the pager
    // itself, so the count follows the current size of stories.
    val pagerState = rememberPagerState(
        initialPage = uiState.activePage,
        initialPageOffsetFraction = 0f
    ) {
        uiState.stories.size
    }
    // Read in composition so that the effect below restarts each time the pager starts or stops a
    // drag or an animated scroll.
    val isCurrentPageScrolling = pagerState.isScrollInProgress

    // Как только пролистывание завершено, либо продолжить воспроизведение истории, либо перейти на следующую/предыдущую страницу
    LaunchedEffect(isCurrentPageScrolling) {
        // The flag is read again from pagerState rather than taken from the key, so it gives the
        // value at the moment the effect runs. When a scroll starts, the page it starts from is
        // passed to the view model.
        if (pagerState.isScrollInProgress) {
            viewModel.startScrollingToNextPage(pagerState.currentPage)
        } else if (uiState.pageIndexBeforeScroll != pagerState.currentPage) {
            viewModel.stopScrollingToNextPage(pagerState.currentPage)
        } else {
            // The scroll ended back on the same page, for example after a swipe released short of
            // the threshold. The scrolling flag is cleared, playback resumes without a local
            // pause, and checkNeedToClose is then called.
            viewModel.updateScrollingInProgress(false)
            viewModel.onPauseClick(value = false)
            viewModel.checkNeedToClose()
        }
    }

    // Переход на следующую страницу
    LaunchedEffect(uiState.needToScrollToNextPage) {
        // The effect is keyed on the flag, so it reruns only when the value changes. Resetting the
        // flag to false after the scroll lets the next true value start another scroll.
        if (uiState.needToScrollToNextPage) {
            // Animates one page forward over 500 ms. The suspend call returns only when the
            // animation ends, so the flag is cleared after the pager has arrived.
            pagerState.animateScrollToPage(
                pagerState.currentPage + 1,
                animationSpec = tween(
                    durationMillis = 500,
                ),
            )
            viewModel.updateNeedToScrollToNextPageValue(false)
        }
    }

    // Переход на предыдущую страницу
    LaunchedEffect(uiState.needToScrollToPreviousPage) {
        if (uiState.needToScrollToPreviousPage) {
            // Mirrors the forward case: one page back over 500 ms, after which the flag is reset.
            pagerState.animateScrollToPage(
                pagerState.currentPage - 1,
                animationSpec = tween(
                    durationMillis = 500,
                ),
            )
            viewModel.updateNeedToScrollToPreviousPageValue(false)
        }
    }

    // Если медиа текущей истории готово и история не на паузе, запускаем прогресс истории
    // Для видео проверяется готовность видео, для остальных типов - готовность медиа
    LaunchedEffect(uiState.isOnPause, uiState.isReadyToPlayMedia, uiState.isVideoReadyToPlay) {
        // Picks the readiness flag that matches the active story. Video stories wait for the
        // player to report playback on the current page, and all other types wait for their media
        // to load.
        val isOnPauseCurrentPage =
            if (viewModel.getActiveStoryData().type == StoryType.VIDEO) {
                uiState.isVideoReadyToPlay
            } else {
                uiState.isReadyToPlayMedia
            }
        // Progress starts only when both conditions hold, for example isOnPause false and
        // isReadyToPlayMedia true for an image. Any later change to one of the three keys
        // evaluates this again.
        if (!uiState.isOnPause && isOnPauseCurrentPage) {
            viewModel.startStoryProgress()
        }
    }

    // Закрываем экран, если нужно
    LaunchedEffect(uiState.needToClose) {
        // The outer close callback runs before onClosed, so the host reacts before the view model
        // is notified.
        if (uiState.needToClose) {
            onCloseClick.invoke()
            viewModel.onClosed()
        }
    }

    // Each page gets a black rounded frame. The first black background fills the area outside the
    // 16 dp clip, and the second fills the area inside it. Pages that are not current shrink by 10
    // dp of animated side padding, and the cube transition rotates them by their offset from the
    // current page.
    HorizontalPager(
        state = pagerState,
        pageContent = { page ->
            // При переходе между страницами анимируем отступ по бокам
            val horPadding by animateDpAsState(
                targetValue = if (page == pagerState.currentPage) 0.dp else 10.dp,
                label = "",
            )

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.Black)
                    .padding(horizontal = horPadding)
                    .pagerCubeOutScalingTransition(page, pagerState),
                contentAlignment = Alignment.TopStart,
            ) {
                // Every composed page renders a Story, including the neighbours that exist during
                // a swipe. currentPage is passed down so that video pages play only while they are
                // on screen.
                Story(
                    viewModel = viewModel,
                    page = page,
                    currentPage = pagerState.currentPage,
                    onCloseClick = onCloseClick,
                    onButtonClick = onButtonClick,
                )
            }
        },
    )
}

/**
 * Draws one page by stacking the media container, two invisible tap zones, the progress bars with
 * the close button, and the bottom text block inside a Box. Later children draw above earlier ones
 * and receive pointer events first, so the button sits above the tap zones. The text and button
 * come from this page's story, while the progress bars follow the story at activePage.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun Story(
    viewModel: StoriesViewModel,
    page: Int,
    currentPage: Int,
    onCloseClick: () -> Unit,
    onButtonClick: (String) -> Unit,
) {
    val uiState = viewModel.state
    // Story data for this page. It can differ from the active story while neighbouring pages are
    // composed during a swipe.
    val activeStoryData = viewModel.getActiveStoryData(page)
    // The touch handlers launch their hold coroutines in this scope, so those coroutines are
    // cancelled when the page leaves composition.
    val scope = rememberCoroutineScope()

    // Состояние нажатий на левую и правую половину экрана
    val tapped = remember { mutableStateOf(false) }
    // tapped is set on every press. holdPaused records whether the press paused the story, so that
    // release resumes it. pressJob holds the hold coroutine so release can cancel it. ignoreTouch
    // is set by any move or cancel and cleared only on release. Both halves share these four
    // holders, and remember keeps them across recompositions.
    val holdPaused = remember { mutableStateOf(false) }
    val pressJob = remember { mutableStateOf<Job?>(null) }
    val ignoreTouch = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp)),
    ) {
        StoryContainer(
            model = viewModel,
            page = page,
            currentPage = currentPage,
        )

        // Обрабатываем нажатие на левой и правой половине экрана
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Left half, where taps go to the previous story. pointerInteropFilter delivers the
            // raw MotionEvent, and returning true for the handled actions consumes them in this
            // box.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .pointerInteropFilter { event ->
                        scope.run {
                            handlePreviousTouch(viewModel, tapped, holdPaused, uiState, ignoreTouch, pressJob, event)
                        }
                    },
            )

            // Right half, with the same shared state and flow but advancing to the next story on
            // release.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .pointerInteropFilter { event ->
                        scope.run {
                            handleNextTouch(viewModel, tapped, holdPaused, uiState, ignoreTouch, pressJob, event)
                        }
                    },
            )
        }

        // Верхний блок с индикаторами прогресса и кнопкой закрытия
        AnimatedVisibility(
            modifier = Modifier,
            visible = !uiState.isOnPause,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // This block fades out whenever isOnPause is true, so holding a story shows only its
            // media and text.
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // A story without children gets one bar driven by getStoryProgress(null).
                    // Otherwise there is one bar per child, each queried with its index, and the
                    // bars split the row equally by weight.
                    if (uiState.stories[uiState.activePage].children.isEmpty()) {
                        LinearProgressIndicator(
                            progress = viewModel.getStoryProgress(null),
                            modifier = Modifier.weight(1f).height(3.dp),
                            color = AppTheme.colors.white,
                            backgroundColor = Color(color = 0x70333333),
                            strokeCap = StrokeCap.Round,
                        )
                    } else {
                        repeat(uiState.stories[uiState.activePage].children.count()) { index ->
                            LinearProgressIndicator(
                                progress = viewModel.getStoryProgress(index),
                                modifier = Modifier.weight(1f).height(3.dp),
                                color = AppTheme.colors.white,
                                backgroundColor = Color(color = 0x70333333),
                                strokeCap = StrokeCap.Round,
                            )
                        }
                    }
                }

                // The close button calls onCloseClick directly and lives inside the block that
                // fades out while paused.
                Box(
                    modifier = Modifier
                        .align(Alignment.End)
                        .size(50.dp)
                        .clip(CircleShape)
                        .clickable(onClick = onCloseClick),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(Color.Gray),
                        tint = AppTheme.colors.white,
                    )
                }
            }
        }

        // Нижний блок с описанием истории и кнопкой
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each bottom element appears only when its field is non-null. Text stories draw over
            // the plain themed background and so use textPrimary, while other types lay white text
            // over their media.
            activeStoryData.textSubject?.let {
                Text(
                    text = it,
                    color = if (activeStoryData.type == StoryType.TEXT) {
                        AppTheme.colors.textPrimary
                    } else {
                        AppTheme.colors.white
                    },
                    style = AppTheme.typography.h1,
                )
            }

            activeStoryData.text?.let {
                // The body is rendered as Markdown at a fixed 18 sp, using the same colour rule as
                // the heading.
                MarkdownText(
                    markdown = it,
                    style = AppTheme.typography.caption.copy(
                        color = if (activeStoryData.type == StoryType.TEXT) {
                            AppTheme.colors.textPrimary
                        } else {
                            AppTheme.colors.white
                        },
                        fontSize = 18.sp,
                    ),
                )
            }

            activeStoryData.buttonText?.let {
                // Button colours are colour strings parsed by toColorInt, which throws
                // IllegalArgumentException on a value it cannot parse, and a null field passes
                // null to the button. A click hands buttonHref to the caller.
                CfmWidgetPrimaryButton(
                    text = it,
                    backgroundColor = activeStoryData.buttonColor?.let { Color(color = it.toColorInt()) },
                    textColor = activeStoryData.buttonTextColor?.let { Color(it.toColorInt()) },
                    shape = RoundedCornerShape(10.dp),
                    textStyle = AppTheme.typography.h1.copy(
                        fontSize = 16.sp.nonScaledSp,
                    ),
                    onClick = {
                        onButtonClick.invoke(activeStoryData.buttonHref.orEmpty())
                    },
                )
            }
        }
    }
}

/**
 * Handles the raw event stream of the left half. ACTION_DOWN marks a tap, clears the hold pause
 * and starts awaitPreviousHalfLongPress with the shared holders. ACTION_UP acts on the flags and
 * cancels the hold job. Any other action returns false and is not consumed, including multi-touch
 * pointer events, whose action value carries a pointer index.
 */
private fun CoroutineScope.handlePreviousTouch(
    viewModel: StoriesViewModel,
    tapped: MutableState<Boolean>,
    holdPaused: MutableState<Boolean>,
    uiState: StoriesScreenState,
    ignoreTouch: MutableState<Boolean>,
    pressJob: MutableState<Job?>,
    event: MotionEvent,
): Boolean {
    return when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            tapped.value = true
            holdPaused.value = false
            // The job is stored so the matching ACTION_UP can cancel it, and a new ACTION_DOWN
            // overwrites the stored reference.
            pressJob.value = launch {
                awaitPreviousHalfLongPress(
                    state = uiState,
                    viewModel = viewModel,
                    isTouchingDelegate = tapped,
                    isLongPressDelegate = holdPaused,
                    isMovedDelegate = ignoreTouch,
                )
            }
            true
        }

        MotionEvent.ACTION_MOVE -> {
            // пока палец двигается — НЕ проигрываем
            ignoreTouch.value = true
            true
        }

        MotionEvent.ACTION_UP -> {
            // Release decides the outcome from the two flags: a tap whose flag survived navigates
            // back, a press that paused the story resumes it, and both can apply in the same
            // release.
            if (tapped.value) viewModel.showPreviousStory()
            if (holdPaused.value) viewModel.onPauseClick(value = false)
            // The job is cancelled after the checks, so a hold coroutine still running cannot
            // change the flags once release has been handled. Clearing the reference leaves
            // nothing for a later release to cancel.
            pressJob.value?.cancel()
            pressJob.value = null
            ignoreTouch.value = false
            true
        }

        MotionEvent.ACTION_CANCEL -> {
            ignoreTouch.value = true // отменили — тоже не воспроизводим
            true
        }

        else -> false
    }
}

/**
 * Same state machine as the left half, except that it launches awaitNextHalfLongPress and calls
 * showNextStory on release. A change to one handler usually belongs in both.
 */
private fun CoroutineScope.handleNextTouch(
    viewModel: StoriesViewModel,
    tapped: MutableState<Boolean>,
    holdPaused: MutableState<Boolean>,
    uiState: StoriesScreenState,
    ignoreTouch: MutableState<Boolean>,
    pressJob: MutableState<Job?>,
    event: MotionEvent,
): Boolean {
    return when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            tapped.value = true
            holdPaused.value = false
            pressJob.value = launch {
                awaitNextHalfLongPress(
                    state = uiState,
                    viewModel = viewModel,
                    isTouchingDelegate = tapped,
                    isLongPressDelegate = holdPaused,
                    isMovedDelegate = ignoreTouch,
                )
            }
            true
        }

        MotionEvent.ACTION_MOVE -> {
            // Any move, however small, sets ignoreTouch, and it stays set until the next release.
            ignoreTouch.value = true
            true
        }

        MotionEvent.ACTION_UP -> {
            // Navigates forward when the tap flag survived the press.
            if (tapped.value) viewModel.showNextStory()
            if (holdPaused.value) viewModel.onPauseClick(value = false)
            pressJob.value?.cancel()
            pressJob.value = null
            ignoreTouch.value = false
            true
        }

        MotionEvent.ACTION_CANCEL -> {
            ignoreTouch.value = true
            true
        }

        else -> false
    }
}

// region Container
/**
 * Отображает контент окна сторис (фон, картинка, видео и тд).
 */
@Composable
private fun StoryContainer(
    model: StoriesViewModel,
    page: Int,
    currentPage: Int,
) {
    val uiState = model.state
    val activeStoryData = model.getActiveStoryData(page)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(16.dp)),
    ) {
        // Chooses the renderer by story type. A missing contentFile becomes an empty string, and
        // an unlisted type draws nothing, leaving only the black page frame. ANIMATION and
        // INTERFACE_PREVIEW share the Lottie renderer.
        when (activeStoryData.type) {
            StoryType.IMAGE -> {
                ShowImage(
                    contentFile = activeStoryData.contentFile ?: "",
                    viewModel = model,
                )
            }

            StoryType.VIDEO -> {
                ShowVideo(
                    contentFile = activeStoryData.contentFile ?: "",
                    model = model,
                    targetPage = page,
                    currentPage = currentPage,
                )
            }

            StoryType.ANIMATION, StoryType.INTERFACE_PREVIEW -> {
                ShowLottie(
                    contentFile = activeStoryData.contentFile ?: "",
                    model = model,
                )
            }

            StoryType.TEXT -> {
                ShowText()
            }

            StoryType.BURNING_POINTS -> {
                // Burning-points stories load no remote media. The amount defaults to 0 and the
                // date to null when burningPoints is absent, and readiness is reported as soon as
                // the story enters composition.
                ShowBurningPointsStory(
                    pointsAmount = uiState.burningPoints?.amount ?: 0L,
                    burningDate = uiState.burningPoints?.burnAtStr,
                    onReadyToPlay = {
                        model.updateReadyToPlayMedia(value = true)
                    },
                )
            }

            else -> Unit
        }
    }
}
// endregion

// region Show image
/**
 * Отображает картинку.
 *
 * @param contentFile URL файла.
 * @param viewModel Экземпляр StoriesViewModel.
 */
@Composable
private fun ShowImage(
    contentFile: String,
    viewModel: StoriesViewModel,
) {
    val uiState = viewModel.state
    val currentImage = remember { mutableStateOf(contentFile) }

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Crossfade is keyed on the URL, so it fades between images when the page's content
        // changes. Coil's success and failure callbacks set the shared ready flag to true or
        // false. Both the progress effect in StoriesScreen and the overlay below read that flag.
        Crossfade(
            targetState = contentFile,
            modifier = Modifier.fillMaxSize(),
            label = "",
        ) { targetImage ->
            AsyncImage(
                contentDescription = null,
                model = ImageRequest.Builder(LocalContext.current)
                    .data(targetImage)
                    .crossfade(true)
                    .build(),
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
                onSuccess = {
                    viewModel.updateReadyToPlayMedia(true)
                },
                onError = {
                    viewModel.updateReadyToPlayMedia(false)
                },
            )
        }

        LaunchedEffect(contentFile) {
            currentImage.value = contentFile
        }

        // The gray loader covers the image until a load succeeds. After an error the flag stays
        // false, so the loader remains.
        if (!uiState.isReadyToPlayMedia) {
            LoadingForm()
        }
    }
}
// endregion

// region Show lottie
/**
 * @param contentFile URL файла.
 * @param model Экземпляр StoriesViewModel.
 */
@Composable
private fun ShowLottie(
    contentFile: String,
    model: StoriesViewModel,
) {
    val uiState = model.state
    // The composition is loaded from the URL and remembered for that spec.
    val compositionResult = rememberLottieComposition(LottieCompositionSpec.Url(contentFile))
    // Playback follows isOnPause. With restartOnPlay false, resuming continues from the paused
    // frame, and Int.MAX_VALUE iterations keep the animation looping.
    val progress by animateLottieCompositionAsState(
        composition = compositionResult.value,
        isPlaying = !uiState.isOnPause,
        restartOnPlay = false,
        speed = 1f,
        iterations = Int.MAX_VALUE,
    )
    LottieAnimation(
        composition = compositionResult.value,
        progress = progress,
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.white),
    )
    // A failed load keeps showing the loader, just as a load still in progress does.
    if (compositionResult.isLoading || compositionResult.isFailure) {
        LoadingForm()
    }
    // This call sits in the composable body, so it runs again on each recomposition while the
    // result is a success.
    if (compositionResult.isSuccess) {
        model.updateReadyToPlayMedia(true)
    }
}
// endregion

// region Show video
/**
 * @param contentFile URL файла.
 * @param model Экземпляр StoriesViewModel.
 * @param targetPage Страница, для которой происходит отображение видео.
 * @param currentPage Текущая страница.
 */
@Composable
private fun ShowVideo(
    contentFile: String,
    model: StoriesViewModel,
    targetPage: Int,
    currentPage: Int,
) {
    val uiState = model.state
    // The player handle may hold null, so every player use below goes through a safe call.
    val playerHandle = rememberManagedExoPlayer()
    val mediaState = rememberMediaState(player = playerHandle.value)
    // Runs for each new URL. The ready flag is reset first so that the previous video's state
    // cannot start progress, then the item is set, muted and prepared. The URL also serves as the
    // media id.
    LaunchedEffect(contentFile) {
        val uri = Uri.parse(contentFile)
        val mediaItem = MediaItem.Builder()
            .setMediaId(contentFile)
            .setUri(uri)
            .build()
        playerHandle.value?.let { player ->
            model.updateIsVideoReadyToPlay(value = false) //сброс
            player.setMediaItem(mediaItem)
            player.volume = 0f
            player.prepare()
        }
    }
    // Readiness is reported only when the player is actually playing and this page is current.
    // This keeps neighbours composed during a swipe from starting progress for the active story.
    LaunchedEffect(
        mediaState.playerState?.isPlaying,
    ) {
        if (mediaState.playerState?.isPlaying == true) {
            if (targetPage == currentPage) {
                model.updateIsVideoReadyToPlay(value = true)
            }
        }
    }
    // Pausing stops the player on every page, while resuming calls play only for the current page.
    LaunchedEffect(
        uiState.isOnPause,
    ) {
        if (uiState.isOnPause) {
            playerHandle.value?.pause()
        } else if (targetPage == currentPage) {
            playerHandle.value?.play()
        }
    }
    // A TextureView is drawn within the view hierarchy, so the video follows the cube rotation and
    // the rounded clip. Zoom fills the page by cropping, keepContentOnPlayerReset keeps the last
    // frame when the player resets, and the loader is shown whenever the player buffers.
    Media(
        state = mediaState,
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Gray),
        surfaceType = SurfaceType.TextureView,
        resizeMode = ResizeMode.Zoom,
        keepContentOnPlayerReset = true,
        useArtwork = false,
        showBuffering = ShowBuffering.Always,
        buffering = {
            LoadingForm()
        },
    )
}
// endregion

// region Show text
/**
 * Фон текстовой истории.
 */
@Composable
private fun ShowText() {
    // Draws only the background; the heading and body of a text story come from Story's bottom
    // block.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
    )
}
// endregion

@Composable
private fun ShowBurningPointsStory(
    pointsAmount: Long,
    burningDate: String?,
    onReadyToPlay: (Boolean) -> Unit = {},
) {
    // Keyed on Unit, so readiness is reported once each time this story enters composition and not
    // on recomposition.
    LaunchedEffect(Unit) {
        onReadyToPlay(true)
    }

    Box {
        Image(
            painter = painterResource(id = R.drawable.img_burning_points_story_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // The same value 250 is used in dp both for the height of the white bottom area and for
        // the width of the box image.
        val arcHeight = 250f
        Box(
            Modifier.Companion
                .align(Alignment.Companion.BottomCenter)
                .fillMaxWidth()
                .height(arcHeight.dp)
                .clip(TopArcShape(arcHeight = 120f))
                .background(Color.Companion.White),
        )

        // The content column is anchored to the bottom edge with 100 dp of padding below it.
        Column(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .align(Alignment.Companion.BottomCenter)
                .padding(bottom = 100.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Companion.CenterHorizontally,
        ) {
            Box(contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(id = R.drawable.img_burning_points_box),
                    contentDescription = null,
                    modifier = Modifier.width(arcHeight.dp),
                )

                Column(
                    modifier = Modifier.padding(top = 30.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        Text(
                            text = pointsAmount.toString(),
                            color = Color(0xFF212121),
                            style = AppTheme.typography.suisseH3.copy(
                                fontSize = 40.sp.nonScaledSp,
                                lineHeight = 24.sp.nonScaledSp,
                            ),
                        )

                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_gift),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .size(24.dp),
                            tint = AppTheme.colors.appColor,
                        )
                    }

                    // The plural form is chosen from the amount converted to Int, so counts such
                    // as 1, 3 and 5 can get different word forms in languages with several plural
                    // categories. A Long outside the Int range wraps when converted.
                    val willBurnText = pluralStringResource(
                        id = R.plurals.points_will_burn,
                        pointsAmount.toInt()
                    )
                    // Without a burning date the line is left empty rather than showing the phrase
                    // on its own.
                    Text(
                        text = burningDate?.let { "$willBurnText $it" } ?: "",
                        color = Color(0xFF212121),
                        style = AppTheme.typography.suisseBodyNormal.copy(
                            fontSize = 18.sp.nonScaledSp,
                            lineHeight = 24.sp.nonScaledSp,
                        ),
                    )
                }
            }

            Text(
                text = "Успейте обменять их на любимое блюдо или напиток",
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .padding(top = 35.dp)
                    .padding(horizontal = 40.dp),
                color = Color(0xFF212121),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.suisseBodyNormal.copy(
                    fontWeight = FontWeight(450),
                    fontSize = 18.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp,
                )
            )
        }
    }
}

@Composable
private fun LoadingForm() {
    // A full-size gray overlay with a centred progress indicator, shared by the image, Lottie and
    // video renderers.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Gray),
        contentAlignment = Alignment.Center,
    ) {
        CfmWidgetProgressIndicator()
    }
}

/**
 * Cube transition that turns pages inward. It uses the same offset ranges as
 * pagerCubeOutScalingTransition, with the rotation signs reversed. For example, at offset -0.5 the
 * page hinges on its left edge with rotationY -45°, and at offset 0.5 it hinges on its right edge
 * at 45°.
 */
fun Modifier.pagerCubeInScalingTransition(
    page: Int,
    pagerState: PagerState,
): Modifier {
    return graphicsLayer {
        // A larger cameraDistance flattens the perspective of the Y rotation.
        cameraDistance = 30f
        val offset = pagerState.calculateCurrentOffsetForPage(page)
        if (offset < -1f) { // [-Infinity,-1)
            alpha = 0f
        } else if (offset <= 0f) { // [-1,0]
            alpha = 1f
            transformOrigin = TransformOrigin(0f, 0.5f)
            rotationY = offset.absoluteValue * -90f
            padding(horizontal = 5.dp)
        } else if (offset <= 1f) { // [0,1]
            alpha = 1f
            transformOrigin = TransformOrigin(1f, 0.5f)
            rotationY = offset.absoluteValue * 90f
        } else { // (1,+Infinity]
            alpha = 0f
        }

        if (offset.absoluteValue <= 0.50) {
            scaleY = 1f.coerceAtLeast(1 - offset.absoluteValue)
            scaleX = 1f.coerceAtLeast(1 - offset.absoluteValue)
        } else if (offset.absoluteValue <= 1f) {
            scaleY = 1f.coerceAtLeast(offset.absoluteValue)
            scaleX = 1f.coerceAtLeast(offset.absoluteValue)
        }
    }
}

/**
 * Gives pages a cube look during swipes. Pages more than one page away are hidden. A page to the
 * right of the scroll position, with a negative offset, hinges on its left edge, and a page to the
 * left hinges on its right edge. For example, with currentPage 2 and fraction 0.3, page 3 has
 * offset -0.7 and rotationY 63°, while page 2 has offset 0.3 and rotationY -27°.
 */
fun Modifier.pagerCubeOutScalingTransition(
    page: Int,
    pagerState: PagerState,
): Modifier {
    return graphicsLayer {
        cameraDistance = 30f
        val offset = pagerState.calculateCurrentOffsetForPage(page)
        if (offset < -1f) { // [-Infinity,-1)
            alpha = 0f
        } else if (offset <= 0f) { // [-1,0]
            alpha = 1f
            transformOrigin = TransformOrigin(0f, 0.5f)
            rotationY = offset.absoluteValue * 90f
        } else if (offset <= 1f) { // [0,1]
            alpha = 1f
            transformOrigin = TransformOrigin(1f, 0.5f)
            rotationY = offset.absoluteValue * -90f
        } else { // (1,+Infinity]
            alpha = 0f
        }

        if (offset.absoluteValue <= 0.50) {
            scaleY = 1f.coerceAtLeast(1 - offset.absoluteValue)
            scaleX = 1f.coerceAtLeast(1 - offset.absoluteValue)
        } else if (offset.absoluteValue <= 1f) {
            scaleY = 1f.coerceAtLeast(offset.absoluteValue)
            scaleX = 1f.coerceAtLeast(offset.absoluteValue)
        }
    }
}

/**
 * Signed distance of page from the scroll position, measured in pages. It is zero for the current
 * page when the pager is settled, negative for later pages and positive for earlier ones. For
 * example, with currentPage 4 and fraction -0.25, page 3 gets 0.75 and page 5 gets -1.25.
 */
fun PagerState.calculateCurrentOffsetForPage(page: Int): Float {
    return (currentPage - page) + currentPageOffsetFraction
}
