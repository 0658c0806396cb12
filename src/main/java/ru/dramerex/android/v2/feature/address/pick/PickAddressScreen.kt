/*
 * Draws the address-picking screen. PickAddressScreen asks the view model to refresh once when it
 * enters composition, then picks one of two column layouts by cart type. Both columns read
 * addresses, loading flags and the selection from viewModel.state. Taps go back through view-model
 * methods that receive the hosting FragmentActivity. AddressItem renders one address row with
 * availability-dependent colours, an optional badge and a delete icon, while
 * BezTarelokNotEnableItem and AddAddressItem are small helper rows; the regular column also
 * animates in an order-time selector once an address is selected.
 */
package ru.dramerex.android.v2.feature.address.pick

import kotlin.jvm.internal.Ref
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import kotlin.comparisons.compareValues
import ru.dramerex.android.R
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmPlaceholderText
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetMiniButton
import ru.dramerex.android.v2.core.ui.widgets.OrderTimeSelector

@Composable
fun PickAddressScreen(viewModel: ProfileAddressesViewModel, presentationState: ProfileAddressesModel?) {
    // Keyed on Unit, the effect runs once per entry into composition. Later changes to
    // presentationState do not call refreshAll again, so the arguments come from the state seen on
    // first composition.
    LaunchedEffect(Unit) {
        viewModel.refreshFor(presentationState)
    }

    // A null presentationState, or any cart type other than BEZ_TARELOK, falls through to the
    // regular column.
    if (presentationState?.cartType == CartType.BEZ_TARELOK) {
        BezTarelokAddressColumn(viewModel, presentationState)
    } else {
        AddressColumn(viewModel, presentationState)
    }
}

/**
 * Loads the list with the arguments [presentationState] gives: on the screen's first composition,
 * and again when its activity comes back from the address screen.
 */
fun ProfileAddressesViewModel.refreshFor(presentationState: ProfileAddressesModel?) {
    val dishList = presentationState?.dishList
    // True only for a REGULAR cart whose dishList is non-null and non-empty. A null
    // presentationState gives a null cartType, so the result is false. Example: REGULAR with
    // two dishes gives true; BEZ_TARELOK with dishes, or REGULAR with an empty list, gives
    // false.
    val isThreeOClock = presentationState?.cartType == CartType.REGULAR && !dishList.isNullOrEmpty()

    refreshAll(
        cartType = presentationState?.cartType,
        specialCategoryId = presentationState?.specialCategoryId,
        needToLoadRestaurantList = isThreeOClock
    )
}

