/*
 * Groups the back and cart actions; both do nothing by default.
 */
package ru.dramerex.android.v2.feature.profile.compliments

data class ComplimentsScreenCallbacks(
    val onBackClicked: () -> Unit = {},
    val onCartClicked: () -> Unit = {}
)
