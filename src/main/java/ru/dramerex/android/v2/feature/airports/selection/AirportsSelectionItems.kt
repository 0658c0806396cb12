/*
 * The rows of the airport selection sheet and body: the feature lines under the header, the
 * bordered airport and departure-area chips, the restaurants of the chosen area, the pickup time
 * row and the hint over the departure areas.
 */
package ru.dramerex.android.v2.feature.airports.selection

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * One feature line with a 32 dp icon tinted in the primary colour, then a column with the title
 * above the description, spaced 12 dp apart.
 */
@Composable
internal fun AirportFeatureItem(
    @DrawableRes icon: Int,
    title: String,
    description: String,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = AppTheme.colors.primary,
        )
        Column {
            Text(text = title, style = AppTheme.typography.suisseBodyMedium, color = AppTheme.colors.textPrimary)
            Text(text = description, style = AppTheme.typography.suisseCaption, color = AppTheme.colors.textSecondary)
        }
    }
}

/**
 * A disabled chip is drawn faded and reports its taps to onDisabledClick instead of onClick.
 */
@Composable
internal fun AirportBorderedItem(
    @DrawableRes iconRes: Int,
    iconSize: Dp,
    @StringRes titleRes: Int,
    isSelected: Boolean,
    isEnabled: Boolean,
    onClick: () -> Unit,
    onDisabledClick: () -> Unit,
) {
    val shape = RoundedCornerShape(12.dp)
    // Modifier order matters here. The outer end padding sits outside the clip, so the 10 dp gap
    // between chips is not tappable. The clip comes before the border and clickable, so the ripple
    // keeps the 12 dp rounded shape. The final padding lies inside the border.
    Column(
        modifier = Modifier
            .padding(end = 10.dp)
            .clip(shape)
            .border(
                width = if (isSelected) 2.dp else 1.dp,
                color = if (isSelected) AppTheme.colors.primary else AppTheme.colors.borderPrimary,
                shape = shape,
            )
            .clickable { if (isEnabled) onClick() else onDisabledClick() }
            .alpha(if (isEnabled) 1f else 0.4f)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The icon size comes from the caller, so chips with different artwork can share this
        // layout.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = AppTheme.colors.textPrimary,
        )
        Text(
            text = stringResource(titleRes),
            style = AppTheme.typography.suisseSubheadMedium,
            color = AppTheme.colors.textPrimary,
        )
    }
}

/**
 * One row per restaurant of the chosen airport and departure area. Tapping an open restaurant
 * selects it; tapping a closed one sends a message to showClosedSnackBar.
 */
@Composable
internal fun RestaurantsItem(
    viewModel: SelectAirportViewModel,
    showClosedSnackBar: (String) -> Unit,
) {
    val state = viewModel.state
    Column(
        modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 25.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            text = "Выберите ресторан",
            style = AppTheme.typography.suisseBodyBold,
            color = AppTheme.colors.textPrimary,
        )
        // Each row is drawn from state.filteredRestaurants as read at this composition. Changing
        // the list in the view model changes which rows appear.
        state.filteredRestaurants.forEach { item ->
            val isOpen = item.restaurant.closed == false
            // The pk null check keeps rows from matching when both pks are null. Without it, an
            // item with no pk would show as selected while no restaurant is selected, because null
            // equals null.
            val isSelected = item.pk != null && item.pk == state.selectedRestaurant?.pk
            val shape = RoundedCornerShape(16.dp)
            // Uses the same clip, border, clickable and alpha order as the airport chips. The
            // border width changes between 1 and 2 dp, but the border does not affect layout, so
            // the row does not move when it is selected.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape)
                    .border(
                        width = if (isSelected) 2.dp else 1.dp,
                        color = if (isSelected) AppTheme.colors.primary else AppTheme.colors.borderPrimary,
                        shape = shape,
                    )
                    .clickable {
                        // Open rows go to the view model. Closed rows only produce a message with
                        // the restaurant's name and leave the selection as it was.
                        if (isOpen) viewModel.updateSelectedRestaurant(item)
                        else showClosedSnackBar("Ресторан «${item.name}» сейчас закрыт")
                    }
                    .alpha(if (isOpen) 1f else 0.4f)
                    .padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A height of 56 dp with a 5:4 ratio gives a 70 dp wide image. The same
                // placeholder serves for loading and for failure, and Crop fills the box without
                // distortion.
                AsyncImage(
                    model = item.photo,
                    contentDescription = null,
                    modifier = Modifier
                        .height(56.dp)
                        .aspectRatio(ratio = 5f / 4f)
                        .clip(RoundedCornerShape(12.dp)),
                    placeholder = painterResource(id = R.drawable.placeholder_restaurant),
                    error = painterResource(id = R.drawable.placeholder_restaurant),
                    contentScale = ContentScale.Crop,
                )
                // Weight 1 gives the name and description all the width left after the image and
                // the 12 dp spacing.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = item.name, style = AppTheme.typography.suisseBodyMedium, color = AppTheme.colors.textPrimary)
                    Text(text = item.description, style = AppTheme.typography.suisseCaption, color = AppTheme.colors.textSecondary)
                }
            }
        }
    }
}

@Composable
internal fun PickupTimeItem(text: String, onClick: () -> Unit) {
    // Padding comes after clickable, so the whole 20 dp padded area responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_calendar),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.colors.textPrimary,
        )
        // The fixed caption sits above the caller's text, which holds the chosen time.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = "Время самовывоза", style = AppTheme.typography.suisseCaption, color = AppTheme.colors.textSecondary)
            Text(text = text, style = AppTheme.typography.suisseBodyMedium, color = AppTheme.colors.textPrimary)
        }
    }
}

/**
 * Points the user to the departure areas of the selected airport. It reports its own height in
 * dp through onHeightChanged and closes on a tap.
 */
@Composable
internal fun Hint(
    modifier: Modifier = Modifier,
    state: SelectedAirportScreenState,
    onClick: () -> Unit,
    onHeightChanged: (Dp) -> Unit,
) {
    // The density taken from the composition converts the measured pixel height to dp before it is
    // reported.
    val density = LocalDensity.current
    // onGloballyPositioned sits before the 12 dp inner padding, so the reported height includes
    // it. For example, 150 px measured at density 3 is reported as 50 dp. The report repeats on
    // every layout pass.
    Row(
        modifier = modifier
            .padding(horizontal = 20.dp)
            .onGloballyPositioned { with(density) { onHeightChanged(it.size.height.toDp()) } }
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.cartLeftDishesTooltipBg)
            .clickable(onClick = onClick)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 lets the text wrap while keeping room for the close icon. The airport name is
        // read from the string resource of state.selectedAirport.titleRes.
        Text(
            text = "Выберите зону вылета в аэропорту «${stringResource(state.selectedAirport.titleRes)}», чтобы увидеть рестораны",
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.suisseSubheadNormal,
            color = AppTheme.colors.white,
        )
        // The icon has no handler of its own. A tap on it reaches the row's clickable, like a tap
        // anywhere else on the hint.
        Icon(
            painter = painterResource(R.drawable.ic_small_close),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppTheme.colors.white,
        )
    }
}