@Composable
fun AddressColumn(
    viewModel: ProfileAddressesViewModel,
    presentationState: ProfileAddressesModel?,
) {
    val addresses = viewModel.state.addresses
    // The cast throws ClassCastException if the composition's context is not a FragmentActivity.
    // The activity is only passed on to view-model calls such as showNewAddressScreen and
    // showIntervalsBottomSheet.
    val activity = LocalContext.current as FragmentActivity
    val viewState = viewModel.state

    Column(
        modifier = Modifier
            .padding(top = 5.dp, bottom = 16.dp)
            .navigationBarsPadding()
    ) {
        // The placeholder appears only when the list is empty and loading has finished. While
        // loading with no addresses yet, an empty LazyColumn is shown instead.
        if (addresses.isEmpty() && !viewState.isLoading) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                // When presentationState is null, the click falls back to a REGULAR cart and the
                // AddOrCreate screen mode.
                CfmPlaceholderText(
                    title = stringResource(R.string.profile_address_empty_state_title),
                    body = stringResource(R.string.profile_address_empty_state_body),
                    image = ImageVector.vectorResource(R.drawable.img_surok_v_kresle_1),
                    buttonText = "Добавить адрес",
                    onClick = {
                        viewModel.showNewAddressScreen(
                            activity = activity,
                            cartType = presentationState?.cartType ?: CartType.REGULAR,
                            screenMode = presentationState?.screenMode ?: ProfileAddressesScreenMode.AddOrCreate,
                        )
                    }
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier.weight(1f),
            ) {
                // Each item receives the whole list plus its index, and the builder picks out its
                // own entry.
                items(addresses.size) { index ->
                    AddressItemsContent(
                        items = addresses,
                        model = presentationState,
                        viewModel = viewModel,
                        state = viewState,
                        activity = activity,
                    )(this, index)
                }

                // The footer is appended only once firstStateIsLoaded is set, so it does not show
                // under a list that has not loaded yet.
                if (viewState.firstStateIsLoaded) {
                    item {
                        AddAddressItemContent(
                            viewModel = viewModel,
                            model = presentationState,
                            activity = activity
                        )(this)
                    }
                }
            }
        }

        // All three conditions must hold. The plain access to presentationState.screenMode
        // compiles because the preceding == true check has already proved presentationState
        // non-null.
        val showOrderTimeSelector =
            presentationState?.showOrderTimeSelector == true && viewState.selectedAddress != null && presentationState.screenMode == ProfileAddressesScreenMode.SelectOrCreate

        // The selector enters half its own height below its resting place while fading in, and
        // exit mirrors this downward. Example: a 200 px tall selector starts 100 px lower. These
        // transitions are rebuilt on every recomposition because they are not remembered.
        val FROM_TOP = fadeIn() + slideInVertically(
            initialOffsetY = { fullHeight -> fullHeight / 2 },
        )
        val TO_BOTTOM = fadeOut() + slideOutVertically(
            targetOffsetY = { fullHeight -> fullHeight / 2 },
        )

        AnimatedVisibility(
            visible = showOrderTimeSelector,
            enter = FROM_TOP,
            exit = TO_BOTTOM,
        ) {
            // The delivery type is fixed to DELIVERY for every cart type, and the cart type falls
            // back to REGULAR when presentationState is null.
            OrderTimeSelector(
                cartType = presentationState?.cartType ?: CartType.REGULAR,
                deliveryType = DeliveryType.DELIVERY,
                result = viewState.deliveryTimeResult,
                isAsapSelected = viewState.isAsapSelected,
                onTimeChange = {
                    viewModel.showIntervalsBottomSheet(activity)
                },
                onResultSelected = {
                    viewModel.updateAsapState(false)
                },
                onAsapSelected = {
                    viewModel.updateAsapState(true)
                }
            )
        }
    }
}

/**
 * Lists addresses for a BEZ_TARELOK cart, with the enabled ones first. compareValues on Booleans
 * orders false before true, so passing o2 before o1 puts addresses that are enabled and have a
 * department number at the top. Because sortedWith is stable, the relative order within each group
 * is kept.
 */
@Composable
fun BezTarelokAddressColumn(
    viewModel: ProfileAddressesViewModel,
    presentationState: ProfileAddressesModel?,
) {
    // Addresses with an enabled BezTarelok department come first
    val addresses = viewModel.state.addresses.sortedWith { o1, o2 ->
        compareValues(
            o2.let { it.isBezTarelokEnabled && it.bezTarelokDepartmentNumber != null },
            o1.let { it.isBezTarelokEnabled && it.bezTarelokDepartmentNumber != null }
        )
    }
    val activity = LocalContext.current as FragmentActivity
    val viewState = viewModel.state

    // The info footer is requested when at least one address lacks either the enabled flag or a
    // department number. An empty list gives false.
    val showInfoItem = addresses.any { !(it.isBezTarelokEnabled && it.bezTarelokDepartmentNumber != null) }

    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .padding(top = 5.dp, bottom = 16.dp)
    ) {
        // Same empty-state rule as the regular column: show the placeholder only when there are no
        // addresses and loading has finished.
        if (addresses.isEmpty() && !viewModel.state.isLoading) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                // Reached through PickAddressScreen, this column only runs for a BEZ_TARELOK cart,
                // so presentationState is non-null there and the REGULAR and AddOrCreate fallbacks
                // do not apply on that path.
                CfmPlaceholderText(
                    title = stringResource(R.string.profile_address_empty_state_title),
                    body = stringResource(R.string.profile_address_empty_state_body),
                    image = ImageVector.vectorResource(R.drawable.img_surok_v_kresle_1),
                    buttonText = "Добавить адрес",
                    mode = DramerexMode.BezTarelok,
                    onClick = {
                        viewModel.showNewAddressScreen(
                            activity = activity,
                            cartType = presentationState?.cartType ?: CartType.REGULAR,
                            screenMode = presentationState?.screenMode ?: ProfileAddressesScreenMode.AddOrCreate,
                        )
                    }
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier.weight(1f),
            ) {
                // Indices refer to the sorted list, not to the order in viewModel.state.addresses,
                // so item builders must index into the list passed here.
                items(addresses.size) { index ->
                    BezTarelokItemContent(
                        items = addresses,
                        model = presentationState,
                        viewModel = viewModel,
                        state = viewState,
                        activity = activity,
                    )(this, index)
                }

                // Unlike the regular column, both footers are always appended, with no
                // firstStateIsLoaded check.
                item { BezTarelokAddAddressItem(viewState, viewModel, activity, presentationState)(this) }

                item {
                    BezTarelokNotEnableEntry(Ref.BooleanRef().apply { element = showInfoItem }, viewModel, activity)(this)
                }
            }
        }
    }
}


