/*
 * Supplies a fixed fragment as a function that returns the same instance on every call.
 */
package ru.dramerex.android.feature.auth.bottomsheet

import androidx.fragment.app.Fragment

internal class AuthBottomSheetOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
