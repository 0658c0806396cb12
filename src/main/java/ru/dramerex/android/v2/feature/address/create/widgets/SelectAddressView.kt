/*
 * Renders the bottom sheet of the address screen as a two-stage flow controlled by the
 * bottomViewMode of CreateAddressViewModel. In SelectAddress the user confirms a point on the map.
 * In EditAddress they fill in entrance, floor, flat and gate details and then save. Every
 * composable here reads viewModel.state directly and writes back only through viewModel update
 * methods, so the UI is a pure function of that shared state. SelectAddressView decides
 * deliverability, button labels, colors and actions from the cart type and the mode, and it hosts
 * AddressEditTextItem and AddressDetails. Nothing in this file launches the location permission
 * request; it only reads the permission status.
 */
package ru.dramerex.android.v2.feature.address.create.widgets

import android.Manifest
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.interaction.MutableInteractionSource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import ru.dramerex.android.R
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetOutlinedTextField
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetSecondaryButton
import ru.dramerex.android.v2.feature.address.create.CreateAddressViewModel

/**
 * Draws the whole sheet: an optional location button above a rounded, scrollable panel. It
 * recomputes every derived flag from viewModel.state on each recomposition. onNext is called only
 * from the main button in SelectAddress mode when the point is not deliverable.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SelectAddressView(
    modifier: Modifier = Modifier,
    viewModel: CreateAddressViewModel,
    onNext: () -> Unit = {},
) {
    // Only the status of this permission state is read below, to decide whether the location
    // button is shown.
    val permissionsToRequest = rememberPermissionState(
        Manifest.permission.ACCESS_FINE_LOCATION,
    )

    val state = viewModel.state
    val context = LocalContext.current

    // Whether the selected point can be ordered to. For BEZ_TARELOK carts, a missing
    // selectedAddress gives false. For other carts, a missing selectedAddress falls back to the
    // polygon check on the camera position. Example: a regular cart with no selected address and
    // the camera inside the polygon gives true.
    val isMainButtonEnabled = when (state.cartType) {
        CartType.BEZ_TARELOK -> state.selectedAddress?.isBezTarelokEnabled ?: false
        else -> state.selectedAddress?.isAvailableForDelivery ?: viewModel.isPointInsidePolygon(
            state.cameraPosition,
        )
    }

    // Background of the main button in EditAddress mode. It is null for non-BEZ_TARELOK carts,
    // which leaves the color to CfmWidgetPrimaryButton. Because of the ?: true, a BEZ_TARELOK cart
    // with no selectedAddress still gets the accent color, even though isMainButtonEnabled is
    // false in that case.
    val mainButtonColor = if (state.cartType == CartType.BEZ_TARELOK) {
        if (state.selectedAddress?.isBezTarelokEnabled ?: true) {
            AppTheme.colors.bezTarelokPrimary
        } else {
            AppTheme.colors.primaryButton
        }
    } else {
        null
    }

    // Background of the main button in SelectAddress mode, chosen only by cart type.
    val bezTarelokAccentColor = if (state.cartType == CartType.BEZ_TARELOK) {
        AppTheme.colors.bezTarelokPrimary
    } else {
        AppTheme.colors.primaryButton
    }

    // systemBarsPadding and imePadding keep the panel clear of the system bars and the on-screen
    // keyboard while the text fields are focused.
    Column(
        modifier = modifier
            .background(Color.Transparent)
            .systemBarsPadding()
            .imePadding(),
    ) {
        with(permissionsToRequest.status) {
            // The location button is composed only when fine location is granted. It passes the
            // current context to updateLocation.
            if (isGranted) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    LocationButton(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(
                                end = 20.dp,
                                bottom = 20.dp,
                            ),
                        onClick = { viewModel.updateLocation(context) },
                    )
                }
            }
        }

        // The panel is clipped before the background is painted, so only the top corners are
        // rounded. verticalScroll is applied last, so the padding stays inside the scrolling
        // content.
        Column(
            modifier = Modifier
                .clip(
                    RoundedCornerShape(
                        topStart = 30.dp,
                        topEnd = 30.dp,
                    ),
                )
                .background(AppTheme.colors.background)
                .padding(
                    horizontal = 16.dp,
                    vertical = 16.dp,
                )
                .verticalScroll(rememberScrollState()),
        ) {
            // The hint is shown when the point is not deliverable. It is hidden while a location
            // lookup runs, so it does not flash over a stale result.
            AnimatedVisibility(visible = !isMainButtonEnabled && !state.isSearchingLocation) {
                OutCartHint()
            }
            AddressEditTextItem(
                modifier = Modifier.padding(
                    top = 10.dp,
                    bottom = 20.dp,
                ),
                viewModel = viewModel,
                addressName = if (state.isSearchingLocation) "" else {
                    if (state.isCustomAddress) state.pendingAddress else state.addressString
                },
                isCustomAddress = state.isCustomAddress,
            )
            // This extra button appears only in SelectAddress mode for a BEZ_TARELOK cart, when
            // that mode is unavailable at the chosen address but ordinary delivery is available
            // and the camera is inside the polygon. Pressing it moves the sheet to EditAddress.
            // Its loading flag is always false while it is visible, because visibility already
            // requires that no search is running.
            AnimatedVisibility(
                state.cartType == CartType.BEZ_TARELOK &&
                    !isMainButtonEnabled &&
                    state.selectedAddress?.isAvailableForDelivery == true &&
                    !state.isSearchingLocation &&
                    viewModel.isPointInsidePolygon(state.cameraPosition) &&
                    state.bottomViewMode == CreateAddressViewModel.BottomViewMode.SelectAddress,
            ) {
                CfmWidgetPrimaryButton(
                    text = "Добавить для обычной доставки",
                    modifier = Modifier.padding(bottom = 16.dp),
                    backgroundColor = AppTheme.colors.bezTarelokPrimary.copy(alpha = 0.1f),
                    textColor = AppTheme.colors.bezTarelokPrimary,
                    enabled = true,
                    loading = state.isSearchingLocation,
                    shape = RoundedCornerShape(
                        size = 10.dp,
                    ),
                    textStyle = AppTheme.typography.suisseBodyMedium.copy(
                        fontSize = 16.sp.nonScaledSp,
                        lineHeight = 23.sp.nonScaledSp,
                    ),
                    onClick = {
                        viewModel.updateBottomViewMode(CreateAddressViewModel.BottomViewMode.EditAddress)
                    },
                )
            }
            // Detail fields are shown only in EditAddress mode, and never during a location
            // lookup.
            AnimatedVisibility(
                (state.bottomViewMode == CreateAddressViewModel.BottomViewMode.EditAddress) &&
                    !state.isSearchingLocation,
            ) {
                AddressDetails(
                    viewModel = viewModel,
                )
            }

            // The main button's label, color and action all branch on bottomViewMode. It is
            // disabled only in EditAddress mode when the address is custom and pendingAddress is
            // blank. Example: a custom address with pendingAddress "  " gives a disabled button.
            CfmWidgetPrimaryButton(
                text = when (state.bottomViewMode) {
                    // In SelectAddress mode a deliverable point offers to continue ("Далее").
                    // Otherwise the label offers pickup instead.
                    CreateAddressViewModel.BottomViewMode.SelectAddress -> if (isMainButtonEnabled) {
                        "Далее"
                    } else {
                        "Заберу заказ сам"
                    }

                    // A null editableAddress means a new address is being created. A non-null one
                    // means an existing address is being edited, and the label changes to match.
                    CreateAddressViewModel.BottomViewMode.EditAddress -> if (state.editableAddress == null) {
                        "Сохранить адрес"
                    } else {
                        "Сохранить изменения"
                    }
                },
                backgroundColor = when (state.bottomViewMode) {
                    // SelectAddress always uses the cart accent color, even when the point is not
                    // deliverable and the button leads to pickup.
                    CreateAddressViewModel.BottomViewMode.SelectAddress -> bezTarelokAccentColor
                    // EditAddress may pass null here; see mainButtonColor.
                    CreateAddressViewModel.BottomViewMode.EditAddress -> mainButtonColor
                },
                enabled = !(
                    state.bottomViewMode == CreateAddressViewModel.BottomViewMode.EditAddress &&
                        state.isCustomAddress && state.pendingAddress.isBlank()
                    ),
                loading = state.isSearchingLocation,
                shape = RoundedCornerShape(
                    size = 10.dp,
                ),
                textStyle = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 16.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp,
                ),
                onClick = {
                    when (state.bottomViewMode) {
                        // The lambda captures state and isMainButtonEnabled from the composition
                        // that built it. A click therefore acts on the values that are currently
                        // displayed.
                        CreateAddressViewModel.BottomViewMode.SelectAddress -> if (isMainButtonEnabled) {
                            viewModel.updateBottomViewMode(
                                CreateAddressViewModel.BottomViewMode.EditAddress,
                            )
                        } else {
                            // takeaway
                            onNext()
                        }

                        // The order of these checks matters. A custom address always goes to
                        // createNewCustomAddress, even when editableAddress is set. Only
                        // non-custom addresses are split into create or edit by editableAddress.
                        CreateAddressViewModel.BottomViewMode.EditAddress -> when {
                            state.isCustomAddress -> {
                                viewModel.createNewCustomAddress()
                            }
                            state.editableAddress == null -> {
                                viewModel.createNewAddress()
                            }

                            else -> {
                                viewModel.editAddress()
                            }
                        }
                    }
                },
            )

            // Deletion is offered only while an existing address is open in EditAddress mode, and
            // it is hidden during a lookup.
            if (state.bottomViewMode == CreateAddressViewModel.BottomViewMode.EditAddress &&
                state.editableAddress != null &&
                !state.isSearchingLocation
            ) {
                // The button color follows the cart type, like the other accent colors in this
                // sheet.
                CfmWidgetSecondaryButton(
                    text = "Удалить адрес",
                    color = if (state.cartType == CartType.BEZ_TARELOK) {
                        AppTheme.colors.bezTarelokPrimary
                    } else {
                        AppTheme.colors.appColor
                    },
                    textStyle = AppTheme.typography.suisseBodyMedium.copy(
                        fontSize = 16.sp.nonScaledSp,
                        lineHeight = 23.sp.nonScaledSp,
                    ),
                    onClick = { viewModel.removeAddress() },
                )
            }
        }
    }
}

/**
 * The address line at the top of the panel. In SelectAddress mode it acts as a button that opens
 * manual entry. In EditAddress mode it becomes an editable field, but only for custom addresses.
 * The caller decides addressName, so this composable does not choose between pendingAddress and
 * addressString itself.
 */