/**
 * Renders one address row. The outer Column is clickable but forwards onClick only when the
 * address may be chosen. Dimmed text and the notice lines below reflect the same availability
 * rules, so changing the click guard without the colours, or the reverse, makes the row's look and
 * behaviour disagree.
 */
@Composable
fun AddressItem(
    address: Address,
    viewModel: ProfileAddressesViewModel,
    badge: String?,
    isBezTarelok: Boolean = false,
    isBezTarelokEnabled: Boolean = false,
    isCompact: Boolean = false,
    isHighlighted: Boolean = false,
    onClick: () -> Unit = {},
    onDelete: () -> Unit = {},
) {
    // Accent colour shared by the trash icon and the compact content.
    val textChangeColor = if (isBezTarelok) AppTheme.colors.bezTarelokPrimary else AppTheme.colors.primary
    // Remembered so the same interaction source, and any ripple in progress, survives
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val rippleIndication = ripple(color = Color.Black.copy(alpha = 0.1f))

    Column(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = rippleIndication,
                onClick = {
                    if ((!isBezTarelok || isBezTarelokEnabled) &&
                        address.isAvailableForDelivery != false
                    ) {
                        onClick()
                    }
                }
            )
            .padding(start = 16.dp, end = 16.dp, top = 5.dp, bottom = 10.dp)
    ) {
        val deleteInteractionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The compact content sits before the text column. Minimum interactive size
            // enforcement is turned off inside it, so its controls are not padded out to the
            // default touch-target size.
            if (isCompact) {
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    AddressItemRadioButton(isHighlighted, isBezTarelok, isBezTarelokEnabled, address, onClick, textChangeColor)()
                }
            }

            Column(
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = viewModel.buildAddressNameString(address),
                    style = AppTheme.typography.suisseBodyMedium,
                    color = when {
                        // A disabled BezTarelok address is dimmed to 30% alpha before the delivery
                        // check is reached. A regular undeliverable address is dimmed the same way
                        // on the next branch.
                        isBezTarelok && !isBezTarelokEnabled -> AppTheme.colors.redesignPrimaryText.copy(alpha = 0.3f)
                        address.isAvailableForDelivery == false -> AppTheme.colors.redesignPrimaryText.copy(alpha = 0.3f)
                        else -> AppTheme.colors.redesignPrimaryText
                    },
                )

                Text(
                    text = viewModel.buildAddressAdditionalOptionString(address),
                    style = AppTheme.typography.suisseCaption,
                    color = AppTheme.colors.redesignSecondaryText,
                    modifier = Modifier.padding(top = 2.dp)
                )
            }

            // The trash icon has its own clickable with no ripple, so a tap on it runs onDelete
            // rather than the row's guarded onClick. Deletion is therefore allowed even for
            // unavailable addresses.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_trash),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .clickable(
                        interactionSource = deleteInteractionSource,
                        indication = null,
                        onClick = onDelete
                    ),
                tint = textChangeColor
            )
        }

        // The badge is drawn only for a non-null string. An empty string still draws the bordered
        // box.
        if (badge != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 3.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .border(BorderStroke(1.dp, AppTheme.colors.primary), RoundedCornerShape(6.dp))
                    .padding(horizontal = 10.dp, vertical = 4.dp)
            ) {
                Text(
                    text = badge,
                    style = AppTheme.typography.caption.copy(fontSize = 12.sp),
                    color = AppTheme.colors.primary,
                    modifier = Modifier
                )
            }
        }

        // Work hours appear only for enabled BezTarelok addresses that have a department number,
        // the same test used for sorting in the BezTarelok column.
        if (isBezTarelok && isBezTarelokEnabled && address.bezTarelokDepartmentNumber != null) {
            Text(
                text = viewModel.buildBezTarelokRestaurantWorkTimeString(address.bezTarelokDepartmentNumber),
                style = AppTheme.typography.title.copy(fontSize = 12.sp),
                color = AppTheme.colors.bezTarelokPrimary,
            )
        }

        // Shown for every BezTarelok row that is not enabled, whatever its delivery availability.
        if (isBezTarelok && !isBezTarelokEnabled) {
            Text(
                text = stringResource(R.string.profile_address_bez_tarelok_not_enabled),
                style = AppTheme.typography.caption.copy(fontSize = 12.sp),
                color = AppTheme.colors.bezTarelokPrimary,
                modifier = Modifier.padding(top = 3.dp)
            )
        }

        // Regular rows show this notice only when availability is explicitly false. BezTarelok
        // rows never show it and rely on the notice above instead.
        if (!isBezTarelok && address.isAvailableForDelivery == false) {
            Text(
                text = "Сюда не получится доставить",
                style = AppTheme.typography.caption.copy(fontSize = 12.sp),
                color = AppTheme.colors.primary,
                modifier = Modifier.padding(top = 3.dp)
            )
        }
    }
}

