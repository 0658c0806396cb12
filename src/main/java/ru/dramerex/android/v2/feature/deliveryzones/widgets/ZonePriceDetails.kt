/*
 * Shows a fixed-height panel that holds either the selected delivery zone's name and delivery
 * price or a prompt to tap a zone. The public composable picks one of two private composables
 * depending on whether a zone is passed. Colours and text styles come from AppTheme.
 */
package ru.dramerex.android.v2.feature.deliveryzones.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.feature.restaurant.pick.service.DeliveryZone
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun SelectedZonePriceDetails(
    zone: DeliveryZone?,
){

    // The fixed 150 dp height keeps the panel the same size whichever branch renders inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .background(AppTheme.colors.background)
            .padding(
                start = 16.dp,
                bottom = 20.dp,
                top = 20.dp,
                end = 16.dp
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // A null zone means nothing is selected. A new zone value on recomposition swaps the stub
        // for the details.
        if(zone != null) {
            SelectedZoneDetails(zone = zone)
        } else {
            NoZoneSelectedStub()
        }
    }

}

@Composable
private fun NoZoneSelectedStub(){
    // Centre alignment applies to wrapped lines within the text's own width.
    Text(
        text = stringResource(R.string.tap_zone_for_price),
        style = AppTheme.typography.caption.copy(
            color = AppTheme.colors.textSecondary,
            fontSize = 17.sp,
            textAlign = TextAlign.Center
        ),
    )
}

@Composable
private fun SelectedZoneDetails(
    zone: DeliveryZone
) {
    Text(
        text = zone.name,
        style = AppTheme.typography.h1.copy(
            fontSize = 20.sp,
            textAlign = TextAlign.Start
        ),
    )
    Spacer(modifier = Modifier.height(20.dp));
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the label all width the price does not need, which pushes the price to
        // the row's end.
        Text(
            text = stringResource(R.string.delivery_cost_zones),
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.caption.copy(
                fontSize = 16.sp,
                textAlign = TextAlign.Start
            ),
        )
        // The cost is divided by 100 before it fills the format argument, so a cost of 25000 is
        // passed as 250.
        Text(
            text = stringResource(
                R.string.delivery_cost_value,
                zone.cost / 100
            ),
            style = AppTheme.typography.caption.copy(
                color = AppTheme.colors.primary,
                fontSize = 16.sp,
                textAlign = TextAlign.End
            ),
        )
    }
}
