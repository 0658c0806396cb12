/*
 * A serializable pair of a category id and an optional dish SKU or slug.
 */
package ru.dramerex.android.v2.feature.specialmenu

import java.io.Serializable

data class SpecialMenuDeeplinkModel(val categoryId: Int, val dishSkuOrSlug: String?) :
    Serializable
