/*
 * Renders a modal booking sheet for a restaurant. It holds a date-and-time card, a guest count
 * selector, contact fields and a submit button. The top composable gets a Hilt-provided
 * RestaurantBookingViewModel, reads its state and passes parts of it to private sections; those
 * sections report user input back only through lambdas that call view model methods. The guest
 * count and contact sections stay hidden until state.bookingTimeResult is set, so the form opens
 * in stages. Loading and error overlays are drawn over the form from the same state, and
 * reason-of-visit widgets and a time formatting extension close the file.
 */
package ru.dramerex.android.v2.feature.restaurant.book

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ripple
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import ru.dramerex.android.R
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.ExactTime
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.service.dto.book.ReservationReason
import ru.dramerex.android.service.dto.book.ReservationResponse
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmCustomDragHandle
import ru.dramerex.android.v2.core.ui.widgets.CfmIntervalWheelPicker
import ru.dramerex.android.v2.core.ui.widgets.CfmOutlinedTextFieldWithHeader
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.auth.MaskVisualTransformation
import ru.dramerex.android.v2.feature.delivery.pickup.RestaurantItem

/**
 * Shows the form only while visible is true, but the view model and the data-loading effect exist
 * even while the sheet is hidden. onBookingSuccess receives whatever ReservationResponse the view
 * model passes to the callback given to onBookClicked.
 */
@Composable
fun RestaurantBookingBottomSheet(
    visible: Boolean,
    restaurant: Restaurant,
    onDismissRequest: () -> Unit = {},
    onBookingSuccess: (reservation: ReservationResponse) -> Unit = {}
) {
    // hiltViewModel binds the instance to the nearest ViewModelStoreOwner, so reopening the sheet
    // on the same owner reuses the same view model and its state.
    val viewModel = hiltViewModel<RestaurantBookingViewModel>()
    val state = viewModel.state

    // Keyed on both restaurant and visible, so mountData runs on first composition and again
    // whenever either key changes, including when visible turns false and the sheet is being
    // hidden.
    LaunchedEffect(restaurant, visible) {
        viewModel.mountData(restaurant)
    }

    if (visible) {
        // skipPartiallyExpanded = true opens the sheet straight to full height with no
        // half-expanded stop; statusBarsPadding keeps its top edge below the status bar.
        ModalBottomSheet(
            modifier = Modifier.statusBarsPadding(),
            onDismissRequest = onDismissRequest,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = AppTheme.colors.background,
            // The drag handle is drawn inside the sheet content
            dragHandle = {},
        ) {
            // A Box lets the loading indicator and error content, declared after the Column, draw
            // on top of the form rather than beside it.
            Box(contentAlignment = Alignment.TopStart) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.background(color = AppTheme.colors.background),
                ) {
                    // Centered custom handle drawn as the first child of the content, standing in
                    // for the built-in handle that is turned off above.
                    CfmCustomDragHandle(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 10.dp)
                    )

                    // The back action reuses onDismissRequest, so it closes the sheet the same way
                    // a swipe or an outside tap does.
                    CfmRedesignTopBar(
                        title = "Забронировать",
                        onBackClick = onDismissRequest
                    )

                    // The scroll area takes all remaining height through weight.
                    // rememberNestedScrollInteropConnection links this Compose scroll to the View
                    // nested scrolling system so a View parent can share the gestures;
                    // nestedScroll has to sit before verticalScroll to receive the scroll deltas.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .nestedScroll(rememberNestedScrollInteropConnection())
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = AppTheme.dimensions.paddingHorizontal),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The restaurant summary appears only once the view model has built
                        // restaurantPickModel; while it is null nothing is drawn here.
                        state.restaurantPickModel?.let {
                            RestaurantItem(
                                it,
                                Modifier.padding(top = 10.dp),
                                true,
                                false,
                            )
                        }

                        // The card both opens the interval wheel through onTimePickerClicked and
                        // commits a chosen time through onProceedClicked; the view model decides
                        // how each call changes isIntervalPickerExpanded and bookingTimeResult.
                        BookingDateTimePicker(
                            state = state,
                            onProceedClicked = { viewModel.onBookingDateChanged(it) },
                            onTimePickerClicked = { viewModel.onBookingTimePickerClicked() }
                        )

                        // Guest count and contact fields animate in only when bookingTimeResult
                        // becomes non-null, and stay hidden before any time has been committed.
                        AnimatedVisibility(visible = state.bookingTimeResult != null) {
                            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                                PersonCountSelector(
                                    selectedCount = state.personCount,
                                    onSelected = { viewModel.onPersonCountSelected(it) },
                                )
                                HowToCallYouItem(
                                    name = state.name,
                                    phone = state.phone,
                                    comment = state.note,
                                    onNameChanged = { viewModel.onNameChanged(it) },
                                    onPhoneChanged = { viewModel.onPhoneChanged(it) },
                                    onCommentChanged = { viewModel.onNoteChanged(it) },
                                )
                            }
                        }

                        Spacer(Modifier.weight(1f))

                        // Booking is enabled only when three things hold: a time is committed, a
                        // guest count is chosen, and the interval wheel is closed. For example,
                        // time set and count 2 with the wheel still open leaves the button
                        // disabled, so an uncommitted wheel position is never submitted.
                        CfmWidgetPrimaryButton(
                            modifier = Modifier
                                .padding(vertical = 16.dp)
                                .height(50.dp),
                            text = "Забронировать",
                            shape = RoundedCornerShape(10.dp),
                            enabled = state.bookingTimeResult != null
                                    && state.personCount != null
                                    && !state.isIntervalPickerExpanded,
                            onClick = {
                                viewModel.onBookClicked {
                                    // Runs inside the callback handed to onBookClicked, so
                                    // anything done after a successful booking is left to the
                                    // caller of this composable.
                                    onBookingSuccess(it)
                                }
                            }
                        )
                    }
                }
                // The loading overlay covers the whole sheet content; its top corners are clipped
                // at 20 dp to match a rounded sheet top.
                if (state.isLoading)
                    CfmWidgetProgressIndicatorWithBackground(
                        modifier = Modifier.clip(
                            RoundedCornerShape(
                                topEnd = 20.dp,
                                topStart = 20.dp
                            )
                        )
                    )
                // Error content stays on screen as long as state.error is non-null, so closing it
                // depends on onErrorDialogDismissed clearing that value in the view model.
                state.error?.let {
                    CfmWidgetErrorContent(
                        error = it,
                        onConfirm = { viewModel.onErrorDialogDismissed() },
                        onDismiss = { viewModel.onErrorDialogDismissed() }
                    )
                }
            }
        }
    }
}

