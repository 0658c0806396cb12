/*
 * Immutable airports screen state: the current mode, defaulting to Airport, plus a compliments
 * sheet that stays hidden while null.
 */
package ru.dramerex.android.v2.feature.airports

import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsBottomSheetState

data class AirportsScreenState(
    val screenMode: AirportsScreenMode = AirportsScreenMode.Airport,
    val complimentInRestaurantBottomSheetState: ComplimentsBottomSheetState? = null,
)
