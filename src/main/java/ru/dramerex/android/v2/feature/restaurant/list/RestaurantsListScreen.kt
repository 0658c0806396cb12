/*
 * Renders the restaurant list screen: a top bar, a search row, a vertically scrolling list of
 * restaurant cards, booking bottom sheets, and error and loading overlays. RestaurantsListScreen
 * reads every value it shows from viewModel.state, and it sends search edits, sheet dismissals and
 * booking results back to the view model. Navigation goes out through callbacks, which receive a
 * restaurant id. At start it asks for fine location permission and chooses between a location
 * update and a plain restaurant load. Each RestaurantItem builds one card with an image pager,
 * text lines and up to two buttons.
 */
package ru.dramerex.android.v2.feature.restaurant.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.getNonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetMiniButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.core.ui.widgets.DotsIndicator
import ru.dramerex.android.v2.feature.delivery.pickup.MapButton
import ru.dramerex.android.v2.feature.delivery.pickup.SearchField
import ru.dramerex.android.v2.feature.restaurant.book.BookingSuccessBottomSheet
import ru.dramerex.android.v2.feature.restaurant.book.RestaurantBookingBottomSheet

@OptIn(ExperimentalPagerApi::class)
@Composable
fun RestaurantsListScreen(
    viewModel: RestaurantsListScreenViewModel,
    callbacks: RestaurantsListScreenCallbacks
) {
    // The screen holds no state of its own apart from permission and scroll state, so every
    // visible value recomposes from this snapshot.
    val state = viewModel.state
    val locationPermissionState = rememberPermissionState(
        android.Manifest.permission.ACCESS_FINE_LOCATION
    )
    val context = LocalContext.current
    // Keyed on Unit, so it runs once when the screen first enters composition. It does not run
    // again on recomposition.
    LaunchedEffect(key1 = Unit) {
        // The request only opens the system dialog. The status read on the next line is the status
        // at that moment, not the user's answer to the dialog.
        locationPermissionState.launchPermissionRequest()
        when (locationPermissionState.status) {
            PermissionStatus.Granted -> {
                // If the permission was already granted, this start path passes
                // buildRestaurantList = true. This flag is set on no other path.
                viewModel.updateLocation(
                    context = context,
                    buildRestaurantList = true
                )
            }
            else -> {
                // When the permission is not yet granted, the restaurants load without a location
                // update.
                viewModel.updateRestaurants()
            }
        }
    }
    // Runs on first composition and again each time the permission status changes. This lets a
    // grant given in the dialog trigger a location update after the first effect has already taken
    // the denied branch. When the permission is granted from the start, this effect and the first
    // one both call updateLocation.
    LaunchedEffect(key1 = locationPermissionState.status) {
        when (locationPermissionState.status) {
            PermissionStatus.Granted -> {
                viewModel.updateLocation(
                    context = context
                )
            }
            else -> {
                // A denial does nothing here. The list stays as loaded by the first effect.
                Unit
            }
        }
    }
    // The sheet is composed only while a booking restaurant is set. Whether it shows is controlled
    // separately by isBookBottomSheetVisible.
    state.bookingRestaurant?.let {
        RestaurantBookingBottomSheet(
            visible = state.isBookBottomSheetVisible,
            restaurant = it,
            onDismissRequest = viewModel::onRestaurantBookingBottomSheetDismissed,
            onBookingSuccess = viewModel::onBookingSuccess
        )
    }
    // Same pattern as the booking sheet: it needs a reservation response to exist, and a separate
    // flag controls its visibility.
    state.successReservationResponse?.let {
        BookingSuccessBottomSheet(
            isVisible = state.isBookingSuccessBottomSheetVisible,
            response = it,
            onDismissRequest = viewModel::onBookingSuccessBottomSheetDismissed,
            onHomeScreenClicked = { callbacks.onHomeScreenClicked() }
        )
    }

    // Children of this Box are drawn in order, so the error content and the progress indicator
    // declared after the Column appear on top of the list.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            Modifier.fillMaxSize()
        ) {
            // The fixed title is used whenever the state has no toolbar title.
            CfmRedesignTopBar(
                title = state.toolbarTitle ?: "Наши рестораны",
                maxLines = 1,
                onBackClick = { callbacks.onBackClicked() }
            )
            Row(modifier = Modifier.fillMaxWidth().padding(
                horizontal = 20.dp,
                vertical = 6.dp
            ), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // The weight lets the search field take the width left after the map button and
                // the 10.dp spacing.
                SearchField(
                    modifier = Modifier.weight(1f),
                    value = state.searchString,
                    onValueChange = viewModel::onSearchStringChanged
                )
                MapButton(onClick = { callbacks.onMapClicked() })
            }
            // The weight gives the list all the height below the top bar and the search row. The
            // scroll is a plain Column rather than a lazy list, so every filtered item is composed
            // at once.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(top = 5.dp)
            ) {
                // Each card passes up only the restaurant id. RestaurantItem never calls these
                // lambdas when restId is null.
                state.filteredScreenItems.forEach { item ->
                    RestaurantItem(modifier = Modifier.padding(bottom = 10.dp),
                        item = item,
                        onRestaurantClicked = { callbacks.onRestaurantClicked(it) },
                        onRestaurantButtonClicked = { callbacks.onRestaurantButtonClicked(it) },
                        onRestaurantBookButtonClicked = { callbacks.onRestaurantBookButtonClicked(it) }
                    )
                }
                // This adds blank space equal to the navigation bar height after the last card. It
                // comes on top of the Box's own navigationBarsPadding.
                Spacer(Modifier.padding(
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()))
            }
        }
        // The error content is shown while state.error is non-null. The view model is told when
        // the user dismisses it.
        state.error?.let {
            CfmWidgetErrorContent(
                error = it,
                onConfirm = viewModel::onErrorDialogDismissed,
                onDismiss = viewModel::onErrorDialogDismissed
            )
        }
        // The indicator covers the whole Box while loading, including the list underneath.
        if (state.isLoading) {
            CfmWidgetProgressIndicatorWithBackground()
        }
    }
}

