/*
 * Immutable cart display state: label text, nullable price and a visibility flag.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.presenter

import ru.dramerex.android.service.dto.DramerexMode

/**
 * mode falls back to DramerexMode.Regular when omitted.
 */
data class DashboardMenuCartState(
    val text: String,
    val price: String?,
    val isPriceVisible: Boolean,
    val mode: DramerexMode = DramerexMode.Regular
)
