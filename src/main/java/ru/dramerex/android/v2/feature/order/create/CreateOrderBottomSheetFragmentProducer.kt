/*
 * Wraps a fixed fragment as a function that returns that same fragment on every call.
 */
package ru.dramerex.android.v2.feature.order.create

import androidx.fragment.app.Fragment

private class CreateOrderBottomSheetFragmentProducer(private val fragment: Fragment) :
    () -> Fragment {
    override fun invoke() = fragment
}
