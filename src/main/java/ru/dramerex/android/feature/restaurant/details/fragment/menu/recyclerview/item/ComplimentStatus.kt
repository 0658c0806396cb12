/*
 * Enumerates the three compliment states: Active, Repaid and Expired.
 */
package ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item

enum class ComplimentStatus { Active, Repaid, Expired }
