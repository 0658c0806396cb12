/*
 * Two modes the airports screen can show: Airport or Profile.
 */
package ru.dramerex.android.v2.feature.airports

enum class AirportsScreenMode {
    Airport,
    Profile,
}