@Composable
fun AddressEditTextItem(
    modifier: Modifier = Modifier,
    viewModel: CreateAddressViewModel,
    addressName: String,
    isCustomAddress: Boolean = false,
) {
    val state = viewModel.state
    // The border is highlighted in the primary color only in EditAddress mode, with a custom
    // address, while no search runs. In every other case it uses the neutral text-field color.
    val customAddressBorder =
        if (state.isSearchingLocation || state.bottomViewMode == CreateAddressViewModel.BottomViewMode.SelectAddress) {
            AppTheme.colors.textFieldBorderColor
        } else {
            if (!isCustomAddress) {
                AppTheme.colors.textFieldBorderColor
            } else {
                AppTheme.colors.primary
            }
        }
    Column(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .border(BorderStroke(1.dp, customAddressBorder), RoundedCornerShape(6.dp))
                .padding(8.dp)
                .then(
                    if (state.bottomViewMode == CreateAddressViewModel.BottomViewMode.SelectAddress) {
                        // The tap target has no indication, so no ripple is shown. It exists only
                        // in SelectAddress mode; in EditAddress mode the plain Modifier keeps the
                        // block non-clickable, so taps reach the text field.
                        Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { viewModel.showEnterAddressView() },
                        )
                    } else {
                        Modifier
                    },
                ),
        ) {
            // The caption changes with the mode: it is a tap prompt in SelectAddress mode and a
            // field label in EditAddress mode.
            Text(
                modifier = Modifier
                    .padding(
                        bottom = 3.dp,
                    ),
                text = if (state.bottomViewMode == CreateAddressViewModel.BottomViewMode.SelectAddress) {
                    "Нажмите для ручного ввода адреса"
                } else {
                    "Город, улица и дом"
                },
                color = AppTheme.colors.redesignSecondaryText,
                style = AppTheme.typography.suisseText18.copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 18.sp.nonScaledSp,
                ),
            )
            // Typing goes through updatePendingAddress. The value that comes back is the new
            // pendingAddress passed in by SelectAddressView, so the field is fully driven by the
            // view model.
            if (isCustomAddress && state.bottomViewMode == CreateAddressViewModel.BottomViewMode.EditAddress) {
                BasicTextField(
                    value = addressName,
                    onValueChange = { viewModel.updatePendingAddress(it) },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = AppTheme.typography.suisseBodyNormal.copy(
                        color = AppTheme.colors.redesignPrimaryText,
                        fontSize = 16.sp.nonScaledSp,
                        lineHeight = 23.sp.nonScaledSp,
                    ),
                    cursorBrush = SolidColor(AppTheme.colors.redesignPrimaryText),
                )
            } else {
                Text(
                    text = addressName,
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseBodyNormal,
                )
            }
        }
        // This hint, built from the enter_flat string with an error icon, accompanies the editable
        // custom-address field. It shares the field's visibility conditions and is also hidden
        // during a lookup.
        AnimatedVisibility(
            isCustomAddress &&
                state.bottomViewMode == CreateAddressViewModel.BottomViewMode.EditAddress &&
                !state.isSearchingLocation,
        ) {
            BottomHint(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(R.string.enter_flat),
                leadingIcon = painterResource(R.drawable.ic_error_text_field),
            )
        }
    }
}

