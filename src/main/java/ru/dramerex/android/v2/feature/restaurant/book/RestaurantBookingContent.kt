/*
 * Lays out the booking form body: a person-count selector above the name, phone and note fields,
 * spaced 10 dp apart. Each field reads its value from the sheet state and sends every edit
 * straight to the view model, so the composable holds no input state of its own.
 */
package ru.dramerex.android.v2.feature.restaurant.book

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

@Composable
private fun AnimatedVisibilityScope.RestaurantBookingContent(
    state: RestaurantBookingBottomSheetState,
    model: RestaurantBookingViewModel,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        PersonCountSelector(
            selectedCount = state.personCount,
            onSelected = remember(model) {
                { personCount ->
                    model.onPersonCountSelected(personCount)
                }
            },
        )
        HowToCallYouItem(
            name = state.name,
            phone = state.phone,
            comment = state.note,
            onNameChanged = remember(model) {
                { model.onNameChanged(it) }
            },
            onPhoneChanged = remember(model) {
                { model.onPhoneChanged(it) }
            },
            onCommentChanged = remember(model) {
                { model.onNoteChanged(it) }
            },
        )
    }
}