/**
 * Builds one restaurant card: an image pager with page dots, the name and distance, the address,
 * the work time, optional closing lines, and up to two buttons. Each click forwards restId, and
 * does nothing when restId is null.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun RestaurantItem(
    modifier: Modifier = Modifier,
    item: RestaurantsListScreenItem,
    onRestaurantClicked: (Int) -> Unit = {},
    onRestaurantButtonClicked: (Int) -> Unit = {},
    onRestaurantBookButtonClicked: (Int) -> Unit = {}
) {
    // Each card keeps its own pager state. The dots below read the current page from it.
    val pagerState = rememberPagerState()
    // The whole card is clickable and shows a themed ripple. The remembered interaction source
    // keeps the same instance across recompositions.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = {
                    item.restId?.let { onRestaurantClicked(it) }
                }
            )
            .padding(vertical = 5.dp)
    ) {
        Box {
            // The pager height follows the full card width: a 360.dp width gives about 173.dp.
            // Inside the 20.dp side padding each page is 320.dp wide, so each image is about
            // 154.dp tall. With no images the pager has zero pages but keeps its height.
            HorizontalPager(
                modifier = Modifier.aspectRatio(2.08f),
                state = pagerState,
                count = item.images.size,
                itemSpacing = 40.dp,
                contentPadding = PaddingValues(horizontal = 20.dp)
            ) { page ->
                AsyncImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2.08f)
                        .clip(RoundedCornerShape(20.dp)),
                    model = item.images[page],
                    contentDescription = null,
                    placeholder = painterResource(id = R.drawable.placeholder_restaurant),
                    error = painterResource(id = R.drawable.placeholder_restaurant),
                    contentScale = ContentScale.Crop
                )
            }
            // A single image needs no page dots, so they appear only when there are two or more.
            if (item.images.size > 1) {
                DotsIndicator(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 20.dp),
                    totalDots = item.images.size,
                    selectedIndex = pagerState.currentPage
                )
            }
        }

        Column(
            modifier = Modifier.padding(horizontal = 20.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, bottom = 4.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The weight puts the name in the remaining width, so long names wrap while the
                // distance keeps its natural width on the right.
                Text(
                    modifier = Modifier.weight(1f),
                    text = item.name,
                    style = AppTheme.typography.suisseBodyMedium.copy(
                        fontSize = 16.sp.getNonScaledSp(),
                        lineHeight = 23.sp.getNonScaledSp()
                    ),
                    color = AppTheme.colors.redesignPrimaryText,
                )
                Text(
                    text = item.distanceStr,
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseBodyNormal.copy(
                        fontSize = 16.sp.getNonScaledSp(),
                        lineHeight = 23.sp.getNonScaledSp()
                    )
                )
            }
            Text(
                text = item.address,
                color = AppTheme.colors.redesignSecondaryText,
                style = AppTheme.typography.suisseText18.copy(
                    fontSize = 14.sp.getNonScaledSp(),
                    lineHeight = 18.sp.getNonScaledSp()
                )
            )
            Text(
                text = item.workTime,
                color = AppTheme.colors.redesignSecondaryText,
                style = AppTheme.typography.suisseText18.copy(
                    fontSize = 14.sp.getNonScaledSp(),
                    lineHeight = 18.sp.getNonScaledSp()
                )
            )

            // A blank closing time hides this line entirely, so no empty row takes up space.
            if (item.closingTime.isNotBlank()) {
                Text(
                    text = item.closingTime,
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.suisseText18.copy(
                        fontSize = 14.sp.getNonScaledSp(),
                        lineHeight = 18.sp.getNonScaledSp()
                    )
                )
            }

            // Same rule as the closing time: the closing reason line shows only when it has
            // non-blank text.
            if (item.closingReason.isNotBlank()) {
                Text(
                    text = item.closingReason,
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.suisseText18.copy(
                        fontSize = 14.sp.getNonScaledSp(),
                        lineHeight = 18.sp.getNonScaledSp()
                    )
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The main button is weighted only when the book button is also shown, so the two
                // split the row equally. On its own it is only as wide as its content.
                if (item.isButtonVisible) {
                    CfmWidgetMiniButton(
                        modifier = Modifier.then(if (item.isBookButtonVisible) Modifier.weight(1f) else Modifier),
                        text = item.buttonLabel,
                        textStyle = AppTheme.typography.suisseSubheadMedium.copy(
                            fontSize = 14.sp.getNonScaledSp(),
                            lineHeight = 26.sp.getNonScaledSp()
                        ),
                        shouldMakeUppercase = false,
                        shape = RoundedCornerShape(10.dp),
                        maxLines = 1,
                        onClick = {
                            item.restId?.let { onRestaurantButtonClicked(it) }
                        }
                    )
                }
                // The book button always takes a weighted share of the row, and its label is fixed
                // rather than taken from the item.
                if (item.isBookButtonVisible) {
                    CfmWidgetMiniButton(modifier = Modifier.weight(1f),
                        text = "Забронировать",
                        textStyle = AppTheme.typography.suisseBodyMedium.copy(
                            fontSize = 14.sp.getNonScaledSp(),
                            lineHeight = 16.sp.getNonScaledSp()
                        ),
                        shouldMakeUppercase = false,
                        shape = RoundedCornerShape(10.dp),
                        maxLines = 1,
                        onClick = {
                            item.restId?.let { onRestaurantBookButtonClicked(it) }
                        }
                    )
                }
            }
        }
    }
}
