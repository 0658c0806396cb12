/*
 * Shows a full-height modal bottom sheet that lists the compliments a view model offers for
 * adding, and sends taps on them back to that view model. Each entry is drawn as a MenuPairItem. A
 * type 1 compliment asks the view model for dish details at once. A type 2 compliment calls
 * onComplimentTypeTwoClicked, and then, when the state flags allow, a ComplimentTypeTwoForm slides
 * over the list. The form takes its id and price from the same state, so the type 2 click must
 * fill that state before a dish chosen in the form reaches showDishDetails.
 */
package ru.dramerex.android.v2.feature.profile.compliments.add

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.toCartType
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.feature.dashboard.menu.MenuPairItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MediaMenuItemCallbacks
import ru.dramerex.android.v2.feature.profile.compliments.ComplimentTypeTwoForm
import ru.dramerex.android.v2.feature.profile.compliments.ComplimentsViewModel

@Composable
fun ComplimentsAddToCartBottomSheet(
    showBottomSheetComposable: Boolean,
    onDismissRequest: () -> Unit = {},
    complimentsViewModel: ComplimentsViewModel,
) {
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-expanded
    // stop.
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The state is read once here, so the list and the form below use the same snapshot within one
    // composition.
    val state = complimentsViewModel.state
    // The sheet is drawn only while the caller keeps this flag true, so closing depends on the
    // caller clearing it in onDismissRequest.
    if (showBottomSheetComposable) {
        // The empty dragHandle lambda draws no handle, so the top bar's back button and the
        // sheet's own dismiss gestures are the ways to close.
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = Modifier.statusBarsPadding(),
            sheetState = modalBottomSheetState,
            containerColor = AppTheme.colors.background,
            dragHandle = { },
        ) {
            // The Box stacks the form over the list, so the form covers the list instead of
            // pushing it down.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    CfmRedesignTopBar(
                        modifier = Modifier.padding(
                            top = 6.dp
                        ),
                        title = "Добавить комплимент",
                        onBackClick = onDismissRequest,
                    )
                    // weight(1f) gives the list all the height left below the top bar, so the bar
                    // stays fixed while only the list scrolls.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .padding(horizontal = 5.dp)
                            .verticalScroll(
                                rememberScrollState()
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // An empty list leaves only the top bar on screen.
                        state.availableComplimentsForAdd.forEach {
                            MenuPairItem(
                                item = it,
                                callbacks = MediaMenuItemCallbacks(
                                    onItemClicked = { },
                                    onComplimentClicked = { dishItem ->
                                        when (dishItem.complimentType) {
                                            // A type 1 compliment goes straight to dish details
                                            // with its own id and price, and with its badge
                                            // converted by toCartType.
                                            1 -> {
                                                complimentsViewModel.showDishDetails(
                                                    dishItem.dish,
                                                    dishItem.complimentId,
                                                    dishItem.complimentPrice,
                                                    dishItem.complimentBadgeType.toCartType(),
                                                    true,
                                                )
                                            }
                                            // A type 2 compliment does not open dish details here.
                                            // The view model gets the id, the price and the
                                            // unconverted badge type, and dish details come later
                                            // from the form's onItemClick. Any other type value
                                            // makes the tap do nothing, because the when has no
                                            // else branch.
                                            2 -> {
                                                complimentsViewModel.onComplimentTypeTwoClicked(
                                                    dishItem.complimentId,
                                                    dishItem.complimentPrice,
                                                    dishItem.complimentBadgeType,
                                                )
                                            }
                                        }
                                    },
                                )
                            )
                        }
                    }
                }

                // The form appears only while both flags are true. It fades over 310 ms and slides
                // over 300 ms, starting from half its own width. For example, a 400 px wide form
                // starts 200 px to the right of its place and leaves the same way.
                androidx.compose.animation.AnimatedVisibility(
                    visible = state.showComplimentTypeTwoItems && state.showAddToCartBottomSheet,
                    enter = fadeIn(tween(310)) + slideInHorizontally(tween(300), initialOffsetX = { it / 2 }),
                    exit = fadeOut(tween(310)) + slideOutHorizontally(
                        tween(300),
                        targetOffsetX = { it / 2 }),
                ) {
                    // onItemClick takes the dish and badge from the chosen item, but the id and
                    // price come from state, as stored by the earlier type 2 click.
                    ComplimentTypeTwoForm(
                        state.selectedComplimentTypeTwoTitle,
                        state.selectedComplimentTypeTwoItems,
                        onBackClicked = {
                            complimentsViewModel.hideComplimentTypeTwoItems()
                        },
                        onItemClick = {dishModel ->
                            complimentsViewModel.showDishDetails(
                                dish = dishModel.dish,
                                complimentId = state.selectedComplimentTypeTwoId,
                                complimentPrice = state.selectedComplimentTypeTwoPrice,
                                cartType = dishModel.complimentBadgeType.toCartType(),
                                isAddCompliment = true,
                            )
                        },
                        onRemove = {
                            complimentsViewModel.removeDishItemFromCart(it)
                        }
                    )
                }
            }
        }
    }
}