/**
 * The delivery detail form. Each field shows a pending* value from state and sends edits to the
 * matching update method. The save action in SelectAddressView reads these values only indirectly,
 * through the view model.
 */
@Composable
fun AddressDetails(
    modifier: Modifier = Modifier,
    viewModel: CreateAddressViewModel,
) {
    val state = viewModel.state
    Column(
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 15.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Entrance and intercom code share a row with equal weights. maxLength limits the
            // entrance to 5 characters.
            CfmWidgetOutlinedTextField(
                modifier = Modifier.weight(1f),
                value = state.pendingPorch,
                onValueChange = { viewModel.updatePendingPorch(it) },
                label = "Подъезд",
                maxLength = 5,
            )
            // The door code allows up to 20 characters, longer than any other bounded field in
            // this form.
            CfmWidgetOutlinedTextField(
                modifier = Modifier.weight(1f),
                value = state.pendingIntercom,
                onValueChange = { viewModel.updatePendingIntercom(it) },
                label = "Код на двери",
                maxLength = 20,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 15.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The floor is limited to 3 characters and the flat to 5.
            CfmWidgetOutlinedTextField(
                modifier = Modifier.weight(1f),
                value = state.pendingFloor,
                onValueChange = { viewModel.updatePendingFloor(it) },
                label = "Этаж",
                maxLength = 3,
            )
            CfmWidgetOutlinedTextField(
                modifier = Modifier.weight(1f),
                value = state.pendingFlat,
                onValueChange = { viewModel.updatePendingFlat(it) },
                label = "Квартира",
                maxLength = 5,
            )
        }
        // No maxLength is passed for the courier comment, so any limit comes from
        // CfmWidgetOutlinedTextField's default.
        CfmWidgetOutlinedTextField(
            modifier = Modifier
                .padding(bottom = 15.dp),
            value = state.pendingComment,
            onValueChange = { viewModel.updatePendingComment(it) },
            label = "Комментарий курьеру",
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = "Наличие шлагбаума",
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 16.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp,
                ),
            )
            // The checked state comes only from isGatePresent. Toggling calls updateGate and waits
            // for the new state to recompose, rather than keeping a local flag.
            Checkbox(
                checked = state.isGatePresent,
                onCheckedChange = {
                    viewModel.updateGate(
                        it,
                    )
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = AppTheme.colors.run {
                        // This re-reads viewModel.state, which is the same object held in state
                        // above. The checked color follows the cart type.
                        if (viewModel.state.cartType == CartType.BEZ_TARELOK) {
                            bezTarelokPrimary
                        } else {
                            primary
                        }
                    },
                    uncheckedColor = AppTheme.colors.textSecondary,
                ),
            )
        }
        // The hint card always appears under the gate checkbox, whatever the checkbox state.
        GateHint(modifier = Modifier.padding(bottom = 16.dp))
    }
}

