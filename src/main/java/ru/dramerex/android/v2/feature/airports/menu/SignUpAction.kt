/*
 * Wraps a deferred action so it can be handed to the sign-up screen.
 */
package ru.dramerex.android.v2.feature.airports.menu

internal class SignUpAction(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() = action()
}
