/*
 * Enumerates eleven mutually exclusive button states a dish card can take, including None and
 * Empty.
 */
package ru.dramerex.android.v2.feature.dish.details.buttons

enum class DishCardButtonViewType {
    None,
    Empty,
    Full,
    Compliment,
    Unavailable,
    AvailableWithOptions,
    AddCompliment,
    ReplaceDish,
    VirtualDish,
    EmptyOrderPreset,
    FullOrderPreset
}
