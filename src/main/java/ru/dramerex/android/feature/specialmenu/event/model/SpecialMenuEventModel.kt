/*
 * Holds one event ready for display, including its formatted date interval and cart count. It is
 * Serializable so it can travel in an Intent or Bundle.
 */
package ru.dramerex.android.feature.specialmenu.event.model

import java.io.Serializable
import java.util.Date

data class SpecialMenuEventModel(
    val id: Int,
    val name: String?,
    val description: String?,
    val imageUrl: String?,
    val activeFrom: Date,
    val activeTo: Date?,
    val dateInterval: String,
    val delay: Int,
    val isShowExternalUrl: Boolean?,
    val externalUrl: String?,
    val externalUrlTitle: String?,
    val count: Int,
    var deepLinkDish: String?,
    var dishSkuForScroll: Int? = null
) : Serializable
