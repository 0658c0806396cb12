/*
 * Serializable so the bottom sheet can keep it in its argument Bundle; the member list must
 * serialize as well.
 */
package ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.di

import java.io.Serializable
import ru.dramerex.android.feature.orderpayment.service.NSPKMember
import ru.dramerex.android.service.dto.DramerexMode

data class SelectNspkMemberModel(
    val members: List<NSPKMember>,
    val price: String,
    val mode: DramerexMode,
) : Serializable
