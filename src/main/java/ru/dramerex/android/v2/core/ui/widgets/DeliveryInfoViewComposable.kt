/*
 * Holds a delivery-type model, an optional low-cost delivery model, a default type, a loading flag
 * and three click callbacks, and passes all of them unchanged to FullView when the object is
 * invoked.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.runtime.Composable
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.DashboardDeliveryTypeModel
import ru.dramerex.android.v2.feature.cart.widgets.LowCostDeliveryModel

/**
 * All inputs are read-only, so showing changed data means building a new instance.
 */
internal class DeliveryInfoViewComposable(
    private val deliveryTypeModel : DashboardDeliveryTypeModel,
    private val lowCostDeliveryModel: LowCostDeliveryModel?,
    private val defaultDeliveryType: DeliveryType,
    private val isLoading: Boolean,
    private val onChangeDeliveryType: (DeliveryType) -> Unit,
    private val onClick: (DeliveryType) -> Unit,
    private val onLowCostDeliveryButtonClicked: () -> Unit
) {
    /**
     * Because invoke is composable, it can only be called from another composable function.
     */
    @Composable
    operator fun invoke() {
        FullView(
            model = deliveryTypeModel,
            lowCostDeliveryModel = lowCostDeliveryModel,
            defaultDeliveryType = defaultDeliveryType,
            isMenuOpened = isLoading,
            onDeliveryTypeSwitched = onChangeDeliveryType,
            onDeliveryClick = onClick,
            onLowCostDeliveryButtonClicked = onLowCostDeliveryButtonClicked
        )
    }
}
