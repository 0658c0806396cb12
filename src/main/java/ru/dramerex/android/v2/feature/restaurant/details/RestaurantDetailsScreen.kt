/*
 * Shows a restaurant's details screen with two swipeable pages, information and menu, under a top
 * bar titled with the restaurant name. One pager state links the tab row and the pager: tapping a
 * tab animates the pager, and the tab indicator reads the pager's current page. Booking and
 * booking-success bottom sheets are built from view model state, and their events go back to the
 * view model. A forceShowMenu flag jumps to the menu page and is then reported to the view model,
 * while navigation goes out through callbacks.
 */
package ru.dramerex.android.v2.feature.restaurant.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

import kotlinx.coroutines.launch

import ru.dramerex.android.v2.core.ui.widgets.CfmAnimatedTab
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.feature.restaurant.book.BookingSuccessBottomSheet
import ru.dramerex.android.v2.feature.restaurant.book.RestaurantBookingBottomSheet

@OptIn(ExperimentalPagerApi::class)
@Composable
fun RestaurantDetailsScreen(
    viewModel: RestaurantDetailsScreenViewModel,
    menuViewModel: RestaurantMenuViewModel,
    callbacks: RestaurantDetailsScreenCallbacks
) {
    val state = viewModel.state
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()

    // The booking sheet is composed only once a restaurant is loaded; its visibility still comes
    // from isBookBottomSheetVisible.
    state.restaurant?.let { restaurant ->
        RestaurantBookingBottomSheet(
            state.isBookBottomSheetVisible,
            restaurant,
            {
                viewModel.onRestaurantBookingBottomSheetDismissed()
            },
            {
                viewModel.onBookingSuccess(it)
            }
        )
    }

    // The success sheet needs the reservation from onBookingSuccess, so it is absent until a
    // reservation response exists.
    state.reservationResponse?.let { reservation ->
        BookingSuccessBottomSheet(
            state.isBookingSuccessBottomSheetVisible,
            reservation,
            {
                viewModel.onBookingSuccessBottomSheetDismissed()
            },
            {
                callbacks.onHomeScreenClicked()
            }
        )
    }

    // Keyed on the flag, so the effect reruns only when forceShowMenu changes; scrollToPage jumps
    // without animation before the view model is told.
    LaunchedEffect(state.forceShowMenu) {
        if (state.forceShowMenu) {
            pagerState.scrollToPage(1)
            viewModel.onForcedMenuShow()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CfmRedesignTopBar(
            title = state.restaurant?.name ?: "",
            maxLines = 1,
            onBackClick = {
                callbacks.onBackClicked()
            }
        )
        // Tab order must match the pager's page indices: 0 is information, 1 is menu.
        val tabsList = listOf(
            "Информация",
            "Меню"
        )

        CfmAnimatedTab(
            items = tabsList,
            selectedIndex = pagerState.currentPage,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 22.dp, vertical = 10.dp)
                .height(32.dp),
            onSelectedTab = {
                coroutineScope.launch {
                    pagerState.animateScrollToPage(it)
                }
            }
        )


        // count must equal the number of tabs; weight(1f) gives the pager the height left below
        // the top bar and tabs.
        HorizontalPager(
            count = 2,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(top = 10.dp),
            state = pagerState,
            verticalAlignment = Alignment.Top
        ) { page ->
            when (page) {
                0 -> {
                    RestaurantDetailsView(
                        viewModel = viewModel,
                        callbacks = callbacks
                    )
                }

                else -> {
                    RestaurantMenuView(menuViewModel) { dish ->
                        callbacks.onDishClicked(dish)
                    }
                }
            }

        }
    }

}
