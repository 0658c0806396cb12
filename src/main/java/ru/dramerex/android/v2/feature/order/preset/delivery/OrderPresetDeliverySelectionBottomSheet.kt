/*
 * Shows a bottom sheet where the user picks either a delivery address or a pickup restaurant. The
 * public composable takes one Hilt view model and hands it to three bodies: an address list, a
 * searchable restaurant list, and a full-size map for picking a restaurant. Every body reads
 * `model.state` directly, so each recomposes when that state changes, and each user action goes
 * back as a view model call. The caller's `onAddressOrRestaurantSelected` travels down with the
 * selection calls. The loading overlay and error dialog are drawn over whichever body is showing.
 */
package ru.dramerex.android.v2.feature.order.preset.delivery

import android.Manifest
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import ru.dramerex.android.R
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmBottomSheet
import ru.dramerex.android.v2.core.ui.widgets.CfmCustomDragHandle
import ru.dramerex.android.v2.core.ui.widgets.CfmPlaceholderText
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.core.ui.widgets.DeliveryTypeSwitch
import ru.dramerex.android.v2.feature.address.create.CreateAddressActivity
import ru.dramerex.android.v2.feature.address.create.CreateAddressModel
import ru.dramerex.android.v2.feature.address.create.CreateAddressScreenMode
import ru.dramerex.android.v2.feature.delivery.map.SelectRestaurantButton
import ru.dramerex.android.v2.feature.delivery.pickup.MapButton
import ru.dramerex.android.v2.feature.delivery.pickup.RestaurantItem
import ru.dramerex.android.v2.feature.delivery.pickup.RestaurantListLoadingPlaceholder
import ru.dramerex.android.v2.feature.delivery.pickup.SearchField
import ru.alneria.sdk.map.MapView

/**
 * Entry point of the sheet. `selectedDeliveryType` is only read when the sheet becomes visible, so
 * changing it while the sheet stays open has no effect until the next reopen.
 */
