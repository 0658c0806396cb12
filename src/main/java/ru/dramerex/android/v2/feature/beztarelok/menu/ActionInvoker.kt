/*
 * Wraps a no-argument action in a class that just runs it.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

internal class ActionInvoker(
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        action()
    }
}
