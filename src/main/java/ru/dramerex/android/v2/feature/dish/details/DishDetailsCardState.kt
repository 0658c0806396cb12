/*
 * Three mutually exclusive display states for a dish details card.
 */
package ru.dramerex.android.v2.feature.dish.details

enum class DishDetailsCardState {
    Default,
    Outdated,
    DishSoldOut
}
