/*
 * Empty class whose no-argument constructor is made available for javax.inject injection.
 */
package ru.dramerex.android.feature.loyalty.dashboard.fragments.promotion.interactor

import javax.inject.Inject

class LoyaltyPromotionInteractor @Inject constructor(
)
