/*
 * Builds the Compose screen where the user picks a pickup restaurant: a search row, a list of
 * restaurants (or a loading skeleton), and an animated overlay for the current selection.
 * PickRestaurantView owns the lifecycle wiring. It requests location permission on create, reloads
 * stored selection and delivery time on resume, and sends every user action to
 * PickRestaurantViewModel. It reads all displayed data from viewModel.state. The smaller
 * composables below it (item row, search field, map button, select button) are stateless. They
 * only render their arguments and report clicks through callbacks.
 */
package ru.dramerex.android.v2.feature.delivery.pickup

import android.Manifest
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import coil.compose.AsyncImage
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import ru.dramerex.android.R
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

@Composable
fun PickRestaurantView(
    viewModel: PickRestaurantViewModel,
    cartType: CartType,
    onBack: () -> Unit = {},
    onMapButtonClick: () -> Unit = {},
    onRestaurantIndexSelected: (Int) -> Unit = {},
) {
    // The state is read once per recomposition and handed down to the list items and the overlay,
    // so all of them draw from the same snapshot.
    val state = viewModel.state

    val permissionState = rememberPermissionState(permission = Manifest.permission.ACCESS_FINE_LOCATION)
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current

    // Keyed on the lifecycle owner, so the observer is attached once per owner and removed in
    // onDispose. Without the removal, a recreated screen would keep the old listener and react to
    // events twice.
    DisposableEffect(lifecycle) {
        val listener = LifecycleEventObserver { _, event ->
            when (event) {
                // A permission request is launched here. The status read right after it decides
                // between refreshing the location and loading restaurants without one. A grant
                // that arrives later is picked up by the status-keyed effect below.
                Lifecycle.Event.ON_CREATE -> {
                    permissionState.launchPermissionRequest()
                    if (permissionState.status == PermissionStatus.Granted) {
                        viewModel.updateLocation(context, true)
                    } else {
                        viewModel.updateRestaurants()
                    }
                }
                // Each resume re-reads the selected restaurant and delivery-time result from
                // storage. If a restaurant is selected, its delivery time is checked, and then the
                // first-state flag is set to true.
                Lifecycle.Event.ON_RESUME -> {
                    viewModel.updateSelectedRestaurantFromStorage()
                    viewModel.updateDeliveryTimeResultFromStorage()
                    viewModel.state.selectedRestaurant?.let(viewModel::checkSelectedDeliveryTime)
                    viewModel.updateFirstStateLoadingValue(true)
                }
                else -> Unit
            }
        }
        lifecycle.lifecycle.addObserver(listener)
        onDispose {
            lifecycle.lifecycle.removeObserver(listener)
        }
    }

    LaunchedEffect(key1 = Unit) {
    }

    // Restarts whenever the permission status changes. This covers a grant that happens after
    // ON_CREATE, for example when the user approves the dialog, by refreshing the location with
    // the default second argument.
    LaunchedEffect(key1 = permissionState.status) {
        if (permissionState.status == PermissionStatus.Granted) {
            viewModel.updateLocation(context)
        }
    }

    // System back stores the pickup info before calling onBack, so the store request is issued
    // while this screen is still active.
    BackHandler {
        viewModel.storePickupInfo()
        onBack()
    }

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Each keystroke goes to the view model. The list below shows state.filteredItems, so
            // the filtering result comes back through state rather than being computed here.
            SearchField(
                modifier = Modifier.weight(1f),
                value = state.searchString,
                onValueChange = { viewModel.updateSearchString(it) },
            )

            // The view model is told that the map screen is visible before the navigation callback
            // runs.
            MapButton(
                onClick = {
                    viewModel.updateMapScreenVisibility(true)
                    onMapButtonClick()
                },
            )
        }

        // Until the first state is reported as loaded, a skeleton list replaces the real one. This
        // prevents an empty list from flashing before data arrives.
        if (!state.isFirstStateLoaded) {
            RestaurantListLoadingPlaceholder()
        } else {
            // The weight(1f) lets the list take the remaining height, which keeps the selection
            // overlay at the bottom of the column.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(state.filteredItems.size) { index ->
                    PickRestaurantItemContent(
                        index,
                        state.filteredItems,
                        state,
                        viewModel,
                    )
                }
            }
        }

        // The overlay appears only when a selected restaurant with a non-null pk exists and the
        // first state has loaded. A selection restored before loading completes therefore stays
        // hidden.
        val showSelectedRestaurantInfo =
            state.selectedRestaurant?.pk != null && state.isFirstStateLoaded

        // The enter and exit slides offset the overlay by half its own height. A 300px-tall
        // overlay starts 150px below its final position while it fades in.
        AnimatedVisibility(
            visible = showSelectedRestaurantInfo,
            enter = fadeIn() + slideInVertically { it / 2 },
            exit = fadeOut() + slideOutVertically { it / 2 },
        ) {
            PickRestaurantViewAnimatedContent(
                state,
                onRestaurantIndexSelected,
                cartType,
                viewModel,
                onBack
            )
        }
    }
}

/**
 * Shows ten placeholder rows with 16dp spacing while the real list loads.
 */
