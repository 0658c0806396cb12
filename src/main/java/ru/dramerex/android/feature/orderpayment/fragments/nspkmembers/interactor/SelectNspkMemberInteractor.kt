/*
 * Declares an injectable interactor class that has no members or behaviour of its own.
 */
package ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.interactor

import javax.inject.Inject

class SelectNspkMemberInteractor @Inject constructor()