/**
 * Collapsible date-and-time card. Collapsed, the whole card is one click target that shows the
 * committed choice. Expanded, it shows a wheel of state.bookingIntervals and a button that commits
 * the wheel's last value. The wheel selection is kept locally in pickedTime until committed, so
 * the view model only receives times confirmed with the button.
 */
@Composable
private fun BookingDateTimePicker(
    modifier: Modifier = Modifier,
    state: RestaurantBookingBottomSheetState,
    onProceedClicked: (pickedTime: ExactTime) -> Unit = {},
    onTimePickerClicked: () -> Unit = {}
) {
    // Holds the wheel's latest value across recompositions and starts null each time this
    // composable enters composition. Until the wheel reports a value through onValueChange, the
    // commit button has nothing to send.
    var pickedTime: ExactTime? by remember { mutableStateOf(null) }
    // The card's click is disabled while the wheel is open, so taps on the free areas of the
    // expanded card do not call onTimePickerClicked again.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(color = AppTheme.colors.badgeContainer)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    color = AppTheme.colors.ripple,
                ),
                enabled = !state.isIntervalPickerExpanded,
                onClick = onTimePickerClicked
            )
            .padding(
                horizontal = 10.dp,
                vertical = 10.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Weights 1 and 1.5 split the width left after the 20 dp gap: 40% goes to the heading and
        // 60% to the time summary.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "Дата и время посещения",
                style = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 16.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp
                ),
                color = AppTheme.colors.redesignPrimaryText,
                modifier = Modifier
                    .weight(1f)
            )
            // While the wheel is open, the summary and arrow are hidden and the heading stands
            // alone on this row.
            if (!state.isIntervalPickerExpanded) {
                Row(
                    Modifier.weight(1.5f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End
                ) {
                    // Until a time is committed, only the arrow is shown on the right.
                    state.bookingTimeResult?.let {
                        Text(
                            text = it.toReservationUiString(),
                            style = AppTheme.typography.suisseBodyNormal,
                            color = AppTheme.colors.redesignPrimaryText,
                            textAlign = TextAlign.End,
                        )
                    }
                    // The right-pointing arrow rotated by 90 degrees points down, marking the card
                    // as expandable.
                    Icon(
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .size(12.dp)
                            .rotate(90f),
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_right_cfm),
                        contentDescription = null,
                        tint = AppTheme.colors.redesignSecondaryText,
                    )
                }
            }
        }
        // The expanded part animates in and out with isIntervalPickerExpanded, which this
        // composable never changes itself.
        AnimatedVisibility(
            visible = state.isIntervalPickerExpanded
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Text above the wheel, shown exactly as the view model provides it in
                // bookingTimeString.
                Text(
                    text = state.bookingTimeString,
                    color = AppTheme.colors.redesignSecondaryText,
                    style = AppTheme.typography.suisseText16.copy(
                        fontSize = 14.sp.nonScaledSp,
                        lineHeight = 16.sp.nonScaledSp
                    ),
                )

                // The 210 dp minimum height keeps the box from shrinking when it holds only the
                // one-line empty message.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 210.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(AppTheme.colors.background)
                        .padding(
                            horizontal = 10.dp,
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // An empty interval list replaces the wheel with a centered message. It also
                    // disables the button below, so no time can be committed.
                    if (state.bookingIntervals.isNotEmpty()) {
                        // The wheel receives the committed bookingTimeResult as its current time.
                        // Each change only updates the local pickedTime and never reaches the view
                        // model directly.
                        CfmIntervalWheelPicker(
                            intervals = state.bookingIntervals,
                            time = state.bookingTimeResult,
                            onChange = {
                                pickedTime = it
                            }
                        )
                    } else {
                        Text(
                            text = "К сожалению, доступных интервалов нет",
                            style = AppTheme.typography.suisseText16.copy(
                                fontSize = 14.sp.nonScaledSp,
                                lineHeight = 16.sp.nonScaledSp
                            ),
                            color = AppTheme.colors.redesignPrimaryText,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.Center)
                        )
                    }
                }

                // The label reads as "next" before the first commit and as "save" once
                // bookingTimeResult holds a value.
                CfmWidgetPrimaryButton(
                    text = if (state.bookingTimeResult == null) "Далее" else "Сохранить",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    shape = RoundedCornerShape(10.dp),
                    enabled = state.bookingIntervals.isNotEmpty(),
                    onClick = {
                        pickedTime?.let {
                            // Only a non-null wheel value is forwarded. While pickedTime is still
                            // null, the click calls nothing.
                            onProceedClicked(it)
                        }
                    }
                )
            }
        }
    }
}