/**
 * A 70 dp square icon button. A ripple radius of 35 dp, which is half the size, limits the ripple
 * to the circle inscribed in that square.
 */
@Composable
private fun LocationButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Image(
        painter = painterResource(R.drawable.ic_geo_button),
        contentDescription = "Geo Button",
        modifier = modifier
            .size(70.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication =
                    ripple(
                        radius = 35.dp,
                        color = Color.Black.copy(alpha = 0.1f),
                    ),
                onClick = onClick,
            ),
        contentScale = ContentScale.Fit,
    )
}

/**
 * A static card that explains the gate checkbox. It has no state and no callbacks, so it always
 * renders the same.
 */
@Composable
private fun GateHint(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .border(1.dp, AppTheme.colors.borderPrimary, RoundedCornerShape(20.dp))
            .background(AppTheme.colors.badgeContainer),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = 20.dp,
                    top = 20.dp,
                    bottom = 20.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(
                text = "Есть шлагбаум?",
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseSubheadMedium.copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 16.sp.nonScaledSp,
                ),
            )
            Text(
                text = "Поставьте галочку, чтобы курьер проехал без проблем",
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseText16.copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 16.sp.nonScaledSp,
                ),
            )
        }

        // The illustration has a fixed size of 94 dp. The text column takes weight 1f, so on
        // narrow screens the text wraps instead of squeezing the image.
        Image(
            painter = painterResource(R.drawable.img_gate),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    end = 10.dp,
                )
                .size(94.dp),
        )
    }
}
