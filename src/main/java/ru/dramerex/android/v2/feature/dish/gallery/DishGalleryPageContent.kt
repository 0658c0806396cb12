/*
 * Shows one gallery page as either a video player or a zoomable image, depending on the media type
 * at that page index. The screen state supplies the media list and the mute flag. The pager state
 * tells which page is current. Volume clicks go back to the gallery view model. Image pages share
 * one zoom state and write to a shared two-finger flag, so the caller can react while a pinch is
 * in progress.
 */
package ru.dramerex.android.v2.feature.dish.gallery

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import nl.birdly.zoombox.MutableZoomState
import nl.birdly.zoombox.zoomable
import nl.birdly.zoombox.gesture.condition.OnDoubleTouchCondition
import nl.birdly.zoombox.gesture.transform.ResetToOriginalPositionOnCancelledBehavior
import nl.birdly.zoombox.gesture.transform.TransformGestureHandler
import ru.dramerex.android.R
import ru.dramerex.android.v2.feature.dish.details.pager.DishMediaType

@OptIn(ExperimentalPagerApi::class)
internal class DishGalleryPageContent(
    private val state: DishGalleryScreenState,
    private val zoomState: MutableZoomState,
    private val pagerState: PagerState,
    private val galleryViewModel: DishGalleryViewModel,
    private val isTwoFingerTouch: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // The page index must fall within state.media, or the lookup throws.
        when(state.media[page].type) {
            DishMediaType.Video -> {
                // The key joins the URL and the page index, so the same video on two pages gets
                // two separate view models; for example, "a.mp4" on page 2 gives "a.mp4 + 2".
                val key = "${state.media[page].url} + $page"
                val viewModel: DishGalleryVideoItemViewModel = viewModel(key = key)
                // Only the pager's current page is passed as selected, so off-screen video items
                // can tell they are not shown.
                VideoItem(
                    viewModel = viewModel,
                    mediaItem = state.media[page].url,
                    isSelected = pagerState.currentPage == page,
                    isMute = state.isMute,
                    onVolumeIconClicked = galleryViewModel::onVolumeIconClicked
                )
            }
            DishMediaType.Image -> {
                // Zoom is limited to 1x through 5x, and the position resets when a transform
                // gesture is cancelled; the same placeholder covers both loading and failure.
                AsyncImage(
                    model = state.media[page].url,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .zoomable(
                            zoomState,
                            1f..5f,
                            transformGestureHandler = TransformGestureHandler(
                                ResetToOriginalPositionOnCancelledBehavior(),
                                OnDoubleTouchCondition()
                            )
                        )
                        .pointerInput(Unit) {
                            // Tracks whether exactly two fingers touch the image during a gesture.
                            awaitEachGesture {
                                // Tracking starts only after a press, so every gesture begins with
                                // a pointer down.
                                awaitFirstDown()

                                do {
                                    val event = awaitPointerEvent()
                                    // The flag is true only when exactly two pointer changes
                                    // arrive; one finger or three fingers both leave it false.
                                    val fingersPressed = event.changes.size == 2
                                    isTwoFingerTouch.value = fingersPressed
                                } while (event.changes.any { it.pressed })
                                // When every pointer is lifted the loop ends and the flag is
                                // cleared, so it does not stay true after the gesture.
                                isTwoFingerTouch.value = false
                            }
                        },
                    placeholder = painterResource(R.drawable.placeholder_dish),
                    error = painterResource(R.drawable.placeholder_dish)
                )
            }
        }
    }


}