@Composable
fun OrderPresetDeliverySelectionBottomSheet(
    isVisible: Boolean,
    selectedDeliveryType: DeliveryType? = DeliveryType.DELIVERY,
    viewModel: OrderPresetDeliverySelectionBottomSheetViewModel = hiltViewModel(),
    onDismiss: () -> Unit = {},
    onAddressOrRestaurantSelected: () -> Unit = {},
) {
    val state = viewModel.state
    // This effect is keyed on `isVisible`, so it restarts on every show and hide. It only calls
    // `resetState` when the sheet turns visible, so hiding the sheet leaves the view model state
    // as it was.
    LaunchedEffect(isVisible) {
        if (isVisible) viewModel.resetState(selectedDeliveryType ?: DeliveryType.DELIVERY)
    }
    // The list body draws its own `CfmCustomDragHandle`.
    CfmBottomSheet(
        isVisible = isVisible,
        onDismissRequest = onDismiss,
        fullScreen = false,
    ) {
        // Children of the Box are stacked in order. The body comes first, then the loading
        // overlay, then the error content, so a later child covers the earlier ones.
        Box {
            // When `isMapViewVisible` is true, the map replaces the whole list body, including the
            // title and the type switch.
            if (state.isMapViewVisible) {
                PickRestaurantOnMapView(
                    model = viewModel,
                    onRestaurantSelected = onAddressOrRestaurantSelected,
                )
            } else {
                // `imePadding` keeps the search field and lists above the soft keyboard. The
                // rounded clip matches the one on the loading overlay.
                Column(
                    modifier = Modifier.imePadding()
                        .fillMaxSize()
                        .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                        .background(color = AppTheme.colors.background),
                ) {
                    CfmCustomDragHandle(
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                            .padding(vertical = 10.dp),
                        color = AppTheme.colors.redesignSecondaryText.copy(alpha = 0.4F),
                    )
                    Text(
                        modifier = Modifier.fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        text = "Выберите вариант доставки",
                        color = AppTheme.colors.redesignPrimaryText,
                        style = AppTheme.typography.h2.copy(
                            fontSize = 20.sp.nonScaledSp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 24.sp.nonScaledSp,
                        ),
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        modifier = Modifier.padding(top = 14.dp)
                            .padding(horizontal = 20.dp),
                        text = "Укажите адрес или ресторан, чтобы увидеть меню",
                        style = AppTheme.typography.suisseBodyNormal.copy(
                            fontSize = 16.sp.nonScaledSp,
                            lineHeight = 23.sp.nonScaledSp,
                        ),
                        color = AppTheme.colors.redesignPrimaryText,
                    )
                    // The switch shows the current `state.deliveryType`. Its change callback goes
                    // straight to the view model, and the `when` below picks the body from the
                    // updated state.
                    val deliveryType = state.deliveryType
                    DeliveryTypeSwitch(
                        modifier = Modifier.padding(vertical = 10.dp)
                            .padding(horizontal = 20.dp),
                        deliveryType = deliveryType,
                        onTypeChange = viewModel::onDeliveryTypeChanged,
                        background = AppTheme.colors.deliveryInfoSwitchLightBg,
                    )
                    // A type other than DELIVERY or PICKUP, including null, renders only the
                    // header and the switch with no list under them.
                    when (state.deliveryType) {
                        // `weight(1F)` gives the selection view the height left in the column
                        // after the fixed header rows.
                        DeliveryType.DELIVERY -> AddressSelectionView(
                            modifier = Modifier.weight(1F),
                            model = viewModel,
                            onClick = onAddressOrRestaurantSelected,
                        )

                        DeliveryType.PICKUP -> RestaurantSelectionView(
                            modifier = Modifier.weight(1F),
                            model = viewModel,
                            onClick = onAddressOrRestaurantSelected,
                        )

                        else -> Unit
                    }
                }
            }
            // The overlay is clipped to the same 20 dp top corners, so it does not spill past the
            // rounded sheet edge.
            if (state.isLoading) {
                CfmWidgetProgressIndicatorWithBackground(
                    modifier = Modifier
                        .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
                )
            }
            // The error stays on screen until its confirm action calls `onErrorDialogDismissed`.
            // It is drawn last, so it sits above the loading overlay.
            state.error?.let { error ->
                CfmWidgetErrorContent(
                    error,
                    onConfirm = { viewModel.onErrorDialogDismissed() },
                )
            }
        }
    }
}

/**
 * Lists the saved addresses. It opens CreateAddressActivity for a result and refreshes the list on
 * every resume.
 */
