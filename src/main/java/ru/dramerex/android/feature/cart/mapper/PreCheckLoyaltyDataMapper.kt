/*
 * Builds the single loyalty row for the cart as a TitleValueItemModel with the coins icon and the
 * current mode. The title is a fixed string resource, and the value inserts bonusAccumulation into
 * a format string resource. Both strings are read through ResourcesWrapper, so the wording lives
 * in resources rather than in this code.
 */
package ru.dramerex.android.feature.cart.mapper

import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.cart.recyclerview.item.titlevalue.TitleValueItemModel
import ru.dramerex.android.feature.cart.service.dto.PreCheckLoyaltyData
import ru.dramerex.android.service.dto.DramerexMode

class PreCheckLoyaltyDataMapper @Inject constructor(
        private val resourcesWrapper: ResourcesWrapper,
) {

    fun map(
            preCheckLoyaltyData: PreCheckLoyaltyData,
            mode: DramerexMode
    ): BaseItemModel =
            TitleValueItemModel(
                    title = resourcesWrapper.getString(R.string.cart_loyalty_title),
                    value = resourcesWrapper.getString(R.string.cart_loyalty_value_format, preCheckLoyaltyData.bonusAccumulation),
                    rightIconRes = R.drawable.ic_coins,
                    mode = mode
            )
}
