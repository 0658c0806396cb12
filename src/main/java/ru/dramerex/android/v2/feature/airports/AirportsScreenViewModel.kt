/*
 * Holds the airports screen state as Compose state and replaces it with a new copy whenever the
 * mode or the compliments sheet changes, so observers recompose on each update. A click on an
 * active order maps that order's response to a sheet state, and dismissing the sheet clears it
 * back to null. Analytics and animation-storage calls pass straight through.
 */
package ru.dramerex.android.v2.feature.airports

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.dramerex.android.core.storage.auth.AnimationStorage
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheetStateMapper

class AirportsScreenViewModel @Inject constructor(
    private val analytics: AnalyticsActions,
    private val animationStorage: AnimationStorage,
    private val complimentsOrderBottomSheetStateMapper: ComplimentsOrderBottomSheetStateMapper,
) : ViewModel() {
    var state by mutableStateOf(AirportsScreenState())

    fun updateScreenMode(value: AirportsScreenMode) {
        state = state.copy(screenMode = value)
    }

    fun trackOpenScreen() {
        analytics.trackOpenAirportsScreen()
    }

    /**
     * Always stores false; nothing in this class turns the animation back on.
     */
    fun disableZoomAnimation() {
        animationStorage.showZoomAnimation = false
    }

    fun onComplimentInRestaurantClicked(item: ActiveOrderItemModel) {
        // Items without an order response are ignored, so any sheet already open stays as it is.
        val orderResponse = item.orderResponse ?: return
        val complimentsOrderBottomSheetState = complimentsOrderBottomSheetStateMapper.map(orderResponse)
        state = state.copy(
            complimentInRestaurantBottomSheetState = complimentsOrderBottomSheetState,
        )
    }

    fun onComplimentBottomSheetDismissed() {
        state = state.copy(complimentInRestaurantBottomSheetState = null)
    }
}