@Composable
private fun AddressSelectionView(
    modifier: Modifier = Modifier,
    model: OrderPresetDeliverySelectionBottomSheetViewModel,
    onClick: () -> Unit = {},
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val state = model.state
    val context = LocalContext.current
    // The result is ignored unless the result code is RESULT_OK and there is a data intent. Only
    // when `CreateAddressActivity.parseResult(data)` returns true does the sheet switch to the
    // PICKUP tab.
    val resultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@rememberLauncherForActivityResult
        val data = result.data ?: return@rememberLauncherForActivityResult
        if (CreateAddressActivity.parseResult(data)) model.onDeliveryTypeChanged(DeliveryType.PICKUP)
    }

    // Reload the address list every time the screen is resumed
    DisposableEffect(lifecycleOwner) {
        // Adding an observer to a lifecycle that is already resumed replays ON_CREATE, ON_START
        // and ON_RESUME to it. So `refreshAddresses` runs as soon as this view is composed, and
        // again when the user returns from CreateAddressActivity.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) model.refreshAddresses()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The observer is removed when the view leaves composition or the lifecycle owner changes,
        // so a stale view never triggers refreshes.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    Column(modifier = modifier.fillMaxWidth()) {
        // The empty placeholder needs both an empty list and `isAddressesLoaded`. While loading
        // with an empty list, the LazyColumn branch runs instead and shows nothing, not even the
        // add row.
        if (state.addresses.isEmpty() && state.isAddressesLoaded) {
            Box(
                modifier = Modifier.weight(1F).fillMaxWidth(),
            ) {
                // The placeholder action uses the same launcher as the add row. It opens the
                // screen in Add mode for a REGULAR cart with selection enabled, so its result also
                // passes through the handler above.
                CfmPlaceholderText(
                    title = stringResource(R.string.profile_address_empty_state_title),
                    body = stringResource(R.string.profile_address_empty_state_body),
                    image = ImageVector.vectorResource(R.drawable.img_surok_v_kresle_1),
                    buttonText = "Добавить адрес",
                    onClick = {
                        resultLauncher.launch(
                            CreateAddressActivity.createIntent(
                                context = context,
                                model = CreateAddressModel(
                                    cartType = CartType.REGULAR,
                                    mode = CreateAddressScreenMode.Add,
                                    fromDeliveryAddressSelection = true,
                                ),
                            ),
                        )
                    },
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier.weight(1F),
                contentPadding = PaddingValues(bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Items are keyed by `address.id`. LazyColumn throws if two items share a key, so
                // ids must be unique within `state.addresses`. A tap hands the address id to
                // `onAddressClicked`, then calls the caller's callback.
                items(state.addresses, key = { it.address.id }) { addressWithScheduleStatus ->
                    AddressItem(
                        item = addressWithScheduleStatus,
                        onClick = { model.onAddressClicked(addressWithScheduleStatus.address.id); onClick() },
                    )
                }
                // The add row is appended only after loading has finished, so it never shows below
                // a list that is still loading.
                if (state.isAddressesLoaded) {
                    item { AddAddressItemContent(context, resultLauncher)(this) }
                }
            }
        }
    }
}

/**
 * A single address row: the name takes the free width, and a fixed 14 dp arrow sits at the end.
 * The whole row is the click target.
 */
@Composable
internal fun AddressItem(
    item: OrderPresetAddressItem,
    onClick: () -> Unit = {},
) {
    // The interaction source is remembered, so the ripple state survives recompositions of the
    // row.
    val source = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = source,
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick,
            )
            .padding(horizontal = 20.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = item.name,
            modifier = Modifier.weight(1F),
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseBodyNormal.copy(
                fontSize = 16.sp.nonScaledSp,
                lineHeight = 23.sp.nonScaledSp,
            ),
        )
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_right_cfm),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = AppTheme.colors.redesignPrimaryText,
        )
    }
}

/**
 * Lists pickup restaurants with a search field and a button that opens the map. It asks for fine
 * location on first composition.
 */
@Composable
private fun RestaurantSelectionView(
    modifier: Modifier = Modifier,
    model: OrderPresetDeliverySelectionBottomSheetViewModel,
    onClick: () -> Unit = {},
) {
    val state = model.state
    val permissionState = rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION)

    val context = LocalContext.current
    // This effect runs once each time the view enters composition. `launchPermissionRequest` does
    // not wait for the user's answer, so the status checked next is the one from before the
    // dialog. If already granted, it calls `updateLocation(context, true)`; otherwise it calls
    // `updateRestaurants`.
    LaunchedEffect(Unit) {
        permissionState.launchPermissionRequest()
        when (permissionState.status) {
            is PermissionStatus.Granted -> model.updateLocation(context, true)
            else -> model.updateRestaurants()
        }
    }

    // This effect is keyed on the permission status, so it also runs on first composition. When
    // permission is already granted, `updateLocation` is called both here and in the effect above.
    // A later grant from the dialog reaches the view model only through this effect.
    LaunchedEffect(permissionState.status) {
        if (permissionState.status is PermissionStatus.Granted)
            model.updateLocation(context)
    }

    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The field shows `restaurantSearchString` from state. Every edit is sent to the view
            // model, so the text shown always comes back through state.
            SearchField(
                modifier = Modifier.weight(1F),
                value = state.restaurantSearchString,
                onValueChange = { query -> model.onRestaurantSearchStringChanged(query) },
            )
            // The map button only notifies the view model. The parent shows the map body only when
            // `state.isMapViewVisible` becomes true.
            MapButton(
                onClick = {
                    model.onMapIconClicked()
                },
            )
        }
        // The placeholder is shown until `isRestaurantListLoaded` is true, even if `filteredItems`
        // already has entries.
        if (!state.isRestaurantListLoaded) {
            RestaurantListLoadingPlaceholder()
        } else {
            LazyColumn(
                modifier = Modifier.weight(1F)
                    .padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Items have no key, so rows are tracked by position as the filtered list changes.
                // A tap passes the row's restaurant to `onRestaurantSelected`, then calls the
                // caller's callback.
                items(state.filteredItems) { restaurant ->
                    RestaurantItem(
                        item = restaurant,
                        onClick = { model.onRestaurantSelected(restaurant.restaurant); onClick() }
                    )
                }
            }
        }
    }

}

