/*
 * Lists the two compliment badge variants: BezTarelok and Current.
 */
package ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item

enum class ComplimentBadgeType { BezTarelok, Current }
