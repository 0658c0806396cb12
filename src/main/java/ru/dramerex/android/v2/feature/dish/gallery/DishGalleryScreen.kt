/*
 * The full-screen gallery of a dish's photos and videos: a pager over the media with zoomable
 * photos and playable videos, a close button, and, for more than one item, a strip of thumbnails
 * that shows the current page and jumps to the one tapped. The gallery records when the screen is
 * paused. VideoItem plays one gallery video through its own view model and has a sound toggle.
 */
package ru.dramerex.android.v2.feature.dish.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.github.fengdai.compose.media.Media
import com.github.fengdai.compose.media.ResizeMode
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import nl.birdly.zoombox.rememberMutableZoomState

/**
 * Reads the view model's state directly on each recomposition; pager, zoom and touch state live
 * here so that the pager and the pages it hosts share them.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun DishGalleryScreen(
    viewModel: DishGalleryViewModel,
    onBackClick: () -> Unit = {},
) {
    val state = viewModel.state
    val pagerState = rememberPagerState()
    // One zoom state for the whole gallery, not one per page, because the pager outside the pages
    // reads its scale to decide whether swiping is allowed.
    val zoomState = rememberMutableZoomState()
    // Kept here, outside the pages, for the same reason: the pager's userScrollEnabled reads it,
    // while the page content receives it.
    val isTwoFingerTouch = remember { mutableStateOf(false) }
    // Scrolling the pager suspends and a thumbnail tap does not, so taps launch the scroll in this
    // scope, which is cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the lifecycle owner: if the owner changes, the old effect is disposed and an
    // observer is added to the new owner.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Only pause and resume reach the view model, as true and false; every other event
                // is ignored.
                Lifecycle.Event.ON_PAUSE -> viewModel.recordPauseState(true)
                Lifecycle.Event.ON_RESUME -> viewModel.recordPauseState(false)
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The last expression of the block is the disposal handle, run when the owner changes or
        // the screen leaves composition.
        ObserverDisposable(lifecycleOwner, observer)
    }

    val pageContent = DishGalleryPageContent(state, zoomState, pagerState, viewModel, isTwoFingerTouch)
    // Thumbnails get the current page so the one shown can be marked; a tap passes its index,
    // which is also the page number.
    val thumbnails = DishGalleryItemContent(state.media, pagerState.currentPage) { index ->
        scope.launch { ScrollToPage(pagerState, index)() }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
    ) {
        // Paging is off while a photo is zoomed in or two fingers are on it.
        HorizontalPager(
            count = state.media.size,
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            userScrollEnabled = !isTwoFingerTouch.value && zoomState.value.scale <= 1f,
        ) { page ->
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // The pager scope goes to the page content as well as the page index.
                pageContent(this@HorizontalPager, page)
            }
        }

        IconButton(
            onClick = onBackClick,
            modifier = Modifier
                .statusBarsPadding()
                .align(Alignment.TopStart),
        ) {
            Icon(Icons.Filled.Close, contentDescription = null, tint = Color.White)
        }

        // Thumbnails appear only while state.showMiniatures is true.
        if (state.showMiniatures) {
            LazyRow(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(bottom = 16.dp),
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The strip has as many items as the pager has pages, so thumbnail i stands for
                // page i; contentType comes from the media list.
                items(
                    count = state.media.size,
                    contentType = DishGalleryItemContentType(state.media),
                ) { index ->
                    thumbnails(this, index)
                }
            }
        }
    }
}

/**
 * One gallery video. Its player is built once, plays only while its page is the current one, and
 * follows the gallery-wide mute flag, which the sound button toggles.
 */
@Composable
fun VideoItem(
    viewModel: DishGalleryVideoItemViewModel,
    mediaItem: String,
    isSelected: Boolean,
    isMute: Boolean,
    onVolumeIconClicked: () -> Unit,
) {
    val context = LocalContext.current
    val state = viewModel.state

    // Keyed on the media item, and the player is built only while state has none, so
    // recompositions do not create a second player; the current mute flag is passed at creation.
    LaunchedEffect(mediaItem) {
        if (state.player == null) viewModel.initializePlayer(context, mediaItem, isMute)
    }
    // Also keyed on the player, so a page that is already selected starts playing as soon as
    // initializePlayer has produced the player.
    LaunchedEffect(isSelected, state.player) {
        if (isSelected) viewModel.updatePlayer() else viewModel.stopPlaying()
    }
    // Runs on the first composition with the current flag as well as after every toggle, so the
    // player follows the gallery-wide mute setting.
    LaunchedEffect(isMute) {
        viewModel.onSoundIconClicked(isMute)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the video all the height left in the column.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            Media(
                state = state.mediaState,
                modifier = Modifier.fillMaxSize(),
                resizeMode = ResizeMode.Fit,
                keepContentOnPlayerReset = true,
            )
            IconButton(
                onClick = onVolumeIconClicked,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(bottom = 80.dp, end = 8.dp),
            ) {
                Icon(
                    if (isMute) Icons.Filled.VolumeOff else Icons.Filled.VolumeUp,
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        }
    }
}