/**
 * A full map for picking a restaurant. It wires lifecycle events, location permission and the
 * MapView to the view model, and slides up a card with a select button once a restaurant is
 * chosen.
 */
@Composable
private fun PickRestaurantOnMapView(
    modifier: Modifier = Modifier,
    model: OrderPresetDeliverySelectionBottomSheetViewModel,
    onRestaurantSelected: () -> Unit = {},
) {
    val state = model.state
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    val permissionState = rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION)

    // Because ON_START is replayed to a newly added observer, `registerPlatformLocationSource`
    // runs right away when the map opens, and again on every later start. `onDestroy` runs only
    // when the lifecycle owner itself is destroyed; leaving the map view just removes the
    // observer.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) model.registerPlatformLocationSource()
            if (event == Lifecycle.Event.ON_DESTROY) model.onDestroy()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // `checkLocation` runs once each time the map view enters composition.
    LaunchedEffect(Unit) {
        model.checkLocation()
    }

    // This effect restarts whenever `state.map` changes. The permission dialog is requested only
    // when the map is non-null and `checkGPSEnable(context)` returns true.
    LaunchedEffect(state.map) {
        if (state.map != null && model.checkGPSEnable(context)) {
            permissionState.launchPermissionRequest()
        }
    }

    // This effect also runs on first composition. So `updateLocation` is called immediately if
    // permission is already granted, and again after a later grant.
    LaunchedEffect(permissionState.status) {
        if (permissionState.status is PermissionStatus.Granted) {
            model.updateLocation(context = context)
        }
    }

    Box(modifier = modifier.fillMaxSize().background(AppTheme.colors.background)) {
        // `factory` builds the MapView once. `update` runs after creation and again whenever
        // snapshot state it reads changes, so `provideMap` can receive the same view more than
        // once.
        AndroidView(
            modifier = Modifier.fillMaxWidth().background(AppTheme.colors.background),
            factory = { MapView(it) },
            update = { model.provideMap(context, it) },
        )
        // The top bar is drawn over the map with status-bar padding. Back goes to the view model,
        // not to the sheet's `onDismiss`.
        CfmRedesignTopBar(
            modifier = Modifier.statusBarsPadding(),
            title = "Карта",
            onBackClick = model::onBackButtonClicked,
        )
        // The card enters and leaves by fading while sliding half its own height, and is visible
        // only while `selectedOnMapRestaurant` is non-null.
        AnimatedVisibility(
            modifier = Modifier.fillMaxWidth()
                .align(Alignment.BottomCenter),
            visible = state.selectedOnMapRestaurant != null,
            enter = fadeIn() + slideInVertically { fullHeight -> fullHeight / 2 },
            exit = fadeOut() + slideOutVertically { fullHeight -> fullHeight / 2 },
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // During the exit animation the selection is already null, so the restaurant row
                // drops out while the button is still animating away.
                state.selectedOnMapRestaurant?.let {
                    RestaurantItem(
                        it,
                        Modifier.padding(horizontal = 10.dp),
                        true,
                    )
                }
                // The button is enabled only when the selected restaurant has `isClosed == false`;
                // a null selection gives null, which leaves it disabled. On click, the view model
                // is told first and the caller's callback runs after.
                SelectRestaurantButton(
                    text = "Выбрать",
                    enabled = state.selectedOnMapRestaurant?.isClosed == false,
                    onClick = {
                        model.onSelectRestaurantOnMapClicked()
                        onRestaurantSelected()
                    },
                )
            }
        }
    }
}
