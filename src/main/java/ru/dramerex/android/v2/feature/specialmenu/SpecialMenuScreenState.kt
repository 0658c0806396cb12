/*
 * Immutable screen state holding the mode plus the chosen special id and its mapped event model,
 * both null until a category is chosen.
 */
package ru.dramerex.android.v2.feature.specialmenu

import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuEventModel

data class SpecialMenuScreenState(
    val screenMode: SpecialMenuScreenMode = SpecialMenuScreenMode.SelectCategory,
    val specialId: Int? = null,
    val legacySpecialMenuEventModel: SpecialMenuEventModel? = null
)
