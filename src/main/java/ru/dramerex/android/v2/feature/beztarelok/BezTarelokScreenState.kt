/*
 * Immutable host screen state that starts in Menu and changes only through copy.
 */
package ru.dramerex.android.v2.feature.beztarelok

data class BezTarelokScreenState(
    val screenMode: BezTarelokScreenMode = BezTarelokScreenMode.Menu,
)
