/*
 * Shows a two-column wheel for picking a delivery day and a time interval on that day, backed by a
 * Hilt view model that holds the lists and selected indices. New intervals and the initial time go
 * into the view model, scrolls on either wheel are reported back to it, and each new timeResult it
 * exposes is passed to onChange. One tinted window indicator is drawn across the whole row.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Row
import androidx.hilt.navigation.compose.hiltViewModel
import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.ExactTime

@Composable
fun CfmIntervalWheelPicker(
    modifier: Modifier = Modifier,
    intervals: List<IntervalResponse>,
    time: ExactTime?,
    onChange: (ExactTime) -> Unit = {}
) {
    val viewModel = hiltViewModel<CfmIntervalWheelPickerViewModel>()
    // Finite and starting at index 0, this state is given only to the day wheel and also places
    // the row-wide indicator.
    val wheelPickerState = rememberWheelPickerState(isInfinite = false, 0)
    // Remembered so the indicator is built once rather than on every recomposition.
    val cfmIndicator = remember {
        WheelPickerIndicators.window(
            Color(0xFFE1523E).copy(alpha = 0.2f),
            RoundedCornerShape(6.dp),
        )
    }

    val state = viewModel.state

    // Keyed on intervals only, so a new time with the same list does not call mountData again.
    LaunchedEffect(intervals) {
        viewModel.mountData(intervals, time)
    }

    // Runs each time timeResult changes to a different value, and a null result is skipped, so
    // onChange only ever gets a real ExactTime.
    LaunchedEffect(state.timeResult) {
        state.timeResult?.let { onChange(it) }
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
        modifier = modifier
            .fillMaxWidth()
            .height(210.dp)
            .drawWithContent { cfmIndicator(this, wheelPickerState) }
    ) {
        // Its own indicators are off because the row draws the shared one, and it magnifies toward
        // the end so text leans to the middle gap.
        WheelPicker(
            state = wheelPickerState,
            selectedIndex = state.selectedDayIndex,
            items = state.dateItems,
            onChange = { viewModel.onDaySelected(it) },
            modifier = Modifier.weight(1F),
            indicator = WheelPickerIndicators.none,
            scrollEffect = remember { WheelPickerScrollEffects.magnify(Alignment.End) },
            content = { item, _ ->
                Text(
                    item.day,
                    style = CfmTypographyV2.BodyLarge,
                    textAlign = TextAlign.End,
                    color = CfmColor.Neutrals.N10,
                    modifier = Modifier.fillMaxWidth()
                )
            },
        )
        // No state is passed, so this wheel keeps its own, and only selectedIndex from the view model
        // sets its position.
        WheelPicker(
            selectedIndex = state.selectedTimeIntervalIndex,
            items = state.timeIntervalItems,
            onChange = { viewModel.onTimeIntervalSelected(it) },
            modifier = Modifier.weight(1F),
            scrollEffect = remember { WheelPickerScrollEffects.magnify(Alignment.Start) },
            indicator = WheelPickerIndicators.none,
            content = { item, _ ->
                Text(
                    item.time,
                    style = CfmTypographyV2.BodyLarge,
                    textAlign = TextAlign.Start,
                    color = CfmColor.Neutrals.N10,
                    modifier = Modifier.fillMaxWidth()
                )
            },
        )
    }
}
