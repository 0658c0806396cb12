/*
 * Accepts loyalty data only when it is present, maxBonusCharge is nonzero and differs from
 * minBonusCharge, and both bounds are non-negative. For example, min 0 and max 500 pass, while min
 * 100 and max 100 fail.
 */
package ru.dramerex.android.feature.cart.mapper

import javax.inject.Inject
import ru.dramerex.android.feature.cart.service.dto.PreCheckLoyaltyData

class LoyaltyDataValidator @Inject constructor() {

    fun isValid(data: PreCheckLoyaltyData?): Boolean =
            data != null &&
                    data.maxBonusCharge != 0 &&
                    data.minBonusCharge != data.maxBonusCharge &&
                    data.minBonusCharge >= 0 &&
                    data.maxBonusCharge >= 0
}
