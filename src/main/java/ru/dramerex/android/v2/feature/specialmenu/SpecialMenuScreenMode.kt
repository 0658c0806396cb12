/*
 * Three special-menu screens, with SelectCategory as SpecialMenuScreenState's default.
 */
package ru.dramerex.android.v2.feature.specialmenu

enum class SpecialMenuScreenMode {
    SelectCategory, Menu, Profile
}
