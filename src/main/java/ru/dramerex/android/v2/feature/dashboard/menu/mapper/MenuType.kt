/*
 * Selects how MenuMapper computes item counts and shows cart buttons per dish.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.mapper

enum class MenuType {
    Default,
    ReplaceDish,
    OrderPreset,
}
