/*
 * Draws part of a lazy list item as a padded column with a bold heading, a scrolling row of
 * airports, then a second heading and a scrolling row of departure areas. Lists and current
 * selections come from the screen state. The view model decides whether each entry is enabled and
 * receives every selection. Taps on disabled entries send a message naming the entry to the snack
 * bar callback. The departure-area heading keeps reporting its vertical position to the view
 * model.
 */
package ru.dramerex.android.v2.feature.airports.selection

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Density is used only to turn the heading's pixel position into dp before it reaches the view
 * model.
 */
internal class AirportsAndAreasSection(
    private val density: Density,
    private val viewModel: SelectAirportViewModel,
    private val state: SelectedAirportScreenState,
    private val showClosedSnackBar: (String) -> Unit,
) {

    /**
     * Declared on LazyItemScope, so it can only be called inside a lazy list item. The blocks are
     * stacked in this order, which is what puts the departure-area heading below the airport row.
     */
    @Composable
    fun LazyItemScope.Content() {
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
        ) {
            Title()
            AirportsSelectionBlock()
            AirportDepartureAreasSelectionBlock()
        }
    }

    @Composable
    private fun Title() {
        Text(
            text = "Выберите аэропорт",
            style = AppTheme.typography.h2.copy(fontWeight = FontWeight.Bold),
            color = AppTheme.colors.textPrimary
        )
    }

    @Composable
    private fun AirportsSelectionBlock() {
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(top = 10.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {

            // Items follow the order of state.airports, and an entry is highlighted only when it
            // equals selectedAirport. Whether it is enabled is asked of the view model for each
            // item on every composition.
            state.airports.forEach {
                AirportBorderedItem(
                    iconRes = it.iconRes,
                    iconSize = 32.dp,
                    titleRes = it.titleRes,
                    isSelected = it == state.selectedAirport,
                    isEnabled = viewModel.isAirportEnable(it),
                    onClick = { viewModel.updateSelectedAirport(it) },
                    onDisabledClick = { showClosedSnackBar(" Самовывоз из «$it» сейчас недоступен") }
                )
            }
        }
    }

    @Composable
    private fun AirportDepartureAreasSelectionBlock() {
        Text(
            text = "Выберите зону вылета",
            modifier = Modifier
                .onGloballyPositioned {
                    // Top of this title in root coordinates, converted to dp
                    val yInDp = with(density) { it.positionInRoot().y.toDp() }
                    // The callback sits before the padding, so the reported y is the top of the
                    // padded area, 25 dp above the text. It fires again whenever the layout moves,
                    // such as while the list scrolls.
                    viewModel.updateHintBottomBound(yInDp)
                }
                .padding(top = 25.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.h2.copy(fontWeight = FontWeight.Bold)
        )

        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(top = 10.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {

            // Works like the airport row but with a 24 dp icon. Clicks go to
            // updateSelectedDepartureArea, and the disabled message embeds the area itself.
            state.airportDepartureAreas.forEach {
                AirportBorderedItem(
                    iconRes = it.iconRes,
                    iconSize = 24.dp,
                    titleRes = it.titleRes,
                    isSelected = it == state.selectedAirportDepartureArea,
                    isEnabled = viewModel.isDepartureAreaEnable(it),
                    onClick = { viewModel.updateSelectedDepartureArea(it) },
                    onDisabledClick = { showClosedSnackBar("Самовывоз из зоны вылета «$it» сейчас недоступен") }
                )
            }
        }
    }
}
