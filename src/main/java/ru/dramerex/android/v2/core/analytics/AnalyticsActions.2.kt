/*
 * Declares the analytics reason string for an out-of-stock item.
 */
package ru.dramerex.android.v2.core.analytics

const val OUT_OF_STOCK_REASON = "out_of_stock"
