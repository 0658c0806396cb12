/*
 * Holds one flag that says whether the order time is missing.
 */
package ru.dramerex.android.v2.feature.order.create

data class OrderTimeWarningModel(val isTimeNull: Boolean)
