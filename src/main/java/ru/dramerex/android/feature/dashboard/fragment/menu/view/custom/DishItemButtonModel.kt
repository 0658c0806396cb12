/*
 * Display state for DishItemButton: visibility, label, background drawable resource.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.view.custom

internal data class DishItemButtonModel(
    val isVisible: Boolean,
    val text: String,
    val backgroundRes: Int
)
