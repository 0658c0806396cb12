/*
 * Draws the airport selection body: a full-size box whose tinted layer fades with an alpha from
 * the screen state, holding a column of three fixed feature items. After each layout the column
 * reports its measured height, along with the status bar height, to the view model. The view model
 * can then set the content sheet's peek height from what was actually drawn.
 */
package ru.dramerex.android.v2.feature.airports.selection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

internal class AirportsSelectionBody(
    private val state: SelectedAirportScreenState,
    private val density: Density,
    private val viewModel: SelectAirportViewModel,
    private val statusBarHeight: Dp,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Two backgrounds are stacked: first the opaque base colour, then the secondary colour at
        // state.airportSelectionBackgroundAlpha, so alpha 0 shows only the base and alpha 1 fully
        // covers it.
        val modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .background(
                AppTheme.colors.secondaryBackground.copy(
                    alpha = state.airportSelectionBackgroundAlpha,
                ),
            )
            .padding(horizontal = 20.dp)

        Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
            Column(
                modifier = Modifier
                    .onGloballyPositioned { coordinates ->
                        val peekHeight =
                            with(density) { coordinates.size.height.toDp() }
                        // The height arrives in pixels and is converted with the passed density,
                        // so 600 px at density 2.0 gives 300 dp. This runs on every layout pass,
                        // so the view model is called again whenever the column changes size.
                        viewModel.updateContentBottomSheetPeekHeight(
                            peekHeight,
                            statusBarHeight,
                        )
                    },
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                AirportFeatureItem(
                    icon = R.drawable.ic_airports_feature_advance,
                    title = "Заказ заранее",
                    description = "Закажите еду и напитки и заберите их в удобное время",
                )
                AirportFeatureItem(
                    icon = R.drawable.ic_airports_feature_no_queue,
                    title = "Без очереди",
                    description = "Быстрый доступ к любимым блюдам",
                )
                AirportFeatureItem(
                    icon = R.drawable.ic_airports_feature_takeaway,
                    title = "С собой",
                    description = "В самолёт или поесть в аэропорту",
                )
            }
        }
    }
}
