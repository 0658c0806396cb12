/*
 * Renders a bank picker for paying an order: a scrollable list of NSPKMember rows with a search
 * field, a row that reveals all banks, and a pay button labelled with the price.
 * NspkMembersContent owns three pieces of remembered state: the search text, whether the full bank
 * list is shown, and the selected member. Each row reports a tap through onItemSelect and also
 * stores it as the selection. The pay button passes that selection to onPayButtonClick. Item,
 * SearchItem and ShowAllMembersItem are stateless rows driven by these values and callbacks.
 */
package ru.dramerex.android.v2.feature.order.payment.nspkmember

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.dramerex.android.R
import ru.dramerex.android.feature.orderpayment.service.NSPKMember
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.getPrimaryButtonColor
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

@Composable
fun NspkMembersContent(
    installedApplications: List<NSPKMember>,
    nspkMembers: List<NSPKMember>,
    mode: DramerexMode,
    member: NSPKMember?,
    price: String,
    onPayButtonClick: (NSPKMember) -> Unit,
    onItemSelect: (NSPKMember) -> Unit,
) {
    // The whole column is capped at the device screen height; the list below takes a fraction of
    // this value.
    val maxScreenHeight = LocalConfiguration.current.screenHeightDp.dp
    // Height of the on-screen keyboard inset in dp. It is 0.dp while the keyboard is hidden, and
    // the list height and the bottom spacer both depend on it.
    val decIme = LocalDensity.current.run {
        WindowInsets.ime.getBottom(this).toDp()
    }

    val listState = rememberLazyListState()

    // Starts false, so only installed bank apps are listed at first. Nothing in this composable
    // sets it back to false once it becomes true.
    val showAllMembers = remember {
        mutableStateOf(false)
    }
    // The incoming member is preselected only if it is among the installed apps; otherwise nothing
    // is selected and the pay button starts disabled. remember has no keys, so later changes to
    // member or installedApplications do not reset this choice.
    val selectedMember: MutableState<NSPKMember?> = remember {
        mutableStateOf(
            if (installedApplications.contains(member)) {
                member
            } else {
                null
            }
        )
    }

    val searchString = remember { mutableStateOf("") }

    // Restarts on every change to the search text. It scrolls back to the first item so the newly
    // filtered results are visible. Any non-blank query switches to the full bank list, so a
    // search covers all members. Clearing the query leaves the full list showing.
    LaunchedEffect(searchString.value) {
        listState.scrollToItem(0)

        if (searchString.value.isNotBlank()) {
            showAllMembers.value = true
        }
    }

    // The nested-scroll interop connection lets the list's scrolling cooperate with a View-based
    // scrolling parent that hosts this Compose content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = maxScreenHeight)
            .nestedScroll(rememberNestedScrollInteropConnection()),
    ) {
        Column(
            modifier = Modifier.padding(
                start = AppTheme.dimensions.paddingHorizontal,
                top = 10.dp,
                end = AppTheme.dimensions.paddingHorizontal,
                bottom = 0.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // A small rounded grey bar centred at the top of the content; it is purely visual.
            Box(
                modifier = Modifier
                    .height(5.dp)
                    .width(50.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color.LightGray.copy(alpha = 0.4f))
                    .align(Alignment.CenterHorizontally)
            )

            // The list gets at most 70% of the screen height while the keyboard is hidden and 50%
            // while it is shown. For example, on an 800dp screen that is 560dp without the
            // keyboard and 400dp with it.
            LazyColumn(
                modifier = Modifier.heightIn(
                    max = maxScreenHeight * if (decIme == 0.dp) 0.7f else 0.5f
                ),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // A sticky header keeps the search field pinned at the top while the rows scroll
                // under it.
                stickyHeader {
                    SearchItem(
                        searchText = searchString.value,
                        onSearchChange = {
                            searchString.value = it
                        },
                        onCancel = {
                            searchString.value = ""
                        }
                    )
                }

                // Both the query and the names are lowercased, so matching ignores case.
                val searchText = searchString.value.lowercase()
                // Only installed bank apps are listed until the full list is requested
                val members = if (showAllMembers.value) nspkMembers else installedApplications
                // Rows whose name contains the query come first. With an empty query every
                // non-null name matches, so this holds the whole current list and the second group
                // is empty. Members with a null name never match here.
                val installed = members.filter {
                    it.name?.lowercase()?.contains(searchText) == true
                }

                items(
                    items = installed,
                ) {
                    // The selection check uses ==, so which row shows as selected follows
                    // NSPKMember's equals.
                    Item(it, selectedMember.value == it, mode) {
                        selectedMember.value = it
                        onItemSelect(it)
                    }
                }

                // An empty item between the two groups. Because of spacedBy(10.dp), it adds an
                // extra 10dp gap that visually separates matches from the rest.
                item {  }

                // Members whose non-null name does not contain the query are listed after the
                // matches. For example, the query "bank" puts names containing it first and all
                // other named members after the gap. Members with a null name land in neither
                // group, so they never appear.
                val other = members.filter {
                    it.name?.lowercase()?.contains(searchText) == false

                }
                items(
                    items = other,
                ) {
                    Item(it, selectedMember.value == it, mode){
                        selectedMember.value = it
                        onItemSelect(it)
                    }
                }
            }

            // The reveal row is shown only while the short list is active; tapping it or typing a
            // query hides it for good.
            if (showAllMembers.value.not()) {
                ShowAllMembersItem(mode) {
                    showAllMembers.value = true
                }
            }
        }

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 20.dp,
                    end = 0.dp,
                    bottom = 0.dp,
                ),
            color = Color.LightGray,
            thickness = 1.dp
        )
        // The button is enabled only once a member is selected. The null check in onClick guards
        // the callback in the same way.
        CfmWidgetPrimaryButton(
            modifier = Modifier.padding(
                start = 20.dp,
                top = 20.dp,
                end = 20.dp,
                bottom = 40.dp,
            ),
            text = price,
            enabled = selectedMember.value != null,
            backgroundColor = mode.getPrimaryButtonColor(),
            onClick = {
                selectedMember.value?.let { onPayButtonClick(it) }
            }
        )
        // A spacer as tall as the keyboard inset, which keeps the pay button above the keyboard
        // when it is open; it collapses to zero when the keyboard is hidden.
        Box(modifier = Modifier.height(decIme))
    }
}