/**
 * Centred notice with a single button. Tapping it only calls onOpenRegularMenu, so any navigation
 * belongs to the caller.
 */
@Composable
fun BezTarelokNotEnableItem(
    onOpenRegularMenu: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.profile_address_bez_tarelok_not_enabled_text),
            style = AppTheme.typography.suisseSubheadNormal,
            color = AppTheme.colors.redesignSecondaryText,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 20.dp)
        )

        CfmWidgetMiniButton(
            text = "Открыть обычное меню",
            textStyle = AppTheme.typography.suisseBodyMedium,
            textColor = AppTheme.colors.bezTarelokPrimary,
            backgroundColor = AppTheme.colors.bezTarelokPrimaryBg,
            shape = RoundedCornerShape(10.dp),
            textPadding = PaddingValues(vertical = 4.dp),
            onClick = onOpenRegularMenu
        )
    }
}

/**
 * Row for adding a new address. It uses the BezTarelok accent for BEZ_TARELOK carts and the
 * primary colour for every other cart type.
 */
@Composable
internal fun AddAddressItem(type: CartType, onClick: () -> Unit = {}) {

    val color = when (type) {
        CartType.BEZ_TARELOK -> AppTheme.colors.bezTarelokPrimary
        else -> AppTheme.colors.primary
    }

    val interactionSource = remember { MutableInteractionSource() }
    val rippleIndication = ripple(color = Color.Black.copy(alpha = 0.1f))

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 44.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = rippleIndication,
                onClick = onClick,
            )
            .padding(horizontal = AppTheme.dimensions.paddingHorizontal, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.profile_address_list_button),
            style = AppTheme.typography.suisseBodyMedium,
            color = color,
            modifier = Modifier.weight(1f),
        )

        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_plus_circle),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = color
        )
    }
}
