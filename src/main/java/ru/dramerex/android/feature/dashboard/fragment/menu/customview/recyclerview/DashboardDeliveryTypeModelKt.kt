/*
 * True only when all three lines are null. Empty strings still count as present.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview

fun DashboardDeliveryTypeModel.isDeliveryInfoEmpty() =
    topString == null && centralString == null && bottomString == null