/**
 * One selectable bank row showing a logo, the name and a radio button. Tapping the row and tapping
 * the radio button both invoke the same onClick. The BezTarelok mode swaps the accent and
 * background colours; every other mode uses the default theme colours.
 */
@Composable
internal fun Item(member: NSPKMember, selected: Boolean, mode: DramerexMode, onClick: () -> Unit) {
    val primaryColor = when (mode) {
        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
        else -> AppTheme.colors.primary
    }
    val orderItemBackground = when (mode) {
        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokItemBg
        else -> AppTheme.colors.orderItemBackground
    }

    // The interaction source is remembered so it survives recomposition; the ripple uses a faint
    // 10% black.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple(color = Color.Black.copy(alpha = 0.1f))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(orderItemBackground)
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = onClick,
            )
            .padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The logo loads asynchronously from logoUrl, and a placeholder drawable is shown until it
        // arrives.
        AsyncImage(
            modifier = Modifier
                .size(44.dp)
                .clip(RoundedCornerShape(10.dp)),
            model = member.logoUrl,
            contentDescription = null,
            placeholder = painterResource(R.drawable.placeholder_univelsal)
        )
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 10.dp, vertical = 0.dp),
            text = member.name ?: "",
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.simpleBold,
        )

        RadioButton(
            selected = selected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(
                selectedColor = primaryColor,
                unselectedColor = Color.LightGray,
            )
        )
    }
}

/**
 * A single-line search field with a hint and a trailing action. While the text is blank, a hint
 * label overlays the field and a search icon sits at the end. Once text is entered, the icon is
 * replaced by a cancel label that calls onCancel, which the caller uses to clear the query.
 */
@Composable
internal fun SearchItem(
    searchText: String,
    onSearchChange: (String) -> Unit,
    onCancel: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 10.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(AppTheme.colors.secondaryBackground)
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .width(20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The 20dp end padding keeps typed text from running under the trailing icon or label.
            BasicTextField(
                value = searchText,
                onValueChange = onSearchChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 0.dp, end = 20.dp, bottom = 0.dp),
                singleLine = true,
                textStyle = AppTheme.typography.simpleMedium,
                cursorBrush = SolidColor(AppTheme.colors.textPrimary),
            )
            // The hint is drawn in the same Box as the field, on top of the empty input; it
            // disappears as soon as text is entered.
            if (searchText.isBlank()) {
                Text(
                    text = "Поиск",
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.simpleMedium,
                )
            }
        }
        if (searchText.isBlank()) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_search),
                contentDescription = null,
                tint = AppTheme.colors.textSecondary,
            )
        } else {
            // Clickable with no indication, so tapping the cancel label gives no ripple feedback.
            Text(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onCancel,
                    ),
                text = "Отмена",
                color = AppTheme.colors.primary,
                style = AppTheme.typography.simpleBold,
            )
        }
    }
}

/**
 * The tappable "show all banks" row, coloured by mode in the same way as Item. It shows a plus
 * icon, the label and an arrow rotated 90° so it points down. The whole column, including the
 * strip below the row, responds to taps without a ripple.
 */
@Composable
private fun ShowAllMembersItem(mode: DramerexMode, onClick: () -> Unit) {
    val orderItemBackground = when (mode) {
        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokItemBg
        else -> AppTheme.colors.orderItemBackground
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(orderItemBackground)
                .padding(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .size(30.dp),
                imageVector = ImageVector.vectorResource(R.drawable.ic_plus_circle),
                contentDescription = null,
                tint = Color.LightGray,
            )

            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 10.dp, vertical = 10.dp),
                text = "Показать все банки",
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.simpleBold,
            )

            Icon(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(16.dp)
                    .rotate(90f),
                imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_right_cfm),
                contentDescription = null,
                tint = Color.LightGray,
            )
        }
        // A 10dp strip under the row, inset 10dp on each side, with rounded bottom corners and the
        // row's background colour. It is drawn 2dp below the row because of the column spacing.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(10.dp)
                .padding(horizontal = 10.dp, vertical = 0.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomEnd = 8.dp,
                        bottomStart = 8.dp,
                    )
                )
                .background(orderItemBackground)
        )
    }
}
