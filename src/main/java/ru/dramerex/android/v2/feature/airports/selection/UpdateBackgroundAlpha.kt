/*
 * Converts the bottom sheet's progress into the airport selection background alpha and hands it to
 * the view model. Nothing is updated while progress is exactly 1.
 */
package ru.dramerex.android.v2.feature.airports.selection

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun updateBackgroundAlpha(
    scaffoldState: BottomSheetScaffoldState,
    viewModel: SelectAirportViewModel,
) {
    if (scaffoldState.bottomSheetState.progress == 1F) {
        return
    } else {
        // From Collapsed the alpha is inverted, so progress 0.3 gives 0.7. From Expanded, in the
        // check below, the alpha is the progress itself.
        if (scaffoldState.bottomSheetState.currentValue == BottomSheetValue.Collapsed) {
            viewModel.updateAirportSelectionBackgroundAlpha(1 - scaffoldState.bottomSheetState.progress)
        }
        if (scaffoldState.bottomSheetState.currentValue == BottomSheetValue.Expanded) {
            viewModel.updateAirportSelectionBackgroundAlpha(scaffoldState.bottomSheetState.progress)
        }
    }
}