/**
 * Row of six round buttons for guest counts 1 through 6. The highlighted button is the one equal
 * to selectedCount, so null or any value outside 1..6 highlights none. A click reports its number
 * through onSelected and does not move the highlight by itself.
 */
@Composable
internal fun PersonCountSelector(
    modifier: Modifier = Modifier,
    selectedCount: Int? = null,
    onSelected: (Int) -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(color = AppTheme.colors.badgeContainer)
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Количество персон",
            style = AppTheme.typography.suisseBodyMedium.copy(
                fontSize = 16.sp.nonScaledSp,
                lineHeight = 23.sp.nonScaledSp
            ),
            color = AppTheme.colors.redesignPrimaryText,
        )
        // Each item has weight 1, so the six buttons share equally the width left after five 8 dp
        // gaps.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The range is fixed here; state cannot change which counts are offered.
            for (i in 1..6) {
                // The trailing lambda is PersonItem's onClick, and capturing i gives each button
                // its own count.
                PersonItem(
                    modifier = Modifier.weight(1f),
                    text = "$i",
                    selected = selectedCount == i,
                ) { onSelected(i) }
            }
        }
    }
}

/**
 * Pill-shaped toggle. Unselected, it draws a 1 dp outline on a transparent fill; selected, it
 * drops the outline and fills with appColor under white text.
 */
@Composable
private fun PersonItem(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    onClick: () -> Unit = {}
) {
    val interactionSource = remember { MutableInteractionSource() }
    // clip comes first so the border, background and ripple all follow the circle shape. The
    // border is chained through then only in the unselected state.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .height(42.dp)
            .then(
                if (!selected)
                    Modifier.border(
                        width = 1.dp,
                        color = AppTheme.colors.borderPrimary,
                        shape = CircleShape,
                    )
                else
                    Modifier
            )
            .background(
                if (selected) AppTheme.colors.appColor else Color.Transparent
            )
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    color = AppTheme.colors.ripple
                ),
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The text color changes with selected so the number stays readable on the filled
        // background.
        Text(
            text = text,
            style = AppTheme.typography.suisseText18,
            color = if (selected) Color.White else AppTheme.colors.redesignPrimaryText
        )
    }
}


/**
 * Fully controlled contact card: each field shows the value passed in and hands every edit to its
 * callback. Typed text appears only after the caller feeds the new value back through name, phone
 * or comment.
 */
