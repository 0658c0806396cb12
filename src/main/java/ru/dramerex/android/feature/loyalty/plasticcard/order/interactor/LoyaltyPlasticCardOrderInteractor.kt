/*
 * Injectable class with no members, built through its empty injected constructor.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.order.interactor

import javax.inject.Inject

class LoyaltyPlasticCardOrderInteractor @Inject constructor() {
}