@Composable
fun RestaurantListLoadingPlaceholder() {
    LazyColumn(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        items(10) {
            PickRestaurantPlaceholderItem(it)
        }
    }
}

/**
 * Renders one restaurant row. The optional fields (address, work time, closed days, closed reason,
 * closed date) each appear only when they are non-null, in that fixed order. Closure-related lines
 * use the primary color so they stand out from the secondary text.
 */
@Composable
fun RestaurantItem(
    item: RestaurantPickModel,
    modifier: Modifier = Modifier,
    highlighted: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // A remembered interaction source combined with indication = null means taps produce no
    // ripple. The highlighted background alone marks the chosen row.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(if (highlighted) AppTheme.colors.badgeContainer else Color.Transparent)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick,
            )
            .padding(10.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        // With an 80dp height and a 5:4 ratio, the photo is 100dp wide. The same placeholder
        // drawable is used while loading and on error, so a missing photo looks like a loading
        // one.
        AsyncImage(
            model = item.photo,
            contentDescription = null,
            modifier = Modifier
                .height(80.dp)
                .aspectRatio(ratio = 5f / 4f)
                .clip(RoundedCornerShape(20.dp)),
            placeholder = painterResource(id = R.drawable.placeholder_restaurant),
            error = painterResource(id = R.drawable.placeholder_restaurant),
            contentScale = ContentScale.Crop,
        )

        // The weight(1f) lets the text column take whatever width the photo leaves.
        Column(modifier = Modifier.weight(1f)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The name takes the leftover width so that the distance text keeps its natural
                // width and stays right-aligned.
                Text(
                    text = item.restaurantName,
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseBodyMedium.copy(lineHeight = 18.sp),
                )

                Text(
                    text = item.distanceStr,
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseBodyNormal,
                )
            }

            item.address?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(bottom = 3.dp),
                    color = AppTheme.colors.redesignSecondaryText,
                    style = AppTheme.typography.suisseSubheadNormal,
                )
            }

            item.workTime?.let {
                Text(
                    text = it,
                    color = AppTheme.colors.redesignSecondaryText,
                    style = AppTheme.typography.suisseSubheadNormal,
                )
            }

            item.closedDays?.let {
                Text(
                    text = it,
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.suisseSubheadNormal,
                )
            }

            // The closed label comes from isClosed rather than from the closure fields, so it
            // can appear even when those fields are null.
            if (item.isClosed) {
                Text(
                    text = stringResource(R.string.restaurant_item_closed),
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.suisseSubheadMedium,
                )
            }

            item.closedReason?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 2.dp),
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.suisseSubheadNormal,
                )
            }

            item.closedDate?.let {
                Text(
                    text = it,
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.suisseSubheadNormal,
                )
            }
        }
    }
}

/**
 * A single-line text field with a search icon and an optional hint. Keyboard options, actions and
 * the visual transformation are passed straight through to BasicTextField.
 */
@Composable
fun SearchField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String? = null,
    options: KeyboardOptions = KeyboardOptions.Default,
    transformation: VisualTransformation = VisualTransformation.None,
    actions: KeyboardActions = KeyboardActions.Default,
) {
    // The 44dp minimum height matches MapButton's 44dp square, so the two line up in the search
    // row.
    Row(
        modifier = modifier
            .heightIn(min = 44.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(AppTheme.colors.badgeContainer)
            .padding(
                horizontal = 14.dp,
                vertical = 12.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppTheme.colors.redesignSecondaryText,
        )

        // The Box stacks the hint on top of the text field instead of placing it beside it.
        Box {
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth(),
                textStyle = AppTheme.typography.suisseBodyMedium.copy(color = AppTheme.colors.redesignPrimaryText),
                keyboardOptions = options,
                keyboardActions = actions,
                singleLine = true,
                maxLines = 1,
                visualTransformation = transformation,
                cursorBrush = SolidColor(AppTheme.colors.redesignPrimaryText),
            )

            // The hint shows only when a placeholder is given and the text is empty.
            // PickRestaurantView passes no placeholder, so no hint appears there.
            if (placeholder != null && value.isEmpty()) {
                Text(
                    text = placeholder,
                    color = AppTheme.colors.redesignSecondaryText,
                    style = AppTheme.typography.suisseSubheadNormal,
                )
            }
        }
    }
}

/**
 * A 44dp square button with a map-pin icon. Unlike the restaurant rows, it shows a ripple tinted
 * with the theme's ripple color.
 */
@Composable
fun MapButton(onClick: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .size(44.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(AppTheme.colors.badgeContainer)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    color = AppTheme.colors.ripple,
                ),
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_map_pin),
            contentDescription = null,
            tint = AppTheme.colors.redesignPrimaryText,
        )
    }
}

/**
 * A full-width bar with 20dp padding on the secondary background that wraps the primary button.
 * Its enabled flag goes straight to the button, so a disabled bar still draws its background.
 */
@Composable
fun SelectRestaurantButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.secondaryBackground)
            .padding(20.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The label is a fixed string rather than a string resource, so it does not follow the
        // app's localization.
        CfmWidgetPrimaryButton(
            text = "Получить здесь",
            enabled = enabled,
            shape = RoundedCornerShape(10.dp),
            onClick = onClick,
        )
    }
}