@Composable
internal fun HowToCallYouItem(
    modifier: Modifier = Modifier,
    name: String,
    phone: String,
    comment: String,
    onNameChanged: (String) -> Unit = {},
    onPhoneChanged: (String) -> Unit = {},
    onCommentChanged: (String) -> Unit = {}
) {
    // imePadding adds bottom padding for the on-screen keyboard, so the fields of this card move
    // up above it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(color = AppTheme.colors.badgeContainer)
            .padding(10.dp)
            .imePadding(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Как к вам обращаться?",
            style = AppTheme.typography.suisseBodyMedium.copy(
                fontSize = 16.sp.nonScaledSp,
                lineHeight = 23.sp.nonScaledSp
            ),
            color = AppTheme.colors.redesignPrimaryText,
        )

        // ImeAction.Next on the name and phone fields moves focus forward. The comment field keeps
        // its default action because it can span up to four lines.
        CfmOutlinedTextFieldWithHeader(
            value = name,
            onValueChange = onNameChanged,
            header = "Имя",
            placeholder = "Имя",
            maxLength = 100,
            singleLine = true,
            maxLines = 1,
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Next
            ),
        )

        // The +7 prefix and the mask are passed as display decorations rather than as part of the
        // value. The mask has ten # slots (3 + 3 + 2 + 2), which matches maxLength = 10, so ten
        // entered characters fill the (###) ###-##-## pattern exactly.
        CfmOutlinedTextFieldWithHeader(
            value = phone,
            onValueChange = onPhoneChanged,
            visualTransformation = MaskVisualTransformation("(###) ###-##-##"),
            prefix = "+7",
            header = "Номер телефона",
            maxLength = 10,
            singleLine = true,
            maxLines = 1,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
        )

        // Free-text field that grows from one to four visible lines and has the same 100-character
        // limit as the name.
        CfmOutlinedTextFieldWithHeader(
            value = comment,
            onValueChange = onCommentChanged,
            placeholder = "Напишите важные для вас детали, например повод посещения",
            header = "Комментарий",
            maxLength = 100,
            singleLine = false,
            minLines = 1,
            maxLines = 4
        )
    }
}

/**
 * Card that shows the chosen visit reason, or a placeholder in the secondary color, and reports
 * taps through onClick. It opens no list itself; that is left to the caller, for example with
 * ReasonsForVisitDropdownMenu.
 */
@Composable
private fun ReasonForVisitItem(
    modifier: Modifier = Modifier,
    reason: ReservationReason?,
    onClick: () -> Unit = {}
) {
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(color = AppTheme.colors.badgeContainer)
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Причина посещения",
            style = AppTheme.typography.suisseBodyMedium.copy(
                fontSize = 16.sp.nonScaledSp,
                lineHeight = 23.sp.nonScaledSp
            ),
            color = AppTheme.colors.redesignPrimaryText,
        )
        // Only the inner row is clickable, so the ripple covers the field area and not the whole
        // card.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(AppTheme.colors.background)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = AppTheme.colors.ripple),
                    onClick = onClick
                )
                .padding(
                    horizontal = 12.dp,
                    vertical = 10.5.dp,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A null reason shows the placeholder in the secondary color. A reason whose name is
            // null also shows the placeholder text, but in the primary color, because the color
            // depends only on reason being non-null.
            Text(
                modifier = Modifier.weight(1f),
                text = reason?.name ?: "Выберите из списка",
                color = if (reason != null) AppTheme.colors.redesignPrimaryText
                else AppTheme.colors.redesignSecondaryText,
                style = AppTheme.typography.suisseBodyNormal.copy(
                    fontSize = 16.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The arrow is rotated 90 degrees to point down, as on the date card.
            Icon(
                modifier = Modifier
                    .size(18.dp)
                    .rotate(90f),
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_right_xs),
                contentDescription = null,
                tint = AppTheme.colors.iconGray,
            )
        }
    }
}

/**
 * Thin wrapper over DropdownMenu that lists reasons in the given order. Choosing one calls
 * onReasonSelected but does not close the menu, so the caller must reset expanded.
 */
@Composable
private fun ReasonsForVisitDropdownMenu(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    reasons: List<ReservationReason>,
    onReasonSelected: (ReservationReason) -> Unit = {}
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        shape = RoundedCornerShape(20.dp),
        containerColor = AppTheme.colors.badgeContainer,
        shadowElevation = 12.dp,
    ) {
        // A reason with a null name appears as an empty row but can still be selected.
        reasons.forEach { reason ->
            DropdownMenuItem(
                text = { Text(text = reason.name.orEmpty()) },
                onClick = { onReasonSelected(reason) }
            )
        }
    }
}


/**
 * Formats an ExactTime for the collapsed date card: the date and time go on two lines, and a
 * non-blank name is put before the date with a comma. For name "N", date "D" and time "T" the
 * result is "N, D" then "T" on the next line; a blank name gives "D" then "T".
 */
private fun ExactTime.toReservationUiString(): String {
    // Any Throwable raised while building the text, including from the property reads, turns into
    // an empty string, so the card shows no summary instead of failing composition.
    return try {
        if (name.isBlank())
            "${date}\n${time}"
        else
            "${name}, ${date}\n${time}"
    } catch (e: Throwable) {
        ""
    }
}
