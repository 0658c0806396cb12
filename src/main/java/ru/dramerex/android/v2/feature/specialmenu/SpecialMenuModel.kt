/*
 * A serializable, optional category to open and dish SKU to scroll to.
 */
package ru.dramerex.android.v2.feature.specialmenu

import java.io.Serializable

data class SpecialMenuModel(val categoryIdForOpen: Int? = null, val dishSkuForScroll: Int? = null) :
    Serializable
