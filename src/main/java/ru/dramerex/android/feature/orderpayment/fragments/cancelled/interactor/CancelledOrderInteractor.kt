/*
 * Injectable class for the cancelled-order screen; it takes no dependencies and has no members.
 */
package ru.dramerex.android.feature.orderpayment.fragments.cancelled.interactor

import javax.inject.Inject

class CancelledOrderInteractor @Inject constructor()
