/*
 * The two views the host screen chooses between. Menu is the state's default.
 */
package ru.dramerex.android.v2.feature.beztarelok

enum class BezTarelokScreenMode {
    Menu,
    Profile,
}
